/*
 * Assembles the redocumentation module context for the SCN flow. Unlike the main-flow builder, it
 * takes the processed ECU list from its caller instead of the common service client. Its list of
 * enabled but not processed ECUs is always a new empty list. build creates fresh service clients
 * and tries ScnRedocumentationContextBuilder with the flash redocumentation flag. It then hands
 * the same client instances and the possibly null redocumentation context to
 * CommonDoRedocAsynModuleContext.
 */
package com.ixtatia.ib.scn.modules.redoc;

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
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ScnDoRedocAsynModuleContextBuilder implements IBuilder<CommonDoRedocAsynModuleContext> {
	private final static IBProtocol logger = IBProtocol.getLogger(ScnDoRedocAsynModuleContextBuilder.class);
	/**
	 * Only forwarded to ScnRedocumentationContextBuilder; build reads it nowhere else.
	 */
	private final boolean isIncludeFlashRedoc;
	/**
	 * Stored as given, with no copy or null check, and handed to the module context by build.
	 */
	private final List<IEcuBl> processedEcus;

	public ScnDoRedocAsynModuleContextBuilder(List<IEcuBl> processedEcus, boolean isIncludeFlashRedoc) {
		super();
		this.processedEcus = processedEcus;
		this.isIncludeFlashRedoc = isIncludeFlashRedoc;
	}

	@Override
	public CommonDoRedocAsynModuleContext build() throws ControlFlowException, EcuBlServiceException {
		// serviceClients that are needed for the module context
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		IScnServiceClient scnServiceClient = new ScnServiceClient();
		IMainServiceClient mainServiceClient = new MainServiceClient();

		// --- redocumentationContext ---
		// try to build up a redocumentation input object; on failure redocumentation stays deactivated (null)
		RedocumentationContext redocumentationContext = null;
		try {
			// Catching only IbBackendException and AsamAccessException turns a failed preparation
			// into a logged error and a null context. Any other exception still leaves build.
			redocumentationContext = new ScnRedocumentationContextBuilder(commonServiceClient, mainServiceClient, updateSwCalculationServiceClient, scnServiceClient,this.isIncludeFlashRedoc)
					.build();
		} catch (IbBackendException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
		} catch (AsamAccessException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
		}
		// --- build the moduleContext ---
		return new CommonDoRedocAsynModuleContext(mainServiceClient, commonServiceClient, redocumentationContext, processedEcus, Lists.newArrayList());
	}
}
