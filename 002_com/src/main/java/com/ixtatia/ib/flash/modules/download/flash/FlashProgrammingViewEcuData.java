/*
 * Holds the display data of one ECU for the flash programming view. The Diogenes name, long ECU
 * name and flashware count are stored here, while progress listeners and the software part number
 * are read from and registered on the IAddProgressAdapter it is given. Every progress and
 * part-number method goes through that adapter, so setAddProgressAdapter must be called before any
 * of them.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressTextAreas;
import com.ixtatia.ib.ui.views.flashprogramming.IAddProgressAdapter;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewEcuData;

public class FlashProgrammingViewEcuData implements IFlashProgrammingViewEcuData {

	private String diogenesName;
	private String ecuNameLong;
	private IAddProgressAdapter addProgressAdapter;
	private int maxFlashWares;

	public String getDiogenesName() {
		return diogenesName;
	}

	@Override
	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getEcuName() {
		return ecuNameLong;
	}

	@Override
	public void setEcuName(String ecuNameLong) {
		this.ecuNameLong = ecuNameLong;
	}

	/**
	 * Returns the overall-progress listener the adapter holds; with AddProgressAdapter this is the
	 * listener stored under the all-blocks key of the ECU's flash process data.
	 */
	public IProgressBar getOverallProgressListener() {
		return addProgressAdapter.getOverallProgressListener();
	}

	public IProgressBar getSingleProgressListener() {
		return addProgressAdapter.getSingleProgressListener();
	}

	public int getMaxFlashWares() {
		return maxFlashWares;
	}


	@Override
	public void setMaxFlashWares(int maxFlashWare) {
		this.maxFlashWares = maxFlashWare;
	}

	@Override
	public void setAddProgressAdapter(IAddProgressAdapter addProgressAdapter) {
		this.addProgressAdapter = addProgressAdapter;
	}

	public void addOverallProgressListener(IProgressBar progressBarListenerGesamt){
		addProgressAdapter.addOverallProgressListener(progressBarListenerGesamt);
	}

	public void addSingleProgressListener(IProgressBar progressBarListenerSingle) {
		addProgressAdapter.addSingleProgressListener(progressBarListenerSingle);
	}

	/**
	 * Only listeners that are IbBrowserProgressTextAreas are removed. A listener of any other type
	 * stays registered, and an empty slot is skipped because instanceof is false for null.
	 */
	public void removeParaFlashProgressListeners(){
		IProgressBar overallProgressListener = getOverallProgressListener();
		if(overallProgressListener instanceof IbBrowserProgressTextAreas){
			addProgressAdapter.removeOverallProgressListener(overallProgressListener);
		}
		if(getSingleProgressListener() instanceof IbBrowserProgressTextAreas){
			addProgressAdapter.removeSingleProgressListener(getSingleProgressListener());
		}
	}

	/**
	 * With AddProgressAdapter this is the flashware id of the first flashware queued for download.
	 */
	public String getSwPartNumber() {
		return addProgressAdapter.getSwPartNumber();
	}

}
