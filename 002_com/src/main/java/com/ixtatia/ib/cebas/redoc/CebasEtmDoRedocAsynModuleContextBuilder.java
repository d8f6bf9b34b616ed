/*
 * Assembles the context for the asynchronous redocumentation module from newly created service
 * clients, the processed ECUs and a root CA certificate key id. It first builds the
 * RedocumentationContext with CebasEtmRedocumentationContextBuilder. If that preparation fails
 * with a backend or ASAM access exception, the error is logged and a context holding a null
 * redocumentation context is returned. CommonDoRedocAsynModuleContext reports that null as
 * deactivated, so the module skips redocumentation rather than the build failing.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsynModuleContext;
import com.ixtatia.ib.common.redoc.RedocumentationContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CebasEtmDoRedocAsynModuleContextBuilder implements IBuilder<CommonDoRedocAsynModuleContext> {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmDoRedocAsynModuleContextBuilder.class);

    private final List<IEcuBl> processedEcus;
    /**
     * Passed on unchanged to the redocumentation context builder.
     */
    private final String vsmRootCACertificateSkId;

    public CebasEtmDoRedocAsynModuleContextBuilder(final List<IEcuBl> processedEcus,
	    final String vsmRootCACertificateSkId) {
	this.processedEcus = processedEcus;
	this.vsmRootCACertificateSkId = vsmRootCACertificateSkId;
    }

    @Override
    public CommonDoRedocAsynModuleContext build() throws ControlFlowException, EcuBlServiceException {

	// The same main and common client instances go into both the redocumentation context and the
	// module context, so both work on one shared set of clients.
	final CommonServiceClient commonServiceClient = new CommonServiceClient();

	final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
		.getupdateSwCalculationServiceClient();
	final ScnServiceClient scnServiceClient = new ScnServiceClient();
	final MainServiceClient mainServiceClient = new MainServiceClient();
	RedocumentationContext redocumentationContext;
	try {
	    redocumentationContext = new CebasEtmRedocumentationContextBuilder(mainServiceClient, commonServiceClient,
		    updateSwCalculationServiceClient, scnServiceClient, vsmRootCACertificateSkId).build();
	    // The enabled-but-not-processed list starts empty, and nothing in this builder fills it.
	    return new CommonDoRedocAsynModuleContext(mainServiceClient, commonServiceClient, redocumentationContext,
		    processedEcus, Lists.newArrayList());
	} catch (final IbBackendException e) {
	    logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
	} catch (final AsamAccessException e) {
	    logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);

	}
	// Exceptions other than the two caught above propagate to the caller, and then no context is
	// returned.
	return new CommonDoRedocAsynModuleContext(mainServiceClient, commonServiceClient, null, processedEcus,
		Lists.newArrayList());
    }

}
