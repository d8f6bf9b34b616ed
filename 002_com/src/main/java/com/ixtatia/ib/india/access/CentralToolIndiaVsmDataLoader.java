/*
 * Builds one VsmData from a single IndiaFile by reading five boolean nodes and two string nodes
 * through IndiaAccessToWorkerThreadDelegate, then passing them to the VsmData constructor. Strings
 * and booleans fail differently: a string read that throws IndiaException is logged at debug level
 * and becomes null, while a boolean read passes its exceptions on to the caller.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CentralToolIndiaVsmDataLoader {

	private static final IBProtocol logger = IBProtocol.getLogger(CentralToolIndiaVsmDataLoader.class);

	private final IndiaFile indiaFile;

	public CentralToolIndiaVsmDataLoader(IndiaFile indiaFile) {
		this.indiaFile = indiaFile;
	}

	/**
	 * The reads run one after another in this order, and a failing boolean read ends the method so
	 * that no VsmData is returned.
	 */
	public VsmData fetchData() throws ControlFlowException, DataAccessException {
		boolean hasCebas = getBoolean(IndiaBoolean.ADDITIONAL_DATA_VSM_HAS_CEBAS);
		boolean isEcuOK = getBoolean(IndiaBoolean.ADDITIONAL_DATA_VSM_IS_ECU_STATE_OK);
		boolean fbsIsPersonalized = getBoolean(IndiaBoolean.ADDITIONAL_DATA_VSM_FBS_PERSONALIZED);
		String diogenesName = getString(IndiaString.ADDITIONAL_DATA_VSM_DIOGENESNAME);
		String gwEcuName = getString(IndiaString.ADDITIONAL_DATA_VSM_GW_ECUNAME);
		boolean gwIsEcuOK = getBoolean(IndiaBoolean.ADDITIONAL_DATA_VSM_GW_ECU_OK);
		boolean hasETM = getBoolean(IndiaBoolean.ADDITIONAL_DATA_VSM_HAS_ETM);

		// The constructor takes diogenesName first, unlike the read order, so any change here must
		// follow VsmData's parameter list.
		VsmData vsmData = new VsmData(diogenesName, hasCebas, isEcuOK, fbsIsPersonalized, gwEcuName, gwIsEcuOK, hasETM);
		return vsmData;
	}

	private String getString(IndiaString node) throws ControlFlowException, DataAccessException {
		try {
			// AccessOptions.ENABLED_REQUIRED is passed only for string nodes, while boolean reads
			// use the delegate call that takes no options.
			return IndiaAccessToWorkerThreadDelegate.readString(indiaFile, node, AccessOptions.ENABLED_REQUIRED);
		}
		catch (IndiaException e) {
			logger.debug(e.getMessage(), e);
			// null reaches VsmData for a failed name read, so code that uses VsmData must accept
			// null names.
			return null;
		}
	}

	private boolean getBoolean(IndiaBoolean boolNode) throws ControlFlowException, DataAccessException {
		return IndiaAccessToWorkerThreadDelegate.readBoolean(indiaFile, boolNode);
	}

}
