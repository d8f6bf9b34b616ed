package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.gui.util.ScreenshotSaverToIbSessionLogfiles;
import com.ixtatia.ib.common.session.IbSession;

/**
 * SessionInitTask for Screenshots.
 */
class InitViewManagerScreenshots extends SessionInitTask {

    private final IbSession ibSession;


    /**
     * Constructor.
     *
     * @param ibSession the session whose view manager receives the screenshot receiver
     */
    public InitViewManagerScreenshots(IbSession ibSession) {
        super("Initialize ViewManager Screenshots");
        this.ibSession = ibSession;
    }

    @Override
    protected void checkPreconditions() {

    }

    /**
     * Sets the ScreenshotReceiver to the viewManager, who handles
     * the ScreenshotRequests for each view.
     */
    @Override
    protected void run() {
        // Installs a new saver on every run, replacing any receiver the view manager already had.
        ibSession.getViewManager().setScreenshotReceiver(new ScreenshotSaverToIbSessionLogfiles());
    }
}
