/*
 * Declares what a flashware filter needs from one ECU's context. It finds existing flashware by
 * its old part number, stores the VP result, and gives the lists of flashware for download, new
 * flashware and fitting flashware, plus the flashkeys that the author provides for download.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IAuthorFlashwareFilterContextEcu {

	IEcuContextFlashware getExistingFlashWareFromContext(SoftwarePartnumber oldFlashwarePartnumber);
	
	/**
	 * @param flashwareResult the flashwareResult to set
	 */
	void setVpResult(FlashwareUpdateCalculationResult flashwareResult);

	boolean isAtLeastOneFwPlanned();

	FlashWareList getFlashWaresForDownload();

	FlashWareList getNewFlashWares();

	boolean isMbos();

	String getDiogenesName();

	FlashWareList getFittingFlashWares();

	/**
	 * This is the only method here that can throw ControlFlowException, so callers must handle it.
	 */
	String getFlashkeysForDownloadProvidedByAuthor() throws ControlFlowException;
}
