/*
 * Assembles the module context for the main flow's asynchronous redocumentation step. build
 * creates one set of service clients and reads the processed ECUs and the enabled but not
 * processed ECUs from the common client. It then asks MainRedocumentationContextBuilder for a
 * redocumentation context. CommonDoRedocAsynModuleContext receives these results and the same
 * client instances that the redocumentation builder used. A failed preparation leaves the
 * redocumentation context null instead of stopping the build.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsynModuleContext;
import com.ixtatia.ib.common.redoc.RedocumentationContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class MainDoRedocAsynModuleContextBuilder implements IBuilder<CommonDoRedocAsynModuleContext> {

	private final static IBProtocol logger = IBProtocol.getLogger(MainDoRedocAsynModuleContextBuilder.class);
	/**
	 * State identifier that build passes only to MainRedocumentationContextBuilder. It is fixed
	 * per builder instance, so repeated build calls on one builder use the same value.
	 */
	private final int stateId;

	public MainDoRedocAsynModuleContextBuilder(int stateId) {
		super();
		this.stateId = stateId;
	}

	@Override
	public CommonDoRedocAsynModuleContext build() throws ControlFlowException, EcuBlServiceException {
		// serviceClients that are needed for the module context
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
		// The proxy supplies the update calculation client. The wildcard type is enough because
		// build only passes this client on and never calls it.
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		IScnServiceClient scnServiceClient = new ScnServiceClient();
		IMainServiceClient mainServiceClient = new MainServiceClient();

		// --- processedEcus ---
		List<IEcuBl> processedEcus = commonServiceClient.getProcessedEcus();
		// --- enabledNotProcessedEcus ---
		List<IEcuBl> enabledNotProcessedEcus = commonServiceClient.getEnabledNotProcessedEcus();

		// --- redocumentationContext ---
		// try to build up a redocumentation input object; on failure redocumentation stays deactivated (null)
		RedocumentationContext redocumentationContext = null;
		try {
			// Only IbBackendException and AsamAccessException are caught and logged. Any other
			// exception from this builder still leaves build, and no module context is created.
			redocumentationContext = new MainRedocumentationContextBuilder(this.stateId, commonServiceClient, mainServiceClient, updateSwCalculationServiceClient, scnServiceClient).build();
		} catch (IbBackendException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
		} catch (AsamAccessException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
		}
		// --- build the moduleContext ---
		return new CommonDoRedocAsynModuleContext(mainServiceClient, commonServiceClient, redocumentationContext, processedEcus, enabledNotProcessedEcus);
	}

}
