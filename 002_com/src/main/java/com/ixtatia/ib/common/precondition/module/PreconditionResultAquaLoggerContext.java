package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * By Construction this Context can only work on the "current" EcuBl. The context is intended to be recreated after moving out of the Ecu.
 *
 *
 */
public class PreconditionResultAquaLoggerContext {

	private final ICommonServiceClient commonServiceClient;
	private final PreconResultLogDefinitions resultLogDefinition;

	public PreconditionResultAquaLoggerContext(ICommonServiceClient commonServiceClient,
			PreconResultLogDefinitions resultLogDefinition) {
		this.commonServiceClient = commonServiceClient;
		this.resultLogDefinition = resultLogDefinition;

	}

	public AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	public PreconResultLogDefinitions getResultLogDefinition() {
		return resultLogDefinition;
	}

	/**
	 *
	 * @return the currently used ecuBl
	 */
	public IEcuBl getWorkingEcuBl() {
		// Read from the state machine on every call and never cached, so the result changes
		// whenever the current ECU changes.
		return commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
	}

	/**
	 * Takes the ECU explicitly, so a caller may pass an ECU other than the current one.
	 */
	public String getDiogenesName(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}
}
