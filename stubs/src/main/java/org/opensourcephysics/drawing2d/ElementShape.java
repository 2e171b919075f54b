// Stand-in for the physics library's 2D drawing: a rectangle or an ellipse centred at (x,y).
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class ElementShape extends Element {
  private double sizeX = 0.1, sizeY = 0.1;
  private boolean rectangle = false, movableY = false;
  private Color lineColor = Color.BLACK, fillColor = Color.BLUE;
  private Runnable dragAction = null;

  public void setSizeX(double sizeX) { this.sizeX = sizeX; }

  public void setSizeY(double sizeY) { this.sizeY = sizeY; }

  public void setRectangle(boolean rectangle) { this.rectangle = rectangle; }

  public void setLineColor(Color color) { lineColor = color; }

  public void setFillColor(Color color) { fillColor = color; }

  /**
   * Only a shape movable in y can be dragged, and only up and down; dragAction runs after each move.
   */
  public void setMovableY(boolean movable, Runnable dragAction) {
    movableY = movable;
    this.dragAction = dragAction;
  }

  boolean isMovableY() { return movableY; }

  void dragTo(double y) {
    this.y = y;
    if (dragAction!=null) dragAction.run();
  }

  Shape shape(DrawingPanel2D panel) {
    double w = sizeX*panel.scaleX(), h = sizeY*panel.scaleY();
    double left = panel.xToPixel(x)-w/2, top = panel.yToPixel(y)-h/2;
    if (rectangle) return new Rectangle2D.Double(left, top, w, h);
    return new Ellipse2D.Double(left, top, w, h);
  }

  @Override
  protected void draw(Graphics2D g, DrawingPanel2D panel) {
    Shape shape = shape(panel);
    g.setColor(fillColor);
    g.fill(shape);
    g.setColor(lineColor);
    g.draw(shape);
  }

}
