/*
 * Turns a backend target state response into an SW update instruction response with four parts:
 * flash instructions, coding instructions, vehicle instructions and a per-ECU DTL map. Each part
 * is derived from the same response, and the model also receives the response itself. Coding
 * instructions become one SCN data object per ECU that has coding instructions, each built by the
 * MScn builder in multiple-ECU mode. A null ECU target state list yields an empty SCN list and an
 * empty DTL map.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.model.CodingInstructionResponseModel;
import com.ixtatia.ib.common.services.backend.response.model.FlashInstructionResponseModel;
import com.ixtatia.ib.common.services.backend.response.model.SwUpdateInstructionResponseModel;
import com.ixtatia.ib.common.services.backend.response.model.VehicleInstructionResponseModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.mscn.MScnDataBuilderMbos;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

class SwUpdateInstructionResponseBuilder implements IBuilder<ISwUpdateInstructionResponse> {

    /**
     * The only input; every create method reads it and none changes it.
     */
    private final BackendResponseData.GetTargetStateResponse targetStateResponse;


    public SwUpdateInstructionResponseBuilder(final BackendResponseData.GetTargetStateResponse getTargetStateResponse) {
        this.targetStateResponse = getTargetStateResponse;
    }

    /*
     * (non-Javadoc)
     * @see com.ixtatia.ib.common.IBuilder#build()
     */
    @Override
    public SwUpdateInstructionResponseModel build() {
        final FlashInstructionResponseModel flashInstructionResponse = createFlashInstructionResponse();
        final CodingInstructionResponseModel codingInstructionResponse = createCodingInstructionResponse();
        final IVehicleInstructionResponse vehicleInstructionResponse = createVehicleInstructionResponseModel();
        final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap = createDtls();
        return new SwUpdateInstructionResponseModel(targetStateResponse, flashInstructionResponse, codingInstructionResponse,
            vehicleInstructionResponse, dtlMap);

    }


    private Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> createDtls() {
        // Keyed by diogenes name, so a later ECU with the same name overwrites an earlier one. The
        // value stays an Optional that may be empty.
        final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> map = new HashMap<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>>();
        final List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> ecuTargetStates = targetStateResponse.getEcuTargetStates();
        if (Check.isNotNull(ecuTargetStates)) {
            for (final BackendResponseData.GetTargetStateResponse.TargetStateEcu ts : ecuTargetStates) {
                map.put(ts.getDiogenesname(), ts.getDtl());
            }
        }

        return map;
    }


    /**
     * @return a {@link FlashInstructionResponseModel}
     */
    private FlashInstructionResponseModel createFlashInstructionResponse() {
        // The list is passed on as returned, with no null check, unlike the ECU target states.
        final List<String> ecusWithUpdateCalculationResponse = targetStateResponse.getEcusWithUpdateCalculationResponse();
        return new FlashInstructionResponseModel(targetStateResponse, ecusWithUpdateCalculationResponse);
    }


    /**
     * @return a {@link CodingInstructionResponseModel}
     */
    private CodingInstructionResponseModel createCodingInstructionResponse() {
        final List<IScnData> scnDataList = createScnDataList();
        return new CodingInstructionResponseModel(targetStateResponse, scnDataList);
    }


    private List<IScnData> createScnDataList() {
        final List<IScnData> scnDatas = Lists.newArrayList();

        final List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> ecuTargetStates = targetStateResponse.getEcuTargetStates();
        if (Check.isNotNull(ecuTargetStates)) {
            for (final BackendResponseData.GetTargetStateResponse.TargetStateEcu ecuTargetState : ecuTargetStates) {
                final Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding> codingInstructions = ecuTargetState.getCodingInstructions();
                // ECUs without coding instructions are left out; for example, three ECUs of which
                // one has coding give a one-element list.
                if (codingInstructions.isPresent()) {
                    scnDatas.add(createScnDataFor(ecuTargetState));
                }
            }
            return scnDatas;
        }
        else {
            return scnDatas;
        }
    }


    /**
     * @param ecuTargetState
     */
    private IScnData createScnDataFor(final BackendResponseData.GetTargetStateResponse.TargetStateEcu ecuTargetState) {
        final String diogenesName = ecuTargetState.getDiogenesname();
        // A new builder is created per ECU, receives the whole response and selects the ECU by
        // diogenes name. MULTIPLE_ECUS marks the request as covering several ECUs.
        final MScnDataBuilderMbos builder = new MScnDataBuilderMbos(targetStateResponse, ScnRequestType.MULTIPLE_ECUS);
        final IScnData build = builder.build(diogenesName);
        return build;
    }


    /**
     * @return a {@link VehicleInstructionResponseModel}
     */
    private IVehicleInstructionResponse createVehicleInstructionResponseModel() {
        // Wraps the whole response; no fields are extracted here.
        final IVehicleInstructionResponse vehicleInstructionResponse = new VehicleInstructionResponseModel(targetStateResponse);
        return vehicleInstructionResponse;
    }



}
