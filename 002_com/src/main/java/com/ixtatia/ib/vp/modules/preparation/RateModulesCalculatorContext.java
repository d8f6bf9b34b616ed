/*
 * Gives RateModulesCalculator package-private accessors for everything it reads: Debug.ini
 * settings, the FlashAlways list from the initial startup ECU data properties, per-ECU service
 * data such as fingerprint support, Diogenes name and authoring data, and ECU state. Nothing is
 * cached. Each call asks the common service client again, so repeated calls during one calculation
 * repeat the lookup. The only state is the service client passed to the constructor.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.VpoRateModules;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class RateModulesCalculatorContext {

	private final ICommonServiceClient commonServiceClient;

	public RateModulesCalculatorContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	boolean isRateModulesMethodInDebugIniAvailable() {
		
		return getDebugIni().isRateModulesMethodAvailable();
	}

	String getRateModulesMethodFromDebugIni() {
		
		return getDebugIni().getRateModulesMethod();
	}
	
	List<String> getEcuFlashAlwaysFromInitialStartupEcuDataProp() {
		
		return commonServiceClient.getInitialStartupEcuDataProperties().getEcuFlashAlways();
	}
	
	/**
	 * The Debug.ini check is keyed by the ECU's Diogenes name, so this can also throw the service
	 * exceptions of getDiogenesName.
	 */
	boolean isFlashAlwaysInDebugIniActivated(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
	
		return getDebugIni().isFlashAlwaysActivated(getDiogenesName(ecu));
	}
	
	/**
	 * Reads boot mode from the ECU object itself rather than from the service client. The passed
	 * ECU must also be an IEcu, otherwise the cast throws ClassCastException.
	 */
	boolean isInBootmode(IEcuBl ecu) throws EcuContextException {
		
		return ((IEcu) ecu).isInBootmode();
	}

	boolean isFingerprintActivated(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
	
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).isFingerprintActivated();
	}
	
	/**
	 * Like isInBootmode, this casts to IEcu and asks the ECU object directly.
	 */
	boolean hasFingerprintError(IEcuBl ecu) throws EcuContextException, ControlFlowException {
		
		return ((IEcu) ecu).hasFingerprintError();
	}

	String getDiogenesName(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * The authoring-data accessors all read from the ECU service client's getIbIndiaData, fetched
	 * anew on each call.
	 */
	VpoRateModules getVpoRateModulesFromAuthoringData(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().getVpoRateModules();
	}

	
	boolean isFlashAllModulesFromAuthoringData(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFlashAllModules();
	}

	boolean isFlashIndependentFromAuthoringData(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFlashIndependent();
	}

	/**
	 * Every Debug.ini read goes through here, so each one uses whatever DebugIni the client
	 * returns at that moment.
	 */
	private DebugIni getDebugIni() {
		return commonServiceClient.getDebugIni();
	}

}
