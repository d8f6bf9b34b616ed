/*
 * Builds the shared result-view model by running two ECU resolvers, one for programming-relevant
 * and one for coding-relevant ECUs, and reading the process business case. Each build call creates
 * fresh resolver contexts from the three service clients, so the flags reflect service state at
 * the time of the call. Only whether each resolver found anything is kept.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.CodingRelevantEcuResolverContext;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ProgrammingRelevantEcuResolverContext;
import com.ixtatia.ib.updatecalculation.vp.util.CodingRelevantEcuResolver;
import com.ixtatia.ib.updatecalculation.vp.util.ProgrammingRelevantEcuResolver;

public final class UpdateSwCalcResultViewCommonDataBuilder implements IBuilder<UpdateSwCalcResultViewCommonModel> {

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final ITsServiceClient tsServiceClient;

    public UpdateSwCalcResultViewCommonDataBuilder(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            ICommonServiceClient commonServiceClient,
            ITsServiceClient tsServiceClient){
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.tsServiceClient = tsServiceClient;
    }

    @Override
    public UpdateSwCalcResultViewCommonModel build(){
        UpdateSwCalcResultViewCommonModel vpViewData = new UpdateSwCalcResultViewCommonModel();

        // The programming context needs only two clients, while the coding context also needs the
        // target-state client.
        ProgrammingRelevantEcuResolverContext programmingRelevantEcuResolverContext = new ProgrammingRelevantEcuResolverContext(this.updateSwCalculationServiceClient, this.commonServiceClient);
        CodingRelevantEcuResolverContext codingRelevantEcuResolverContext = new CodingRelevantEcuResolverContext(this.updateSwCalculationServiceClient, this.commonServiceClient, this.tsServiceClient);

        // Only emptiness is recorded; the resolved ECUs themselves are dropped.
        vpViewData.setProgRelEcusAvailable(!(new ProgrammingRelevantEcuResolver(programmingRelevantEcuResolverContext).resolve()).isEmpty());
        vpViewData.setCodingRelEcusAvailable(!(new CodingRelevantEcuResolver(codingRelevantEcuResolverContext).resolve()).isEmpty());
        vpViewData.setBusinessCase(this.commonServiceClient.getProcessBusinessCase());

        return vpViewData;
    }
}
