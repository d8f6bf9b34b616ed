/*
 * Builds a ScnRedocAsyncModuleContext for a given list of processed ECUs. It creates a common
 * service client and an update calculation client, then tries to prepare a
 * ScnRedocumentationContext from them. If preparation fails with an IbAsccException or
 * AsamAccessException, the error is logged and a context without redocumentation is returned
 * instead.
 */
package com.ixtatia.ib.scn.modules.redoc;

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

public class ScnRedocAsyncModuleContextBuilder implements IBuilder<ScnRedocAsyncModuleContext> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnRedocAsyncModuleContextBuilder.class);

    final private List<IEcu> processedEcus;

    public ScnRedocAsyncModuleContextBuilder(List<IEcu> processedEcus) {
        this.processedEcus = processedEcus;
    }

    @Override
    public ScnRedocAsyncModuleContext build() throws ControlFlowException {

        // One CommonServiceClient is shared by the redocumentation context and the module context,
        // on both the success path and the fallback path.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final IUpdateCalculationServiceClient updateCalculationServiceClient = new UpdateCalculationServiceClientProxy()
                .getUpdateCalculationServiceClient();

        final ScnRedocumentationContext redocumentationContext;
        // Only IbAsccException and AsamAccessException are caught here. A ControlFlowException
        // still propagates out of build.
        try {
            redocumentationContext = new ScnRedocumentationContextBuilder(commonServiceClient,
                    updateCalculationServiceClient).build();
            return new ScnRedocAsyncModuleContext(
                    new MainServiceClient(), commonServiceClient, redocumentationContext, this.processedEcus);
        } catch (IbAsccException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
        } catch (AsamAccessException e) {
            logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
        }
        // This fallback is reached only after one of the two caught exceptions. Its null context
        // makes isRedocumentationDeactivated return true.
        return new ScnRedocAsyncModuleContext(
                new MainServiceClient(), commonServiceClient, null, this.processedEcus);

    }

}
