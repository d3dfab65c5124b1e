package service;

/**
 * The app's REST API for Retrofit; it declares no calls yet.
 */
public interface ApiService {
}
