/*
 * Regroups an SW update instruction response per ECU for redocumentation. Coding results
 * contribute each ECU's MScn data, and flash results contribute each ECU's application software to
 * update. Both are merged into one map keyed by diogenes name, which is then wrapped together with
 * the vehicle instruction response. An ECU listed in only one of the two parts gets an entry
 * holding only that part.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.model.EcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.model.RedocDataFromSwUpdateInstructionResponseModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class RedocDataFromSwUpdateInstructionResponseBuilder {

    private final ISwUpdateInstructionResponse swUpdateInstructionResponse;

    public RedocDataFromSwUpdateInstructionResponseBuilder(final ISwUpdateInstructionResponse swUpdateInstructionResponse) {
        this.swUpdateInstructionResponse = swUpdateInstructionResponse;
    }

    public IRedocDataFromSwUpdateInstructionResponse build() {
        final IVehicleInstructionResponse vehicleInstructionResponse = swUpdateInstructionResponse.getVehicleInstResp();
        final Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap = Maps.newHashMap();

        // Coding runs before flash, but both go through getOrCreate, so the order only decides
        // which step creates an entry. An ECU present in both parts ends up with one entry holding
        // both.
        buildCodingInstructionRedocData(ecuRedocDataMap);
        buildFlashInstructionRedocData(ecuRedocDataMap);

        return new RedocDataFromSwUpdateInstructionResponseModel(vehicleInstructionResponse, ecuRedocDataMap);
    }

    private void buildFlashInstructionRedocData(final Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap) {
        final IFlashInstructionResponse flashInstResp = swUpdateInstructionResponse.getFlashInstResp();
        final List<String> ecusWithUpdateCalculationResponse = flashInstResp.getEcusWithUpdateCalculationResponse();

        // Each ECU with an update calculation response gets an entry, even when it has no
        // applications to add.
        for (final String diogenesName : ecusWithUpdateCalculationResponse) {
            final EcuInstructionResponseRedocData ecuInstructionResponseRedocData = getOrCreateEcuInstructionResponseRedocData(ecuRedocDataMap, diogenesName);
            final List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> updateSwFor = flashInstResp.getUpdateApplicationFor(diogenesName);
            for (final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updateSoftware : updateSwFor) {
                ecuInstructionResponseRedocData.addEcuApplicationSoftware(updateSoftware);
            }
        }
    }


    private void buildCodingInstructionRedocData(final Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap) {
        final ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();

        final List<IScnData> scnDataList = codingInstResp.getScnDataList();
        for (final IScnData scnData : scnDataList) {
            final String diogenesName = scnData.getMScnData().getEcuData().getDiogenesName();
            final EcuInstructionResponseRedocData ecuInstructionResponseRedocData = getOrCreateEcuInstructionResponseRedocData(ecuRedocDataMap, diogenesName);

            // Set once per SCN data item, so two items with the same diogenes name both write to
            // the same entry.
            ecuInstructionResponseRedocData.setMScnData(scnData.getMScnData());
        }
    }

    private EcuInstructionResponseRedocData getOrCreateEcuInstructionResponseRedocData(
            final Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap, final String diogenesName) {
        EcuInstructionResponseRedocData ecuInstructionResponseRedocData;
        // Returns the existing entry or creates and stores a new one. Each diogenes name therefore
        // maps to exactly one object, shared by both build steps.
        if (ecuRedocDataMap.containsKey(diogenesName)) {
            ecuInstructionResponseRedocData = ecuRedocDataMap.get(diogenesName);
        }
        else {
            ecuInstructionResponseRedocData = new EcuInstructionResponseRedocData(diogenesName);
            ecuRedocDataMap.put(diogenesName, ecuInstructionResponseRedocData);
        }
        return ecuInstructionResponseRedocData;
    }

}
