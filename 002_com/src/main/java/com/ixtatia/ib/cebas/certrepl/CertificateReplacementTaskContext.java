/*
 * Extends the shared task base context with a target backend id, which is passed on into the
 * replacement data, and assembles ready-to-run modules from it.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

class CertificateReplacementTaskContext extends AbstractTaskBaseContext {

	private final String targetBackendSKId;
	        
	CertificateReplacementTaskContext(ICebasContext cebasContext, IEcuBl targetEcu, CebasIbUseCase useCase,
						IProgressAdapter progressAdapter, final String targetBackendSKId) {
		super(cebasContext, targetEcu, useCase, progressAdapter);
		this.targetBackendSKId = targetBackendSKId;
	}
	
	/**
	 * Each call creates a new ASAM service context for the target ECU. It feeds that service, the
	 * ECU name, the progress adapter and the backend id through the working-data builder.
	 * Constructing the module also creates a new progress presenter and labels it.
	 */
	CertificateReplacementModule createCertificateReplacementModule() {
		final IAsamService certReplEcuServiceContext = createServiceContext();
        final CertificateReplacementContext context = 
        	new CertificateReplacementWorkingDataBuilder(certReplEcuServiceContext, getDiogenesName(), 
        			getProgressAdapter(), this.targetBackendSKId).build();           
        final CertificateReplacementModule certReplModule = new CertificateReplacementModule(context);
        return certReplModule;
	}
	
}
