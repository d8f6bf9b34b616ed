/*
 * Picks, from the ECUs returned by getAllIbScopeEnabledEcus, those that have an update demand in
 * the backend response, matching each one by its diogenes name. build first loads the flash-demand
 * name list from the context and then filters. With addOnlyFlashResults set, only a flash demand
 * counts; otherwise a flash or a coding demand does. Without a response the result is an empty
 * list.
 */
package com.ixtatia.ib.vui.manager;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * creates list of {@link IEcuBl} with flashware or coding demands from the flashware and coding demands
 * which are stored in the swUpdateInstructionResponse
 */
class EcusWithUpdateResponseBuilder {

    private final EcusWithUpdateResponseBuilderContext context;
    /**
     * Set by build before filtering starts; hasFlashingDemand reads it, so checkEcu works only
     * after build has loaded it.
     */
    private List<String> ecusWithFlashingDemand;

    EcusWithUpdateResponseBuilder(EcusWithUpdateResponseBuilderContext context) {
        this.context = context;
    }

    List<IEcuBl> build() {
        ecusWithFlashingDemand = context.getEcusWithUpdateCalculationResponse();
        List<IEcuBl> retList = Lists.newArrayList();
        if (context.getSwUpdateInstResponse().isPresent()) {
            // Filtering runs only when a response is present, and hasCodingDemand relies on that
            // when it calls get().
            return context.getAllIbScopeEnabledEcus().stream().filter(e -> checkEcu(e)).collect(Collectors.toList());
        }
        return retList;

    }

    private boolean checkEcu(IEcuBl ecu) {
        String diogenesName = context.getDiogenesName(ecu);
        boolean doAddEcu = false;

        // For example, an ECU that has coding data but is not in the flash list is kept only when
        // addOnlyFlashResults is false.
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
        // get() cannot fail here, because build filters only when the response is present.
        ICodingInstructionResponse allEcusWithCodResponse = swUpdateInstResponse.get().getCodingInstResp();
        return allEcusWithCodResponse.getScnData(diogenesName).isPresent();
    }
}
