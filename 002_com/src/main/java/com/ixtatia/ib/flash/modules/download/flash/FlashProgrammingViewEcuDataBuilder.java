/*
 * Turns the module context's list of ECUs to flash into the data for the flash programming view.
 * It builds one view-level object holding the mode, the telematic flag and the try counters. It
 * adds one FlashProgrammingViewEcuData per ECU, each wired to an AddProgressAdapter over that
 * ECU's flash process data.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.modules.download.flash.adapter.AddProgressAdapter;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewEcuData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class FlashProgrammingViewEcuDataBuilder {

	private final FlashDownloadModuleContext moduleContext;

	public FlashProgrammingViewEcuDataBuilder(FlashDownloadModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	public IFlashProgrammingViewData build() throws ControlFlowException {
		List<IEcuBl> ecusToFlash = this.moduleContext.getEcusToFlash();
		// Single mode means exactly one ECU, and only then are the telematic flag and the try
		// indices taken from the context. With three ECUs the flag is false and both indices are
		// 1.
		boolean isSingleMode = ecusToFlash.size() == 1;

		// The list must not be empty, since get(0) throws on an empty list.
		IEcuBl firstEcu = ecusToFlash.get(0);
		IFlashProgrammingViewData viewData = new FlashProgrammingViewData(isSingleMode);
		viewData.setFlashWayTelematic( isSingleMode && moduleContext.isFlashWayTelematic(firstEcu) );
		viewData.setCurrentFlashTryIndex( getCurrentFlashTryIndex(firstEcu, isSingleMode) );
		viewData.setMaxFlashTryIndex( getMaxFlashTryIndex(firstEcu, isSingleMode) );

		for (IEcuBl ecu : ecusToFlash) {
			IFlashProgrammingViewEcuData ecuData = new FlashProgrammingViewEcuData();
			viewData.add(ecuData);
			ecuData.setDiogenesName(this.moduleContext.getDiogenesName(ecu));
			ecuData.setEcuName(this.moduleContext.getEcuNameLong(ecu));
			EcuFlashProcessData ecuFlashProcessData = this.moduleContext.getEcuFlashProcessData(ecu);
			// Each ECU gets its own adapter, so its view entry reads and registers progress
			// listeners on that ECU's own flash process data. The max flashware count is read from
			// the same data.
			ecuData.setAddProgressAdapter(new AddProgressAdapter(ecuFlashProcessData));
			ecuData.setMaxFlashWares(ecuFlashProcessData.getMaxFlashWares());
		}

		return viewData;
	}

	private int getMaxFlashTryIndex(IEcuBl ecuToFlash, boolean isSingleMode) throws ControlFlowException {
		return isSingleMode ? moduleContext.getMaxNumberOfFlashRetries(ecuToFlash) : 1;
	}

	private int getCurrentFlashTryIndex(IEcuBl ecuToFlash, boolean isSingleMode) {
		return isSingleMode ? moduleContext.getCurrentFlashTryIndex(ecuToFlash) : 1;
	}

}
