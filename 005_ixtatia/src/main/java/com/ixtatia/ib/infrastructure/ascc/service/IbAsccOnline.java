/*
 * Declares the online backend calls made through ASCC. Each method takes one request data type
 * from BackendRequestData, returns the matching response type from BackendResponseData and fails
 * with IbAsccException. The FBS4 use-case calls cover numbers 01 to 11, 14, 19, 32 and 34. Several
 * of these request and response types are shared with IbAsccFallback, which saves the requests and
 * loads the responses through a fallback file, so changing those types affects both interfaces.
 */
package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * No method has a default body, so an implementing class must provide all of them.
 */
public interface IbAsccOnline {

    /**
     * Each FBS4 method pairs a numbered request type with the response type of the same number.
     */
    public BackendResponseData.IFbs4Usecase01Response fbs4Usecase01(BackendRequestData.IFbs4Usecase01RequestData requestData) throws IbAsccException;

    /**
     * Uses the same request and response types that IbAsccFallback saves and loads for use case 02
     * through a fallback cache file.
     */
    public BackendResponseData.IFbs4Usecase02Response fbs4Usecase02(BackendRequestData.IFbs4Usecase02RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase03Response fbs4Usecase03(BackendRequestData.IFbs4Usecase03RequestData requestData) throws IbAsccException;

    /**
     * Its types are likewise shared with IbAsccFallback's use case 04 save and load.
     */
    public BackendResponseData.IFbs4Usecase04Response fbs4Usecase04(BackendRequestData.IFbs4Usecase04RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase05Response fbs4Usecase05(BackendRequestData.IFbs4Usecase05RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase06Response fbs4Usecase06(BackendRequestData.IFbs4Usecase06RequestData requestData) throws IbAsccException;
    
    public BackendResponseData.IFbs4Usecase07Response fbs4Usecase07(BackendRequestData.IFbs4Usecase07RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase08Response fbs4Usecase08(BackendRequestData.IFbs4Usecase08RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase09Response fbs4Usecase09(BackendRequestData.IFbs4Usecase09RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase10Response fbs4Usecase10(BackendRequestData.IFbs4Usecase10RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase11Response fbs4Usecase11(BackendRequestData.IFbs4Usecase11RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase14Response fbs4Usecase14(BackendRequestData.IFbs4Usecase14RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase19Response fbs4Usecase19(BackendRequestData.IFbs4Usecase19RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase32Response fbs4Usecase32(BackendRequestData.IFbs4Usecase32RequestData requestData) throws IbAsccException;

    public BackendResponseData.IFbs4Usecase34Response fbs4Usecase34(BackendRequestData.IFbs4Usecase34RequestData requestData) throws IbAsccException;

    /**
     * Its request type is also saved by IbAsccFallback.saveFlashwareCalculationRequest, and its
     * response type is what loadFlashwareCalculationResponse returns for a VIN.
     */
    public BackendResponseData.IFlashwareCalculationResponse flashwareCalculation(BackendRequestData.IFlashwareCalculationRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetImmoCodeResponse getImmoCode(BackendRequestData.IGetImmoCodeRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetRadioCodeResponse getRadioCode(BackendRequestData.IGetRadioCodeRequestData requestData) throws IbAsccException;

    /**
     * Request and response types match IbAsccFallback.saveGetMScnRequest and loadGetMScnResponse.
     */
    public BackendResponseData.IGetMScnResponse getMScn(BackendRequestData.IGetMScnRequestData requestData) throws IbAsccException;

    /**
     * Takes no request data, unlike every other method here.
     */
    public BackendResponseData.IGetServertimeResponse getServerTime() throws IbAsccException;

    public BackendResponseData.IGetSysActImportResponse getSysActImport(BackendRequestData.IGetSysActImportRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetVehicleInfoResponse getVehicleInfo(BackendRequestData.IGetVehicleInfoRequestData requestData) throws IbAsccException;

    public BackendResponseData.IKeyCalculationResponse keyCalculation(BackendRequestData.IKeyCalculationRequestData requestData) throws IbAsccException;

    public BackendResponseData.IMaintenanceResponse maintenance(BackendRequestData.IMaintenanceRequestData requestData) throws IbAsccException;

    public BackendResponseData.INissanPinResponse nissanPin(BackendRequestData.INissanPinRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetZKEResponse getZKE(BackendRequestData.IGetZKERequestData requestData) throws IbAsccException;

    public BackendResponseData.IHuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.IHuActivatePersBackupRequestData requestData) throws IbAsccException;

    public BackendResponseData.IHuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.IHuDeactivatePersBackupRequestData requestData) throws IbAsccException;

    public BackendResponseData.IHuGetPersBackupStatusResponse huGetPersBackupStatus(BackendRequestData.IHuGetPersBackupStatusRequestData requestData) throws IbAsccException;

    /**
     * Declared without the public modifier, like getXUI, which changes nothing because interface
     * methods are implicitly public. Its name keeps a Response suffix that the other methods lack.
     */
    BackendResponseData.IHuInitiateHuRestoreResponse huInitiateHuRestoreResponse(BackendRequestData.IHuInitiateHuRestoreRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetSussResponse getSuss(BackendRequestData.IGetSussRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetMultiFactorAuthResponse getMultiFactorAuthenticationState(BackendRequestData.IGetMultiFactorAuthRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetVUIResponse getVUI(BackendRequestData.IGetVUIRequestData requestData) throws IbAsccException;

    BackendResponseData.IGetXUIResponse getXUI(BackendRequestData.IGetXUIRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetTargetStateResponse getTargetState(BackendRequestData.IGetTargetStateRequestData requestData) throws IbAsccException;

    public BackendResponseData.IGetEcuCertificatesResponse getEcuCertificates(BackendRequestData.IGetEcuCertificatesRequestData requestData) throws IbAsccException;

}
