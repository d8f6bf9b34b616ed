package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.ISwUpdateInstructionRequest;
import com.ixtatia.ib.common.services.ascc.request.SwUpdateInstructionRequestVuiImpl;
import com.ixtatia.ib.common.services.ascc.request.targetstate.GetTargetStateOnline;
import com.ixtatia.ib.common.services.ascc.request.targetstate.RequestTargetstateBuilder;
import com.ixtatia.ib.common.services.ascc.request.xui.GetXUIOnline;
import com.ixtatia.ib.common.services.ascc.request.xui.RequestXUIBuilder;
import com.ixtatia.ib.common.services.ascc.request.xui.RequestXUIBuilderFactory;
import com.ixtatia.ib.common.services.ascc.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcusInitializerResult;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccOnline;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.*;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.*;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;

/**
 * Facade over the ASCC backend. Online calls go through the IbAsccOnline that the context
 * supplies, and fallback calls go through the context's fallback store. Every online wrapper turns
 * an IbAsccOnlineInitializationException into an IbAsccException with error code E0007 and its own
 * Usecase. Any other IbAsccException passes through unchanged.
 */
public class AsccBusinessLayerService {
    private static final IBProtocol logger = IBProtocol.getLogger(AsccBusinessLayerService.class);
    
    /**
     * All state lives in the context; this class holds nothing else per instance.
     */
    private final AsccBusinessLayerServiceContext context;
    
    
    /**
     * The context is not checked here, so a null context only fails, with a NullPointerException,
     * on the first call that uses it.
     */
    public AsccBusinessLayerService(AsccBusinessLayerServiceContext context) {
        this.context = context;
    }
    
    
    /**
     * Perform FBS4-UC01 (online request)
     * @param requestData Request
     * @return Response
     * @throws IbAsccException Exception
     */
    public IFbs4Usecase01Response fbs4Usecase01Online(IFbs4Usecase01RequestData requestData) throws IbAsccException {
        // Pattern for every online wrapper: fetch the online service on each call, then delegate.
        // Only initialization failures are caught, so errors raised by the call itself reach the
        // caller unwrapped.
        try {
            return getAsccOnline().fbs4Usecase01(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            // The Usecase constant is what the resulting exception reports, so a copied wrapper
            // must pass its own constant, not the neighbour's.
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC01, e);
        }
    }

