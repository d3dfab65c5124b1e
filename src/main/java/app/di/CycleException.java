package app.di;

import java.util.Arrays;
import java.util.List;

/**
 * Thrown with the chain of dependencies that closed a cycle.
 */
public class CycleException extends DependencyException {
  public final List<Dependency<?>> dependencyChain;

  public CycleException(List<Dependency<?>> dependencyChain) {
    // The message lists the chain in its given order; the list is kept, not copied.
    super(new StringBuilder("Dependency cycle detected: ").append(Arrays.toString(dependencyChain.toArray())).toString());
    this.dependencyChain = dependencyChain;
  }
}
