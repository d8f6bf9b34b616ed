/*
 * Gathers the values a flash programming progress provider needs and packages them as a
 * ProgressProviderWorkingData. The constructor only stores the ECU context, the simulation and
 * parallel-flash flags and the total programming time. The context getters are read later, when
 * build runs, so the provider sees the context's state at that moment. Each build call creates a
 * new working-data object and a new provider.
 */
package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadEcuContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class to generate instances of {@link FlashProgrammingProgressProvider}.
 */
public class ProgressProviderBuilder {

	private final FlashDownloadEcuContext ecuContext;
	private final boolean isSimMode;
	private final boolean isParaFlashMode;
	/**
	 * Passed through unchanged as the working data's total download time; no unit conversion
	 * happens here.
	 */
	private final double totalTimeForProg;

	/**
	 * Constructor initializing the class with data from {@link FlashDownloadEcuContext}.
	 * 
	 * @param isSimMode
	 * @param isParaFlashMode
	 */
	public ProgressProviderBuilder(final FlashDownloadEcuContext ecuContext, final boolean isSimMode,
	        final boolean isParaFlashMode, final double totalTimeForProg) {
		this.ecuContext = ecuContext;
		this.isSimMode = isSimMode;
		this.isParaFlashMode = isParaFlashMode;
		this.totalTimeForProg = totalTimeForProg;
	}

	/**
	 * Generates an instance of a {@link FlashProgrammingProgressProvider}.
	 * 
	 * @return FlashProgrammingProgressProvider
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	public FlashProgrammingProgressProvider build() throws ControlFlowException, EcuBlServiceException {
		return new FlashProgrammingProgressProvider(buildWorkingData());
	}

	private ProgressProviderWorkingData buildWorkingData() throws ControlFlowException, EcuBlServiceException {
		final ProgressProviderWorkingData progressProviderWorkingData = new ProgressProviderWorkingData();
		progressProviderWorkingData.setDiogenesName(ecuContext.getDiogenesName());
		progressProviderWorkingData.setTotalTimeForDownload(totalTimeForProg);
		progressProviderWorkingData.setSofting(ecuContext.isSofting());
		// The same flash process data object is handed to the working data, which later asks it
		// for progress listeners by key.
		final EcuFlashProcessData ecuFlashProcessData = ecuContext.getEcuFlashProcessData();
		progressProviderWorkingData.setEcuFlashProcessData(ecuFlashProcessData);
		progressProviderWorkingData.setTextBlockMapper(ecuContext.getTextBlockMapper());
		progressProviderWorkingData.setMaxFlashWares(ecuContext.getMaxFlashWares());
		progressProviderWorkingData.setSimMode(isSimMode);
		progressProviderWorkingData.setParaFlashMode(isParaFlashMode);
		return progressProviderWorkingData;
	}

}
