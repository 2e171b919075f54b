// Stand-in for the physics library's numerics: an ODE that owns its solvers.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {

  void initializeSolver();

  ODEInterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

}
