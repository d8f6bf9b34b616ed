/*
 * Holds, unchanged, the view data, view manager, component factory and text block mapper that the
 * flash programming UI needs, so they travel as one object. The constructor is package-private, so
 * instances come from classes in this package, such as the builder.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;

public class FlashProgrammingUiContext {

    private final IFlashProgrammingViewData flashProgrammingViewData;
    private final IViewManager viewManager;
    private final ITextBlockMapper textBlockMapper;

    private final ComponentFactory componentFactory;

    /**
     * No argument is checked for null, and each getter returns exactly what was passed here; the
     * component factory comes before the text block mapper.
     */
    FlashProgrammingUiContext(IFlashProgrammingViewData flashProgrammingViewData, IViewManager viewManager, ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {

        this.flashProgrammingViewData = flashProgrammingViewData;
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
    }

    public IFlashProgrammingViewData getFlashProgrammingViewData() {
        return flashProgrammingViewData;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }


    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

}
