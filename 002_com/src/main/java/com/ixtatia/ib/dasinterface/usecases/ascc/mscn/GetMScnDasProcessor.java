package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.GetMScnOnline;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData.EcuRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnPart;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnSegment;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MiniTbeMetaData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.scn.util.ScnPartnumberComparator;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;

/**
 * MScn online/offline request processor.
 */
public class GetMScnDasProcessor extends DasProcessorService<GetMScnDasRequest, GetMScnDasResponse> {

    /**
     * Supplies the error description and the ASCC use-case id for every response info and backend
     * error built in this class.
     */
    private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.GETMSCN;

    /**
     * Process a DAS GetMScn request. Internally, in every case an IB-Backend requests is created and
     * executed. But depending on file exchange status (present or absent) the requests will be
     * executed as offline or online modus. Beneath that the final response data will be transformed
     * into {@link GetMScnDasResponse} data structure.
     *
     * @param dasRequest
     *            The DasRequest.
     * @param dasResponse
     *            The DasResponse.
     */
    @Override
    protected void process(final GetMScnDasRequest dasRequest, final GetMScnDasResponse dasResponse) {
        // Computed before the try block so the IbBackendException message can name the mode, e.g.
        // "[Fallback GetMscn()]".
        final String mscnUseCase = getMscnUseCase(dasRequest);
        try {
            final String dasRequestName = dasRequest.getClass().getSimpleName();
            // A fallback request means file exchange is present and is served offline from files.
            // Otherwise the backend is called online.
            if (!AsccCommonDasUtil.isFallback(dasRequest)) {
                logInfo(mscnUseCase, dasRequestName, "absent");
                processOnlineDasRequest(dasRequest, dasResponse);
            } else {
                logInfo(mscnUseCase, dasRequestName, "present");
                processOfflineDasRequest(dasRequest, dasResponse);
            }
        } catch (final IbBackendException e) {
            final String errorMsg = "Failed to execute" + mscnUseCase + " request of [" + getClass().getSimpleName() + "]";
            log.error(errorMsg, e);
            AsccErrorDasResponseUtil.prepareAsccError(dasResponse, e);
        } catch (final RuntimeException e) { // NOSONAR need to handle every runtime exception
            log.error("Unhandled Exception in %s", getClass().getName(), e);
            AsccErrorDasResponseUtil.prepareAsccError(
                    dasResponse,
                    1,
                    1,
                    IbErrorCodesOthers.DAS_IB_CONN_001.getCode(),
                    IbErrorCodesOthers.DAS_IB_CONN_001.getSource(),
                    USECASE.getDescription(),
                    e.getMessage(),
                    e);
        }
    }

    /**
     * Gives "[Fallback GetMscn()]" or "[Online GetMscn()]", matching the branch that process
     * takes.
     */
    private String getMscnUseCase(final GetMScnDasRequest dasRequest) {
        String useCase = "[";
        if (AsccCommonDasUtil.isFallback(dasRequest)) {
            useCase = useCase.concat("Fallback GetMscn()");
        } else {
            useCase = useCase.concat("Online GetMscn()");
        }
        return useCase.concat("]");
    }

    /**
     * presentText is "present" for fallback and "absent" for online, describing the file exchange
     * mode.
     */
    private void logInfo(final String mscnUseCase, final String dasRequestName, final String presentText) {
        log.info(dasRequestName + " " + mscnUseCase + " detected because of " + presentText + " fileExchangeMode.");
    }

