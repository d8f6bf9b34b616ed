/*
 * Builds the three models for the update software calculation result view: a common model, an
 * instruction info model and an ECU info model. Each method hands the service clients stored by
 * the constructor to a dedicated builder and returns that builder's build() result. The methods
 * change no state, so they can be called in any order. Each call creates a fresh builder.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonDataBuilder;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModelBuilder;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModelBuilderContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModelBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class UpdateSwCalcResultViewDataModelBuilder {

    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    private final ICommonServiceClient commonServiceClient;

    private final ITsServiceClient tsServiceClient;

    /**
     * Stores the clients exactly as given and does no null checks here, so a null client only
     * shows up once a build method passes it on.
     */
    public UpdateSwCalcResultViewDataModelBuilder(final ICommonServiceClient csc,
                                                  final IScnServiceClient scnSc,
                                                  final IUpdateSwCalculationServiceClient<?> ussc, ITsServiceClient tsc) {

        this.updateSwCalculationServiceClient = ussc;
        this.commonServiceClient = csc;
        this.tsServiceClient = tsc;
    }

    public UpdateSwCalcResultViewCommonModel buildCommonModel() {
        // The common model builder gets all three clients in the order calculation, common, target
        // state. Unlike the other two build methods, this path declares no checked exception.
        return new UpdateSwCalcResultViewCommonDataBuilder(updateSwCalculationServiceClient, commonServiceClient, tsServiceClient).build();
    }

    /**
     * Creates the instruction info model
     */
    public UpdateSwCalcResultViewInstructionInfoModel buildInstructionInfoModel() throws ControlFlowException {
        // Gets the same three clients as the common model, but this build may throw
        // ControlFlowException, which passes straight to the caller.
        return new UpdateSwCalcResultViewInstructionInfoModelBuilder(updateSwCalculationServiceClient,
                commonServiceClient, tsServiceClient).build();
    }

    /**
     * Creates the ECU info model
     */
    public UpdateSwCalcResultViewEcuInfoModel buildEcuInfoModel() throws ControlFlowException {
        UpdateSwCalcResultViewEcuInfoModelBuilderContext context;
        // The ECU info builder gets only the common and calculation clients, wrapped in a context
        // object. The target state client is not passed to it.
        context = new UpdateSwCalcResultViewEcuInfoModelBuilderContext(commonServiceClient,
                updateSwCalculationServiceClient);
        return new UpdateSwCalcResultViewEcuInfoModelBuilder(context).build();
    }
}
