package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Context object for accessing the data which is used by the {@link FlashAlwaysCalculator} For decoupling service layer code from the core flashalways
 * algorithm.
 */
public class FlashAlwaysCalculatorContext {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashAlwaysCalculatorContext.class);

	private static final String REQUEST_TYPE_VP_FINLOG = "FinLog";
	private static final String REQUEST_TYPE_TS_GETTARGETSTATE = "GetTargetState";

	private final ICommonServiceClient commonServiceClient;

	/**
	 * All debug.ini and ECU data is read through this client; the context keeps no other state.
	 */
	public FlashAlwaysCalculatorContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Checks if flash always is activated via debug.ini
	 * 
	 * @return boolean is true if flashAlways is activated via debug.ini
	 */
	boolean isFlashAlwaysActivatedViaDebugIniFor(final IEcuBl ecuBl) {
		// The name is looked up first, so the ECU service client is queried even when no debug.ini
		// is in use. The flag is true only if a debug.ini exists, it has a flash-always entry, and
		// that entry contains this name.
		final String diogenesName = getDiogenesName(ecuBl);
		boolean flashAlwaysValue = false;

		if (getDebugIni().isPresent() && getDebugIni().get().getFlashAlwaysActivated().isPresent()) {
			flashAlwaysValue = getDebugIni().get().getFlashAlwaysActivated().get().contains(diogenesName);
			logger.info("isFlashAlwaysActivatedViaDebugIni for '" + diogenesName + "' value=" + flashAlwaysValue);
		} else {
			logger.debug("isFlashAlwaysActivatedViaDebugIni is 'false' for '" + diogenesName + "', since no debug.ini was in use or the entry was not given.");
		}
		return flashAlwaysValue;
	}

	/**
	 * Returns true, if the ECU is in Bootmode.
	 */
	boolean isInBootmode(final IEcuBl ecu) throws EcuContextException {
		final ICommonEcuServiceClient ecuServiceClient = getCommonEcuServiceClient(ecu);
		return ecuServiceClient.isInBootmode();
	}

	/**
	 * Prefer using this method in order to be able to unit-test the FlashAlways logic correctly.
	 */
	boolean isFingerprintActivated(final IEcuBl ecu) throws ControlFlowException {
		final ICommonEcuServiceClient ecuServiceClient = getCommonEcuServiceClient(ecu);
		return ecuServiceClient.isFingerprintActivated();
	}

	/**
	 * Prefer using this method in order to be able to unit-test the FlashAlways logic correctly.
	 */
	boolean hasFingerprintError(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		final ICommonEcuServiceClient ecuServiceClient = getCommonEcuServiceClient(ecu);
		return ecuServiceClient.hasFingerprintError();
	}

	/**
	 * Prefer using this method in order to be able to unit-test the FlashAlways logic correctly.
	 */
	String getDiogenesName(final IEcuBl ecu) {
		final ICommonEcuServiceClient ecuServiceClient = getCommonEcuServiceClient(ecu);
		return ecuServiceClient.getDiogenesName();
	}

	/**
	 * Returns the DebugIni, if present.
	 */
	private Optional<DebugIni> getDebugIni() {
		return commonServiceClient.getDebugIni();
	}

	/**
	 * Returns GetTargetState when isMbos() is true and FinLog otherwise. FlashAlwaysCalculator
	 * uses it only in a log message.
	 */
	String determineRequestTypeString() {
		if (commonServiceClient.isMbos()) {
			return REQUEST_TYPE_TS_GETTARGETSTATE;
		} else {
			return REQUEST_TYPE_VP_FINLOG;
		}
	}

	/** Returns the ICommonEcuServiceclient for the provided IEcuBl */
	private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecuBl) {
		// Resolved anew on every query; nothing is cached here, so each check goes through the
		// common service client.
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}

}
