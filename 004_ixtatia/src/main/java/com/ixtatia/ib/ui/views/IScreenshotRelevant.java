/*
 * Lets a view report whether its screen should be saved as a screenshot.
 */
package com.ixtatia.ib.ui.views;

public interface IScreenshotRelevant {
    boolean saveScreenAsScreenshot();
}
