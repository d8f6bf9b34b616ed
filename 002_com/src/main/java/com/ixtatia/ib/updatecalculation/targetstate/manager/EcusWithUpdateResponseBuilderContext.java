/*
 * Supplies the ECU selection builder with three things: the software update instruction response,
 * which may be null; the ECU manager's scope-enabled ECUs and their names; and the flag that
 * limits results to flashing demand.
 */
package com.ixtatia.ib.updatecalculation.targetstate.manager;

import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class EcusWithUpdateResponseBuilderContext{

    private final ISwUpdateInstructionResponse swUpdateInstResponse;
    private final EcuManager ecuManager;
    private final boolean addOnlyFlashResults;



    EcusWithUpdateResponseBuilderContext(ISwUpdateInstructionResponse swUpdateInstResponse,
                                         EcuManager ecuManager, boolean addOnlyFlashResults) {
        this.swUpdateInstResponse = swUpdateInstResponse;
        this.ecuManager = ecuManager;
        this.addOnlyFlashResults = addOnlyFlashResults;
    }

    Optional<ISwUpdateInstructionResponse> getSwUpdateInstResponse() {
        // A null response becomes an empty Optional, and the builder then returns no ECUs.
        return Optional.ofNullable(swUpdateInstResponse);
    }

    boolean isAddOnlyFlashResults() {
        return addOnlyFlashResults;
    }

    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        return ecuManager.getAllIbScopeEnabledEcus();
    }

    List<String> getEcusWithUpdateCalculationResponse() {
        // With no response, a new empty list is returned, so callers can use contains without a
        // null check.
        if (swUpdateInstResponse != null) {
            return swUpdateInstResponse.getFlashInstResp().getEcusWithUpdateCalculationResponse();
        }
        return Lists.newArrayList();
    }

    String getDiogenesName(IEcuBl ecu) {
        // A missing name becomes an empty string, so the name lookups never receive null.
        return Strings.nullToEmpty(ecuManager.getDiogenesName(ecu));
    }

}
