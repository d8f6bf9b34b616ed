/*
 * Immutable holder that bundles the five collaborators needed to build the progress UI, so they
 * travel as one argument. AkamaiProgressUiContextBuilder creates it, taking the text block mapper
 * and component factory from the global business layer service and the other three from its own
 * constructor. Each getter returns exactly the reference passed in, with no null check.
 */
package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.rds.RdsStatusRequestHandler;

/**
 * Wrapper class for all information required for building the akamai progress UI.
 */
public class AkamaiProgressUiContext
{
    private final ITextBlockMapper textBlockMapper;
    private final IViewManager viewManager;
    private final RdsStatusRequestHandler rdsStatusRequestHandler;
    private final AverageBandwidthCalculator averageBandwidthCalculator;
    private final ComponentFactory componentFactory;

    /**
     * The component factory comes first here, ahead of the text block mapper, unlike the field
     * order; callers passing arguments by position must follow this parameter order.
     */
    public AkamaiProgressUiContext(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
                                   IViewManager viewManager, RdsStatusRequestHandler rdsStatusRequestHandler,
                                   AverageBandwidthCalculator averageBandwidthCalculator)
    {
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.viewManager = viewManager;
        this.rdsStatusRequestHandler = rdsStatusRequestHandler;
        this.averageBandwidthCalculator = averageBandwidthCalculator;
    }

    public ITextBlockMapper getTextBlockMapper()
    {
        return this.textBlockMapper;
    }

    public IViewManager getViewManager()
    {
        return this.viewManager;
    }

    public RdsStatusRequestHandler getRdsStatusRequestHandler()
    {
        return this.rdsStatusRequestHandler;
    }

    public AverageBandwidthCalculator getAverageBandwidthCalculator()
    {
        return this.averageBandwidthCalculator;
    }

    public ComponentFactory getComponentFactory()
    {
        return componentFactory;
    }
}
