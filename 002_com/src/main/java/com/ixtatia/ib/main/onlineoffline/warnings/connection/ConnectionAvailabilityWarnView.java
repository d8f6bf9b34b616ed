/*
 * Warning view for the case where no connection can be established; layout comes from the
 * superclass, and this class only sets the view's name and marks it for screenshots.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnView;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;

/**
 * Connection Availability Warn View.
 */
public class ConnectionAvailabilityWarnView extends OnlineOfflineWarnView implements IConnectionAvailabilityWarnView, IScreenshotRelevant {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param componentFactory
     *            The component factory
     * @param textBlockMapper
     *            The text block mapper
     */
    public ConnectionAvailabilityWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper);
        // The component name is the same string that getViewName returns.
        setName(this.getViewName());
    }

    @Override
    public String getViewName() {
        return "ConnectionAvailabilityWarnView";
    }

    @Override
    public boolean saveScreenAsScreenshot() {
        // Always true, so this view is always reported as screenshot-relevant.
        return true;
    }

}
