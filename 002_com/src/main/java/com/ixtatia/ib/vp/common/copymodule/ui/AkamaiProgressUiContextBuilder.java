/*
 * Assembles an AkamaiProgressUiContext from three collaborators fixed at construction plus the
 * text block mapper and component factory fetched from the registered GlobalBusinessLayerService.
 * build can be called repeatedly, and each call creates a new context that shares the same three
 * collaborators.
 */
package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.rds.RdsStatusRequestHandler;

public class AkamaiProgressUiContextBuilder
{
    private final IViewManager viewManager;
    private final RdsStatusRequestHandler rdsStatusRequestHandler;
    private final AverageBandwidthCalculator averageBandwidthCalculator;

    public AkamaiProgressUiContextBuilder(IViewManager viewManager,
                                          RdsStatusRequestHandler rdsStatusRequestHandler,
                                          AverageBandwidthCalculator averageBandwidthCalculator)
    {
        this.viewManager = viewManager;
        this.rdsStatusRequestHandler = rdsStatusRequestHandler;
        this.averageBandwidthCalculator = averageBandwidthCalculator;
    }

    public AkamaiProgressUiContext build()
    {
        // Both lookups happen inside build rather than in the constructor, so the business layer
        // service is only needed once a context is actually built.
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getTextBlockMapper();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getComponentFactory();
        // Argument order follows the context constructor: component factory first, then text block
        // mapper.
        return new AkamaiProgressUiContext(componentFactory, textBlockMapper, viewManager, rdsStatusRequestHandler, averageBandwidthCalculator);
    }
}
