// Stand-in for the physics library's 2D drawing: what a drawing panel draws, at (x,y) in world
// coordinates.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

public abstract class Element {
  protected double x, y;
  protected boolean visible = true;

  public void setX(double x) { this.x = x; }

  public void setY(double y) { this.y = y; }

  public double getY() { return y; }

  public void setVisible(boolean visible) { this.visible = visible; }

  protected abstract void draw(Graphics2D g, DrawingPanel2D panel);

}
