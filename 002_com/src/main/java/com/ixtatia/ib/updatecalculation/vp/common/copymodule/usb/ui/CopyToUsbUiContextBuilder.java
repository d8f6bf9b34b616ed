/*
 * Collects the inputs for a CopyToUsbUiContext and builds one on demand, with a new view model
 * over the files to copy.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

public class CopyToUsbUiContextBuilder {

    private final List<File> filesToCopyToUsb;
    private final ICopyToUsbFileChooserSupport fileChooserSupport;
    private final ICommonServiceClient commonServiceClient;

    public CopyToUsbUiContextBuilder(ICopyToUsbFileChooserSupport fileChooserSupport, List<File> filesToCopyToUsb,
            ICommonServiceClient commonServiceClient) {
        this.fileChooserSupport = fileChooserSupport;
        this.commonServiceClient = commonServiceClient;
        // A null list becomes an empty one, so the view model gets no files and the total size
        // comes out as 0. A non-null list is stored as given, so changes the caller makes to it
        // are passed on by the next build.
        this.filesToCopyToUsb = (filesToCopyToUsb == null) ? Lists.newArrayList() : filesToCopyToUsb;
    }

    public CopyToUsbUiContext build() {
        return new CopyToUsbUiContext(commonServiceClient.getViewManager(), fileChooserSupport,
                new CopyToUsbViewModel(filesToCopyToUsb), commonServiceClient.getComponentFactory(),
                commonServiceClient.getTextBlockMapper());
    }
}
