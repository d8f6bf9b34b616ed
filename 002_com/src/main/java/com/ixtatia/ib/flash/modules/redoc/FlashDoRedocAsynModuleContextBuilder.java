/*
 * Assembles the context for the asynchronous redocumentation module of a flash run. build creates
 * fresh common, main, SCN and update-SW-calculation service clients and uses them to build a
 * redocumentation context. It then wraps the main and common clients, that context, the processed
 * ECUs given to the constructor and a new empty list into a CommonDoRedocAsynModuleContext. A
 * failure while preparing the redocumentation context does not stop the build; it is logged, and
 * the context is handed on as null.
 */
package com.ixtatia.ib.flash.modules.redoc;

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

public class FlashDoRedocAsynModuleContextBuilder implements IBuilder<CommonDoRedocAsynModuleContext> {
	private final static IBProtocol logger = IBProtocol.getLogger(FlashDoRedocAsynModuleContextBuilder.class);

	/**
	 * The ECUs are passed straight through to the module context; the builder never reads them
	 * itself.
	 */
	private final List<IEcuBl> processedEcus;

	public FlashDoRedocAsynModuleContextBuilder(List<IEcuBl> processedEcus) {
		this.processedEcus = processedEcus;
	}
	@Override
	public CommonDoRedocAsynModuleContext build() throws ControlFlowException, EcuBlServiceException {
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		IScnServiceClient scnServiceClient = new ScnServiceClient();
		IMainServiceClient mainServiceClient = new MainServiceClient();

		//Build RedocContext
		RedocumentationContext redocumentationContext = null;
		try {
			redocumentationContext = new FlashRedocumentationContextBuilder(commonServiceClient,
					mainServiceClient, updateSwCalculationServiceClient, scnServiceClient)
							.build();
		} catch (IbBackendException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
		} catch (AsamAccessException e) {
			logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
		}
		return new CommonDoRedocAsynModuleContext(mainServiceClient, commonServiceClient,
						redocumentationContext, processedEcus, Lists.newArrayList());
	}
}
