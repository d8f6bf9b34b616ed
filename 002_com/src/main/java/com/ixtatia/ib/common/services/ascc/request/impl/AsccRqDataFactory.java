/*
 * Builds the request-data objects handed to the backend layer, with one static method per request
 * kind. Each method passes its arguments to the constructor of a holder class and returns the
 * holder typed only as the matching BackendRequestData sub-interface, so callers outside this
 * package depend on the interfaces and not on the classes. Arguments pass through unchanged,
 * except in createGetSussRequestData, which wraps its single value in a list. Every call builds a
 * new object. No method checks its arguments, so null or empty values reach the holders as given.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestVuiEcu;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.request.VumInfo;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Holds no state, and each method only constructs and returns, so the order in which methods are
 * called does not matter.
 */
public final class AsccRqDataFactory {

   /**
    * All four arguments are Strings passed by position, so a call must keep the order fin, snrKey,
    * aSnrKey, kid. Swapped values still compile and come back from the wrong getter.
    */
   public static BackendRequestData.IFbs4Usecase01RequestData createFbs4Usecase01RequestData(
         String fin, String snrKey, String aSnrKey, String kid) {
      return new Fbs4Usecase01RequestData(fin, snrKey, aSnrKey, kid);
   }

   /**
    * Has the same shape as the usecase 01 method, but the values go to a separate holder that
    * exposes them through getSnrComp, getASnrComp and getAdrComp.
    */
   public static BackendRequestData.IFbs4Usecase02RequestData createFbs4Usecase02RequestData(
         String fin, String snrComp, String aSnrComp, String adrComp) {
      return new Fbs4Usecase02RequestData(fin, snrComp, aSnrComp, adrComp);
   }

   public static BackendRequestData.IFbs4Usecase03RequestData createFbs4Usecase03RequestData(
         String fin, String snrEzs, String aSnrEzs, String ezsStatus) {
      return new Fbs4Usecase03RequestData(fin, snrEzs, aSnrEzs, ezsStatus);
   }

   public static BackendRequestData.IFbs4Usecase04RequestData createFbs4Usecase04RequestData(
         String fin, String enDisKidsMask, String enDisKidsAct) {
      return new Fbs4Usecase04RequestData(fin, enDisKidsMask, enDisKidsAct);
   }

   public static BackendRequestData.IFbs4Usecase05RequestData createFbs4Usecase05RequestData(
         String fin, String resultGardataEnc) {
      return new Fbs4Usecase05RequestData(fin, resultGardataEnc);
   }

   /**
    * Needs nothing but the FIN, so it returns the shared BaseRequestDataWithFin class. That class
    * also implements the usecase 19 interface and the four Hu request interfaces.
    */
   public static BackendRequestData.IFbs4Usecase06RequestData createFbs4Usecase06RequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   /**
    * Combines snrEzs with the component values snrComp and adrComp in one holder, and takes no
    * aSnr value, unlike usecases 02 and 03.
    */
   public static BackendRequestData.IFbs4Usecase07RequestData createFbs4Usecase07RequestData(
         String fin, String snrEzs, String snrComp, String adrComp) {
      return new Fbs4Usecase07RequestData(fin, snrEzs, snrComp, adrComp);
   }

   /**
    * Takes the same mask and act strings as usecase 04 but builds its own class, so the two
    * interfaces are served by independent implementations.
    */
   public static BackendRequestData.IFbs4Usecase08RequestData createFbs4Usecase08RequestData(
         String fin, String enDisKidsMask, String enDisKidsAct) {
      return new Fbs4Usecase08RequestData(fin, enDisKidsMask, enDisKidsAct);
   }

   public static BackendRequestData.IFbs4Usecase09RequestData createFbs4Usecase09RequestData(
         String fin, String diagNr) {
      return new Fbs4Usecase09RequestData(fin, diagNr);
   }

   public static BackendRequestData.IFbs4Usecase10RequestData createFbs4Usecase10RequestData(
         String fin, String adrComp, String dokNr) {
      return new Fbs4Usecase10RequestData(fin, adrComp, dokNr);
   }

