/*
 * Turns one ECU and two service clients into the queries the Aqua logger needs. The name, boot
 * mode, fingerprint validity and fingerprint mismatch all come from the common ECU service client
 * for this ECU. The flashware value comes from the fitting flashware list in the
 * update-calculation client's flash data container.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Provides the ECU data needed by the {@link InvalidEcuStateAquaLogger}.
 */
public class InvalidEcuStateAquaLoggerContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> tsServiceClient;

	public InvalidEcuStateAquaLoggerContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IUpdateSwCalculationServiceClient<?> tsServiceClient) {

		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.tsServiceClient = tsServiceClient;
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	public boolean isInBootmode() throws EcuContextException {

		return getCommonEcuServiceClient().isInBootmode();
	}

	public String getFlashwareSnr() {
		final Optional<EcuFlashDataContainer> ecuFlashDataContainer = tsServiceClient
		  .getUpdateSwCalculationEcuServiceClient(ecu)
		  .getFlashDataContainer();
		// Optional.get throws NoSuchElementException when the ECU has no flash data container, so
		// callers need one to exist. The result is the getFwSnrAsStringRun value of the fitting
		// flashware list.
		final FlashWareList fittingFlashWares = ecuFlashDataContainer.get().getFittingFlashWares();
		return fittingFlashWares.getFwSnrAsStringRun();
	}

	public boolean hasInvalidUdsFingerprints() throws EcuContextException, ControlFlowException {
		return getCommonEcuServiceClient().hasInvalidUdsFingerprints();
	}

	public Optional<FingerprintMismatch> getFingerprintMismatch() throws EcuContextException, ControlFlowException {
		return getCommonEcuServiceClient().getFingerprintMismatch();
	}

	/**
	 * The client is requested from commonServiceClient on every query rather than stored. Each
	 * getter therefore answers with whatever that lookup returns at the moment of the call.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
