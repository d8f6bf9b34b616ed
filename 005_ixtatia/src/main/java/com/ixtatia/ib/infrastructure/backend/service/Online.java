package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 * Defines all methods to operate connected to the ASCC online service functionalities.
 */
public interface Online {

    /**
     * Executes a 'SA Immobilizer Calculation' Request - return immo code...
     * 
     * @param requestData the {@link BackendRequestData.GetImmoCodeRequestData} containing request data for immo code calculation.
     * @return {@link BackendResponseData.GetImmoCodeResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails
     */
    BackendResponseData.GetImmoCodeResponse getImmoCode(BackendRequestData.GetImmoCodeRequestData requestData) throws BackendException;
    
    /**
     * Executes a  'SA Radiocode Calculation' Request - return radio code...
     * 
     * @param requestData the {@link BackendRequestData.GetRadioCodeRequestData} containing request data for radio code calculation.
     * @return {@link BackendResponseData.GetRadioCodeResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the  call of the Backend service fails
     */
    BackendResponseData.GetRadioCodeResponse getRadioCode(BackendRequestData.GetRadioCodeRequestData requestData) throws BackendException;
    
    /**
     * Executes a  'SCN' Request - return / compute release version in different categories.
     * 
     * @param requestData the {@link BackendRequestData.GetMScnRequestData} containing request data for get full SCN.
     * @param invocationType invocation type to select which scn will be fetched actual or for demo. 
     * @return {@link BackendResponseData.GetMScnResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.GetMScnResponse getMScn(
        BackendRequestData.GetMScnRequestData requestData,
        BackendInvocationType invocationType) throws BackendException;
    
    /** 
     * Executes a  'Generic Servertime' Request - return file....
     * 
     * @param requestData the {@link BackendRequestData.GetServertimeRequestData} containing request data for getting servertime.
     * @return {@link BackendResponseData.GetServertimeResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.GetServertimeResponse getServertime(BackendRequestData.GetServertimeRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Generic SysAct Import' Request - return maintenance data ....
     * 
     * @param requestData the {@link BackendRequestData.GetSysActImportRequestData} containing request data for getting sys-act import data.
     * @return {@link BackendResponseData.GetSysActImportResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.GetSysActImportResponse getSysActImport(BackendRequestData.GetSysActImportRequestData requestData) throws BackendException;
    
    /**
     * Execute an 'Extended VehicleInfo' Request - return detailled information about vehicle....
     * 
     * @param requestData the {@link BackendRequestData.GetExtendedVehicleInfoRequestData} containing request data for getting extended vehicle information.
     * @return {@link BackendResponseData.GetExtendedVehicleInfoResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the backend service fails
     */
    BackendResponseData.GetExtendedVehicleInfoResponse getExtendedVehicleInfo(BackendRequestData.GetExtendedVehicleInfoRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Sysact Key Calculation' Request - calculate key....
     * 
     * @param requestData the {@link BackendRequestData.KeyCalculationRequestData} containing request data for calculating select key code.
     * @return {@link BackendResponseData.KeyCalculationResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.KeyCalculationResponse keyCalculation(BackendRequestData.KeyCalculationRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Maintenance' Request.
     * 
     * @param requestData the {@link BackendRequestData.MaintenanceRequestData} containing request data for maintenance.
     * @return {@link BackendResponseData.MaintenanceResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.MaintenanceResponse maintenance(BackendRequestData.MaintenanceRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Flashware Calculation' Request - by SA...
     * 
     * @param requestData the {@link BackendRequestData.FlashwareCalculationRequestData} containing request data for flashware calculation.
     * @return {@link BackendResponseData.FlashwareCalculationResponse} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.FlashwareCalculationResponse flashwareCalculation(BackendRequestData.FlashwareCalculationRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Prepare EcuData (uc 04)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase04RequestData} containing request data for 'Prepare ECU ud04'.
     * @return {@link BackendResponseData.Fbs4Usecase04Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase04Response fbs4Usecase04(BackendRequestData.Fbs4Usecase04RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'ChangeEcuData  (uc 05)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase05RequestData} containing request data for 'Change ECU ud05'. 
     * @return {@link BackendResponseData.Fbs4Usecase05Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase05Response fbs4Usecase05(BackendRequestData.Fbs4Usecase05RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'CheckEcuData  (uc 06)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase06RequestData} containing request data for 'Check ECU ud06'.
     * @return {@link BackendResponseData.Fbs4Usecase06Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase06Response fbs4Usecase06(BackendRequestData.Fbs4Usecase06RequestData requestData) throws BackendException;
    
    /**
     * Executes a  '(uc 07)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase07RequestData} containing request data for 'ud07'.
     * @return {@link BackendResponseData.Fbs4Usecase07Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase07Response fbs4Usecase07(BackendRequestData.Fbs4Usecase07RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'Fbs4CloseBroadcast  (uc 08)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase08RequestData} containing request data for 'FB4S close broadcast ud08'.
     * @return {@link BackendResponseData.Fbs4Usecase08Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase08Response fbs4Usecase08(BackendRequestData.Fbs4Usecase08RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'Fbs4Informations  (uc 09) '-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase09RequestData} containing request data for 'FB4S informations ud09'.
     * @return {@link BackendResponseData.Fbs4Usecase09Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase09Response fbs4Usecase09(BackendRequestData.Fbs4Usecase09RequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Fbs4BlockUnits  (uc 10)'-request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase10RequestData} containing request data for 'FB4S block units ud10'.
     * @return {@link BackendResponseData.Fbs4Usecase10Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase10Response fbs4Usecase10(BackendRequestData.Fbs4Usecase10RequestData requestData) throws BackendException;

    /**
     * Executes a 'Fbs4SetVin  (uc 11)' Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase11RequestData} containing request data for 'FBS4 set VIN in all E17 ud11'.
     * @return {@link BackendResponseData.Fbs4Usecase11Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase11Response fbs4Usecase11(BackendRequestData.Fbs4Usecase11RequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Fbs4GetEcuReleasesFast  (uc 14)' - is a request like ud04 but only get current SWE without unzip the whole...
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase14RequestData} containing request data for 'FBS4 get ecu releases ud14'.
     * @return {@link BackendResponseData.Fbs4Usecase14Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase14Response fbs4Usecase14(BackendRequestData.Fbs4Usecase14RequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Fbs4GetActiveCodes  (uc 19)' Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase19RequestData} containing request data for 'FBS4 get active codes'.
     * @return {@link BackendResponseData.Fbs4Usecase19Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase19Response fbs4Usecase19(BackendRequestData.Fbs4Usecase19RequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Fbs4ReleaseAll  (uc 32)' request to unlock a block of units to program as one part of online flash via FBS4.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase32RequestData} containing request data for get fbs4 release all.
     * @return {@link BackendResponseData.Fbs4Usecase32Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase32Response fbs4Usecase32(BackendRequestData.Fbs4Usecase32RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'Fb4GetSecurityCodes  (uc 34)' -Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase34RequestData} containing request data for 'FBS4 get security codes'.
     * @return {@link BackendResponseData.Fbs4Usecase34Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException
     */
    BackendResponseData.Fbs4Usecase34Response fbs4Usecase34(BackendRequestData.Fbs4Usecase34RequestData requestData) throws BackendException;
    
    /**
     * Executes a  'Fbs4Usecase01 (uc01)' Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase01RequestData} containing request data for 'FBS4 get ecu Info'.
     * @return {@link BackendResponseData.Fbs4Usecase01Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase01Response fbs4Usecase01(BackendRequestData.Fbs4Usecase01RequestData requestData) throws BackendException;

    /**
     * Executes a  'Fbs4Usecase02 (uc02)' Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase02RequestData} containing request data for 'FBS4 prepare Ecu(s)'.
     * @return {@link BackendResponseData.Fbs4Usecase02Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase02Response fbs4Usecase02(BackendRequestData.Fbs4Usecase02RequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Fbs4Usecase03 (uc03)' Request.
     * 
     * @param requestData the {@link BackendRequestData.Fbs4Usecase03RequestData} containing request data for 'FBS4 get customer Info'.
     * @return {@link BackendResponseData.Fbs4Usecase03Response} containing all object properties returned by the backend / ECU.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase03Response fbs4Usecase03(BackendRequestData.Fbs4Usecase03RequestData requestData) throws BackendException;

    /**
     * Executes a 'Nissan Pin Calculation' Request.
     * 
     * @param requestData the {@link BackendRequestData.NissanPinRequestData} containing request data for 'calculating Nissan Pin'.
     * @return {@link BackendResponseData.NissanPinResponse} containing Nissan PIN.
     * @throws BackendException
     */
    BackendResponseData.NissanPinResponse nissanPin(BackendRequestData.NissanPinRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'ZKE Calculation' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetZKERequestData} containing request data for 'calculating ZKE'.
     * @return {@link BackendResponseData.GetZKEResponse} containing the ZKE.
     * @throws BackendException
     */
    BackendResponseData.GetZKEResponse getZKE(BackendRequestData.GetZKERequestData requestData) throws BackendException;

    /**
     * Reads the multi factor authentication state of the logged-in user.
     *
     * @param requestData whether the user must log in with a second factor
     * @return {@link BackendResponseData.GetMultiFactorAuthResponse} containing the MFA state.
     * @throws BackendException
     */
    BackendResponseData.GetMultiFactorAuthResponse getMultiFactorAuthenticationState(
            BackendRequestData.GetMultiFactorAuthRequestData requestData) throws BackendException;

    /**
     * Executes activate personal backup function for HU p85.
     * 
     * @param requestData request data HuActivatePersBackupRequestData will be accepted.
     * @return Returns corresponding HU response after processing
     * @throws BackendException
     */
    BackendResponseData.HuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.HuActivatePersBackupRequestData requestData) throws BackendException;

    /**
     * Executes deactivate personal backup function for HU p85.
     * 
     * @param requestData request data HuDeactivatePersBackupRequestData will be accepted.
     * @return Returns corresponding HU response after processing
     * @throws BackendException
     */
    BackendResponseData.HuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.HuDeactivatePersBackupRequestData requestData) throws BackendException;

    /**
     * Executes Personal Backup Status Request
     * 
     * @param requestData it carries the VIN to be checked with.
     * @return Returns corresponding retrieved response.
     * @throws BackendException
     */
    BackendResponseData.HuGetPersBackupStatusResponse huGetPersonalBackupStatus(BackendRequestData.HuGetPersBackupStatusRequestData requestData) throws BackendException;

    /**
     * Executes an 'Initiate HU Restore' Request.
     * 
     * @param requestData the {@link BackendRequestData.HuInitiateHuRestoreRequestData} containing request data for reference ID and target HU or original/target VIN(s)
     * @return fetched response.
     * @throws BackendException
     */
    BackendResponseData.HuInitiateHuRestoreResponse huInitiateHuRestore(BackendRequestData.HuInitiateHuRestoreRequestData requestData) throws BackendException;

    /**
     * Executes a 'SuSS' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetSussRequestData} containing request data for 'get SuSS'.
     * @return the {@link BackendResponseData.GetSussResponse} containing the SuSS list.
     * @throws BackendException
     */
    BackendResponseData.GetSussResponse getSuss(BackendRequestData.GetSussRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Get Target State' Request.
     * 
     * @param requestData the {@link BackendRequestData.TargetStateRequestData} containing request data for 'get target state'.
     * @return the {@link BackendResponseData.GetTargetStateResponse} containing the target state (i.e. Ecu SW Versions).
     * @throws BackendException
     */
    BackendResponseData.GetTargetStateResponse getTargetState(BackendRequestData.TargetStateRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Get Ecu Certificate' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetEcuCertificatesRequestData} containing request data for 'get Ecu certificates'.
     * @return the {@link BackendResponseData.GetEcuCertificatesResponse} containing multiple certificates for ECUs.
     * @throws BackendException
     */
    BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(BackendRequestData.GetEcuCertificatesRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'vui' Request.
     * 
     * @param requestData the {@link BackendRequestData.IVuiRequestData} containing request data for 'vui' request.
     * @return the {@link BackendResponseData.IVuiResponseData} returned by ASCC.
     * @throws BackendException
     */
    BackendResponseData.IVuiResponseData getVui(BackendRequestData.IVuiRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Get parameter customer code' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetPUCRequestData} containing request data for 'get parameter user code'.
     * @return the {@link BackendResponseData.GetPUCResponse} returned by ASCC.
     * @throws BackendException
     */
    BackendResponseData.GetPUCResponse getPUC(BackendRequestData.GetPUCRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'Evict User From Cache' Request.
     * 
     * @param requestData the {@link BackendRequestData.EvictUserFromCacheRequestData} containing request data for evict user from cache.
     * @return the {@link BackendResponseData.EvictUserFromCacheResponse} returned by ASCC.
     * @throws BackendException
     */
    BackendResponseData.EvictUserFromCacheResponse evictUserFromCache(BackendRequestData.EvictUserFromCacheRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'GetSisSignatureBlock' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetSisSignatureBlockRequestData} containing request data for the SIS signature block.
     * @return the {@link BackendResponseData.GetSisSignatureBlockResponse} returned by ASCC.
     * @throws BackendException
     */
    BackendResponseData.GetSisSignatureBlockResponse getSISSignatureBlock(BackendRequestData.GetSisSignatureBlockRequestData requestData) throws BackendException;
    
    /**
     * Executes a 'sys act ic2' Request.
     * 
     * @param requestData the {@link BackendRequestData.GetSysActImport2RequestData} containing request data for sys-act import 2.
     * @return the {@link BackendResponseData.GetSysActImport2Response} returned by ASCC.
     * @throws BackendException
     */
    BackendResponseData.GetSysActImport2Response getSysActImport2(BackendRequestData.GetSysActImport2RequestData requestData) throws BackendException;
}
