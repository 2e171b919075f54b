// Stand-in for the simulation framework's external applications: plain, as no outside application
// can be connected here.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
