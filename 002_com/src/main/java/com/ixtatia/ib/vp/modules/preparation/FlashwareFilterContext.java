/*
 * Gives FlashwareFilter two facts about one ECU, both fetched through the common service client on
 * each call: the debug ini list of flashware keys to remove from the VP request, and whether
 * fingerprinting is active.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class FlashwareFilterContext  {

	private final IEcuBl ecu;

	private final ICommonServiceClient commonServiceClient;


	FlashwareFilterContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
	}

	List<String> getRemoveFlashKeysFromVPRequestDebugIni() {
		final Optional<PipeSeparatedValuesData> removeFlashKeysFromDebugIni = getRemoveFlashKeysFromDebugIni();
		// Falls back to a new empty list when there is no debug ini or it holds no remove entry,
		// so callers can call contains without a null check.
		return removeFlashKeysFromDebugIni.isPresent() ? removeFlashKeysFromDebugIni.get().toList() : Lists.newArrayList();
	}

	boolean isFingerprintActivated() throws ControlFlowException {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).isFingerprintActivated();
	}

	private Optional<PipeSeparatedValuesData> getRemoveFlashKeysFromDebugIni() {
		final Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
		return optDebugIni.isPresent() ? optDebugIni.get().getRemoveFlashKeysFromVP() : Optional.empty();
	}


}
