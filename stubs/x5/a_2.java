// Stands in for the Firebase analytics connector interface (not served), as a type only.
package x5;

public interface a_2 {
}
