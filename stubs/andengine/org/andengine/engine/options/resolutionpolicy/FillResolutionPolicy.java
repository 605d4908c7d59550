// Stand-in for AndEngine's FillResolutionPolicy: does nothing.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