    /**
     * Process MScn DAS online request. Internally, an IB-backend request will be
     * created and executed. Beneath that the final response data will be transformed into
     * {@link GetMScnDasResponse} data structure.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param dasResponse
     *            The DasResponse object.
     * @throws IbBackendException
     *             If processing the request fails.
     */
    private void processOnlineDasRequest(final GetMScnDasRequest dasRequest, final GetMScnDasResponse dasResponse)
            throws IbBackendException {
        final DasLogin dasLogin = new DasLogin();
        // When doLogin returns false, no backend call is made and the response keeps whatever
        // doLogin put into it.
        final boolean serviceContinue = dasLogin.doLogin(dasRequest, dasResponse);
        if (!serviceContinue) {
            return;
        }
        // Backend info is transferred before the payload, the same order as the offline load path.
        final GetMScnResponse response = excuteBackendUsecaseOnline(dasRequest);
        AsccCommonDasUtil.transferAsccResponseInfo(
                dasResponse,
                response.getBackendInformation(),
                USECASE.getIbAsccUseCase());
        transferResponsePayload(dasResponse, response);
    }

    /**
     * Creates and executes a IB backend usecase.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @return the response.
     * @throws IbBackendException
     *             If creating/executing the request fails.
     */
    private GetMScnResponse excuteBackendUsecaseOnline(final GetMScnDasRequest dasRequest) throws IbBackendException {
        // Only the online path builds its request with ONLINE. Both offline paths use FALLBACK.
        final GetMScnRequestData requestData = createRequestData(dasRequest, BackendInvocationType.ONLINE);
        final GetMScnOnline backendUsecase = new GetMScnOnline(requestData, dasRequest);
        return backendUsecase.execute();
    }

    /**
     * Process MScn DAS offline request. Depending on file exchange status
     * different processing routines will be called.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param dasResponse
     *            The DasResponse object.
     * @throws IbBackendException
     *             If processing request fails.
     */
    private void processOfflineDasRequest(final GetMScnDasRequest dasRequest, final GetMScnDasResponse dasResponse)
            throws IbBackendException {
        final String dasRequestName = dasRequest.getClass().getSimpleName();
        final String fallbackSourcePathname = dasRequest.getAsccSetting().getFallbackSourcePathname();
        final String fallbackTargetPathname = dasRequest.getAsccSetting().getFallbackTargetPathname();
        // A target path takes precedence. When both paths are set, data is stored and the source
        // is ignored.
        if (!Strings.isNullOrEmpty(fallbackTargetPathname)) {
            log.info(dasRequestName + " [Store Data] file exchange status detected for " + fallbackTargetPathname);
            processOfflineStoreDataDasRequest(dasRequest, fallbackTargetPathname);
        } else if (!Strings.isNullOrEmpty(fallbackSourcePathname)) {
            log.info(dasRequestName + " [Load Data] file exchange status detected for " + fallbackSourcePathname);
            processOfflineLoadDataDasRequest(dasRequest, dasResponse, fallbackSourcePathname);
        } else {
            final String errorMsg = "Failed to process [" + dasRequestName
                    + "], cause of: Unknown file exchange status was detected for offline task mode.";
            log.error(errorMsg);
            AsccErrorDasResponseUtil.prepareDefaultAsccError(dasResponse, errorMsg);
        }
    }

    /**
     * Process MScn DAS offline save request. Creates a IB backend request and executes
     * the usecase. The usecase saves the data into the requested target file.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param fallbackTargetPathname
     *            The target pathname object.
     * @throws IbBackendException
     *             If execution of IB backend usecase fails.
     */
    private void processOfflineStoreDataDasRequest(final GetMScnDasRequest dasRequest, final String fallbackTargetPathname)
            throws IbBackendException {
        // The store path writes the backend request to the target file and never fills the DAS
        // response payload.
        final GetMScnRequestData requestData = createRequestData(dasRequest, BackendInvocationType.FALLBACK);
        final File target = new File(fallbackTargetPathname);
        getBackendBlService().getMScnSaveRequest(requestData, target);
    }

