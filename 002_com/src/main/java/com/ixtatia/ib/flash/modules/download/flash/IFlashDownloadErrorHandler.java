package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * A handler for exceptions that occur inside a module
 */
interface IFlashDownloadErrorHandler {

	/**
	 * Handles a thrown {@link FlashModulException} for a single ecu.
	 *
	 * @param fme the thrown {@link FlashModulException}
	 * @param singeEcuToFlash the ecu the flash module was working on
	 * @param flashProgrammingExecuter the {@link FlashProgrammingExecuter} instance of the flash process
	 * @return a proper {@link FlashDownloadResult}
	 * @throws ControlFlowException if handling the exception fails
	 */
	FlashDownloadResult handleFlashModulException(FlashModulException fme, IEcuBl singeEcuToFlash,
				FlashProgrammingExecuter flashProgrammingExecuter) throws ControlFlowException;
}
