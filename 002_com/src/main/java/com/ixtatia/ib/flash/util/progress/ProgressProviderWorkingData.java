package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IProgressBar;

/**
 * Intermediate class to provide working data for an instance of a {@link FlashProgrammingProgressProvider}
 */
class ProgressProviderWorkingData {

	/**
	 * Plain mutable holder filled by ProgressProviderBuilder. Any field that is never set keeps
	 * its Java default: null, 0 or false.
	 */
	private String diogenesName;
	private double totalTimeForDownload;
	private boolean isSofting;
	private EcuFlashProcessData ecuFlashProcessData;
	private ITextBlockMapper textBlockMapper;
	private int maxFlashWares;
	private boolean isSimMode;
	private boolean isParaFlashMode;

	/**
	 * @return the diogenesName
	 */
	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * @param diogenesName
	 *            the diogenesName to set
	 */
	public void setDiogenesName(final String diogenesName) {
		this.diogenesName = diogenesName;
	}

	/**
	 * @return the totalTimeForDownload
	 */
	public double getTotalTimeForDownload() {
		return totalTimeForDownload;
	}

	/**
	 * @param totalTimeForDownload
	 *            the totalTimeForDownload to set
	 */
	public void setTotalTimeForDownload(final double totalTimeForDownload) {
		this.totalTimeForDownload = totalTimeForDownload;
	}

	/**
	 * @return isSofting
	 */
	public boolean isSofting() {
		return isSofting;
	}

	/**
	 * @param isSofting
	 */
	public void setSofting(final boolean isSofting) {
		this.isSofting = isSofting;
	}

	/**
	 * There is no getter for the flash process data itself; listeners are reached only through
	 * this lookup. It throws NullPointerException if setEcuFlashProcessData was never called or
	 * was given null.
	 */
	IProgressBar getProgressListener(final String progressListenerKey) {
		return ecuFlashProcessData.getProgressListener(progressListenerKey);
	}

	/**
	 * @param ecuFlashProcessData
	 *            the ecuFlashProcessData to set
	 */
	public void setEcuFlashProcessData(final EcuFlashProcessData ecuFlashProcessData) {
		this.ecuFlashProcessData = ecuFlashProcessData;
	}

	/**
	 * @return the textBlockMapper
	 */
	public ITextBlockMapper getTextBlockMapper() {
		return textBlockMapper;
	}

	/**
	 * @param textBlockMapper
	 *            the textBlockMapper to set
	 */
	public void setTextBlockMapper(final ITextBlockMapper textBlockMapper) {
		this.textBlockMapper = textBlockMapper;
	}

	/**
	 * @return maxFlashWares
	 */
	public int getMaxFlashWares() {
		return maxFlashWares;
	}

	/**
	 * @param maxFlashWares
	 */
	public void setMaxFlashWares(final int maxFlashWares) {
		// There is no range check, so zero or negative values pass through unchanged.
		this.maxFlashWares = maxFlashWares;
	}

	/**
	 * @return true when system is in sim mode
	 */
	public boolean isSimMode() {
		return isSimMode;
	}

	/**
	 * @param isSimMode
	 */
	public void setSimMode(final boolean isSimMode) {
		this.isSimMode = isSimMode;
	}

	/**
	 * @return true in mode Parallel Flash
	 */
	public boolean isParaFlashMode() {
		return isParaFlashMode;
	}

	/**
	 * @param isParaFlashMode
	 */
	public void setParaFlashMode(final boolean isParaFlashMode) {
		this.isParaFlashMode = isParaFlashMode;
	}

}