    /**
     * Process MScn DAS offline load request. Loads the backend response from the source file,
     * checks it against the request and transfers it into the DAS response.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param mScnDasResponse
     *            The DasResponse object.
     * @param fallbackSourcePathname
     *            The source pathname.
     * @throws IbBackendException
     *             If loading MScn fails.
     */
    private void processOfflineLoadDataDasRequest(
            final GetMScnDasRequest dasRequest,
            final GetMScnDasResponse mScnDasResponse,
            final String fallbackSourcePathname)
                    throws IbBackendException {
        final GetMScnRequestData requestData = createRequestData(dasRequest, BackendInvocationType.FALLBACK);
        final File source = new File(fallbackSourcePathname);
        final GetMScnResponse getMScnResponse = getBackendBlService().loadGetMScnResponse(requestData, source);
        // Loaded file data is checked before anything is transferred, so a mismatching file leaves
        // the response payload unset and fails with E0028.
        checkResponse(dasRequest, getMScnResponse);
        AsccCommonDasUtil.transferAsccResponseInfo(
                mScnDasResponse,
                getMScnResponse.getBackendInformation(),
                USECASE.getIbAsccUseCase());
        transferResponsePayload(mScnDasResponse, getMScnResponse);
    }

    /**
     * Creates IB Backend {@link GetMScnRequestData}.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param type
     *            The IB backend execution type (e.g ONLINE, FALLBACK.., etc)
     * @return {@link GetMScnRequestData} object.
     */
    private GetMScnRequestData createRequestData(final GetMScnDasRequest dasRequest, final BackendInvocationType type) {
        // emptyToNull makes an empty string and null reach the backend factory as the same absent
        // value.
        final String finOrVin = Strings.emptyToNull(dasRequest.getFinOrVin());
        final String fin = Strings.emptyToNull(dasRequest.getFin());
        final String dateOfTechnicalState = Strings.emptyToNull(dasRequest.getDateOfTechnicalState());
        final boolean testRequest = dasRequest.getTestRequest();
        final boolean scnv = dasRequest.getScnv();
        final List<String> codes = dasRequest.getCodes();
        final SACodeleiste codeLeiste = new SACodeleiste(codes);
        String category = null;
        String series = null;
        String modelDesignation = null;
        // Without a vehicle, category, series and modelDesignation are all passed as null.
        if (dasRequest.getVehicle() != null) {
            category = Strings.emptyToNull(dasRequest.getVehicle().getCategory());
            series = Strings.emptyToNull(dasRequest.getVehicle().getSeries());
            modelDesignation = Strings.emptyToNull(dasRequest.getVehicle().getModelDesignation());
        }
        final EcuRequestData ecuRequestData = createEcuRequest(dasRequest.getEcu());
        final GetMScnRequestData getMScnRequestData = getBackendBlService().getRequestDataFactory().createGetMScnRequestData(
                finOrVin,
                ecuRequestData,
                type,
                fin,
                dateOfTechnicalState,
                testRequest,
                scnv,
                codeLeiste,
                category,
                series,
                modelDesignation);
        // Client metadata is added after the factory call, so it is applied to the finished
        // request object.
        new RequestClientDataUtil().addClientMetadata(getMScnRequestData);
        return getMScnRequestData;
    }

    /**
     * Creates the ECU request part. Under the hood only {@link GetMScnRequestData.EcuRequestData} will be created by the backend
     * request data factory.
     *
     * @param ecu
     *            {@link DasEcuDataRequest} object
     * @return {@link EcuRequestData} object.
     */
    private EcuRequestData createEcuRequest(final DasEcuDataRequest ecu) {
        // ecu must be non-null here. The part-number lists are passed on as given, including null.
        final String diogenesName = Strings.emptyToNull(ecu.getDiogenesName());
        final String hwPartNumber = Strings.emptyToNull(ecu.getHwPartNumber());
        final List<String> currentSwPartNumbers = ecu.getCurrentSWPartNumbers();
        final List<String> newSwPartNumbers = ecu.getNewSWPartNumbers();
        final List<String> scnPlants = ecu.getScnPlants();
        // The factory takes scnPlants, then a null argument, then new before current SW part
        // numbers. Mind the order when changing arguments.
        return getBackendBlService().getRequestDataFactory().createGetMScnRequestEcuData(
                diogenesName,
                hwPartNumber,
                scnPlants,
                null,
                newSwPartNumbers,
                currentSwPartNumbers
                );
    }

