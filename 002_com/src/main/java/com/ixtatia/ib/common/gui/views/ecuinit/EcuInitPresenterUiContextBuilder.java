/*
 * Collects the view manager, component factory and text block mapper from a common service client
 * once, then builds UI contexts from them.
 */
package com.ixtatia.ib.common.gui.views.ecuinit;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class EcuInitPresenterUiContextBuilder {

    private final IViewManager viewManager;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;
    private final EcuInitPresentationDescriptionBuilder ecuInitPresentationDescriptionBuilder;

    public EcuInitPresenterUiContextBuilder(CommonServiceClient commonServiceClient) {
        viewManager = commonServiceClient.getViewManager();
        componentFactory = commonServiceClient.getComponentFactory();
        tbMapper = commonServiceClient.getTextBlockMapper();
        // The description builder is created once here and shared by every context this builder
        // makes.
        ecuInitPresentationDescriptionBuilder = new EcuInitPresentationDescriptionBuilder(commonServiceClient
                .getTextBlockMapper());
    }

    public EcuInitPresenterUiContext build() {
        // Each build gets a new view model starting at count 0 and index 0, so counters never
        // carry over between contexts.
        return new EcuInitPresenterUiContext(viewManager, componentFactory, tbMapper,
                ecuInitPresentationDescriptionBuilder, new EcuInitProgressViewModel());
    }
}
