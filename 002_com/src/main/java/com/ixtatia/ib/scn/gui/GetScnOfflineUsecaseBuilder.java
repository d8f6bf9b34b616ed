/*
 * Builds a GetScnOfflineUsecase that wraps an M-SCN backend request for one ECU. The constructor
 * reads the ECU's Diogenes name, its pre-SCN context and the vehicle data once from the service
 * client. buildScnOfflineUsecase then checks these for null and assembles the request. The vehicle
 * part carries the FIN, the SA codes and the technical-state date. The ECU part carries the
 * hardware part number, the flashware keys as software part numbers and the SCN plants from vedoc.
 * The request is sent with the FALLBACK invocation type.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.scn.request.GetScnRequestWrapper;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GetScnOfflineUsecaseBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(GetScnOfflineUsecaseBuilder.class);
    private final String diogenesName;
    private final EcuContext ecuContextPreScn;
    private final IVehicleData vehicleData;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Values are captured here, so later changes in the service client are not seen when building;
     * exceptions from the ECU service client propagate to the caller.
     */
    public GetScnOfflineUsecaseBuilder(IEcuBl ecu, ICommonServiceClient commonServiceClient) throws ControlFlowException, EcuContextException {
        this.commonServiceClient = commonServiceClient;
        ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecu);
        this.diogenesName = commonEcuServiceClient.getDiogenesName();
        this.ecuContextPreScn = commonEcuServiceClient.getContextPreScn();
        this.vehicleData = commonServiceClient.getVehicleData();
    }

    /**
     * The null checks run here, not in the constructor, so a builder can be created with missing
     * data, but building fails with a NullPointerException that names the missing value.
     */
    public GetScnOfflineUsecase buildScnOfflineUsecase() {
        Preconditions.checkNotNull(diogenesName, "DiogenesName may not be null");
        Preconditions.checkNotNull(ecuContextPreScn, "EcuContext(PreScn) may not be null");
        Preconditions.checkNotNull(vehicleData, "Vehicle data may not be null");

        BackendRequestData.GetMScnRequestData getMScnRequestData = buildMScnRequest();
        GetScnRequestWrapper requestWrapper = new GetScnRequestWrapper(getMScnRequestData);
        return new GetScnOfflineUsecase(requestWrapper);
    }

    private BackendRequestData.GetMScnRequestData buildMScnRequest() {
        String finOrVin = vehicleData.getFinLoadedFromVehicle();
        // Without FDOK data an empty code list is sent and the technical-state date is null.
        SACodeleiste codes = vehicleData.getFdokData() != null ? vehicleData.getFdokData().getSACodeleiste() : new SACodeleiste(Collections.emptyList());
        String dateOfTechnicalState = vehicleData.getFdokData() != null ? vehicleData.getFdokData().getTtz() : null;

        BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest = createEcuRequest();

        // The FIN is passed in two argument positions, once as the vehicle identifier and once
        // further on; the request is marked as a fallback invocation.
        BackendRequestData.GetMScnRequestData mScnRequestData = getRequestDataFactory().createGetMScnRequestData(finOrVin, ecuRequest,
                BackendInvocationType.FALLBACK, finOrVin, dateOfTechnicalState, false, false, codes, null, null, null);
        return mScnRequestData;
    }

    private BackendRequestData.GetMScnRequestData.EcuRequestData createEcuRequest() {
        String hwPartNumber = getHwPartNumber();
        List<String> newSwPartNumbers = getSwPartNumbers();
        List<String> scnPlants = getScnPlants();
        // Only the Diogenes name, hardware part number, plants and software part numbers are
        // filled; the two other parameters are null.
        BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest = getRequestDataFactory().createGetMScnRequestEcuData(diogenesName,
                hwPartNumber, scnPlants, null, newSwPartNumbers, null);
        return ecuRequest;
    }

    /**
     * The factory is fetched from the backend service on each call rather than cached.
     */
    private BackendRequestDataFactory getRequestDataFactory() {
        return commonServiceClient.getBackendBlService().getRequestDataFactory();
    }

    /**
     * Plants are looked up in the vedoc data by Diogenes name; an empty list is returned when
     * there is no FDOK data or no entry for this ECU.
     */
    private List<String> getScnPlants() {
        if (vehicleData.getFdokData() != null) {
            VedocEcuData vedocEcuData = vehicleData.getFdokData().getVedocEcuData().get(diogenesName);
            if (vedocEcuData != null) {
                logger.info("Filling 'scnPlant' from vedoc into GetScn request payload.");
                return vedocEcuData.getScnPlant();
            }
        }

        return Collections.emptyList();
    }

    private String getHwPartNumber() {
        return ecuContextPreScn.getMbSnr();
    }

    /**
     * The software part numbers are the keys of the flashware map, copied into a new list in the
     * map's iteration order.
     */
    private List<String> getSwPartNumbers() {
        Map<String, IEcuContextFlashware> flashWaresMap = ecuContextPreScn.getFlashWaresMap();
        return new ArrayList<>(flashWaresMap.keySet());
    }
}