    /**
     * Checks the backend response data against the request, so that downstream processing does not fail on
     * response data that does not match the request.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @param ibAsccResponse
     *            The response data from backend.
     * @throws IbBackendException
     *             If checked data fails.
     */
    private void checkResponse(final GetMScnDasRequest dasRequest, final GetMScnResponse ibAsccResponse) throws IbBackendException {
        // A null diogenes name never equals a response name, so it always ends in the first E0028
        // error.
        final String diogenesName = dasRequest.getEcu().getDiogenesName();
        if (!matchesDiogenesName(ibAsccResponse, diogenesName)) {
            throw IbBackendExceptionBuilder.byDefinition(USECASE.getIbAsccUseCase(), BackendErrorCodeDefinition.E0028)
            .withAdditionalInfo(String.format("No response data matching diogenes name '%s' found.", diogenesName))
            .build();
        }

        // Cannot be empty here, because matchesDiogenesName has just confirmed at least one entry,
        // so get(0) is safe. Only that first match is checked.
        final List<EcuResponse> scnResponseListForDiogenesName = ibAsccResponse.getEcuResponses().stream()
                .filter(x -> x.getDiogenesName().equals(diogenesName))
                .collect(Collectors.toList());
        // Used only for the error message. The comparator receives the raw request lists and HW
        // part number instead.
        final List<String> requestPartNumbers = getRequestPartnumbers(dasRequest);
        final EcuResponse ecuResponse = scnResponseListForDiogenesName.get(0);
        // Only the new ECU SCN data is compared with the request.
        final List<MScnPart> mScnParts = ecuResponse.getNewEcuScnData().getMScnParts();
        final List<String> responsePartnumbers = mScnParts.stream()
                .map(MScnPart::getPartNumber)
                .collect(Collectors.toList());
        if (!ScnPartnumberComparator.allPartnumbersInMscnRequest(
                responsePartnumbers,
                dasRequest.getEcu().getCurrentSWPartNumbers(),
                dasRequest.getEcu().getNewSWPartNumbers(),
                dasRequest.getEcu().getHwPartNumber())) {
            throw IbBackendExceptionBuilder.byDefinition(USECASE.getIbAsccUseCase(), BackendErrorCodeDefinition.E0028)
                    .withAdditionalInfo(String.format("No response data matching part numbers name '%s' found.", requestPartNumbers))
                    .build();
        }
    }

    /**
     * Collect the partnumbers from request data.
     *
     * @param dasRequest
     *            The DasRequest object.
     * @return list of partnumbers associated with the request.
     */
    private List<String> getRequestPartnumbers(final GetMScnDasRequest dasRequest) {
        // Null lists count as empty, and null or empty entries are dropped before deduplication.
        // Example: current [A, B], new [B, ""], HW H gives [A, B, H].
        final List<String> partNumbers = Lists.newArrayList();
        partNumbers.addAll(Stream.concat(
                Optional.ofNullable(dasRequest.getEcu().getCurrentSWPartNumbers()).orElseGet(Collections::emptyList).stream(),
                Optional.ofNullable(dasRequest.getEcu().getNewSWPartNumbers()).orElseGet(Collections::emptyList).stream())
                .filter(Objects::nonNull)
                .filter(StringUtils::isNotEmpty)
                .distinct()
                .collect(Collectors.toList()));
        // The HW part number is appended after distinct(), so it can repeat a SW part number
        // already in the list.
        if (!Strings.isNullOrEmpty(dasRequest.getEcu().getHwPartNumber())) {
            partNumbers.add(dasRequest.getEcu().getHwPartNumber());
        }
        return partNumbers;
    }

