/*
 * Builds the context for the asynchronous redoc module. It creates four service clients and reads
 * the processed ECU list from the common client. It then hands those clients to
 * MainRedocumentationContextBuilder. If that build fails with a backend or Asam exception, the
 * failure is logged and a null redocumentation context goes into the result instead, so the module
 * context is still created. The same client instances go into both the redocumentation context and
 * the module context.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.redoc.RedocumentationContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class MainDoRedocAsyncModuleContextBuilder implements IBuilder<CommonDoRedocAsyncModuleContext> {

	private static final IBProtocol logger = IBProtocol.getLogger(MainDoRedocAsyncModuleContextBuilder.class);

	/**
	 * Used only as an argument to MainRedocumentationContextBuilder; nothing else in this class
	 * reads it.
	 */
	private final int stateId;

	public MainDoRedocAsyncModuleContextBuilder(int stateId) {
		this.stateId = stateId;
	}

	@Override
	public CommonDoRedocAsyncModuleContext build() throws ControlFlowException, EcuBlServiceException {

		CommonServiceClient commonServiceClient = new CommonServiceClient();
		// Obtained from a proxy instead of being constructed directly; its wildcard type means
		// this class only passes it on and never calls it.
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		// Read before the redocumentation context is built, so the ECU list is available even when
		// that build fails below.
		List<IEcuBl> processedEcus = getProcessedEcus(commonServiceClient);

		// Stays null when either caught exception occurs; the log text treats that null as
		// redocumentation being deactivated.
		RedocumentationContext redocContext = null;
		// Only IbBackendException and AsamAccessException are caught here; a ControlFlowException
		// or EcuBlServiceException from the inner build leaves this method.
		try {
			redocContext = new MainRedocumentationContextBuilder(stateId, commonServiceClient, mainServiceClient,
					updateSwCalculationServiceClient,
					scnServiceClient).build();
		} catch (IbBackendException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);

		} catch (AsamAccessException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
		}

		// mainServiceClient and commonServiceClient are the same instances given to the
		// redocumentation builder, so both contexts work against the same clients.
		return new CommonDoRedocAsyncModuleContext(mainServiceClient, commonServiceClient, redocContext,
				processedEcus);
	}

	private List<IEcuBl> getProcessedEcus(CommonServiceClient commonServiceClient) {
		// The client's list passes through nullToEmpty before it reaches the module context; no
		// filtering happens here.
		List<IEcuBl> ecus = Collections.nullToEmpty(commonServiceClient.getProcessedEcus());
		return ecus;
	}
}
