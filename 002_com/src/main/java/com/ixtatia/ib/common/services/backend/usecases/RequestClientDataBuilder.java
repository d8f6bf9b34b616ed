/*
 * Assembles the client metadata that RequestClientDataUtil attaches to backend requests, making a
 * new builder on each create call. build fills a fresh RequestClientDataImpl from the
 * BackendMetaInfoProvider: app name and version, session and request ids, a hardware/system task
 * mode and user data. It also sets vehicle category, series and model designation, the VIN, a UTC
 * creation time and the task process. Reads wrapped in try blocks log a MetainfoException and
 * leave their fields unset. When the provider yields neither series nor model designation, the
 * optional VehicleRequest fills them in, or failing that a decoded constructor FIN.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.infrastructure.backend.definition.BackendMetaInfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.FinDecoderFacade;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Optional;

class RequestClientDataBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestClientDataBuilder.class);

    private final BackendMetaInfoProvider metainfoProvider;

    /**
     * Only a fallback: it feeds the request id when session reads fail, and it is decoded for
     * series and designation when vehicle data is missing.
     */
    private final String fin;
    private final VehicleRequest vehicleRequest;

    public RequestClientDataBuilder(BackendMetaInfoProvider metainfoProvider, String fin, VehicleRequest vehicleRequest) {
        this.metainfoProvider = metainfoProvider;
        this.fin = fin;
        this.vehicleRequest = vehicleRequest;
    }

    public RequestClientDataImpl build() {

        RequestClientDataImpl data = new RequestClientDataImpl();
        data.setAppName("XD");

        data.setAppVersion(metainfoProvider.getDvdVersion());

        addSessionTracking(data);

        data.setTaskMode(determineMode());

        addUserData(data);


        try {
            // On failure the flag is simply left at whatever RequestClientDataImpl holds by
            // default.
            data.setUseVedocEcu(metainfoProvider.isUseVedocEdu());
        } catch (MetainfoException e) {
            logger.warn("Failed to read ProcessModel.isUseVedocEdu().", e);
        }


        try {
            String category = metainfoProvider.getCategoryFromVehicleData();
            String series = metainfoProvider.getSeriesFromVehicleData();
            String modelDesignation = VehicleDataFormatter.removeDotFromModelList(metainfoProvider.getModelDesignationFromVehicleData());

            data.setVehicleCategory(category);
            data.setVehicleModelSeries(series);
            data.setVehicleModelDesignation(modelDesignation);

            // If series and model designation are both null, take fallback payload
            if (series == null && modelDesignation == null) {
                tryToGetPayloadFromBackup(data);
            }
        } catch (MetainfoException e) {
            logger.warn("Failed to read vehicle data", e);
            // Runs whichever of the three reads throws. Fields already set before the failing read
            // keep their values unless the fallback overwrites them.
            tryToGetPayloadFromBackup(data);
        }

        setMetadataForJsonRequest(data);

        return data;
    }

    private void addUserData(RequestClientDataImpl data) {
        try {
            data.setUserId(metainfoProvider.getUserId());
            data.setUserOrganisationIds(metainfoProvider.getOrganisationIds());
        } catch (MetainfoException e) {
            logger.warn("Failed to read user infos from UserInformationServiceAccess.", e);
        }
    }

    private void addSessionTracking(RequestClientDataImpl data) {
        if (metainfoProvider.isSessionAvailable()) {

            try {

                data.setSessionId(metainfoProvider.getSessionId().orElse(null));

                String vin;
                vin = metainfoProvider.getFinLoadedFromVehicle();

                // The request id is the vehicle's FIN, a dot, then the current timestamp from
                // DateUtils.
                data.setRequestId(vin + "." + DateUtils.currentTimestamp());

            } catch (MetainfoException e) {
                logger.warn("IbSession missing.", e);
                // Falls back to the constructor fin in the same format; with no fin the request id
                // stays unset. A session id set before the failure is kept.
                if (fin != null) {
                    data.setRequestId(fin + "." + DateUtils.currentTimestamp());
                }
            }
        }
    }

    private void tryToGetPayloadFromBackup(RequestClientDataImpl data) {
        // A supplied VehicleRequest takes precedence over FIN decoding, and it is the only
        // fallback that also sets the category.
        if( vehicleRequest == null) {
            if(Check.isNullOrEmpty(fin)) {
                return;
            }

            try {
                FinValidator finValidator = new FinValidator();

                // Only a FIN accepted by FinValidator is decoded; otherwise series and designation
                // keep whatever build already set.
                if(finValidator.validate(fin)) {
                    FinDecoderFacade fdf = new FinDecoderFacade();
                    Fin decodedFin = fdf.decode(fin, fin);

                    data.setVehicleModelSeries(decodedFin.getModelRange());
                    data.setVehicleModelDesignation(VehicleDataFormatter.removeDotFromModelList(decodedFin.getModel()));
                }
            } catch (FinDecodingException e) {
                logger.warn("Cannot decode fin '" + fin + "'", e);
            }
        } else {
            // These values are copied as given, without removeDotFromModelList, unlike the
            // provider and FIN paths.
            data.setVehicleCategory(vehicleRequest.getCategory());
            data.setVehicleModelSeries(vehicleRequest.getSeries());
            data.setVehicleModelDesignation(vehicleRequest.getModelDesignation());
        }
    }

    private void setMetadataForJsonRequest(RequestClientDataImpl clientData) {
        try {
            // Uses the FIN read from the vehicle, not the constructor fin; if that read fails the
            // VIN stays unset.
            clientData.setVin(getVin());
        } catch (MetainfoException e) {
            logger.warn("Cannot read fin from vehicle.", e);
        }

        clientData.setRequestCreationTime(createRequestCreationTime());

        Optional<Integer> taskProcess = metainfoProvider.getDblBusinessCase();
        if (taskProcess.isPresent()) {
            clientData.setTaskProcess(taskProcess.get());
        } else {
            logger.warn("No TaskProcess available");
        }
    }

    private String determineMode() {

        String hwId = metainfoProvider.determineHardwareId();

        if (Check.isNullOrEmpty(hwId)) {
            hwId = "-";
        }

        String systemId = metainfoProvider.getSystemId();

        if (Check.isNullOrEmpty(systemId)) {
            systemId = "-";
        }


        // Each missing part becomes "-". For example, an empty hardware id with system id "S1"
        // gives "-_S1".
        return hwId + "_" + systemId;
    }

    private OffsetDateTime createRequestCreationTime() {
        return OffsetDateTime.now(ZoneOffset.UTC);
    }

    /**
     * Same id format as addSessionTracking but with no fallback to the constructor fin; a failed
     * read throws instead.
     */
    public String getRequestId() throws MetainfoException {
        return getVin() + "." + DateUtils.currentTimestamp();
    }

    public String getVin() throws MetainfoException {
        return metainfoProvider.getFinLoadedFromVehicle();
    }
}
