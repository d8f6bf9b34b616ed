package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactoryImpl;
import com.ixtatia.ib.common.services.backend.request.targetstate.GetTargetStateRequestDataBuilder;
import com.ixtatia.ib.common.services.backend.request.targetstate.GetTargetStateRequestDataBuilderContext;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.usecases.GetTargetStateOnline;
import com.ixtatia.ib.common.services.backend.validation.BackendRequestFormatValidator;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.BackendMetaInfoProvider;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.IbServiceJobManager;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;

/**
 * Thin facade over the backend. Every method delegates to one of four objects that the context
 * resolves: the online backend, the fallback, the persistence or the redoc object. The class holds
 * no state apart from the context, so it can be shared as long as the context can.
 */
@SuppressWarnings("javadoc")
public class BackendBusinessLayerService {

    /**
     * The only state held here. Backend objects are never cached in this class; each call asks the
     * context again.
     */
    private final BackendBusinessLayerServiceContext context;

    /**
     * 
     * @param context
     *            needed information for this service.
     */
    public BackendBusinessLayerService(final BackendBusinessLayerServiceContext context) {
        // There is no null check. A null context only fails, with a NullPointerException, on the
        // first method call.
        this.context = context;
    }

    /**
     * 
     * @param iDo3RequestData
     *            iDoc3RequestData containing all relevant information.
     * @throws IbBackendException
     *             exception
     */
    public BackendResponseData.Fbs4Usecase01Response fbs4Usecase01Online(final BackendRequestData.Fbs4Usecase01RequestData iDo3RequestData)
            throws IbBackendException {
        // Straight delegation to the online backend. Any IbBackendException it throws reaches the
        // caller unchanged, and no fallback is tried here.
        return getBackendOnline().fbs4Usecase01(iDo3RequestData);
    }

    /**
     * @param iDo3RequestData
     *            iDoc3RequestData containing all relevant information.
     */
    public BackendResponseData.Fbs4Usecase02Response fbs4Usecase02Online(final BackendRequestData.Fbs4Usecase02RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase02(iDo3RequestData);
    }

    /**
     * @param iDo3RequestData
     *            iDoc3RequestData containing all relevant information.
     */
    public BackendResponseData.Fbs4Usecase03Response fbs4Usecase03Online(final BackendRequestData.Fbs4Usecase03RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase03(iDo3RequestData);
    }

    /**
     * @param iDo3RequestData
     *            iDoc3RequestData containing all relevant information.
     */
    public BackendResponseData.Fbs4Usecase04Response fbs4Usecase04Online(final BackendRequestData.Fbs4Usecase04RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase04(iDo3RequestData);
    }

    /**
     * 
     * @param iDo3RequestData
     *            iDoc3RequestData containing all relevant information.
     */
    public BackendResponseData.Fbs4Usecase05Response fbs4Usecase05Online(final BackendRequestData.Fbs4Usecase05RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase05(iDo3RequestData);
    }

