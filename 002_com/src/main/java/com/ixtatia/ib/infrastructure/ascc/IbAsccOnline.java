/*
 * Declares the ASCC service calls. Each takes a request object and returns the response type of
 * the same stem wrapped in Validated, or throws IbAsccException. Most calls take only the request.
 * flashwareCalculation also takes IFinLogExtensionData, and getMScn also takes an
 * AsccInvocationType. The request and response types of getMScn, flashwareCalculation,
 * fbs4Usecase02 and fbs4Usecase04 are also the types that IbAsccFallback saves and loads.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase01Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase03Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase05Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase06Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase07Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase08Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase09Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase10Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase11Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase14Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase19Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase32Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase34Request;
import com.ixtatia.ib.infrastructure.ascc.request.FlashwareCalculationRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetImmoCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMultiFactorAuthRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetRadioCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetServertimeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetSussRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetSysActImportRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetVUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetVehicleInfoRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetZKERequest;
import com.ixtatia.ib.infrastructure.ascc.request.HuActivatePersBackupRequest;
import com.ixtatia.ib.infrastructure.ascc.request.HuDeactivatePersBackupRequest;
import com.ixtatia.ib.infrastructure.ascc.request.HuGetPersBackupStatusRequest;
import com.ixtatia.ib.infrastructure.ascc.request.HuInitiateHuRestoreRequest;
import com.ixtatia.ib.infrastructure.ascc.request.KeyCalculationRequest;
import com.ixtatia.ib.infrastructure.ascc.request.MaintenanceRequest;
import com.ixtatia.ib.infrastructure.ascc.request.NissanPinRequest;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase01Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase03Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase05Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase06Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase07Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase08Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase09Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase10Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase11Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase14Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase19Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase32Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase34Response;
import com.ixtatia.ib.infrastructure.ascc.response.FlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetImmoCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetMultiFactorAuthResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetRadioCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetServertimeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetSussResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetSysActImportResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetZKEResponse;
import com.ixtatia.ib.infrastructure.ascc.response.HuActivatePersBackupResponse;
import com.ixtatia.ib.infrastructure.ascc.response.HuDeactivatePersBackupResponse;
import com.ixtatia.ib.infrastructure.ascc.response.HuGetPersBackupStatusResponse;
import com.ixtatia.ib.infrastructure.ascc.response.HuInitiateHuRestoreResponse;
import com.ixtatia.ib.infrastructure.ascc.response.KeyCalculationResponse;
import com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.NissanPinResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

/**
 * This interface provides the ASCC services.
 *
 */
public interface IbAsccOnline {

    /**
     * Each fbs4UsecaseNN method pairs the request type numbered NN with the response type of the
     * same number, so the compiler rejects a request passed to the wrong use case.
     */
    Validated<Fbs4Usecase01Response> fbs4Usecase01(Fbs4Usecase01Request request) throws IbAsccException;
    
    /**
     * Uses the same request and response types as saveFbs4Usecase02Request and
     * loadFbs4Usecase02Response in IbAsccFallback, so a request built for this call can be handed
     * to the fallback unchanged.
     */
    Validated<Fbs4Usecase02Response> fbs4Usecase02(Fbs4Usecase02Request request) throws IbAsccException;

    Validated<Fbs4Usecase03Response> fbs4Usecase03(Fbs4Usecase03Request request) throws IbAsccException;

    /**
     * Shares its types with the Fbs4Usecase04 save and load pair in IbAsccFallback, in the same
     * way as fbs4Usecase02.
     */
    Validated<Fbs4Usecase04Response> fbs4Usecase04(Fbs4Usecase04Request request) throws IbAsccException;

    Validated<Fbs4Usecase05Response> fbs4Usecase05(Fbs4Usecase05Request request) throws IbAsccException;

    Validated<Fbs4Usecase06Response> fbs4Usecase06(Fbs4Usecase06Request request) throws IbAsccException;

    Validated<Fbs4Usecase07Response> fbs4Usecase07(Fbs4Usecase07Request request) throws IbAsccException;

    Validated<Fbs4Usecase08Response> fbs4Usecase08(Fbs4Usecase08Request request) throws IbAsccException;

