// Stand-in for the physics library's numerics: the classical fourth-order Runge-Kutta solver.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public RK4(ODE ode) {
    this.ode = ode;
  }

  public ODE getODE() { return ode; }

  public double getInternalStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void step() {
    double[] state = ode.getState();
    int n = state.length;
    double[] k1 = new double[n], k2 = new double[n], k3 = new double[n], k4 = new double[n];
    ode.getRate(state, k1);
    ode.getRate(shift(state, k1, stepSize/2), k2);
    ode.getRate(shift(state, k2, stepSize/2), k3);
    ode.getRate(shift(state, k3, stepSize), k4);
    for (int i = 0; i < n; i++) state[i] += stepSize*(k1[i] + 2*k2[i] + 2*k3[i] + k4[i])/6;
  }

  private static double[] shift(double[] state, double[] rate, double h) {
    double[] result = new double[state.length];
    for (int i = 0; i < state.length; i++) result[i] = state[i] + h*rate[i];
    return result;
  }

}
