/*
 * Defines the SUSS use case for recommended updates and also serves as a fallback definition.
 * createRqBusinessObject maps the symptom IDs, vehicle info and a snapshot from the request data
 * into the generated request types. It builds the snapshot's ECU list, and each ECU's detail list,
 * in input order. The fallback methods accept any response, describe the request by its toString
 * and supply an empty response object.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.ssus.v1xx.Ecu;
import com.ixtatia.ascc.json.ssus.v1xx.EcuDetail;
import com.ixtatia.ascc.json.ssus.v1xx.GetRecommendedUpdatesRequestBO;
import com.ixtatia.ascc.json.ssus.v1xx.GetRecommendedUpdatesResponseBO;
import com.ixtatia.ascc.json.ssus.v1xx.Snapshot;
import com.ixtatia.ascc.json.ssus.v1xx.VehicleInfo;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.GetSussResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.List;

public class GetSussDefinition extends BaseUsecaseDescription<GetRecommendedUpdatesRequestBO, GetRecommendedUpdatesResponseBO, GetSussResponseImpl> implements
        FallbackUsecaseDefinition<GetRecommendedUpdatesResponseBO, GetSussResponseImpl> {

    private final static Usecase usecase = Usecase.SUSS;
    private final BackendRequestData.GetSussRequestData requestData;

    public GetSussDefinition(BackendRequestData.GetSussRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public GetRecommendedUpdatesRequestBO createRqBusinessObject() {

        GetRecommendedUpdatesRequestBO serviceRequestBO = new GetRecommendedUpdatesRequestBO();
        serviceRequestBO.setSymptomIds(this.requestData.getSymptomIds());
        // The vehicle info and snapshot must be non-null, because both helpers call getters on
        // their argument straight away.
        serviceRequestBO.setVehicleInfo(createVehicleInfo(this.requestData.getVehicleInfo()));
        serviceRequestBO.setSnapshot(createSnapshot(this.requestData.getSnapshot()));

        return serviceRequestBO;
    }

    private VehicleInfo createVehicleInfo(BackendRequestData.GetSussRequestData.VehicleInfo vi) {
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setCodes(vi.getCodes());
        vehicleInfo.setPlant(vi.getPlant());
        vehicleInfo.setTiz(vi.getTtz());
        vehicleInfo.setModel(vi.getModel());
        return vehicleInfo;
    }

    private Snapshot createSnapshot(BackendRequestData.GetSussRequestData.Snapshot ss) {
        Snapshot snapshot = new Snapshot();
        snapshot.setVehicleid(ss.getVehicleId());

        List<Ecu> ecus = createEcus(ss.getEcus());
        snapshot.setEcus(ecus);
        return snapshot;
    }

    /**
     * Creates one Ecu per wrapper, in input order, each with its own detail list. An empty wrapper
     * list gives an empty ECU list, while a null list makes the for-each throw
     * NullPointerException.
     */
    private List<Ecu> createEcus(List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecuWrappers) {
        List<Ecu> ecus = Lists.newArrayList();

        for (BackendRequestData.GetSussRequestData.SnaphotEcu ecuWrapper : ecuWrappers) {
            List<EcuDetail> ecuDetails = createEcuDetails(ecuWrapper.getDetails());

            Ecu ecu = new Ecu();
            ecu.setName(ecuWrapper.getName());
            ecu.setDetails(ecuDetails);

            ecus.add(ecu);
        }
        return ecus;
    }

    /**
     * Maps each detail to an EcuDetail that carries its object number and type, keeping the input
     * order.
     */
    private List<EcuDetail> createEcuDetails(List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> details) {

        List<EcuDetail> ecuDetails = Lists.newArrayList();
        for (BackendRequestData.GetSussRequestData.SnaphotEcuDetail ecuDetailWrapper : details) {

            EcuDetail ecuDetail = new EcuDetail();
            ecuDetail.setObjectnumber(ecuDetailWrapper.getObjectnumber());

            // The boolean flag picks one of the two types: true gives HARDWARE and false gives
            // SOFTWARE, so every detail gets a type.
            if (ecuDetailWrapper.isHardware()) {
                ecuDetail.setType(EcuDetail.TypeEnum.HARDWARE);
            } else {
                ecuDetail.setType(EcuDetail.TypeEnum.SOFTWARE);
            }

            ecuDetails.add(ecuDetail);
        }

        return ecuDetails;
    }

    @Override
    public GetSussResponseImpl transferResponseData(
            ServiceResponse<GetRecommendedUpdatesResponseBO> asccResponse) {
        return new GetSussResponseImpl(asccResponse.getServiceResponseBO());
    }

    @Override
    public boolean matchesRequest(ServiceResponse<GetRecommendedUpdatesResponseBO> asccResponse) {
        return true;
    }

    @Override
    public String getRequestDataDescription() {
        // Uses the request data's toString for the description text.
        return requestData.toString();
    }

    @Override
    public GetRecommendedUpdatesResponseBO createBaseServiceResponse() {
        return new GetRecommendedUpdatesResponseBO();
    }

}