    /**
     * Checks diogenesName from request with diogenesName from backend IB response to avoid
     * runtime errors of the downstream processes. An error occurs, if a diogenesName with request data is not represented in response data.
     * The response data contains only representation of diogenesName exists in request data.
     *
     * @param ibAsccResponse
     *            The backend IB backend response data.
     * @param diogenesName
     *            The diogenesName of request data.
     * @return true if diogenesName can be represented in response data, false in all other cases.
     */
    private boolean matchesDiogenesName(final GetMScnResponse ibAsccResponse, final String diogenesName) {
        // Compares by response name, so each response ECU entry must carry a non-null diogenes
        // name.
        final List<EcuResponse> scnResponseListForDiogenesName = ibAsccResponse.getEcuResponses().stream()
                .filter(x -> x.getDiogenesName().equals(diogenesName))
                .collect(Collectors.toList());
        return !scnResponseListForDiogenesName.isEmpty();
    }

    /**
     * Transfers IB-backend response data into {@link GetMScnDasResponse}.
     *
     * @param dasResponse
     *            The DasResponse object.
     * @param ibAsccResponse
     *            The IB-backend response data object.
     */
    private void transferResponsePayload(final GetMScnDasResponse dasResponse, final GetMScnResponse ibAsccResponse) {
        dasResponse.setFinOrVin(ibAsccResponse.getFinOrVin());
        dasResponse.setFin(ibAsccResponse.getFin());
        dasResponse.setVin(ibAsccResponse.getVin());
        // Set to null when the backend response has no MiniTBE data.
        dasResponse.setMiniTbeMetaData(transferMiniTbeBetaData(ibAsccResponse));
        final Optional<String> eventId = ibAsccResponse.getEventId();
        // Without an event id, the DAS response keeps whatever event id it already had.
        if (eventId.isPresent()) {
            dasResponse.setEventId(eventId.get());
        }
        dasResponse.setEcus(transferEcus(ibAsccResponse.getEcuResponses()));
    }

    /**
     * Transfers MiniTBE data if available from backend IB response data.
     *
     * @param ibAsccResponse
     *            The IB-backend response data object.
     * @return the transferred MiniTBE DAS data object.
     */
    private DasMiniTbeMetaData transferMiniTbeBetaData(final GetMScnResponse ibAsccResponse) {
        final Optional<MiniTbeMetaData> optResponseMiniTbeMetaData = ibAsccResponse.getMiniTbeMetaData();
        if (!optResponseMiniTbeMetaData.isPresent()) {
            return null;
        }
        final MiniTbeMetaData responseMiniTbeMetaData = optResponseMiniTbeMetaData.get();
        final String mtbeErw = responseMiniTbeMetaData.getMtbeErw();
        final String mtbeSst = responseMiniTbeMetaData.getMtbeSst();
        final String dokKenner = responseMiniTbeMetaData.getDokKenner();
        return new DasMiniTbeMetaData(mtbeErw, mtbeSst, dokKenner);
    }

    /**
     * Transfers an ECU data object from IB-backend response.
     *
     * @param ecuResponses
     *            List of ECU response data.
     * @return transferred DAS response data object.
     */
    private List<DasEcuDataResponse> transferEcus(final List<EcuResponse> ecuResponses) {
        final List<DasEcuDataResponse> ecuDataResponseList = Lists.newArrayList();
        // A null ECU list gives an empty DAS list, not null.
        if (ecuResponses == null) {
            return ecuDataResponseList;
        }
        for (final EcuResponse ecu : ecuResponses) {
            final String diogenesName = ecu.getDiogenesName();
            final String hwPartNumber = ecu.getHwPartNumber();
            // Only the new ECU SCN data is transferred into the DAS ECU.
            final DasEcuScnData newEcuScnData = transferEcuData(ecu.getNewEcuScnData());
            final DasEcuDataResponse ecuDataResponse = new DasEcuDataResponse(diogenesName, hwPartNumber, newEcuScnData);
            ecuDataResponseList.add(ecuDataResponse);
        }
        return ecuDataResponseList;
    }

