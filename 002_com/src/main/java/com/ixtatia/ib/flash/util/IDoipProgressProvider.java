/*
 * Creates and shows a DoIP progress bar for an ECU, and removes a bar it gave out.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;

interface IDoipProgressProvider {
    IProgressPresenter createAndShowDoipProgressBarForEcu();

    void removeDoipProgressBar(IProgressPresenter diagnosticChannelIsSwitchedProgress);
}
