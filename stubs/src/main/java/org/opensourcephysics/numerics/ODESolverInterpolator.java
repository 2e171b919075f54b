// Stand-in for the physics library's numerics: a fixed-step ODE solver.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {

  ODE getODE();

  double getInternalStepSize();

  void setStepSize(double stepSize);

  /**
   * Advances the ODE's state by one step of the step size.
   */
  void step();

}
