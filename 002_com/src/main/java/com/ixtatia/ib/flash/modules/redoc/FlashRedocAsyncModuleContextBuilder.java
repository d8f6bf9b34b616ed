/*
 * Assembles a FlashRedocAsyncModuleContext from new service clients and a redocumentation context
 * built from the common and update calculation clients. The two exception types caught here do not
 * propagate. They are logged, and the returned context carries a null redocumentation context,
 * which makes isRedocumentationDeactivated return true so the module skips its work instead of
 * failing. ControlFlowException is not caught and reaches the caller.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class FlashRedocAsyncModuleContextBuilder implements IBuilder<FlashRedocAsyncModuleContext> {
    
    private static final IBProtocol logger = IBProtocol
            .getLogger(FlashRedocAsyncModuleContextBuilder.class);
    /**
     * Passed on by reference; the module may append the entry ECU to this same list.
     */
    private final List<IEcu> processedEcus;
    
    public FlashRedocAsyncModuleContextBuilder(final List<IEcu> processedEcus) {
        this.processedEcus = processedEcus;
    }
    
    @Override
    public FlashRedocAsyncModuleContext build() throws ControlFlowException {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final IUpdateCalculationServiceClient updateCalculationServiceClient = new UpdateCalculationServiceClientProxy()
                .getUpdateCalculationServiceClient();
        try {
            final FlashRedocumentationContext redocumentationContext = new FlashRedocumentationContextBuilder(
                    commonServiceClient, updateCalculationServiceClient).build();
            return new FlashRedocAsyncModuleContext(new MainServiceClient(), commonServiceClient,
                    redocumentationContext, processedEcus);
        } catch (final IbAsccException e) {
            logger.error(
                    "Redocumentation deactivated because of an exception from preparation Redocumentation",
                    e);
        } catch (final AsamAccessException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Asam",
                    e);
        }
        // Reached only after one of the two catches, because a successful build returns from
        // inside the try.
        return new FlashRedocAsyncModuleContext(new MainServiceClient(), commonServiceClient, null,
                processedEcus);
    }
        
}
