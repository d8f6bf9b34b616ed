/*
 * Progress view for the USB copy that is refreshed from a progress view model.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.views.progress.common.IProgressView;

public interface ICopyToUsbProgressView extends IProgressView {
    void update(final ICopyToUsbProgressViewModel uiModel);
}