    /**
     * Use cases 06 to 34 follow the same pattern as 01 to 05: each request type maps to one online
     * method with the matching response type. The numbering has gaps. A new use case needs a
     * matching request/response pair and the same delegation.
     */
    public BackendResponseData.Fbs4Usecase06Response fbs4Usecase06Online(final BackendRequestData.Fbs4Usecase06RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase06(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase07Response fbs4Usecase07Online(final BackendRequestData.Fbs4Usecase07RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase07(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase08Response fbs4Usecase08Online(final BackendRequestData.Fbs4Usecase08RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase08(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase09Response fbs4Usecase09Online(final BackendRequestData.Fbs4Usecase09RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase09(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase10Response fbs4Usecase10Online(final BackendRequestData.Fbs4Usecase10RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase10(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase11Response fbs4Usecase11Online(final BackendRequestData.Fbs4Usecase11RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase11(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase14Response fbs4Usecase14Online(final BackendRequestData.Fbs4Usecase14RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase14(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase19Response fbs4Usecase19Online(final BackendRequestData.Fbs4Usecase19RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase19(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase32Response fbs4Usecase32Online(final BackendRequestData.Fbs4Usecase32RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase32(iDo3RequestData);
    }

    public BackendResponseData.Fbs4Usecase34Response fbs4Usecase34Online(final BackendRequestData.Fbs4Usecase34RequestData iDo3RequestData)
            throws IbBackendException {
        return getBackendOnline().fbs4Usecase34(iDo3RequestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.FlashwareCalculationResponse flashwareCalculation(final BackendRequestData.FlashwareCalculationRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().flashwareCalculation(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetImmoCodeResponse getImmoCode(final BackendRequestData.GetImmoCodeRequestData requestData) throws IbBackendException {
        return getBackendOnline().getImmoCode(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetRadioCodeResponse getRadioCode(final BackendRequestData.GetRadioCodeRequestData requestData) throws IbBackendException {
        return getBackendOnline().getRadioCode(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetMScnResponse getMScn(final BackendRequestData.GetMScnRequestData requestData) throws IbBackendException {
        return getBackendOnline().getMScn(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetServertimeResponse getServertime(final BackendRequestData.GetServertimeRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getServerTime(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetSysActImportResponse getSysActImport(final BackendRequestData.GetSysActImportRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getSysActImport(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.KeyCalculationResponse keyCalculation(final BackendRequestData.KeyCalculationRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().keyCalculation(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.MaintenanceResponse maintenance(final BackendRequestData.MaintenanceRequestData requestData) throws IbBackendException {
        return getBackendOnline().maintenance(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.NissanPinResponse nissanPin(final BackendRequestData.NissanPinRequestData requestData) throws IbBackendException {
        return getBackendOnline().nissanPin(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetZKEResponse getZKE(final BackendRequestData.GetZKERequestData requestData) throws IbBackendException {
        return getBackendOnline().getZKE(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data with the user's multi factor authentication state
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetMultiFactorAuthResponse getMultiFactorAuthenticationState(
            final BackendRequestData.GetMultiFactorAuthRequestData requestData) throws IbBackendException {
        return getBackendOnline().getMultiFactorAuthenticationState(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.HuActivatePersBackupResponse huActivatePersBackup(final BackendRequestData.HuActivatePersBackupRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().huActivatePersBackup(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.HuDeactivatePersBackupResponse huDeactivatePersBackup(final BackendRequestData.HuDeactivatePersBackupRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().huDeactivatePersBackup(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.HuGetPersBackupStatusResponse huGetPersBackupStatus(final BackendRequestData.HuGetPersBackupStatusRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().huGetPersBackupStatus(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.HuInitiateHuRestoreResponse huInitiateHuRestoreResponse(final BackendRequestData.HuInitiateHuRestoreRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().huInitiateHuRestoreResponse(requestData);
    }

    /**
     * 
     * @param requestData
     *            the request data
     * @return the response
     * @throws IbBackendException
     *             if an error occurs
     */
    public BackendResponseData.GetSussResponse getSuss(final BackendRequestData.GetSussRequestData requestData) throws IbBackendException {
        return getBackendOnline().getSuss(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception.
     */
    public BackendResponseData.GetTargetStateResponse getTargetState(final BackendRequestData.TargetStateRequestData requestData)
            throws IbBackendException {
        // Takes a finished request. getSwUpdateInstruction below builds such a request from a list
        // of ECUs and also converts the response.
        return getBackendOnline().getTargetState(requestData);
    }

    /**
     * 
     * @param requestData
     *            IVui request data
     * @return IVui response
     * @throws IbBackendException
     *             backend exception.
     */
    public BackendResponseData.IVuiResponseData getVui(final BackendRequestData.IVuiRequestData requestData) throws IbBackendException {
        return getBackendOnline().getVui(requestData);
    }

    /**
     * 
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception.
     */
    public BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(final BackendRequestData.GetEcuCertificatesRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getEcuCertificates(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetPUCResponse getPUC(final BackendRequestData.GetPUCRequestData requestData) throws IbBackendException {
        return getBackendOnline().getPUC(requestData);
    }

    /**
     * @param requestEcus
     *            List of available Ecu Info Objects.
     * @throws IbBackendException
     *             the backend exception
     * @return software update instruction response
     * 
     * @throws ControlFlowException
     *             control flow exception.
     */
    public ISwUpdateInstructionResponse getSwUpdateInstruction(final List<IEcuBl> requestEcus) throws IbBackendException, ControlFlowException {

        // Builds the target-state request from the ECU list, sends it through GetTargetStateOnline
        // and turns the response into an update instruction. The order is fixed because each step
        // consumes the previous result. Unlike getTargetState, this path does not go through
        // getBackendOnline(). IbBackendException and ControlFlowException thrown inside pass
        // through unchanged.
        try {
            GetTargetStateRequestDataBuilderContext requestBuilderContext = new GetTargetStateRequestDataBuilderContext(context, requestEcus);

            BackendRequestData.TargetStateRequestData getTargetUseCaseRequestData = new GetTargetStateRequestDataBuilder(requestBuilderContext).build();

            BackendResponseData.GetTargetStateResponse targetStateResponse = new GetTargetStateOnline(getTargetUseCaseRequestData, context).execute();

            return new SwUpdateInstructionResponseBuilder(targetStateResponse).build();
        } catch (BuilderException e) {

            // Only BuilderException is translated, into GET_TARGETSTATE / E0043 with the original
            // kept as cause. Any BuilderException in the try block maps to this same code, so the
            // code alone does not show whether building the request or the response failed.
            throw context.buildBackendException(Usecase.GET_TARGETSTATE, BackendErrorCodeDefinition.E0043, e);

        }

    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetSisSignatureBlockResponse getSisSignatureBlock(final BackendRequestData.GetSisSignatureBlockRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getSisSignatureBlock(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetSysActImport2Response getSysActImport2(final BackendRequestData.GetSysActImport2RequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getSysActImport2(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return response data
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.EvictUserFromCacheResponse evictUserFromCache(final BackendRequestData.EvictUserFromCacheRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().evictUserFromCache(requestData);
    }

    /**
     * @param requestData
     *            request data
     * @return the GetExtendedVehicleInfoResponse
     * @throws IbBackendException
     *             the exception if any problem occurs
     */
    public BackendResponseData.GetExtendedVehicleInfoResponse getExtendedVehicleInfo(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData)
            throws IbBackendException {
        return getBackendOnline().getExtendedVehicleInfo(requestData);
    }

    /**
     * @return IbAscc online object.
     */
    private IbBackendOnline getBackendOnline() {
        // Resolved again on every call rather than stored. A backend swapped in the registry is
        // therefore used from the next call on.
        return this.context.getBackendOnline();
    }

    /**
     * @return IbAscc fallback object.
     */
    private IbBackendFallback getAsccFallback() {
        // Despite its name, this returns the context's backend fallback. In this class it serves
        // only the file-based save and load methods below.
        return this.context.getBackendFallback();
    }

    /**
     * @param requestData
     *            request data.
     * @param target
     *            target file.
     * @throws IbBackendException
     *             backend exception
     */
    public void getMScnSaveRequest(final BackendRequestData.GetMScnRequestData requestData, final File target) throws IbBackendException {
        // Goes to the fallback, not the online backend: the request is written to target.
        // loadGetMScnResponse is its counterpart and reads a response from a file.
        getAsccFallback().saveGetMScnRequest(requestData, target);
    }

    /**
     * @param requestData
     *            request data
     * @param source
     *            source file
     * @return response data.
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.GetMScnResponse loadGetMScnResponse(final BackendRequestData.GetMScnRequestData requestData, final File source)
            throws IbBackendException {
        // Takes the request as well as the source file, so the fallback can relate the loaded
        // response to the request it answers.
        return getAsccFallback().loadGetMScnResponse(requestData, source);
    }

    /**
     * @param requestData
     *            request data
     * @param target
     *            target file
     * @throws IbBackendException
     *             backend exception
     */
    public void fbs4Usecase04SaveRequest(final BackendRequestData.Fbs4Usecase04RequestData requestData, final File target)
            throws IbBackendException {
        // Same save/load pairing as for MScn. fbs4Usecase04LoadResponse reads the answer back.
        getAsccFallback().saveFbs4Usecase04Request(requestData, target);
    }

    /**
     * 
     * @param requestData
     *            request data
     * @param source
     *            source file
     * @return response data.
     * @throws IbBackendException
     *             backend exception
     */
    public BackendResponseData.Fbs4Usecase04Response fbs4Usecase04LoadResponse(final BackendRequestData.Fbs4Usecase04RequestData requestData, final File source)
            throws IbBackendException {
        return getAsccFallback().loadFbs4Usecase04Response(requestData, source);
    }

    /**
     * 
     * @param requestData
     *            - request data
     * @param target
     *            - target directory
     * @throws IbBackendException
     *             - exception while saving request data.
     */
    public void fbs4Usecase02SaveRequest(final BackendRequestData.Fbs4Usecase02RequestData requestData, final File target) throws IbBackendException {
        // The javadoc calls target a directory, while the MScn and 04 variants call it a file. The
        // value is passed to the fallback unchanged either way.
        getAsccFallback().saveFbs4Usecase02Request(requestData, target);
    }

    public BackendResponseData.Fbs4Usecase02Response fbs4Usecase02LoadResponse(final BackendRequestData.Fbs4Usecase02RequestData requestData, final File source)
            throws IbBackendException {
        return getAsccFallback().loadFbs4Usecase02Response(requestData, source);
    }

    /**
     * @param requestData
     *            request data.
     * @param source
     *            source file.
     * @param buildData
     *            build data.
     * @return response data.
     * @throws IbBackendException
     *             exception thrown for whatever reason.
     */
    public BackendResponseData.FlashwareCalculationResponse loadFlashwareCalculationResponse(final BackendRequestData.FlashwareCalculationRequestData requestData,
            final File source, final IFinLogExtensionData buildData) throws IbBackendException {
        // buildData is handed through unchanged with the request and file. The save method below
        // takes the same kind of extension data for finlog.
        return getAsccFallback().loadFlashwareCalculationResponse(requestData, source, buildData);
    }

    /**
     * @param requestData
     *            - request data
     * @param target
     *            - target directory
     * @param finlogData
     *            - additional information to be logged to finlog.
     * @throws IbBackendException
     *             - exception thrown for whatever reason.
     */
    public void flashwareCalculationSaveRequest(final BackendRequestData.FlashwareCalculationRequestData requestData, final File target,
            final IFinLogExtensionData finlogData) throws IbBackendException {
        getAsccFallback().saveFlashwareCalculationRequest(requestData, target, finlogData);
    }

    /**
     * @return IbAscc persistence object.
     */
    private Persistence getAsccPersistence() {
        // Resolved per call like the online and fallback objects.
        return this.context.getBackendPersistence();
    }

    /**
     * @param userId
     *            - userId
     * @param messageId
     *            - messageId
     * @throws BackendException
     *             - database problems.
     */
    public void removeMaintenanceMessage(final String userId, final String messageId) throws BackendException {
        // Persistence methods declare BackendException rather than IbBackendException, so callers
        // of this class must handle both types.
        getAsccPersistence().removeMaintenanceMessage(userId, messageId);
    }

    /**
     * @param maintenanceData
     *            - data to be saved
     * @param userId
     *            - userId
     * @param messageId
     *            - messageId
     * @throws BackendException
     *             - errors, e.g. if saving fails, entry did not exist before.
     */
    public void saveMaintenanceData(final BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceData, final String userId,
            final String messageId) throws BackendException {
        // Per the javadoc, saving can fail when the entry did not exist before, so an entry for
        // this userId and messageId is expected beforehand.
        getAsccPersistence().saveMaintenanceData(maintenanceData, userId, messageId);
    }

    /**
     * @return ibServiceJobManager.
     */
    public IbServiceJobManager getServiceJobManager() {
        // Hands out the persistence object's manager directly; this class does not wrap it.
        return getAsccPersistence().getServiceJobManager();
    }

    /**
     * @return IbAscc redocumentation object.
     */
    private IbBackendRedoc getAsccRedoc() {
        // Redoc object from the context, fetched on each call.
        return context.getBackendRedoc();
    }

    /**
     * @param requestData
     *            iDoc3RequestData containing all relevant information.
     * @param storeToCache
     *            the flag that determines if to store the response data to the redoc cache
     */
    public BackendResponseData.RedocImmobilizerCodeResponse immobilizerRedocCode(
            final BackendRequestData.RedocImmobilizerCodeRequestData requestData, final boolean storeToCache) throws IbBackendException {

        // storeToCache is passed through unchanged. Whether the response is cached is decided
        // entirely by the redoc object.
        return getAsccRedoc().immobilizerRedocCode(requestData, storeToCache);
    }

    /**
     * @param requestData
     *            iDoc3RequestData containing all relevant information.
     * @param storeToCache
     *            the flag that determines if to store the response data to the redoc cache
     */
    public BackendResponseData.RedocImmobilizerKeyIDEResponse immobilizerRedocKeyIde(
            final BackendRequestData.RedocImmobilizerKeyIDERequestData requestData, final boolean storeToCache) throws IbBackendException {

        return getAsccRedoc().immobilizerRedocKeyIde(requestData, storeToCache);
    }

    /**
     * @param vin
     *            VIN
     * @param serviceJobExtractionMode
     *            service job extraction mode to use, if needed
     * @return RedocVehicleExtendedRequest for redoc immobilizer
     */
    public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin,
            final ServiceJobExtractionMode serviceJobExtractionMode) {
        // Both overloads return Optional, so callers must handle the empty case. This one takes no
        // ECU name.
        return getAsccRedoc().getRedocVehicleExtendedInfoRequest(vin, serviceJobExtractionMode);
    }

    /**
     * @param vin
     *            vin
     * @param diogenesName
     *            diogenesName ecu diogenesName
     * @param serviceJobExtractionMode
     *            service job extraction mode.
     * @return RedocVehicleExtendedRequest for redoc immobilizer
     */
    public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin,
            final String diogenesName, final ServiceJobExtractionMode serviceJobExtractionMode) {
        // Same as the overload above, but also passes a diogenesName for a single ECU.
        return getAsccRedoc().getRedocVehicleExtendedInfoRequest(vin, diogenesName, serviceJobExtractionMode);
    }

    /**
     * The redoc work is done within this call, and errors surface as IbBackendException.
     */
    public void doRedocSynchron(final BackendCommons.ServiceRequestWrapper serviceRequestWrapper, final Usecase useCase) throws IbBackendException {
        getAsccRedoc().doRedocSynchron(serviceRequestWrapper, useCase);
    }

    /**
     * A new factory is created per call, so callers never share factory state through this method.
     */
    public BackendRequestDataFactory getRequestDataFactory() {
        return new BackendRequestDataFactoryImpl();
    }

    /**
     * A new validator is created per call, like the factory above.
     */
    public BackendRequestFormatValidator getRequestDataValidator() {
        return new BackendRequestFormatValidator();
    }

    /**
     * The context creates a new provider on each call, so repeated calls give distinct instances.
     */
    public BackendMetaInfoProvider getBackendInfoProvider() {
        return context.getBackendInfoProvider();
    }
}
