package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

/**
 * Check for ECU coding possibility <br>
 * 
 * 
 */
public class EcuCodableChecker {
	/**
	 * getCodingTypes lists these in the order SCN, then MANUAL.
	 */
	public enum CodingType {
		MANUAL, SCN;
	}

	private final IScnServiceClient scnServiceClient;

	EcuCodableChecker(IScnServiceClient scnServiceClient) {
		this.scnServiceClient = scnServiceClient;
	}

	/**
	 * Returns a list of supported codingTypes for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return List of {@link CodingType}s
	 * @throws ControlFlowException
	 *             if querying the SCN service client fails
	 */
	List<CodingType> getCodingTypes(final IEcuBl ecu) throws ControlFlowException {
		final IScnEcuServiceClient scnEcuServiceClient = getScnEcuServiceClientFor(ecu);

		// A new mutable list is created on each call. It stays empty when the ECU supports neither
		// coding type.
		final List<CodingType> types = new ArrayList<CodingType>();

		final boolean ecuUsesSCN = scnEcuServiceClient.isEcuScnCodeable();
		if (ecuUsesSCN) {
			types.add(CodingType.SCN);
		}
		// This is queried independently of SCN codability, so both types can be returned together.
		final boolean isAnyManualCodingRequired = scnEcuServiceClient.isAnyManualCodingRequired();
		if (isAnyManualCodingRequired) {
			types.add(CodingType.MANUAL);
		}
		return types;
	}

	private IScnEcuServiceClient getScnEcuServiceClientFor(final IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
}
