// Stands in for the Firebase components factory interface (not served): builds a component from a container.
package a6;

public interface o_2 {
    Object a(n_2 container);
}
