/*
 * Bundles what the secure var-coding writer needs: the shared ECU context, the SGDE data builder
 * and the common service client, from which the Cebas service client is fetched on demand.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

/**
 * Provides all services and data necessary to insert secure coding data into {@link IEcuBl}.
 *
 */
class ScnSecureVarCodingWriterContext {

	private final ScnCodingVcdPreparatorContext ecuContext;
	private final ScnSecureSgdeSpecificCodingDataBuilder scnSecureSgdeSpecificCodingDataBuilder;
	private final ICommonServiceClient commonServiceClient;

	ScnSecureVarCodingWriterContext(ScnCodingVcdPreparatorContext ecuContext, ScnSecureSgdeSpecificCodingDataBuilder scnSecureSgdeSpecificCodingDataBuilder, ICommonServiceClient commonServiceClient) {
		this.ecuContext = ecuContext;
		this.scnSecureSgdeSpecificCodingDataBuilder = scnSecureSgdeSpecificCodingDataBuilder;
		this.commonServiceClient = commonServiceClient;

	}

	ScnCodingVcdPreparatorContext getEcuContext() {
		return ecuContext;
	}

	CebasTaskErrorManager getCebasErrorProvider() {
		return getCebasServiceClient().getCebasTaskErrorManager();
	}

	ScnSecureSgdeSpecificCodingDataBuilder getSgdeDataBuilder() {
		return scnSecureSgdeSpecificCodingDataBuilder;
	}

	/**
	 * The writer calls this on every execute, so each task run uses a manager obtained from the
	 * Cebas client at that moment.
	 */
	CebasTaskManager createCebasTaskManager() {
		return getCebasServiceClient().createCebasTaskManager();
	}

	/**
	 * Both getCebasErrorProvider() and createCebasTaskManager() go through here, and the client is
	 * unwrapped with get() on each call, since nothing is cached in this class.
	 */
	private ICebasServiceClient getCebasServiceClient() {
		return commonServiceClient.getCebasServiceClient().get();
	}
}
