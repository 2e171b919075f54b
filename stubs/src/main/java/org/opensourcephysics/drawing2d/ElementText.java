// Stand-in for the physics library's 2D drawing: a text centred at (x,y), its font in pixels.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class ElementText extends Element {
  private String text = "";
  private Font font = null;

  public void setText(String text) { this.text = text; }

  public void setFont(Font font) { this.font = font; }

  @Override
  protected void draw(Graphics2D g, DrawingPanel2D panel) {
    if (font!=null) g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(Color.BLACK);
    g.drawString(text, (float) (panel.xToPixel(x)-metrics.stringWidth(text)/2.0),
                 (float) (panel.yToPixel(y)+(metrics.getAscent()-metrics.getDescent())/2.0));
  }

}
