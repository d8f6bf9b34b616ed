/*
 * Builds the common model for the result view by running the programming- and coding-relevant ECU
 * resolvers over the injected service clients. Only whether each resolver found any ECU is kept,
 * not the ECUs themselves. The business case is read from the common service client. Each call to
 * build makes a new model and runs both resolvers again, so results are not cached between calls.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.CodingRelevantEcuResolverContext;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ProgrammingRelevantEcuResolverContext;
import com.ixtatia.ib.updatecalculation.vp.util.CodingRelevantEcuResolver;
import com.ixtatia.ib.updatecalculation.vp.util.ProgrammingRelevantEcuResolver;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

/**
 * Builder class for the mandatory common data input of vpResultView base screen.
 */

public final class UpdateSwCalcResultViewCommonDataBuilder implements IBuilder<UpdateSwCalcResultViewCommonModel> {

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Used only by the coding resolver context, not by the programming one.
     */
    private final ITsServiceClient vuiServiceClient;

    public UpdateSwCalcResultViewCommonDataBuilder(final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            final ICommonServiceClient commonServiceClient, final ITsServiceClient vuiServiceClient) {
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * Resolves whether programming and coding relevant ECUs are available and stores this together with the business
     * case in a new {@link UpdateSwCalcResultViewCommonModel} instance and returns it.
     */
    @Override
    public UpdateSwCalcResultViewCommonModel build() {
        final UpdateSwCalcResultViewCommonModel vpViewData = new UpdateSwCalcResultViewCommonModel();

        // Each resolver gets its own context; the programming context needs only the update
        // calculation and common clients.
        final ProgrammingRelevantEcuResolverContext programmingRelevantEcuResolverContext = new ProgrammingRelevantEcuResolverContext(
                this.updateSwCalculationServiceClient, this.commonServiceClient);
        final CodingRelevantEcuResolverContext codingRelevantEcuResolverContext = new CodingRelevantEcuResolverContext(
                this.updateSwCalculationServiceClient, this.commonServiceClient, this.vuiServiceClient);
        // The resolved collection is used only for an emptiness check, so true means at least one
        // programming-relevant ECU was found.
        vpViewData.setProgRelEcusAvailable(!new ProgrammingRelevantEcuResolver(programmingRelevantEcuResolverContext).resolve().isEmpty());

        vpViewData.setCodingRelEcusAvailable(!new CodingRelevantEcuResolver(codingRelevantEcuResolverContext).resolve().isEmpty());

        // Read during build, so the model holds the business case current at that call.
        vpViewData.setBusinessCase(this.commonServiceClient.getProcessBusinessCase());

        return vpViewData;
    }
}
