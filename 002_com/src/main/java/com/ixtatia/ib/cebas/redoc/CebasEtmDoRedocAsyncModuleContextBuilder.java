/*
 * Assembles the context for the common asynchronous redocumentation module over a list of
 * processed ECUs. build creates fresh service clients and tries to build a CEBAS ETM
 * redocumentation context from the VSM root CA subject key id. It then places the same main and
 * common clients into the resulting module context. If preparing the redocumentation context fails
 * with a backend or ASAM exception, the error is logged and the module context is built with a
 * null redocumentation context.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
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

class CebasEtmDoRedocAsyncModuleContextBuilder implements IBuilder<CommonDoRedocAsyncModuleContext> {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmDoRedocAsyncModuleContextBuilder.class);    
    
    private final List<IEcuBl> processedEcus;  
    private final String vsmRootCACertificateSkId;
    
    CebasEtmDoRedocAsyncModuleContextBuilder(List<IEcuBl> processedEcus, String vsmRootCACertificateSkId){
    	this.processedEcus = processedEcus;
    	this.vsmRootCACertificateSkId = vsmRootCACertificateSkId;
    }

    @Override
    public CommonDoRedocAsyncModuleContext build() throws ControlFlowException, EcuBlServiceException {       
        // New clients are created on every build call. The same main and common client instances
        // go into both the redocumentation context and the module context.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        // Stays null when either caught exception occurs, and the module context then receives
        // null. The log reports this case as redocumentation deactivated.
        RedocumentationContext redocContext = null;
        try {
            // Only IbBackendException and AsamAccessException are caught here; any other exception
            // from this build propagates out of this method.
            redocContext = new CebasEtmRedocumentationContextBuilder(mainServiceClient, commonServiceClient, updateSwCalculationServiceClient, scnServiceClient, vsmRootCACertificateSkId).build();
        } catch(IbBackendException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
        } catch(AsamAccessException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
        }                       
               
        return new CommonDoRedocAsyncModuleContext(mainServiceClient, commonServiceClient, redocContext, processedEcus);
    }
}
