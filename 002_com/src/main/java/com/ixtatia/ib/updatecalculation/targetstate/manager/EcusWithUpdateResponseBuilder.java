/*
 * Selects which IB-scope-enabled ECUs get an update response, matching each ECU by its Diogenes
 * name. Flashing demand comes from the list of ECUs with an update calculation response. Coding
 * demand comes from the coding instruction response. Without a software update instruction
 * response, the result is empty.
 */
package com.ixtatia.ib.updatecalculation.targetstate.manager;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class EcusWithUpdateResponseBuilder {

    private final EcusWithUpdateResponseBuilderContext context;
    private List<String> ecusWithFlashingDemand;

    EcusWithUpdateResponseBuilder(EcusWithUpdateResponseBuilderContext context) {
        this.context = context;
    }

    List<IEcuBl> build() {
        // This field must be filled before filtering, because checkEcu reads it; it is refreshed
        // on every build.
        ecusWithFlashingDemand = context.getEcusWithUpdateCalculationResponse();
        List<IEcuBl> retList = Lists.newArrayList();

        if (context.getSwUpdateInstResponse().isPresent()) {
            return context.getAllIbScopeEnabledEcus().stream()
                          .filter(e -> checkEcu(e))
                          .collect(Collectors.toList());
        }

        return retList;
    }


    private boolean checkEcu(IEcuBl ecu) {
        String diogenesName = context.getDiogenesName(ecu);
        boolean doAddEcu = false;
        // Example: an ECU with coding data that is not in the flashing list is dropped when only
        // flash results are wanted, and kept otherwise.
        if (context.isAddOnlyFlashResults()) {
            doAddEcu = hasFlashingDemand(diogenesName);
        } else {
            doAddEcu = hasFlashingDemand(diogenesName) || hasCodingDemand(diogenesName);
        }

        return doAddEcu;
    }

    private boolean hasFlashingDemand(String diogenesName) {
        return ecusWithFlashingDemand.contains(diogenesName);
    }

    private boolean hasCodingDemand(String diogenesName) {
        Optional<ISwUpdateInstructionResponse> swUpdateInstResponse = context.getSwUpdateInstResponse();
        // get() cannot fail here, because build only filters ECUs when the response is present.
        ICodingInstructionResponse allEcusWithCodResponse = swUpdateInstResponse.get().getCodingInstResp();
        return allEcusWithCodResponse.getScnData(diogenesName).isPresent();
    }
}
