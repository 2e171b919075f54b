// Stand-in for the physics library's numerics: drives a solver over steps of a given size. It
// knows no events, and RK4, its only solver here, has a fixed step: tolerances, interpolation and
// a first-step estimate have nothing to act on.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize, internalStepSize;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private String errorMessage = null;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    reinitialize();
  }

  /**
   * The state was changed from outside: the next step starts from it afresh.
   */
  public void reinitialize() { errorMessage = null; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  public void setTolerances(double absolute, double relative) { }

  public void setBestInterpolation(boolean best) { }

  public void setEstimateFirstStep(boolean estimate) { }

  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length-1];
  }

  /**
   * Advances by the step size in internal steps no longer than the internal step size. Returns the
   * new value of the independent variable, or NaN (or throws, with exceptions enabled) on failure.
   */
  public double step() { return advance(stepSize); }

  /**
   * Advances by one internal step.
   */
  public double maxStep() { return advance(internalStepSize); }

  private double advance(double length) {
    double steps = Math.ceil(Math.abs(length/internalStepSize) - 1e-9);
    if (!(steps <= maximumInternalSteps)) {
      errorMessage = "The solver cannot advance "+length+" in steps of "+internalStepSize
        +" within "+maximumInternalSteps+" steps";
      if (enableExceptions) throw new IllegalStateException(errorMessage);
      return Double.NaN;
    }
    int n = Math.max(1, (int) steps);
    solver.setStepSize(length/n);
    for (int i = 0; i < n; i++) solver.step();
    return getIndependentVariableValue();
  }

}
