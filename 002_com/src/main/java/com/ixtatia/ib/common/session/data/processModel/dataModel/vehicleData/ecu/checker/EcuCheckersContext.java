/*
 * Holds the three service clients shared by the ECU checkers and builds the checkers from them.
 * getEcuPlannedActionChecker and getCodableChecker create a new checker on every call, each
 * wrapping the same clients, and EcuCheckers fetches both once in its constructor. The remaining
 * package-private queries look up the per-ECU common service client for the given ECU and read one
 * value from it.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

/**
 * Context providing the service clients and checkers for ECUs.<br>
 * 
 * 
 */

public class EcuCheckersContext {

	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final IScnServiceClient scnServiceClient;

	public EcuCheckersContext(ICommonServiceClient commonServiceClient,
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			IScnServiceClient scnServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	/*
	 * Package-private methods
	 */

	EcuPlannedActionsChecker getEcuPlannedActionChecker() {
		// A fresh EcuPlannedActionsCheckerContext is built on each call; it receives the same
		// three clients and keeps no other state.
		EcuPlannedActionsCheckerContext ecuCheckersContext = new EcuPlannedActionsCheckerContext(commonServiceClient,
				updateSwCalculationServiceClient, scnServiceClient);
		return new EcuPlannedActionsChecker(ecuCheckersContext);
	}

	EcuCodableChecker getCodableChecker() {
		// Only the SCN client is needed to decide which coding types an ECU supports.
		return new EcuCodableChecker(scnServiceClient);

	}

	boolean isProgrammingSuccessful(IEcuBl ecu) {
		// True only when the programming flash result type equals SUCCESS; any other result type
		// gives false.
		return getCommonEcuServiceClientFor(ecu).getEcuDataCommon().getProgFlashResult().getType()
				.equals(IbResultType.SUCCESS);
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * An EcuContextException from the per-ECU client propagates unchanged to the caller.
	 */
	boolean isInBootmode(IEcuBl ecu) throws EcuContextException {
		return getCommonEcuServiceClientFor(ecu).isInBootmode();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
