// Stand-in for the simulation framework's video capture: plain, as no video can be captured here.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
