// Stand-in for the physics library's numerics: an ordinary differential equation.
package org.opensourcephysics.numerics;

/**
 * A system dy/dx = f(y) whose state array holds the unknowns, the independent variable last.
 */
public interface ODE {

  double[] getState();

  void getRate(double[] state, double[] rate);

}
