/*
 * Per-ECU data for the flash screen: the ECU name and a second name, the overall and single
 * progress listeners, a maximum flash-ware count, a software part number and an attachable
 * progress adapter. Listeners can be added one by one and removed in a single call through
 * removeParaFlashProgressListeners.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.ui.components.IProgressBar;

public interface IFlashProgrammingViewEcuData {

    String getDiogenesName();

    void setDiogenesName(String diogenesNameParam);

    String getEcuName();

    void setEcuName(String ecuNameParam);

    IProgressBar getOverallProgressListener();

    IProgressBar getSingleProgressListener();

    int getMaxFlashWares();

    void setMaxFlashWares(int maxFlashWaresParam);

	void setAddProgressAdapter(IAddProgressAdapter addProgressAdapter);

	void addOverallProgressListener(IProgressBar progressListener);

	void addSingleProgressListener(IProgressBar progressListener);

	void removeParaFlashProgressListeners();

	String getSwPartNumber();
}
