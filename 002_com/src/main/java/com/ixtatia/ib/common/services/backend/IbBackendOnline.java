/*
 * Declares the synchronous backend calls the program can make. Each method takes one request type
 * from BackendRequestData and returns the matching response type from BackendResponseData, and
 * every one reports failure as IbBackendException. IbBackendOnlineImpl in this package implements
 * it by building a call to the Online service held by its context for each method. It runs that
 * call through one routine that times it, logs it and converts its failures.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Callers see only this interface, because IbBackendOnlineImpl is package-private and gets its
 * IbBackendOnlineContext through its constructor, so the context decides which Online service
 * these calls reach.
 */
public interface IbBackendOnline {

	/**
	 * Each FBS4 method maps to the Usecase constant of the same number (FBS4_UC01 here), which the
	 * implementation uses both as the logging id and in any IbBackendException it builds.
	 */
	BackendResponseData.Fbs4Usecase01Response fbs4Usecase01(BackendRequestData.Fbs4Usecase01RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase02Response fbs4Usecase02(BackendRequestData.Fbs4Usecase02RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase03Response fbs4Usecase03(BackendRequestData.Fbs4Usecase03RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase04Response fbs4Usecase04(BackendRequestData.Fbs4Usecase04RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase05Response fbs4Usecase05(BackendRequestData.Fbs4Usecase05RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase06Response fbs4Usecase06(BackendRequestData.Fbs4Usecase06RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase07Response fbs4Usecase07(BackendRequestData.Fbs4Usecase07RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase08Response fbs4Usecase08(BackendRequestData.Fbs4Usecase08RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase09Response fbs4Usecase09(BackendRequestData.Fbs4Usecase09RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase10Response fbs4Usecase10(BackendRequestData.Fbs4Usecase10RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase11Response fbs4Usecase11(BackendRequestData.Fbs4Usecase11RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase14Response fbs4Usecase14(BackendRequestData.Fbs4Usecase14RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase19Response fbs4Usecase19(BackendRequestData.Fbs4Usecase19RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase32Response fbs4Usecase32(BackendRequestData.Fbs4Usecase32RequestData requestData) throws IbBackendException;

	BackendResponseData.Fbs4Usecase34Response fbs4Usecase34(BackendRequestData.Fbs4Usecase34RequestData requestData) throws IbBackendException;

	/**
	 * Unlike the methods with a fixed use case, the implementation takes the use case for logging
	 * and errors from requestData.getUsecase(), so this one method can report under several use
	 * cases.
	 */
	BackendResponseData.FlashwareCalculationResponse flashwareCalculation(BackendRequestData.FlashwareCalculationRequestData requestData) throws IbBackendException;

	BackendResponseData.GetImmoCodeResponse getImmoCode(BackendRequestData.GetImmoCodeRequestData requestData) throws IbBackendException;

	BackendResponseData.GetRadioCodeResponse getRadioCode(BackendRequestData.GetRadioCodeRequestData requestData) throws IbBackendException;

	/**
	 * The implementation also reads a diogenes name from the request's ECU request and logs with
	 * it, and passes the request's ASCC invocation type on to the Online call.
	 */
	BackendResponseData.GetMScnResponse getMScn(BackendRequestData.GetMScnRequestData requestData) throws IbBackendException;

	BackendResponseData.GetServertimeResponse getServerTime(BackendRequestData.GetServertimeRequestData requestData) throws IbBackendException;

    BackendResponseData.GetSysActImportResponse getSysActImport(BackendRequestData.GetSysActImportRequestData requestData) throws IbBackendException;

	BackendResponseData.GetExtendedVehicleInfoResponse getExtendedVehicleInfo(BackendRequestData.GetExtendedVehicleInfoRequestData requestData) throws IbBackendException;

	BackendResponseData.KeyCalculationResponse keyCalculation(BackendRequestData.KeyCalculationRequestData requestData) throws IbBackendException;

	BackendResponseData.MaintenanceResponse maintenance(BackendRequestData.MaintenanceRequestData requestData) throws IbBackendException;

	BackendResponseData.NissanPinResponse nissanPin(BackendRequestData.NissanPinRequestData requestData) throws IbBackendException;

	BackendResponseData.GetZKEResponse getZKE(BackendRequestData.GetZKERequestData requestData) throws IbBackendException;

	BackendResponseData.GetMultiFactorAuthResponse getMultiFactorAuthenticationState(BackendRequestData.GetMultiFactorAuthRequestData requestData) throws IbBackendException;

	BackendResponseData.HuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.HuActivatePersBackupRequestData requestData) throws IbBackendException;

	BackendResponseData.HuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.HuDeactivatePersBackupRequestData requestData) throws IbBackendException;

	/**
	 * In the implementation this goes to Online.huGetPersonalBackupStatus under the
	 * HU_GET_PERS_BACKUP_STATUS use case.
	 */
	BackendResponseData.HuGetPersBackupStatusResponse huGetPersBackupStatus(BackendRequestData.HuGetPersBackupStatusRequestData requestData) throws IbBackendException;

	/**
	 * The implementation sends this through Online.huInitiateHuRestore under
	 * HU_INITIATE_HU_RESTORE and returns that call's response unchanged.
	 */
	BackendResponseData.HuInitiateHuRestoreResponse huInitiateHuRestoreResponse(BackendRequestData.HuInitiateHuRestoreRequestData requestData) throws IbBackendException;

	BackendResponseData.GetSussResponse getSuss(BackendRequestData.GetSussRequestData requestData) throws IbBackendException;

    BackendResponseData.GetTargetStateResponse getTargetState(BackendRequestData.TargetStateRequestData requestData) throws IbBackendException;

	BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(BackendRequestData.GetEcuCertificatesRequestData requestData) throws IbBackendException;

	/**
	 * Takes and returns the IVuiRequestData and IVuiResponseData types, which the implementation
	 * hands to and from Online.getVui unchanged.
	 */
	BackendResponseData.IVuiResponseData getVui(BackendRequestData.IVuiRequestData requestData) throws IbBackendException;

	BackendResponseData.GetPUCResponse getPUC(BackendRequestData.GetPUCRequestData requestData) throws IbBackendException;

	/**
	 * Evicting a user goes through the same timed and logged path as the data queries, under
	 * EVICT_USER_FROM_CACHE.
	 */
	BackendResponseData.EvictUserFromCacheResponse evictUserFromCache(BackendRequestData.EvictUserFromCacheRequestData requestData) throws IbBackendException;

	BackendResponseData.GetSisSignatureBlockResponse getSisSignatureBlock(BackendRequestData.GetSisSignatureBlockRequestData requestData) throws IbBackendException;

	/**
	 * A separate call from getSysActImport with its own GET_SYSACTIMPORT2 use case, so the two are
	 * logged and reported under different ids.
	 */
	BackendResponseData.GetSysActImport2Response getSysActImport2(BackendRequestData.GetSysActImport2RequestData requestData) throws IbBackendException;

}