    Validated<Fbs4Usecase09Response> fbs4Usecase09(Fbs4Usecase09Request request) throws IbAsccException;

    Validated<Fbs4Usecase10Response> fbs4Usecase10(Fbs4Usecase10Request request) throws IbAsccException;

    Validated<Fbs4Usecase11Response> fbs4Usecase11(Fbs4Usecase11Request request) throws IbAsccException;

    Validated<Fbs4Usecase14Response> fbs4Usecase14(Fbs4Usecase14Request request) throws IbAsccException;

    Validated<Fbs4Usecase19Response> fbs4Usecase19(Fbs4Usecase19Request request) throws IbAsccException;

    Validated<Fbs4Usecase32Response> fbs4Usecase32(Fbs4Usecase32Request request) throws IbAsccException;

    Validated<Fbs4Usecase34Response> fbs4Usecase34(Fbs4Usecase34Request request) throws IbAsccException;
    
    /**
     * One of two calls with a second argument. The IFinLogExtensionData goes beside the request,
     * as it does for the flashware save and load in IbAsccFallback.
     */
    Validated<FlashwareCalculationResponse> flashwareCalculation(FlashwareCalculationRequest request, IFinLogExtensionData finLogExtensionData) throws IbAsccException;

    Validated<GetImmoCodeResponse> getImmoCode(GetImmoCodeRequest request) throws IbAsccException;

    Validated<GetRadioCodeResponse> getRadioCode(GetRadioCodeRequest request) throws IbAsccException;

    /**
     * AsccInvocationType is the same type that saveGetMScnRequest in IbAsccFallback takes, so a
     * caller can pass one value to both.
     */
    Validated<GetMScnResponse> getMScn(GetMScnRequest request, AsccInvocationType asccInvocationType) throws IbAsccException;

    Validated<GetServertimeResponse> getServertime(GetServertimeRequest request) throws IbAsccException;

    Validated<GetSysActImportResponse> getSysActImport(GetSysActImportRequest request) throws IbAsccException;

    Validated<GetVehicleInfoResponse> getVehicleInfo(GetVehicleInfoRequest request) throws IbAsccException;

    Validated<KeyCalculationResponse> keyCalculation(KeyCalculationRequest request) throws IbAsccException;

    Validated<MaintenanceResponse> maintenance(MaintenanceRequest request) throws IbAsccException;

    Validated<NissanPinResponse> nissanPin(NissanPinRequest request) throws IbAsccException;

    Validated<GetZKEResponse> getZKE(GetZKERequest request) throws IbAsccException;

    /**
     * huActivatePersBackup through huInitiateHuRestoreResponse each take the Hu request type of
     * the same stem and return the matching Hu response type.
     */
    Validated<HuActivatePersBackupResponse> huActivatePersBackup(HuActivatePersBackupRequest request) throws IbAsccException;

    Validated<HuDeactivatePersBackupResponse> huDeactivatePersBackup(HuDeactivatePersBackupRequest request) throws IbAsccException;

    Validated<HuGetPersBackupStatusResponse> huGetPersBAckupStatus(HuGetPersBackupStatusRequest request) throws IbAsccException;

    Validated<HuInitiateHuRestoreResponse> huInitiateHuRestoreResponse(HuInitiateHuRestoreRequest request) throws IbAsccException;

    /**
     * The parameter is named getSussRequest rather than request. Interface parameter names do not
     * bind implementations, which may name it as they like.
     */
    Validated<GetSussResponse> getSuss(GetSussRequest getSussRequest) throws IbAsccException;

    /**
     * The method name spells out MultiFactorAuthentication, while the request and response types
     * use the shorter MultiFactorAuth stem, which matters when searching for usages.
     */
    Validated<GetMultiFactorAuthResponse> getMultiFactorAuthenticationState(GetMultiFactorAuthRequest getMultiFactorAuthenticationStateRequest) throws IbAsccException;

    Validated<GetVUIResponse> getVUI(GetVUIRequest request) throws IbAsccException;

    Validated<GetXUIResponse> getXUI(GetXUIRequest request) throws IbAsccException;

    Validated<GetTargetStateResponse> getTargetState(GetTargetStateRequest request) throws IbAsccException;
}
