/*
 * Builds a progress UI context from the view manager, component factory and text block mapper of
 * the service client.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

/**
 * Builds the UI context for the copy progress view.
 */
public class CopyToUsbProgressUiContextBuilder {
    
    private final ICommonServiceClient commonServiceClient;

    public CopyToUsbProgressUiContextBuilder(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Each call creates a fresh view model, so every new context starts indeterminate, with empty
     * texts and zero progress values.
     */
    public CopyToUsbProgressUiContext build() {
        return new CopyToUsbProgressUiContext(commonServiceClient.getViewManager(),
                new CopyToUsbProgressViewModel(), commonServiceClient.getComponentFactory(),
                commonServiceClient.getTextBlockMapper());
    }
}
