package app.holder;

/**
 * Contract with two boolean queries: whether the implementer is active and whether it is ready.
 */
public interface StateCheck {
  boolean isActive();
  boolean isReady();
}
