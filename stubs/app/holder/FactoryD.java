// Stands in for the measurement library's implementation of the ProductD flag set (not served).
package app.holder;

public final class FactoryD implements ProductD {
}
