// Stand-in for the simulation framework's controls: a view made of named elements. It keeps the
// view's variables, binds the elements' properties to them and runs the actions that the
// elements name, on the view itself or on an added target such as "_model".
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EjsControl {
  private static int defaultScreen = 0;
  private final String replaceName;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  private boolean updateSimulation = true;

  /**
   * The window element named replaceName is built as a panel, for the owner frame (or the caller)
   * to hold.
   */
  public EjsControl(Object simulation, String replaceName, Frame owner) {
    this.replaceName = replaceName;
  }

  /**
   * The screen on which windows open, where that screen exists.
   */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public String getReplaceName() { return replaceName; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.added(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return (Component) elements.get(name).getObject(); }

  /**
   * When the user changes variable, the action runs, after blockVariable(variable).
   */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<String>()).add(action);
  }

  public void setValue(String name, double value) { variables.put(name, value); }

  public void setValue(String name, boolean value) { variables.put(name, value); }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }

  boolean hasVariable(String name) { return variables.containsKey(name); }

  Object getValue(String name) { return variables.get(name); }

  /**
   * An element changed variable: while the simulation is updated, the view blocks the variable and
   * its listeners take the value.
   */
  void variableChanged(String name, Object value) {
    variables.put(name, value);
    if (!updateSimulation) return;
    blockVariable(name);
    for (String action : listeners.getOrDefault(name, new ArrayList<String>())) invoke(action);
  }

  /**
   * Whether changes made in the view reach the listeners.
   */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /**
   * Images and other resources are found on the class path alone, so the codebase is not kept.
   */
  public void setUserCodebase(URL codebase) { }

  /**
   * The elements have no menu here.
   */
  public void addElementsMenuEntries() { }

  /**
   * The view's variables take the model's values before any element exists.
   */
  public void initialize() { propagateValues(); }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /**
   * The view copies the model's values into the variables with setValue.
   */
  public void propagateValues() { }

  /**
   * The view keeps propagateValues from writing variable until it has read it.
   */
  public void blockVariable(String variable) { }

  /**
   * The view copies variable into the model.
   */
  public void read(String variable) { }

  /**
   * The action of a listener: the model takes the changed variable.
   */
  public void apply(String variable) { read(variable); }

  /**
   * The action that follows an element's own action: the view shows the model as it now is.
   */
  public void updateAfterModelAction() { update(); }

  /**
   * Runs "[target.]method()" or "[target.]method(\"text\")" on a public method and returns its
   * value; with no target, on the view itself.
   */
  Object invoke(String call) {
    if (call==null) return null;
    int open = call.indexOf('('), dot = call.lastIndexOf('.', open);
    Object target = dot<0 ? this : targets.get(call.substring(0, dot).trim());
    String method = call.substring(dot+1, open).trim();
    String argument = call.substring(open+1, call.lastIndexOf(')')).trim();
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class).invoke(target, argument.substring(1, argument.length()-1));
    }
    catch (InvocationTargetException exc) { exc.getCause().printStackTrace(); }
    catch (ReflectiveOperationException | RuntimeException exc) { System.err.println("Cannot run "+call+": "+exc); }
    return null;
  }

}
