/*
 * Passes queries through to the GetVuiModuleContext it wraps without caching or changing the
 * results: the update instruction response, the ECU lists, a Diogenes name per ECU, the optional
 * VSM and the initial master ECU. Each result is read from the module context again on every call.
 */
package com.ixtatia.ib.vum.modules.getvui;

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
     * Only this accessor is public; the others can be reached from within the package alone.
     */
    public List<IEcuBl> getEcusToUpdateViaVum() {
        return context.getEcusToUpdateViaVum();
    }
}
