package app.di;

import com.google.firebase.components.Component;

import java.util.Arrays;
import java.util.List;

/**
 * Thrown with the chain of components whose dependencies closed a cycle.
 */
public class CycleException extends DependencyException {
  public final List<Component<?>> dependencyChain;

  public CycleException(List<Component<?>> dependencyChain) {
    // The message lists the chain in its given order; the list is kept, not copied.
    super(new StringBuilder("Dependency cycle detected: ").append(Arrays.toString(dependencyChain.toArray())).toString());
    this.dependencyChain = dependencyChain;
  }
}
