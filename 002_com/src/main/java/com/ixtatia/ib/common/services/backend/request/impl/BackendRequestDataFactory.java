package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.util.Date;
import java.util.List;

/**
 * Factory for creating request data used for communication with backend.
 */
public interface BackendRequestDataFactory {

    /**
     * Creates the FBS4 usecase 1 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase01RequestData createFbs4Usecase01RequestData(String fin, String snrKey,
            String aSnrKey, String kid);

    /**
     * Creates the FBS4 usecase 2 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase02RequestData createFbs4Usecase02RequestData(String fin, String snrComp,
            String aSnrComp, String adrComp);

    /**
     * Creates the FBS4 usecase 3 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase03RequestData createFbs4Usecase03RequestData(String fin, String snrEzs,
            String aSnrEzs, String ezsStatus);

    /**
     * Creates the FBS4 usecase 4 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase04RequestData createFbs4Usecase04RequestData(String fin, String enDisKidsMask,
            String enDisKidsAct);

    /**
     * Creates the FBS4 usecase 5 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase05RequestData createFbs4Usecase05RequestData(String fin,
            String resultGardataEnc);

    /**
     * Creates the FBS4 usecase 6 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase06RequestData createFbs4Usecase06RequestData(String fin);

    /**
     * Creates the FBS4 usecase 7 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase07RequestData createFbs4Usecase07RequestData(String fin, String snrEzs,
            String snrComp, String adrComp);

    /**
     * Creates the FBS4 usecase 8 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase08RequestData createFbs4Usecase08RequestData(String fin, String enDisKidsMask,
            String enDisKidsAct);

    /**
     * Creates the FBS4 usecase 9 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase09RequestData createFbs4Usecase09RequestData(String fin, String diagNr);

    /**
     * Creates the FBS4 usecase 10 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase10RequestData createFbs4Usecase10RequestData(String fin, String adrComp,
            String dokNr);

    /**
     * Creates the FBS4 usecase 11 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase11RequestData createFbs4Usecase11RequestData(String userId, String password);

    /**
     * Creates the FBS4 usecase 14 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase14RequestData createFbs4Usecase14RequestData(String fin, String enDisMwsAct);

    /**
     * Creates the FBS4 usecase 19 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase19RequestData createFbs4Usecase19RequestData(String fin);

    /**
     * Creates the FBS4 usecase 32 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase32RequestData createFbs4Usecase32RequestData(String fin, String aSnrUwb,
            String snrUwb, String adrComp, String cipher);

    /**
     * Creates the FBS4 usecase 34 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.Fbs4Usecase34RequestData createFbs4Usecase34RequestData(String fin, String enDisUwbAct);

    /**
     * Creates the FlashwareCalculation {@code BackendRequestData} memento for
     * backend request.
     */
    BackendRequestData.FlashwareCalculationRequestData createFlashwareCalculationRequestData(String vin,
            IFinLogData finLogData, boolean isDoVedocRequest, String category, String series,
            String modelDesignation, IFinLogExtensionData finLogExtensionData, IBEVedocEcuData vedocEcuData);

    /**
     * Creates GetEcuCertificates {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetEcuCertificatesRequestData createGetEcuCertificatesRequestData(String optMbSnr,
            TrustModelEcuCsrData tmEcuCsrData, GetCertificateEntryResultData certificateEntryResultData,
            TrustModelCsrSupplierSignatureData optTmCsrSupplierSignatureData);

    /**
     * Creates the GetImmoCode memento. The implementation passes vin, action code, category and
     * series through unchanged and in this order, without validation.
     */
    BackendRequestData.GetImmoCodeRequestData createGetImmoCodeRequestData(String vin, String immoActionCode,
            String category, String series);

    /**
     * Creates the per-ECU part of a GetMScn request. Pass the result to createGetMScnRequestData
     * as ecuRequest. The key identifier bytes and the three part-number lists are handed on as
     * received.
     */
    BackendRequestData.GetMScnRequestData.EcuRequestData createGetMScnRequestEcuData(String diogenesName,
            String hwPartNumber, List<String> scnPlants, byte[] backendKeyIdentifier, List<String> newSwPartNumbers,
            List<String> currentSwPartNumbers);

    /**
     * Creates the GetMScn memento. Both finOrVin and fin are taken and stored as separate values.
     * The implementation reads codes.getCodeleiste(), so codes must not be null, and only that
     * value of it reaches the request.
     */
    BackendRequestData.GetMScnRequestData createGetMScnRequestData(String finOrVin,
            BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest,
            BackendInvocationType backendInvocationType, String fin, String dateOfTechnicalState,
            boolean isTestRequest, boolean isScnv, SACodeleiste codes, String category, String series,
            String modelDesignation);

