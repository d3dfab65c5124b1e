// Stands in for the Firebase components container interface (not served).
package a6;

public interface n_2 {
}
