// Stands in for the measurement library's implementation of the ProductA flag set (not served).
package app.holder;

public final class FactoryA implements ProductA {
}
