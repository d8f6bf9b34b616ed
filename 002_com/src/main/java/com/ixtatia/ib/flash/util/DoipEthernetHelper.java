/*
 * Writes DoIP activation results for an ECU to the aqua log under flash download, taking the
 * Ethernet precondition, the ECU name and the try index from the shared context.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Helper to provide different features like log functions for DoIP activation for Ethernet Bus.
 */
public final class DoipEthernetHelper {
	private static final IBProtocol logger = IBProtocol.getLogger(DoipEthernetHelper.class);

	private final DoipEcuHelperContext context;

	/**
	 * Constructor for creating a new DoipEthernetHelper
	 * 
	 * @param context
	 */
	public DoipEthernetHelper(DoipEcuHelperContext context) {
		this.context = context;
	}

	/**
	 * Logs Doip Activation Status for Ecu.
	 * 
	 * @param activationStatusSuccess
	 * @throws ControlFlowException
	 */
	public void logFlashDoipActivationStatus(boolean activationStatusSuccess) throws ControlFlowException {

		// Nothing goes to the aqua log unless the context says Ethernet is used; otherwise only an
		// error line is written to the normal log.
		final boolean isUseEthernet = context.isUseEthernet();

		if (isUseEthernet) {
			final String diogenesName = context.getDiogenesName();
			context.aquaLog(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
					AquaItems.DOIP_ACTIVATION_STATUS, activationStatusSuccess ? "OK" : "NOK");

			final EcuFlashProcessDataDoip ecuFlashProcessDataDoip = context.getEcuFlashProcessDataDoip();
			// Written as a decimal string, so an index of 2 is logged as "2"; DoipEthernetProvider
			// resets the index only after this call, so the recorded value is the count reached by
			// this activation.
			final int tryActivateDoipIndex = ecuFlashProcessDataDoip.getTryActivateDoipIndex();

			final String doipActivationTries = Integer.toString(tryActivateDoipIndex);
			context.aquaLog(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
					AquaItems.DOIP_ACTIVATION_TRIES, doipActivationTries);
		} else {
			logger.error("Doip precondition is not given - Aqua Logging logFlashDoipActivation is not possible");
		}
	}

}
