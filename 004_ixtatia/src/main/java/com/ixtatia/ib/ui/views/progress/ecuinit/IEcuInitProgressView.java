/*
 * Extends the progress view contract with setters for the ECU info text and the bar's own string.
 */
package com.ixtatia.ib.ui.views.progress.ecuinit;

import com.ixtatia.ib.ui.views.progress.common.IProgressView;

public interface IEcuInitProgressView extends IProgressView {

    void setEcuNameInfo(String ecuNameInfo);

    void setEcuProgressBarText(String progressBarText);
}
