/*
 * Turns each BackendRequestData view into the request object that the backend call needs. Every
 * Fbs4 use case is handed on to Fbs4RequestBuilder. The other requests are built here, either
 * through a constructor or through a request builder. Six of the requests also get the caller's
 * statistic information copied onto them by transferStatisticInformation right after they are
 * built: flashware calculation, radio code, MScn, vehicle info, key calculation and maintenance.
 * The others are returned without it. The class holds no fields, so each result depends only on
 * the argument passed in.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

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
import com.ixtatia.ib.infrastructure.ascc.request.GetEcuCertificatesRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetImmoCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMultiFactorAuthRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetRadioCodeRequest;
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
import com.ixtatia.ib.infrastructure.ascc.request.Request;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.StatisticInformation;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class OnlineImplContext {

  /**
   * There are no fields to set up, so any instance behaves the same as any other.
   */
  public OnlineImplContext() {}

  /**
   * This method and the other Fbs4 methods only delegate, so any change to how a field is mapped
   * belongs in Fbs4RequestBuilder.
   */
  public Fbs4Usecase01Request buildFbs4Request01(final BackendRequestData.IFbs4Usecase01RequestData data){
    return Fbs4RequestBuilder.build01(data);
  }

  public Fbs4Usecase02Request buildFbs4Request02(final BackendRequestData.IFbs4Usecase02RequestData data){
    return Fbs4RequestBuilder.build02(data);
  }

  public Fbs4Usecase03Request buildFbs4Request03(final BackendRequestData.IFbs4Usecase03RequestData data){
    return Fbs4RequestBuilder.build03(data);
  }

  public Fbs4Usecase04Request buildFbs4Request04(final BackendRequestData.IFbs4Usecase04RequestData data){
    return Fbs4RequestBuilder.build04(data);
  }

  public Fbs4Usecase05Request buildFbs4Request05(final BackendRequestData.IFbs4Usecase05RequestData data){
    return Fbs4RequestBuilder.build05(data);
  }

  public Fbs4Usecase06Request buildFbs4Request06(final BackendRequestData.IFbs4Usecase06RequestData data){
    return Fbs4RequestBuilder.build06(data);
  }

  public Fbs4Usecase07Request buildFbs4Request07(final BackendRequestData.IFbs4Usecase07RequestData data){
    return Fbs4RequestBuilder.build07(data);
  }

  public Fbs4Usecase08Request buildFbs4Request08(final BackendRequestData.IFbs4Usecase08RequestData data){
    return Fbs4RequestBuilder.build08(data);
  }

  public Fbs4Usecase09Request buildFbs4Request09(final BackendRequestData.IFbs4Usecase09RequestData data){
    return Fbs4RequestBuilder.build09(data);
  }

  public Fbs4Usecase10Request buildFbs4Request10(final BackendRequestData.IFbs4Usecase10RequestData data){
    return Fbs4RequestBuilder.build10(data);
  }

  public Fbs4Usecase11Request buildFbs4Request11(final BackendRequestData.IFbs4Usecase11RequestData data){
    return Fbs4RequestBuilder.build11(data);
  }

  public Fbs4Usecase14Request buildFbs4Request14(final BackendRequestData.IFbs4Usecase14RequestData data){
    return Fbs4RequestBuilder.build14(data);
  }

  public Fbs4Usecase19Request buildFbs4Request19(final BackendRequestData.IFbs4Usecase19RequestData data){
    return Fbs4RequestBuilder.build19(data);
  }

  public Fbs4Usecase32Request buildFbs4Request32(final BackendRequestData.IFbs4Usecase32RequestData data){
    return Fbs4RequestBuilder.build32(data);
  }

  public Fbs4Usecase34Request buildFbs4Request34(final BackendRequestData.IFbs4Usecase34RequestData data){
    return Fbs4RequestBuilder.build34(data);
  }

  public FlashwareCalculationRequest buildFlashwareCalculationRequest(final BackendRequestData.IFlashwareCalculationRequestData d) {
    // The request must exist before transferStatisticInformation runs, because the statistics are
    // written into the StatisticInformation object that the request itself provides.
    final FlashwareCalculationRequest flashwareCalculationRequest = new FlashwareCalculationRequest(d.getVin(), d.getFinLogData(), d.getFlashDataVersion(),
        d.isDoVedocRequest(), d.getCategory(), d.getSeries(), d.getModelDesignation());
    transferStatisticInformation(d, flashwareCalculationRequest);
    return flashwareCalculationRequest;
  }

  public GetImmoCodeRequest buildGetImmoCodeRequest(final BackendRequestData.IGetImmoCodeRequestData d){
    // Unlike the flashware request, no statistic information is copied onto this one.
    return new GetImmoCodeRequest(d.getVin(), d.getImmoActionCode(), d.getCategory(), d.getSeries());
  }

  public GetRadioCodeRequest buildGetRadioCodeRequest(final BackendRequestData.IGetRadioCodeRequestData d) {
    // This request is keyed by getFinOrVin rather than getVin.
    final GetRadioCodeRequest getRadioCodeRequest = new GetRadioCodeRequest(d.getFinOrVin(), d.getDiogenesName(), d.getSerialNumber(), d.getActionCode(),
        d.getCategory(), d.getSeries(), d.getModelDesignation());
    transferStatisticInformation(d, getRadioCodeRequest);
    return getRadioCodeRequest;
  }

  public GetMScnRequest buildGetMScnRequest(final BackendRequestData.IGetMScnRequestData d){
    // finOrVin and ecuRequest are the builder's required arguments, and each with call sets one
    // more field. getFin is supplied separately from finOrVin, so both values reach the request.
    final GetMScnRequest getMscnRequest = GetMScnRequest.builder(d.getFinOrVin(), d.getEcuRequest())
        .withFin(d.getFin())
        .withDateOfTechnicalState(d.getDateOfTechnicalState())
        .withTestRequest(d.isTestRequest())
        .withScnv(d.isScnv())
        .withCodes(d.getCodes())
        .withCategory(d.getCategory())
        .withSeries(d.getSeries())
        .withModelDesignation(d.getModelDesignation())
        .build();
    transferStatisticInformation(d, getMscnRequest);
    return getMscnRequest;
  }

  public GetSysActImportRequest buildGetSysActImportRequest(final BackendRequestData.IGetSysActImportRequestData d){
    // HwPartnr is a single value, while SwPartnrs is passed as a whole, and no statistics are
    // transferred.
    return new GetSysActImportRequest(d.getFinOrVin(), d.getDiogenesName(), d.getHwPartnr(), d.getSwPartnrs(), d.getCrin());
  }

  public GetVehicleInfoRequest buildGetVehicleInfoRequest(final BackendRequestData.IGetVehicleInfoRequestData d){
    final GetVehicleInfoRequest getVehicleInfoRequest = new GetVehicleInfoRequest(d.getVin(), d.getActionCode(), d.getCategory(), d.getSeries(), d.getModelDesignation());
    transferStatisticInformation(d, getVehicleInfoRequest);
    return getVehicleInfoRequest;
  }

  public KeyCalculationRequest buildKeyCalculationRequest(final BackendRequestData.IKeyCalculationRequestData d){
    final KeyCalculationRequest keyCalculationRequest = new KeyCalculationRequest(d.getVin(), d.getDiogenesName(), d.getEcuVariant(), d.getAccessType(), d.getSeed(), d.getCategory(), d.getSeries());
    transferStatisticInformation(d, keyCalculationRequest);
    return keyCalculationRequest;
  }

  public MaintenanceRequest buildMaintenanceRequest(BackendRequestData.IMaintenanceRequestData requestData) {
    // The request carries only the user id from the data, and the statistics are added afterwards.
    final MaintenanceRequest maintenanceRequest = new MaintenanceRequest(requestData.getUserId());
    transferStatisticInformation(requestData, maintenanceRequest);
    return maintenanceRequest;
  }

  public NissanPinRequest buildNissanPinRequest(BackendRequestData.INissanPinRequestData d) {
    // Unlike most of the other requests, this one carries no category or series and no statistics.
    return new NissanPinRequest(d.getVin(), d.getPrePin(), d.getActionCode(), d.getBusinessType(), d.getVersion());
  }

  public GetZKERequest buildGetZKERequest(BackendRequestData.IGetZKERequestData d) {
    return new GetZKERequest(d.getVin(), d.getCategory(), d.getZksnr(), d.getSkid());
  }

  public HuActivatePersBackupRequest buildHuActivatePersBackupRequest
      (BackendRequestData.IHuActivatePersBackupRequestData requestData) {
    // This builder and the three Hu builders below it each pass only getFin, and none of them copy
    // statistic information.
    return new HuActivatePersBackupRequest(requestData.getFin());
  }

  public HuDeactivatePersBackupRequest buildHuDeactivatePersBackupRequest
      (BackendRequestData.IHuDeactivatePersBackupRequestData requestData) {
    return new HuDeactivatePersBackupRequest(requestData.getFin());
  }

  public HuGetPersBackupStatusRequest buildHuGetPersBackupStatusRequest
      (BackendRequestData.IHuGetPersBackupStatusRequestData requestData) {
    return new HuGetPersBackupStatusRequest(requestData.getFin());
  }

  public HuInitiateHuRestoreRequest buildHuInitiateHuRestoreRequest
      (BackendRequestData.IHuInitiateHuRestoreRequestData requestData) {
    return new HuInitiateHuRestoreRequest(requestData.getFin());
  }

  public GetMultiFactorAuthRequest buildGetMfaRequest(BackendRequestData.IGetMultiFactorAuthRequestData requestData) {
    // Only the force-login flag is carried over.
    return new GetMultiFactorAuthRequest(requestData.isForceLogin());
  }

  public GetSussRequest buildGetSussRequest(BackendRequestData.IGetSussRequestData requestData) {
    return new GetSussRequest(requestData.getSymptomIds(), requestData.getVehicleInfo(), requestData.getSnapshot());
  }

  public GetVUIRequest buildGetVUIRequest(BackendRequestData.IGetVUIRequestData requestData) {
    return new GetVUIRequest(requestData.getEcus());
  }

  public GetXUIRequest buildGetXUIRequest(BackendRequestData.IGetXUIRequestData d) {
    return new GetXUIRequest(d.getSessionId(), d.getModelSeries(), d.getVin(), d.getCodes(),
        d.getVumInfo(), d.getReqEcus());
  }

  public GetTargetStateRequest buildGetTargetStateRequest(BackendRequestData.IGetTargetStateRequestData d) {
    // The creation time comes from the data object and is not generated here, so the caller
    // decides which timestamp the request carries.
    return new GetTargetStateRequest(d.getSessionId(), d.getModelSeries(), d.getVin(), d.getCodes(),
        d.getVumInfo(), d.getBodyStyle(), d.getReleaseId(), d.getRequestCreationTime(), d.isInternalTest());
  }

  public GetEcuCertificatesRequest buildGetEcuCertificatesRequest(BackendRequestData.IGetEcuCertificatesRequestData d) {
    // Only the three required builder arguments are given and no optional with call is made before
    // build.
    final GetEcuCertificatesRequest getEcuCertificatesRequest = GetEcuCertificatesRequest.builder(d.getVin(), d.getSki(),
        d.getCsr_ecu_public_key()).build();
    return getEcuCertificatesRequest;
  }

  /**
   * Copies the nine statistic fields from the data onto the request's own StatisticInformation
   * object by calling setters on it, so the request's instance is changed in place rather than
   * replaced. from.getStatisticInformation() is used as an Optional, while
   * to.getStatisticInformation() is dereferenced without a check and so must not return null once
   * statistics are present.
   */
  private void transferStatisticInformation(final BackendRequestData from, final Request to){
    // When the caller sent no statistics, the method returns early and the request's
    // StatisticInformation keeps whatever values it already held.
    if(from.getStatisticInformation().isEmpty()){
      return;
    }
    final BackendRequestData.IStatisticInformation source = from.getStatisticInformation().get();
    final StatisticInformation target = to.getStatisticInformation();
    // The fields are copied one by one, so any field added to IStatisticInformation must also be
    // copied here or it will be silently dropped from the request.
    target.setMode(source.getMode());
    target.setName(source.getName());
    target.setPatch(source.getPatch());
    target.setPlatform(source.getPlatform());
    target.setProcess(source.getProcess());
    target.setRequestId(source.getRequestId());
    target.setSessionId(source.getSessionId());
    target.setStep(source.getStep());
    target.setVersion(source.getVersion());
  }
}