   /**
    * The only Fbs4 request here without a FIN. Its holder extends BaseRequestData directly and
    * keeps the user id and password as given.
    */
   public static BackendRequestData.IFbs4Usecase11RequestData createFbs4Usecase11RequestData(
         String userId, String password) {
      return new Fbs4Usecase11RequestData(userId, password);
   }

   public static BackendRequestData.IFbs4Usecase14RequestData createFbs4Usecase14RequestData(
         String fin, String enDisMwsAct) {
      return new Fbs4Usecase14RequestData(fin, enDisMwsAct);
   }

   /**
    * Like usecase 06, this returns a plain BaseRequestDataWithFin, so both results are the same
    * class and differ only in the interface they are returned as.
    */
   public static BackendRequestData.IFbs4Usecase19RequestData createFbs4Usecase19RequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   /**
    * The order here is aSnrUwb before snrUwb, the reverse of usecase 01, where snrKey comes before
    * aSnrKey. Both are Strings, so a swapped call still compiles.
    */
   public static BackendRequestData.IFbs4Usecase32RequestData createFbs4Usecase32RequestData(
         String fin, String aSnrUwb, String snrUwb, String adrComp) {
      return new Fbs4Usecase32RequestData(fin, aSnrUwb, snrUwb, adrComp);
   }

   public static BackendRequestData.IFbs4Usecase34RequestData createFbs4Usecase34RequestData(
         String fin, String enDisUwbAct) {
      return new Fbs4Usecase34RequestData(fin, enDisUwbAct);
   }

   /**
    * Passes eight values by position. category, series and modelDesignation are adjacent Strings,
    * so their order must match the constructor exactly. The vehicle value is named vin here, where
    * the Fbs4 methods take fin.
    */
   public static BackendRequestData.IFlashwareCalculationRequestData createFlashwareCalculationRequestData(
         String vin, IFinLogData finLogData, String flashDataVersion, boolean isDoVedocRequest,
         String category, String series, String modelDesignation,
         IFinLogExtensionData finLogExtensionData) {
      return new FlashwareCalculationRequestData(vin, finLogData, flashDataVersion, isDoVedocRequest,
            category, series, modelDesignation, finLogExtensionData);
   }

   public static BackendRequestData.IGetImmoCodeRequestData createGetImmoCodeRequestData(
         String vin, String immoActionCode, String category, String series) {
      return new GetImmoCodeRequestData(vin, immoActionCode, category, series);
   }

   /**
    * Takes both finOrVin and a separate fin, along with the ECU request, the invocation type and
    * the isTestRequest and isScnv flags. All eleven values go to GetMScnRequestData in the same
    * order they arrive.
    */
   public static BackendRequestData.IGetMScnRequestData createGetMScnRequestData(
         String finOrVin, GetMScnRequest.EcuRequest ecuRequest, AsccInvocationType asccInvocationType, String fin,
         String dateOfTechnicalState, boolean isTestRequest, boolean isScnv, List<String> codes,
         String category, String series, String modelDesignation) {
      return new GetMScnRequestData(finOrVin, ecuRequest, asccInvocationType, fin,
            dateOfTechnicalState, isTestRequest, isScnv, codes, category, series, modelDesignation);
   }

   public static BackendRequestData.IGetMultiFactorAuthRequestData createGetMultiFactorAuthRequestData(
         boolean isForceLogin) {
      return new GetMultiFactorAuthRequestData(isForceLogin);
   }

   public static BackendRequestData.IGetRadioCodeRequestData createGetRadioCodeRequestData(
         String vin, String diogenesName, String serialNumber, String actionCode, String category,
         String series, String modelDesignation) {
      return new GetRadioCodeRequestData(vin, diogenesName, serialNumber, actionCode, category,
            series, modelDesignation);
   }

   /**
    * Accepts one symptomId, but the holder takes a list, so the id is wrapped in a new one-element
    * ArrayList. For example, "S1" becomes ["S1"], and a null symptomId becomes a list holding one
    * null.
    */
   public static BackendRequestData.IGetSussRequestData createGetSussRequestData(String symptomId,
         BackendRequestData.IGetSussRequestData.IVehicleInfo vehicleInfo,
         BackendRequestData.IGetSussRequestData.ISnapshot snapshot) {
      return new GetSussRequestData(Lists.newArrayList(symptomId), vehicleInfo, snapshot);
   }

