/*
 * Progress view that adds a way to refresh itself from a copy-progress view model.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.views.progress.common.IProgressView;

public interface ICopyToUsbProgressView extends IProgressView {

    void update(ICopyToUsbProgressViewModel model);

}
