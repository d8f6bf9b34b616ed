package com.ixtatia.ib.common.gui.viewmanager;

import java.awt.image.BufferedImage;

/**
 * This is a single callback interface for a screenshot of the screen.
 * It may be implemented for example by ScreenshotSaverToIbSessionLogfiles and may be assigned to a view manager. The view manager
 * grabs a screenshot of its currently shown window whenever a view requesting a screenshot is pushed.
 */
public interface IScreenshotReceiver
{
    /**
     * Implement this method to do something with the screenshot. It is grabbed when requested by a view injected into the view manager.
     *
     * @param screenshotImage
     *            the {@link BufferedImage} in type {@link BufferedImage#TYPE_INT_RGB}
     */
    void screenshotTaken(BufferedImage screenshotImage);
}
