/*
 * Forwards a fixed set of queries to the GetVuiModuleContext given at construction and keeps no
 * state of its own, so every call returns whatever the module context returns at that moment. The
 * builder reads the instruction response, the ECUs to update via the VUM and each ECU's Diogenes
 * name through it.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.getvui;

import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;
import java.util.Optional;

class GetVuiSwUpdateInstructionResponseBuilderContext {
    private final GetVuiModuleContext context;

    GetVuiSwUpdateInstructionResponseBuilderContext(GetVuiModuleContext context) {
        this.context = context;
    }

    ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        return context.getSwUpdateInstructionResponse();
    }

    List<IEcuBl> getEcusWithUpdateCalculationResponse() {
        return context.getEcusWithUpdateCalculationResponse();
    }

    String getDiogenesName(IEcuBl ecu) {
        return context.getDiogenesName(ecu);
    }

    List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
        return context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
    }

    Optional<IEcuBl> getOptVsm() {
        return context.getOptVsm();
    }

    IEcuBl getInitialMasterEcu() {
        return context.getInitialMasterEcu();
    }

    /**
     * Public, unlike the package-private accessors beside it.
     */
    public List<IEcuBl> getEcusToUpdateViaVum() {
        return context.getEcusToUpdateViaVum();
    }
}