    /**
     * Perform FBS4-UC02 (online request)
     * @param requestData Request Data
     * @return Response
     * @throws IbAsccException Exception
     */
    public IFbs4Usecase02Response fbs4Usecase02Online(IFbs4Usecase02RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase02(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC02, e);
        }
    }

    /**
     * Persists the request for FBS4-UC02 into the given fallback file
     * @param requestData Request data
     * @param fallbackFile Fallback file
     * @throws IbAsccException Exception
     */
    public void fbs4Usecase02SaveRequest(IFbs4Usecase02RequestData requestData, File fallbackFile) throws IbAsccException {
        // Fallback save, with no try block: it never goes through getAsccOnline, so no E0007
        // mapping applies and fallback exceptions propagate unchanged.
        context.getAsccFallback().saveFbs4Usecase02Request(requestData, fallbackFile);
    }
    
    /**
     * Loads the Fallback response data from given file for use case FBS4-UC02
     * @param requestData
     * @param fallbackFile
     * @return response data
     * @throws IbAsccException
     */
    public IFbs4Usecase02Response fbs4Usecase02LoadResponse(IFbs4Usecase02RequestData requestData, File fallbackFile) throws  IbAsccException {
        // The request data is passed along with the file, so the fallback can load the response
        // belonging to this request.
        return context.getAsccFallback().loadFbs4Usecase02Response(requestData, fallbackFile);
    }
    
    /**
     * Perform FBS4-UC03 (online request)
     * @param requestData Request Data
     * @return Response
     * @throws IbAsccException Exception
     */  
    public IFbs4Usecase03Response fbs4Usecase03Online(IFbs4Usecase03RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase03(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC03, e);
        }
    }
    
    /**
     * Perform FBS4-UC04 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */  
    public IFbs4Usecase04Response fbs4Usecase04Online(IFbs4Usecase04RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase04(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC04, e);
        }
    }
    
    /**
     * Persists the request for FBS4-UC04 into the given fallback file
     * @param requestData Request data
     * @param fallbackFile Fallback file
     * @throws IbAsccException Exception
     */  
    public void fbs4Usecase04SaveRequest(IFbs4Usecase04RequestData requestData, File fallbackFile) throws IbAsccException {
        context.getAsccFallback().saveFbs4Usecase04Request(requestData, fallbackFile);
    }
    
    /**
     * Loads the Fallback response data from given file for use case FBS4-UC04
     * @param requestData
     * @param fallbackFile
     * @return response data
     * @throws IbAsccException
     */  
    public IFbs4Usecase04Response fbs4Usecase04LoadResponse(IFbs4Usecase04RequestData requestData, File fallbackFile) throws IbAsccException {
        return context.getAsccFallback().loadFbs4Usecase04Response(requestData, fallbackFile);
    }
    
    /**
     * Perform FBS4-UC05 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */  
    public IFbs4Usecase05Response fbs4Usecase05Online(IFbs4Usecase05RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase05(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC05, e);
        }
    }
    
    /**
     * Perform FBS4-UC06 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */  
    public IFbs4Usecase06Response fbs4Usecase06Online(IFbs4Usecase06RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase06(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC06, e);
        }
    }
    
  
    /**
     * Perform FBS4-UC07 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase07Response fbs4Usecase07Online(IFbs4Usecase07RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase07(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC07, e);
        }
    }
    
    
    /**
     * Perform FBS4-UC08 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase08Response fbs4Usecase08Online(IFbs4Usecase08RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase08(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC08, e);
        }
    }
    
     
    /**
     * Perform FBS4-UC09 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase09Response fbs4Usecase09Online(IFbs4Usecase09RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase09(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC09, e);
        }
    }
    
     
    /**
     * Perform FBS4-UC10 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase10Response fbs4Usecase10Online(IFbs4Usecase10RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase10(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC10, e);
        }
    }
    
     
    /**
     * Perform FBS4-UC11 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase11Response fbs4Usecase11Online(IFbs4Usecase11RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase11(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC11, e);
        }
    }

    /**
     * Perform FBS4-UC14 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase14Response fbs4Usecase14Online(IFbs4Usecase14RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase14(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC14, e);
        }
    }
    

    /**
     * Perform FBS4-UC19 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase19Response fbs4Usecase19Online(IFbs4Usecase19RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase19(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC19, e);
        }
    }

    /**
     * Perform FBS4-UC32 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase32Response fbs4Usecase32Online(IFbs4Usecase32RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase32(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC32, e);
        }
    }
    /**
     * Perform FBS4-UC34 (online request)
     * @param requestData Request data
     * @return Response
     * @throws IbAsccException Exception
     */ 
    public IFbs4Usecase34Response fbs4Usecase34Online(IFbs4Usecase34RequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().fbs4Usecase34(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FBS4_UC34, e);
        }
    }
    
    
    /**
     * Online flashware calculation. An initialization failure is reported as
     * FLASHWARE_CALCULATION.
     */
    public IFlashwareCalculationResponse flashwareCalculation(IFlashwareCalculationRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().flashwareCalculation(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.FLASHWARE_CALCULATION, e);
        }
    }
    
    
    /**
     * Save the request for online Flash Calculation
     * @param requestData
     * @param outputFile
     * @param finLogData
     * @throws IbAsccException
     */
    public void flashwareCalculationSaveRequest(IFlashwareCalculationRequestData requestData, File outputFile, IFinLogExtensionData finLogData) throws IbAsccException {
        // Unlike the FBS4 saves, this one also takes FinLog extension data and hands it to the
        // fallback.
        context.getAsccFallback().saveFlashwareCalculationRequest(requestData, outputFile, finLogData);
    }
    
    
    /**
     * Loads the fallback response for online Flash Calculation
     * @param fin
     * @param inputFile
     * @param finLogData
     * @return Fallback response for online Flash Calculation
     * @throws IbAsccException
     */
    public IFlashwareCalculationResponse flashwareCalculationLoadRequest(String fin, File inputFile, IFinLogExtensionData finLogData) throws IbAsccException {
        // Keyed by the fin string and file rather than by the request object. The result is the
        // fallback response, typed as the online response.
        return context.getAsccFallback().loadFlashwareCalculationResponse(fin, inputFile, finLogData);
    }

    
    
    /**
     * perform get Immocode Request
     * @param requestData
     * @return IGetImmoCodeResponse
     * @throws IbAsccException  
     */
    public IGetImmoCodeResponse getImmoCode(IGetImmoCodeRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getImmoCode(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            // Reported as IMMOBILIZER_CODE; the constant name does not follow the method name.
            throw buildAsccOnlineInitializationException(Usecase.IMMOBILIZER_CODE, e);
        }
    }
    
    
    /**
     * perform get Radio Code Request
     * @param requestData
     * @return IGetRadioCodeResponse
     * @throws IbAsccException  
     */
    public IGetRadioCodeResponse getRadioCode(IGetRadioCodeRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getRadioCode(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_RADIO_CODE, e);
        }
    }
    
    
    /**
     * perform online GetMScn Request
     * @param requestData
     * @return IGetMScnResponse
     * @throws IbAsccException  
     */
    public IGetMScnResponse getMScn(IGetMScnRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getMScn(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_MSCN, e);
        }
    }
    
    
    /**
     * Store Request for fallback
     * @param requestData
     * @param outputFile
     * @throws IbAsccException
     */
    public void getMScnSaveRequest(IGetMScnRequestData requestData, File outputFile) throws IbAsccException {
        context.getAsccFallback().saveGetMScnRequest(requestData, outputFile);
    }
    
    
    /**
     * Loads from fallback
     * @param fin
     * @param inputFile
     * @return IGetMScnResponse
     * @throws IbAsccException
     */
    public IGetMScnResponse loadGetMScnResponse(String fin, File inputFile) throws IbAsccException {
        // The fallback response is looked up by fin and input file only.
        return context.getAsccFallback().loadGetMScnResponse(fin, inputFile);
    }
    
    
    
    /**
     * Request the server time
     * @return IGetServertimeResponse
     * @throws IbAsccException
     */
    public IGetServertimeResponse getServertime() throws IbAsccException {
        try {
            // The only online wrapper that takes no request data.
            return getAsccOnline().getServerTime();
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_SERVERTIME, e);
        }
    }
    
    
    
    /**
     * getSysActImport
     * @param requestData
     * @return IGetSysActImportResponse
     * @throws IbAsccException
     */
    public IGetSysActImportResponse getSysActImport(IGetSysActImportRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getSysActImport(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_SYSACTIMPORT, e);
        }
    }
    
    
    /**
     * Get vehicleinfo Data
     * @param requestData
     * @return IGetVehicleInfoResponse
     * @throws IbAsccException
     */
    public IGetVehicleInfoResponse getVehicleInfo(IGetVehicleInfoRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getVehicleInfo(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.VEHICLE_INFORMATION, e);
        }
    }
    
    
    /**
     * Get key calculation Data
     * @param requestData
     * @return IKeyCalculationResponse
     * @throws IbAsccException
     */
    public IKeyCalculationResponse keyCalculation(IKeyCalculationRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().keyCalculation(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.KEY_CALCULATION, e);
        }
    }
    
    
    /**
     * Get Maintenance Data
     * @param requestData
     * @return IMaintenanceResponse
     * @throws IbAsccException
     */
    public IMaintenanceResponse maintenance(IMaintenanceRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().maintenance(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            // Reported as MAINTENANCE_DATA; the constant name does not follow the method name.
            throw buildAsccOnlineInitializationException(Usecase.MAINTENANCE_DATA, e);
        }
    }
    
    
    /**
     * Get Nissan PIN
     * @param requestData
     * @return INissanPinResponse
     * @throws IbAsccException
     */
    public INissanPinResponse nissanPin(INissanPinRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().nissanPin(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.NISSAN_PIN, e);
        }
    }
    
    
    /**
     * get zke
     * @param requestData
     * @return IGetZKEResponse
     * @throws IbAsccException
     */
    public IGetZKEResponse getZKE(IGetZKERequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getZKE(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_ZKE, e);
        }
    }
    
    
    
    /**
     * Performs a HUActivatePersBackupRequestData request
     * @param requestData
     * @return IHuActivatePersBackupResponse
     * @throws IbAsccException
     */
    public IHuActivatePersBackupResponse huActivatePersBackup(IHuActivatePersBackupRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().huActivatePersBackup(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.HU_ACTIVATE_PERS_BACKUP, e);
        }
    }
    
    
    /**
     * Performs a HUDeactivatePersBackupRequestData request
     * @param requestData
     * @return IHuDeactivatePersBackupResponse
     * @throws IbAsccException
     */
    public IHuDeactivatePersBackupResponse huDeactivatePersBackup(IHuDeactivatePersBackupRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().huDeactivatePersBackup(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.HU_DEACTIVATE_PERS_BACKUP, e);
        }
    }
    
    
    /**
     * Performs a HUGetPersBackupStatusRequest request
     * @param requestData
     * @return IHuGetPersBackupStatusResponse 
     * @throws IbAsccException
     */
    public IHuGetPersBackupStatusResponse huGetPersBackupStatus(IHuGetPersBackupStatusRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().huGetPersBackupStatus(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.HU_GET_PERS_BACKUP_STATUS, e);
        }
    }
    
    
    /**
     * Performs a HUInitiateHURestoreRequest
     * @param requestData
     * @return IHuInitiateHuRestoreResponse
     * @throws IbAsccException
     */
    public IHuInitiateHuRestoreResponse huInitiateHuRestoreResponse(IHuInitiateHuRestoreRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().huInitiateHuRestoreResponse(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.HU_INITIATE_HU_RESTORE, e);
        }
    }
    
    
    /**
     * get SUSS Request
     * @param requestData
     * @return IGetSussResponse
     * @throws IbAsccException
     */
    public IGetSussResponse getSuss(IGetSussRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getSuss(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            // Reported as SUSS, not GET_SUSS.
            throw buildAsccOnlineInitializationException(Usecase.SUSS, e);
        }
    }
    
    
    /**
     * Queries the multi-factor authentication state. An initialization failure is reported as
     * GET_MFA_STATE.
     */
    public IGetMultiFactorAuthResponse getMultiFactorAuthenticationState(IGetMultiFactorAuthRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getMultiFactorAuthenticationState(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_MFA_STATE, e);
        }
    }
    
    
    /**
     * Single online VUI request, with no combination with other requests.
     */
    public IGetVUIResponse getVUI(IGetVUIRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getVUI(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_VUI, e);
        }
    }
    
    
    /**
     * Single online XUI request. Unlike executeSwUpdateInstructionRequest, the caller supplies the
     * request data here.
     */
    public IGetXUIResponse getXUI(IGetXUIRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getXUI(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_XUI, e);
        }
    }
    

    /**
     * Single online target state request, not followed by an XUI request.
     */
    public IGetTargetStateResponse getTargetState(IGetTargetStateRequestData requestData) throws IbAsccException {
        try {
            return getAsccOnline().getTargetState(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_TARGETSTATE, e);
        }
    }
    
    
    /**
     * getEcuCertificates
     * @param requestData
     * @return IGetEcuCertificatesResponse
     * @throws IbAsccException
     */
    public IGetEcuCertificatesResponse getEcuCertificates(IGetEcuCertificatesRequestData requestData) throws IbAsccException {
        try {
            // Calls the context directly instead of the private helper; the effect is the same,
            // since the helper only returns context.getAsccOnline().
            return context.getAsccOnline().getEcuCertificates(requestData);
        } catch (IbAsccOnlineInitializationException e) {
            throw buildAsccOnlineInitializationException(Usecase.GET_ECU_CERTIFICATES, e);
        }
    }
    
    /**
     * Builds the software update instruction request from the target state request and the XUI request of the initialized ECUs
     * @param ecuInitResult result of the ECU initialization
     * @return ISwUpdateInstructionRequest
     * @throws ControlFlowException
     */
    public ISwUpdateInstructionRequest buildSwUpdateInstructionRequest(EcusInitializerResult ecuInitResult) throws ControlFlowException {
        // The target state request depends only on the context, not on the ECU initialization
        // result.
        IGetTargetStateRequestData getTargetStateRequestData = new RequestTargetstateBuilder(context).build();
        
        List<IEcuBl> allInitializedVehicleEcus = ecuInitResult.getInitializedEcus();
        
        // Logs only when at least one ECU was initialized, so an empty result produces no log
        // line.
        if (!allInitializedVehicleEcus.isEmpty()) {
            // Guava's Joiner throws a NullPointerException on a null element, so a null entry in
            // the ECU list makes this log statement throw.
            logger.info(new StringBuilder("all succeed intialized ecus =[").append(Joiner.on("|").join(allInitializedVehicleEcus)).append("]").toString());
        }
        
        // The XUI request is built from the initialized ECUs, so ECUs that failed initialization
        // are not part of it.
        IGetXUIRequestData getXuiRequestData = new RequestXUIBuilder(ecuInitResult.getInitializedEcus(), context).build();
        // Both request parts are only built here; nothing is sent until
        // executeSwUpdateInstructionRequest.
        return new SwUpdateInstructionRequestVuiImpl(getTargetStateRequestData, getXuiRequestData);
    }
    
    
    /**
     * Requests the target state, then the XUI built from it, and merges both responses
     * @param request software update instruction request
     * @return ISwUpdateInstructionResponse
     * @throws IbAsccException
     */
    public ISwUpdateInstructionResponse executeSwUpdateInstructionRequest(ISwUpdateInstructionRequest request) throws IbAsccException {
        // Only the target state part of the request is read. The XUI request sent below is rebuilt
        // from the target state response.
        GetTargetStateOnline targetStateOnline = new GetTargetStateOnline(request.getGetTargetStateRequestData());
        // Order matters: the XUI request is derived from the target state response, so the target
        // state must be executed first.
        targetStateOnline.execute();
        IGetTargetStateResponse getTargetStateResponse = targetStateOnline.getResponse();
        // When the context has no debug ini, null is passed to the builder.
        IGetXUIRequestData getXUIRequestData = RequestXUIBuilderFactory.createBuilderAndBuild(getTargetStateResponse, (DebugIni) context.getDebugIni().orElse(null));
        // This method has no catch, so errors from either execute are not wrapped with a Usecase
        // and E0007 the way the single wrappers wrap them.
        GetXUIOnline getXUIOnline = new GetXUIOnline(getXUIRequestData);
        getXUIOnline.execute();
        IGetXUIResponse getXUIOnlineResponse = getXUIOnline.getResponse();
        // Combines both responses into one instruction response. If either request fails, no
        // partial response is returned.
        ISwUpdateInstructionResponse swUpdateInstructionResponse = new SwUpdateInstructionResponseMbosBuilder(getTargetStateResponse, getXUIOnlineResponse).build();
        return swUpdateInstructionResponse;
    }
    
    
    public IScnData getMScnDataOnline(IGetMScnRequestData requestScnData) throws ControlFlowException, IbAsccException{
        // A new module and module context are created on every call. The module shares this
        // service's context.
        GetMScnOnlineModule getMScnOnlineModule = new GetMScnOnlineModule(new GetMScnOnlineModuleContext(this.context));
        return getMScnOnlineModule.getMScnData(requestScnData);
    }
    
    
    /**
     * Resolved from the context on every call and never cached here, so an initialization failure
     * surfaces again on each request.
     */
    private IbAsccOnline getAsccOnline() throws IbAsccOnlineInitializationException {
        return context.getAsccOnline();
    }
    
    /**
     * Always uses E0007, whatever the cause; only the Usecase varies. The exception is returned,
     * not thrown, so callers write "throw build...", which lets the compiler see that no return
     * value is needed after the catch.
     */
    private IbAsccException buildAsccOnlineInitializationException(Usecase usecase, Exception e) {
        return context.buildAsccException(usecase, AsccErrorCodeDefinition.E0007, e);
    }

}
