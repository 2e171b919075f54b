// Stand-in for the physics library's 2D drawing: a panel that draws its elements in world
// coordinates, in the order they were added, and lets the mouse drag a movable shape.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  private boolean square = false;
  private final List<Element> elements = new ArrayList<Element>();
  private ElementShape dragged = null;
  private double grabY;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        dragged = null;
        for (int i = elements.size()-1; i >= 0 && dragged==null; i--) {
          Element element = elements.get(i);
          if (element.visible && element instanceof ElementShape && ((ElementShape) element).isMovableY()
              && ((ElementShape) element).shape(DrawingPanel2D.this).contains(e.getPoint())) {
            dragged = (ElementShape) element;
            grabY = dragged.y-pixelToY(e.getY());
          }
        }
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (dragged==null) return;
        // Only vertical drags are followed in this stub, unlike the library's drawing panels,
        // which can also move an interactive element in x or in any direction.
        dragged.dragTo(pixelToY(e.getY())+grabY);
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent e) { dragged = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void setPreferredMinMax(double minimumX, double maximumX, double minimumY, double maximumY) {
    this.minimumX = minimumX;
    this.maximumX = maximumX;
    this.minimumY = minimumY;
    this.maximumY = maximumY;
    repaint();
  }

  /**
   * A square panel has the same scale in x and y, its world range widened in one direction to fill.
   */
  public void setSquareAspect(boolean square) {
    this.square = square;
    repaint();
  }

  public void addElement(Element element) {
    elements.add(element);
    repaint();
  }

  double scaleX() {
    double scale = getWidth()/(maximumX-minimumX);
    return square ? Math.min(scale, getHeight()/(maximumY-minimumY)) : scale;
  }

  double scaleY() {
    double scale = getHeight()/(maximumY-minimumY);
    return square ? Math.min(scale, getWidth()/(maximumX-minimumX)) : scale;
  }

  double xToPixel(double x) { return getWidth()/2.0+(x-(minimumX+maximumX)/2)*scaleX(); }

  double yToPixel(double y) { return getHeight()/2.0-(y-(minimumY+maximumY)/2)*scaleY(); }

  double pixelToY(int pixel) { return (minimumY+maximumY)/2-(pixel-getHeight()/2.0)/scaleY(); }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Element element : elements) if (element.visible) element.draw(g2, this);
    g2.dispose();
  }

}
