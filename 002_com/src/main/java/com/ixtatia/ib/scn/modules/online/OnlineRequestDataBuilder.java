/*
 * Assembles the GetMScn backend request for one ECU. build selects an ECU context by use case. It
 * then gathers the vehicle FIN and, from FDOK data, the SA codes and technical-state date. From
 * the context it takes the hardware part number and flashware keys, adds validated SCN plants from
 * VEDOC data and a backend key identifier, and passes all of these to the backend request data
 * factory. EcuContextException and AsamAccessException become an empty Optional, which the caller
 * treats as a failed request. Other exceptions propagate.
 */
package com.ixtatia.ib.scn.modules.online;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.scn.modules.cebas.BackendSublementKeyProvider;
import com.ixtatia.ib.scn.modules.cebas.BackendSublementKeyProviderContext;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.scn.util.SoftwarePartnumberFilter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class OnlineRequestDataBuilder {

    /**
     * Longer SCNs are cut to 27 characters plus "...", so the logged value never exceeds 30
     * characters. Example: a 40-character SCN keeps its first 27 characters.
     */
    private static final int MAX_SCN_LENGTH = 30;
    private static final int TRUNCATED_SCN_LENGTH = MAX_SCN_LENGTH - 3;

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineRequestDataBuilder.class);
    private static final String logTitle = OnlineRequestDataBuilder.class.getSimpleName();

    private final ScnOnlineUscase usecase;
    private final ICommonServiceClient commonServiceClient;
    private final IEcuBl ecu;

    public OnlineRequestDataBuilder(IEcuBl ecu, ScnOnlineUscase usecase, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.usecase = usecase;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * An IllegalStateException from an unhandled use case is not caught here.
     */
    public Optional<BackendRequestData.GetMScnRequestData> build() throws ControlFlowException, EcuBlServiceException {
        try {
            EcuContext ecuContext = getEcuContextToUse(usecase);
            BackendRequestData.GetMScnRequestData requestData = buildRequestData(getCommonEcuServiceClient().getDiogenesName(), ecuContext);
            return Optional.of(requestData);
        } catch (EcuContextException | AsamAccessException e) {
            logger.error(logTitle, "building online request getMScnRequestData " + " e=" + e.getMessage(), e);
            return Optional.empty();
        }
    }

    private BackendRequestData.GetMScnRequestData buildRequestData(String diogenesName, EcuContext ecuContext)
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {

        final String finOrVin = getVehicleData().getFinLoadedFromVehicle();
        // Without FDOK data the request still gets built, with an empty SA code list and a null
        // technical-state date.
        final SACodeleiste codes = getVehicleData().getFdokData() != null ? getVehicleData().getFdokData().getSACodeleiste() : new SACodeleiste(Collections.emptyList());
        final String dateOfTechnicalState = getVehicleData().getFdokData() != null ? getVehicleData().getFdokData().getTtz() : null;

        BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest = createEcuRequest(diogenesName, ecuContext);
        // The same finOrVin value fills two of the factory's arguments. The remaining flags and
        // nulls are passed as they stand.
        final BackendRequestData.GetMScnRequestData requestData = getBackendRequestDataFactory().createGetMScnRequestData(finOrVin, ecuRequest,
                BackendInvocationType.EXF_FILE_SUPPORT,
                finOrVin,
                dateOfTechnicalState, false, false, codes, null, null, null);
        // Client metadata is attached after the factory creates the request, and that same object
        // is returned.
        new RequestClientDataUtil().addClientMetadata(requestData);
        return requestData;
    }

    /**
     * The hardware part number is null and the software list empty when the context is null.
     * SoftwarePartnumberFilter narrows the software numbers using the hardware number before the
     * factory call.
     */
    private BackendRequestData.GetMScnRequestData.EcuRequestData createEcuRequest(String diogenesName, EcuContext contextPre)
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        final String hwPartNumber = getHwPartNumber(contextPre);
        final List<String> newSwPartNumbers = getSwPartNumbers(contextPre);
        final List<String> scnPlants = getScnPlants(diogenesName);
        final List<String> filteredSwPartNumbers = new SoftwarePartnumberFilter()
                .filterPartnumbers(newSwPartNumbers, hwPartNumber);

        return getBackendRequestDataFactory().createGetMScnRequestEcuData(diogenesName, hwPartNumber, scnPlants,
                calcBackendKeyIdentifier(), filteredSwPartNumbers, null);
    }

    private BackendRequestDataFactory getBackendRequestDataFactory() {
        return commonServiceClient.getBackendBlService().getRequestDataFactory();
    }

    /**
     * Used as a stream predicate. Invalid SCNs are dropped from the plant list and each one is
     * reported to the Aqua logger as an abnormality.
     */
    private boolean filterMscn(String scn, String diogenesName) {
        final ScnNumberValidator scnNumberValidator = new ScnNumberValidator();
        boolean isValid = scnNumberValidator.validate(scn);
        if (!isValid) {
            logAquaInvalidMscn(scn, diogenesName);
        }
        return isValid;
    }

    /**
     * A null SCN is shown as the text NULL, so the message is always built without a null check at
     * the call site.
     */
    private String getScnValidationMessage(String scn) {
        String sanitizedScn = "NULL";
        if (scn != null) {
            sanitizedScn = scn;
        }

        if (sanitizedScn.length() > MAX_SCN_LENGTH) {
            sanitizedScn = sanitizedScn.substring(0, TRUNCATED_SCN_LENGTH) + "...";
        }
        return "PlantScnInvalid=" + sanitizedScn;
    }

    private String getHwPartNumber(EcuContext ecuContext) {
        String hwPartNumber = null;
        if (ecuContext != null) {
            hwPartNumber = ecuContext.getMbSnr();
        } else {
            String logMessage = "Failed to get EcuContextPreScn.";
            logger.error(logMessage);
        }
        return hwPartNumber;
    }

    /**
     * The keys of the flashware map form the software part number list. They are copied into a new
     * ArrayList rather than handing out the live key set.
     */
    private List<String> getSwPartNumbers(EcuContext ecuContext) {
        if (ecuContext != null) {
            Map<String, IEcuContextFlashware> flashWaresMap = ecuContext.getFlashWaresMap();
            return new ArrayList<>(flashWaresMap.keySet());
        } else {
            logger.error("Failed to get EcuContextPreScn.");
            return Collections.emptyList();
        }
    }

    private void logAquaInvalidMscn(String scn, String diogenesName) {
        commonServiceClient.getAquaLogger().log(AquaDiagFunction.SCN,
                AquaProcessStep.SCN_REQUESTDATA, diogenesName, AquaItems.ABNORMALITIES, getScnValidationMessage(scn));
    }

    /**
     * Returns an empty list when FDOK data is missing or has no VEDOC entry under this diogenes
     * name. Otherwise it returns only the plant SCNs that pass validation.
     */
    private List<String> getScnPlants(String diogenesName) {
        if ((getVehicleData().getFdokData() != null)) {
            Map<String, VedocEcuData> vedocMap = getVehicleData().getFdokData().getVedocEcuData();
            VedocEcuData vedocEcuData = vedocMap.get(diogenesName);
            if (vedocEcuData != null) {
                logger.info("Filling 'scnPlant' from vedoc into GetScn request payload.");
                Stream<String> scnList = vedocEcuData.getScnPlant().stream().filter(x -> filterMscn(x, diogenesName));
                return scnList.collect(Collectors.toList());
            }
        }
        return Collections.emptyList();
    }

    /**
     * POST_VP uses the post-VP context, PRE_SCN the current context, and SCN the pre-SCN context.
     * Any other use case throws IllegalStateException.
     */
    private EcuContext getEcuContextToUse(ScnOnlineUscase usecase) throws EcuContextException {
        return switch (usecase) {
            case POST_VP -> getEcuContextPostVp();
            case PRE_SCN -> getCommonEcuServiceClient().getContext();
            case SCN -> getCommonEcuServiceClient().getContextPreScn();
            default -> throw new IllegalStateException("usecase is not handled=" + usecase);
        };
    }

    private EcuContext getEcuContextPostVp() throws EcuContextException {
        Optional<EcuContext> ecuContextPostVp = getCommonEcuServiceClient()
                .getEcuDataCommon().getEcuContextPostVp();
        // A missing post-VP context becomes an EcuContextException carrying ECU_CONTEXT_ERROR,
        // which build turns into an empty Optional.
        if (ecuContextPostVp.isEmpty()) {
            throw new EcuContextException("No EcuContext found for state: Post Vp",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR)
                            .withDiogenesName(getDiogenesName())
                            .build());
        }
        return ecuContextPostVp.get();
    }

    /**
     * The key identifier arrives as a hex string and is parsed into bytes, for example "0A1B" into
     * two bytes. When it is absent, null is passed to the factory. A malformed hex string makes
     * parseHexBinary throw IllegalArgumentException, which build does not catch.
     */
    private byte[] calcBackendKeyIdentifier()
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {

        BackendSublementKeyProviderContext backendSublementKeyProviderContext =
                new BackendSublementKeyProviderContext(ecu, commonServiceClient);
        BackendSublementKeyProvider backendSKIdentifier =
                new BackendSublementKeyProvider(backendSublementKeyProviderContext);
        Optional<String> optBackendKeyIdentifier = backendSKIdentifier.retrieveScnBackendSkId();
        byte[] backendKeyIdentifier = null;
        if (optBackendKeyIdentifier.isPresent()) {
            backendKeyIdentifier = DatatypeConverter.parseHexBinary(optBackendKeyIdentifier.get());
        }
        return backendKeyIdentifier;
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    /**
     * Gives the same value as getCommonEcuServiceClient().getDiogenesName(), and is used to tag
     * the post-VP context error.
     */
    public String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
