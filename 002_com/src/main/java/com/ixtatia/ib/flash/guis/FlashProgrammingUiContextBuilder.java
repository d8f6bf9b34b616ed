/*
 * Assembles a flash programming UI context from a flash download module context. The view data is
 * built by the ECU data builder, and the component factory, text block mapper and view manager
 * come from the module context's common service client. Each build call creates new view data and
 * a new context.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContext;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewEcuDataBuilder;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashProgrammingUiContextBuilder {

    private final FlashDownloadModuleContext moduleContext;

    public FlashProgrammingUiContextBuilder( FlashDownloadModuleContext moduleContext ) {
        this.moduleContext = moduleContext;
    }

    public FlashProgrammingUiContext build() throws ControlFlowException {

        // Built first, so a ControlFlowException from it leaves build before any service is
        // fetched.
        IFlashProgrammingViewData flashProgrammingViewData = new FlashProgrammingViewEcuDataBuilder( moduleContext ).build();
        ComponentFactory componentFactory = moduleContext.getCommonServiceClient().getComponentFactory();
        ITextBlockMapper textBlockMapper = moduleContext.getCommonServiceClient().getTextBlockMapper();

        // Arguments follow the constructor's order, with the view manager fetched inline.
        FlashProgrammingUiContext flashProgrammingUiContext = new FlashProgrammingUiContext( flashProgrammingViewData, moduleContext.getCommonServiceClient().getViewManager(), componentFactory, textBlockMapper );

        return flashProgrammingUiContext;
    }
}
