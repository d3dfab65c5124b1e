/*
 * Unchecked exception carrying only a message; CycleException extends it.
 */
package app.di;

public class DependencyException extends RuntimeException {
  public DependencyException(String message) {
    super(message);
  }
}