    /**
     * Creates the GetRadioCode {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetRadioCodeRequestData createGetRadioCodeRequestData(String vin, String diogenesName,
            String serialNumber, String actionCode, String category, String series, String modelDesignation);

    /**
     * Creates the SUSS {@code BackendRequestData} memento for backend request.
     */
    BackendRequestData.GetSussRequestData createGetSussRequestData(String symptomId,
            BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo,
            BackendRequestData.GetSussRequestData.Snapshot snapshot);

    /**
     * Creates GetSysActImport {@code BackendRequestData} memento for backend request.
     */
    BackendRequestData.GetSysActImportRequestData createGetSysActImportRequestData(String finOrVin,
            String diogenesName, String hwPartnr, List<String> swPartnrs, String crin);

    /**
     * Creates GetExtendedVehicleInfo {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetExtendedVehicleInfoRequestData createGetExtendedVehicleInfoRequestData(String vin,
            String actionCode, String category, String series, String modelDesignation);

    /**
     * Creates GetZKE {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetZKERequestData createGetZKERequestData(String vin, String category,
            String skidForCebas, String optRootSkidForEtm);

    /**
     * Creates the GetMultiFactorAuth {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetMultiFactorAuthRequestData createGetMultiFactorAuthRequestData(boolean isForceLogin);

    /**
     * Creates HuActivatePersBackup {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.HuActivatePersBackupRequestData createHuActivatePersBackupRequestData(String fin);

    /**
     * Creates HuDeactivatePersBackup {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.HuDeactivatePersBackupRequestData createHuDeactivatePersBackupRequestData(String fin);

    /**
     * Creates HuGetPersBackupStatus {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.HuGetPersBackupStatusRequestData createHuGetPersBackupStatusRequestData(String fin);

    /**
     * Creates HuInitiateHuRestore {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.HuInitiateHuRestoreRequestData createHuInitiateHuRestoreRequestData(String fin);

    /**
     * Creates the KeyCalculation memento. The seed is passed as a string together with ECU name,
     * variant and access type, and no value is checked or converted.
     */
    BackendRequestData.KeyCalculationRequestData createKeyCalculationRequestData(String vin, String diogenesName,
            String ecuVariant, String accessType, String seed, String category, String series);

    /**
     * Creates the Maintenance memento. It carries only the user id.
     */
    BackendRequestData.MaintenanceRequestData createMaintenanceRequestData(String userId);

    /**
     * Creates the NissanPin memento. All five strings are passed straight to the request in this
     * order.
     */
    BackendRequestData.NissanPinRequestData createNissanPinRequestData(String vin, String prePIN,
            String businessType, String version, String actionCode);

    /**
     * Creates the Redoc memento for a single immobilizer code. Use
     * createRedocImmobilizerKeyIDERequestData for a list of key IDEs.
     */
    BackendRequestData.RedocImmobilizerCodeRequestData createRedocImmobilizerCodeRequestData(String vin,
            String category, String series, String immobilizerCode);

    /**
     * Creates the Redoc memento for a list of key IDEs. The list is handed on as received.
     */
    BackendRequestData.RedocImmobilizerKeyIDERequestData createRedocImmobilizerKeyIDERequestData(String vin,
            String category, String series, List<String> keyIDE);

    /**
     * Creates the GetTargetState {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.TargetStateRequestData createGetTargetStateRequestData(
            List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuList, String requestId,
            String sessionId, Date requestCreationTime, String releasedId, boolean isInternalTest,
            boolean isEcuApplicationIncomplete, String vin, SACodeleiste codes);

    /**
     * Creates the GetPUC {@code BackendRequestData} memento for backend request.
     */
    BackendRequestData.GetPUCRequestData createGetPUCRequestData(
            List<BackendRequestData.GetPUCRequestData.GetPUCRequestEcu> ecuList, Date requestCreationTime,
            String vin, String mode, String model, String flashSequenceType);

    /**
     * Creates the GetTargetState ecu {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData createTargetStateRequestEcuData(
            String mbSnr, List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> flashWareList,
            String ecuDiogenesName, boolean flashalways, boolean codealways, String hardwareYwpVersion,
            BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData currentCoding);

    /**
     * Creates the GetSysActImport2 {@code BackendRequestData} memento for backend
     * request.
     */
    BackendRequestData.GetSysActImport2RequestData createGetSysActImport2RequestData(String finOrVin,
            String diogenesName, String crin, String segment81);

    /**
     * Creates the empty {@code BackendRequestData} for backend requests without any data.
     */
    EmptyRequestData createEmptyRequestData(Usecase usecase);

    /**
     * Creates the GetSisSignatureBlock {@code BackendRequestData} memento for backend request.
     */
    BackendRequestData.GetSisSignatureBlockRequestData createGetSisSignatureBlockRequestData(String ecuSerialNumber,
            String swPartnumber, String swVersion);
}
