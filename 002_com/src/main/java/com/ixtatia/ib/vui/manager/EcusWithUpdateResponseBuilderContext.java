/*
 * Holds the backend response, the ECU manager and the flash-only flag so the builder can read them
 * through one object. A null response is tolerated and turns into an empty Optional and an empty
 * flash-demand list.
 */
package com.ixtatia.ib.vui.manager;

import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class EcusWithUpdateResponseBuilderContext {

    private final ISwUpdateInstructionResponse swUpdateInstResponse;
    private final EcuManager ecuManager;
    private final boolean addOnlyFlashResults;

    EcusWithUpdateResponseBuilderContext(ISwUpdateInstructionResponse swUpdateInstResponse, EcuManager ecuManager, boolean addOnlyFlashResults) {
        this.swUpdateInstResponse = swUpdateInstResponse;
        this.ecuManager = ecuManager;
        this.addOnlyFlashResults = addOnlyFlashResults;
    }

    Optional<ISwUpdateInstructionResponse> getSwUpdateInstResponse() {
        // Empty when the response was null; the builder uses this to decide whether to filter at
        // all.
        return Optional.ofNullable(swUpdateInstResponse);
    }

    boolean isAddOnlyFlashResults() {
        return addOnlyFlashResults;
    }

    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        return ecuManager.getAllIbScopeEnabledEcus();
    }

    List<String> getEcusWithUpdateCalculationResponse() {
        // A missing response yields a new empty list, so no ECU counts as having a flash demand.
        if (swUpdateInstResponse != null) {
            return swUpdateInstResponse.getFlashInstResp().getEcusWithUpdateCalculationResponse();
        } else {
            return Lists.newArrayList();
        }
    }

    String getDiogenesName(IEcuBl ecu) {
        // A null name becomes an empty string, so the builder's list and coding lookups never
        // receive null.
        return Strings.nullToEmpty(ecuManager.getDiogenesName(ecu));
    }
}