    /**
     * Transfers a ECU data block.
     *
     * @param ecuScnData
     *            IB-backend ECU data object.
     * @return transferred DAS response {@link DasEcuScnData} object.
     */
    private DasEcuScnData transferEcuData(final EcuScnData ecuScnData) {
        final String groupScn = ecuScnData.getGroupScn();
        final int segmentsCount = ecuScnData.getSegmentsCount();
        final String typeByte = ecuScnData.getTypeByte();
        final boolean cvnMandatory = ecuScnData.isCvnMandatory();
        final List<DasMScnPart> mScnParts = transferScnParts(ecuScnData.getMScnParts());
        final List<DasMScnSegment> mScnSegments = transferSegments(ecuScnData.getMScnSegments());
        final List<String> scnsToWriteInEcu = transferScns(ecuScnData.getScnsToWriteInEcu());
        final byte[] signature = ecuScnData.getSignature();

        // The constructor takes typeByte before segmentsCount, the reverse of the order they are
        // read above.
        return new DasEcuScnData(
                groupScn,
                typeByte,
                segmentsCount,
                cvnMandatory,
                mScnParts,
                mScnSegments,
                scnsToWriteInEcu,
                signature);
    }

    /**
     * Transfers {@link MScnPart} from IB-backend response data
     *
     * @param mscnParts
     *            The list of MScnPart objects
     * @return transferred DAS MScnPart list.
     */
    private List<DasMScnPart> transferScnParts(final List<MScnPart> mscnParts) {
        final List<DasMScnPart> mscnPartList = Lists.newArrayList();
        // A null part list gives an empty DAS list.
        if (mscnParts == null) {
            return mscnPartList;
        }

        for (final MScnPart part : mscnParts) {
            final String partNumber = part.getPartNumber();
            final String scn = part.getScn();
            final String variant = part.getVariant();
            final String vartab = part.getVartab();
            final String vcdefVartab = part.getVcdefVartab();
            final Boolean cvEqual = part.isCvEqual();
            // The constructor takes vartab before variant, the reverse of the order they are read
            // above.
            final DasMScnPart mscnPart = new DasMScnPart(partNumber, scn, vartab, variant, vcdefVartab, cvEqual);
            mscnPartList.add(mscnPart);
        }
        return mscnPartList;
    }

    /**
     * Transfers {@link MScnSegment} from IB-backend response data
     *
     * @param mScnSegments
     *            The list of MScnSegment objects
     * @return transferred DAS MScnSegment list.
     */
    private List<DasMScnSegment> transferSegments(final List<MScnSegment> mScnSegments) {
        final List<DasMScnSegment> mscnSegmentList = Lists.newArrayList();
        // A null segment list gives an empty DAS list.
        if (mScnSegments == null) {
            return mscnSegmentList;
        }
        for (final MScnSegment segment : mScnSegments) {
            final String codeString = segment.getCodestring();
            final String did = segment.getDid();
            final String partNumber = segment.getPartNumber();
            final String sid = segment.getSid();
            final Integer segmentNumber = segment.getSegmentNumber();
            // The constructor order is codeString, sid, did, partNumber, segmentNumber, which
            // differs from the read order.
            final DasMScnSegment mscnSegment = new DasMScnSegment(codeString, sid, did, partNumber, segmentNumber);
            mscnSegmentList.add(mscnSegment);
        }
        return mscnSegmentList;
    }

    /**
     * Creates SCN string list.
     *
     * @param scnsList
     *            String list of MScn data.
     * @return DAS MScn data list.
     */
    private List<String> transferScns(final List<String> scnsList) {
        // Copies into a new list, so the DAS response does not share the backend list instance. A
        // null input throws here, and process reports that as DAS_IB_CONN_001.
        final List<String> mscnScnList = Lists.newArrayList();
        mscnScnList.addAll(scnsList);
        return mscnScnList;
    }

    /**
     * @return A {@link BackendBusinessLayerService}
     */
    private static BackendBusinessLayerService getBackendBlService() {
        // Looked up through the registry on every call instead of being cached in a field.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }
}
