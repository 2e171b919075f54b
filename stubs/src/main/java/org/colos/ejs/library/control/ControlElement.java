// Stand-in for the simulation framework's controls: a named element of a view. A property value
// is a constant ("text" or a plain word), "%target.method()%" evaluated on every update, or the
// name of a view variable, which binds the property to it.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.RootPaneContainer;

public abstract class ControlElement {
  protected EjsControl control = null;
  private final Map<String, String> properties = new LinkedHashMap<String, String>();

  /**
   * The element was added to control under name.
   */
  protected void added(EjsControl control, String name) {
    this.control = control;
  }

  public abstract Object getObject();

  /**
   * Takes the resolved value of a property: a String for a constant, else the variable's or the
   * expression's value.
   */
  protected abstract void setValue(String property, Object value);

  /**
   * The property "parent" adds the element to the named element; an action property keeps its
   * text, to be run by the element.
   */
  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if ("parent".equals(property)) control.getElement(value).addChild(this);
    else setValue(property, resolve(value));
    return this;
  }

  private static boolean isExpression(String value) {
    return value.length()>1 && value.startsWith("%") && value.endsWith("%");
  }

  private Object resolve(String value) {
    if (isExpression(value)) return control.invoke(value.substring(1, value.length()-1));
    if (control.hasVariable(value)) return control.getValue(value);
    if (value.length()>1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length()-1);
    return value;
  }

  /**
   * The user changed property to value: the variable bound to it, if any, takes the value.
   */
  protected void variableChanged(String property, Object value) {
    String variable = properties.get(property);
    if (variable!=null && control.hasVariable(variable)) control.variableChanged(variable, value);
  }

  void update() {
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      if (isExpression(entry.getValue()) || control.hasVariable(entry.getValue())) setValue(entry.getKey(), resolve(entry.getValue()));
    }
    if (getObject() instanceof Component) ((Component) getObject()).repaint();
  }

  /**
   * The view was reset.
   */
  protected void reset() { }

  /**
   * Runs the action kept in property, then the element's second action, if any.
   */
  protected void runAction(String property) {
    control.invoke(properties.get(property));
    control.invoke(properties.get("_ejs_SecondAction_"));
  }

  /**
   * Adds the child's component where its property "position" says (center, south, east...).
   */
  protected void addChild(ControlElement child) {
    Container container = getObject() instanceof RootPaneContainer ? ((RootPaneContainer) getObject()).getContentPane() : (Container) getObject();
    String position = child.properties.get("position");
    container.add((Component) child.getObject(), position==null ? null : position.substring(0, 1).toUpperCase()+position.substring(1));
    container.validate();
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /**
   * "r,g,b" or the name of a colour of java.awt.Color, case and underscores aside (DARKGRAY).
   */
  protected static Color toColor(Object value) {
    String[] rgb = value.toString().split(",");
    if (rgb.length==3) return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
    for (Field field : Color.class.getFields()) {
      if (field.getType()==Color.class && field.getName().replace("_", "").equalsIgnoreCase(value.toString())) {
        try { return (Color) field.get(null); }
        catch (IllegalAccessException exc) { }
      }
    }
    return Color.BLACK;
  }

  /**
   * "border" or "HBOX".
   */
  protected static void setLayout(Container container, String layout) {
    if ("HBOX".equals(layout)) container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
    else container.setLayout(new BorderLayout());
  }

}