   public static BackendRequestData.IGetSysActImportRequestData createGetSysActImportRequestData(
         String finOrVin, String diogenesName, String hwPartnr, List<String> swPartnrs, String crin) {
      return new GetSysActImportRequestData(finOrVin, diogenesName, hwPartnr, swPartnrs, crin);
   }

   public static BackendRequestData.IGetTargetStateRequestData createGetTargetStateRequestData(
         String sessionId, String modelSeries, String vin, List<String> codes, VumInfo vumInfo,
         String bodyStyle, String releaseId, String requestCreationTime,
         boolean isInternalMbosTest) {
      return new GetTargetStateRequestData(sessionId, modelSeries, vin, codes, vumInfo, bodyStyle,
            releaseId, requestCreationTime, isInternalMbosTest);
   }

   public static BackendRequestData.IGetVehicleInfoRequestData createGetVehicleInfoRequestData(
         String vin, String actionCode, String category, String series, String modelDesignation) {
      return new GetVehicleInfoRequestData(vin, actionCode, category, series, modelDesignation);
   }

   public static BackendRequestData.IGetVUIRequestData createGetVUIRequestData(List<RequestVuiEcu> ecus) {
      return new GetVUIRequestData(ecus);
   }

   public static BackendRequestData.IGetXUIRequestData createGetXUIRequestData(String sessionId,
         String modelSeries, String vin, List<String> codes, VumInfo vumInfo, List<RequestXuiEcu> reqEcuList) {
      return new GetXUIRequestData(sessionId, modelSeries, vin, codes, vumInfo, reqEcuList);
   }

   public static BackendRequestData.IGetZKERequestData createGetZKERequestData(String vin,
         String category, String zksnr, String skid) {
      return new GetZKERequestData(vin, category, zksnr, skid);
   }

   /**
    * This method and the three Hu methods below all return the same FIN-only holder class; only
    * the declared return type differs between them.
    */
   public static BackendRequestData.IHuActivatePersBackupRequestData createHuActivatePersBackupRequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   public static BackendRequestData.IHuDeactivatePersBackupRequestData createHuDeactivatePersBackupRequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   public static BackendRequestData.IHuGetPersBackupStatusRequestData createHuGetPersBackupStatusRequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   public static BackendRequestData.IHuInitiateHuRestoreRequestData createHuInitiateHuRestoreRequestData(
         String fin) {
      return new BaseRequestDataWithFin(fin);
   }

   public static BackendRequestData.IKeyCalculationRequestData createKeyCalculationRequestData(
         String vin, String diogenesName, String ecuVariant, String accessType, String seed,
         String category, String series) {
      return new KeyCalculationRequestData(vin, diogenesName, ecuVariant, accessType, seed,
            category, series);
   }

   public static BackendRequestData.IMaintenanceRequestData createMaintenanceRequestData(
         String userId) {
      return new MaintenanceRequestData(userId);
   }

   /**
    * vin, prePIN, businessType, version and actionCode are all Strings passed by position, so
    * argument order is the only thing that links each value to its getter.
    */
   public static BackendRequestData.INissanPinRequestData createNissanPinRequestData(String vin,
         String prePIN, String businessType, String version, String actionCode) {
      return new NissanPinRequestData(vin, prePIN, businessType, version, actionCode);
  }

  /**
   * Returns the public GetEcuCertificatesRequestData, whose field and getter keep the same
   * snake_case name as this csr_ecu_public_key parameter.
   */
  public static BackendRequestData.IGetEcuCertificatesRequestData createGetEcuCertificatesRequestData(
        String vin, String ski, String csr_ecu_public_key) {
     return new GetEcuCertificatesRequestData(vin, ski, csr_ecu_public_key);
 }

/**
 * Private constructor, so the class is used only through its static factory methods.
 */
private AsccRqDataFactory() {}
}
