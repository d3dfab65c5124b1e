// Stands in for one of the measurement library's flag sets (not served); nothing reads its flags here.
package app.holder;

public interface ProductA {
}
