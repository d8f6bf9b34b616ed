/*
 * Creates fresh common, main, SCN and update-software-calculation service clients and uses them to
 * build the asynchronous redocumentation module context for the given ECUs. The redocumentation
 * context is built first through ScnRedocumentationContextBuilder. If that throws a backend or
 * ASAM access exception, the error is logged and the module context is still created, with a null
 * redocumentation context.
 */
package com.ixtatia.ib.scn.modules.redoc;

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

public class ScnDoRedocAsyncModuleContextBuilder implements IBuilder<CommonDoRedocAsyncModuleContext> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnDoRedocAsyncModuleContextBuilder.class);
    /**
     * Stored by reference and handed unchanged to the module context.
     */
    private final List<IEcuBl> processedEcus;

    public ScnDoRedocAsyncModuleContextBuilder(List<IEcuBl> processedEcus) {
        this.processedEcus = processedEcus;
    }

    @Override
    public CommonDoRedocAsyncModuleContext build() throws ControlFlowException, EcuBlServiceException {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();

        // Stays null when either caught exception occurs; other exceptions are not caught here and
        // leave build().
        RedocumentationContext redocContext = null;
        try {
            redocContext = new ScnRedocumentationContextBuilder(commonServiceClient, mainServiceClient, updateSwCalculationServiceClient, scnServiceClient).build();
        } catch (IbBackendException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
        } catch (AsamAccessException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
        }
        
        // Receives the same main and common client instances that were used to build the
        // redocumentation context.
        return new CommonDoRedocAsyncModuleContext(mainServiceClient, commonServiceClient, redocContext, processedEcus);
    }
}
