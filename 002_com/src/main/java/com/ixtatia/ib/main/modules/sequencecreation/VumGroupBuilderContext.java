/*
 * Supplies VumGroupBuilder with what it needs from the service clients. It creates empty step
 * collections, decides per step whether its ECU should be updated via VUM, and creates VUM action
 * steps. VUM support depends on the update-calculation client being a TsServiceClient. The new
 * steps and collections are bound to the common service client.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.datacontainer.IbActionStepsContext;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContext;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbVumActionStep;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

import java.util.List;

class VumGroupBuilderContext {

    private final ICommonServiceClient commonServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;

    public VumGroupBuilderContext(ICommonServiceClient commonServiceClient,
                                  IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {

        this.commonServiceClient = commonServiceClient;
        this.updateSwCalcServiceClient = updateSwCalcServiceClient;
    }

    public IbActionSteps createEmptyIbActionSteps() {
        return new IbActionSteps(createIbActionStepsContext());
    }

    /**
     * Only the first ECU of the step is checked against the client's VUM ECU list. The step must
     * have at least one ECU, or get(0) throws. Any other client type disables VUM entirely.
     */
    public boolean supportsVum(IIbActionStep as) {
        if (updateSwCalcServiceClient instanceof TsServiceClient) {
        	List<IEcuBl> ecusToUpdateViaVum = ((TsServiceClient) updateSwCalcServiceClient).getEcusToUpdateViaVum();
            return ecusToUpdateViaVum.contains(as.getEcus().get(0));
        } else {
            return false;
        }
    }

    private IbActionStepsContext createIbActionStepsContext() {
        return new IbActionStepsContext(commonServiceClient);
    }

    /**
     * The VUM step takes the step's first ECU, so the container is tied to the ECU of its first
     * entry.
     */
    public IbVumActionStep createVumIbActionStep(IIbActionStep actionStep) {
    	IEcuBl ecu = actionStep.getEcus().get(0);
		return createVumIbActionStep(ecu);
    }

    private IbVumActionStep createVumIbActionStep(IEcuBl ecu) {
        
    	// identification and description is the same for all VUM actions
        String heading = "Inbetriebnahme mehrerer Steuergeräte (VUM)";
        boolean isModular = false;
        
        // The same heading is passed as both identification and description, and the step is
        // always marked non-modular.
        IbActionStepContext iasContext = new IbActionStepContext(ecu, IbActionType.VUM, isModular, heading, heading, commonServiceClient);
		return new IbVumActionStep(iasContext);
    }
}
