/*
 * Builds the context for the asynchronous redocumentation module in the flash flow, wrapped around
 * the list of ECUs processed in this flow. Each call to build creates fresh common, main, SCN and
 * update-software-calculation clients, then uses the first three plus the update client to build
 * the flash redocumentation context. Redocumentation setup failures from the backend or ASAM are
 * logged rather than thrown, and the module context is then created with a null redocumentation
 * context.
 */
package com.ixtatia.ib.flash.modules.redoc;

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

/**
 * Builder for {@link CommonDoRedocAsyncModuleContext}.
 *
 */
public class FlashDoRedocAsyncModuleContextBuilder implements IBuilder<CommonDoRedocAsyncModuleContext> {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashDoRedocAsyncModuleContextBuilder.class);

    /**
     * Holds the caller's list reference as given, not a copy, and passes it unchanged into every
     * built context.
     */
    private final List<IEcuBl> processedEcus;

    public FlashDoRedocAsyncModuleContextBuilder(List<IEcuBl> processedEcus) {
        this.processedEcus = processedEcus;
    }

    @Override
    public CommonDoRedocAsyncModuleContext build() throws ControlFlowException, EcuBlServiceException {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = 
            new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();

        // Stays null if either caught exception is raised, and that null is passed on to the
        // module context.
        RedocumentationContext redocContext = null;
        try {
            redocContext = new FlashRedocumentationContextBuilder(
                    commonServiceClient,
                    mainServiceClient,
                    updateSwCalculationServiceClient,
                    scnServiceClient
                    ).build();
        } catch (IbBackendException e) {            
            // Only these two exception types are absorbed here; any other exception from the
            // redocumentation builder propagates out of build.
            logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
        } catch (AsamAccessException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
        }

        // The same main and common client instances used to build the redocumentation context go
        // into the module context, so both share their state.
        return new CommonDoRedocAsyncModuleContext(mainServiceClient, commonServiceClient, redocContext, processedEcus);
    }
}
