/*
 * Answers per-ECU questions for the static dependency loader through a common and an SCN service
 * client, and builds the update-all module context from the common client. Each query looks up the
 * ECU's service client again and caches nothing.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.updateallecu.UpdateAllEcuModuleContext;
import com.ixtatia.ib.main.modules.updateallecu.UpdateAllEcuModuleContextBuilder;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext {

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext(ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	boolean isProgRelevant(IEcuBl ecu) {
		ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClientFor(ecu);
		return commonEcuServiceClient.getEcuDataCommon().isAuthoredProgrammingRelevant();
	}

	/**
	 * Both lookups run before the result is decided. Codeable and not programming relevant gives
	 * true; codeable and programming relevant gives false; not codeable gives false.
	 */
	boolean isCodAndNotProgRelevant(IEcuBl ecu) throws ControlFlowException {
		boolean isProgRelevant = isProgRelevant(ecu);
		IScnEcuServiceClient scnEcuServiceClient = scnServiceClient.getScnEcuServiceClientFor(ecu);
		boolean isCodRelevant = scnEcuServiceClient.isEcuScnCodeable();
		if (isCodRelevant && !isProgRelevant) {
			return true;
		}
		return false;
	}

	/**
	 * Only the common service client is passed to the update-all builder.
	 */
	UpdateAllEcuModuleContext createUpdateAllModuleContext() {
		UpdateAllEcuModuleContextBuilder builder = new UpdateAllEcuModuleContextBuilder(commonServiceClient);
		UpdateAllEcuModuleContext uaeModuleContext = builder.build();
		return uaeModuleContext;
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
