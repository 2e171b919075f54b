// Stand-in for the simulation framework's external applications: plain, as no outside application
// can be connected here, so there are no initial conditions to send.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {

  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }

}
