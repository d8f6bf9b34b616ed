/*
 * Builds backend request data objects by calling the constructor of a concrete request class for
 * each factory method, with no validation of its own. The class has no fields, so calls don't
 * depend on each other and one instance can serve every caller. Most methods forward their
 * arguments unchanged. The ones that unpack certificate data, read the code list from
 * SACodeleiste, wrap a single symptom id, reorder arguments or share one class across several use
 * cases are commented where that happens.
 */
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
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

/**
 * The factory uses new keyword to instantiate request data entities.
 */
public final class BackendRequestDataFactoryImpl implements BackendRequestDataFactory {

    /**
     * Every Fbs4 method from here through usecase 34 passes its strings to the matching Impl
     * constructor in the same order, and this factory passes a null argument through unchanged.
     */
    @Override
    public BackendRequestData.Fbs4Usecase01RequestData createFbs4Usecase01RequestData(String fin, String snrKey,
            String aSnrKey, String kid) {
        return new Fbs4Usecase01RequestDataImpl(fin, snrKey, aSnrKey, kid);
    }

    @Override
    public BackendRequestData.Fbs4Usecase02RequestData createFbs4Usecase02RequestData(String fin, String snrComp,
            String aSnrComp, String adrComp) {
        return new Fbs4Usecase02RequestDataImpl(fin, snrComp, aSnrComp, adrComp);
    }

    @Override
    public BackendRequestData.Fbs4Usecase03RequestData createFbs4Usecase03RequestData(String fin, String snrEzs,
            String aSnrEzs, String ezsStatus) {
        return new Fbs4Usecase03RequestDataImpl(fin, snrEzs, aSnrEzs, ezsStatus);
    }

    @Override
    public BackendRequestData.Fbs4Usecase04RequestData createFbs4Usecase04RequestData(String fin, String enDisKidsMask,
            String enDisKidsAct) {
        return new Fbs4Usecase04RequestDataImpl(fin, enDisKidsMask, enDisKidsAct);
    }

    @Override
    public BackendRequestData.Fbs4Usecase05RequestData createFbs4Usecase05RequestData(String fin,
            String resultGardataEnc) {
        return new Fbs4Usecase05RequestDataImpl(fin, resultGardataEnc);
    }

    @Override
    public BackendRequestData.Fbs4Usecase06RequestData createFbs4Usecase06RequestData(String fin) {
        return new Fbs4Usecase06RequestDataImpl(fin);
    }

    @Override
    public BackendRequestData.Fbs4Usecase07RequestData createFbs4Usecase07RequestData(String fin, String snrEzs,
            String snrComp, String adrComp) {
        return new Fbs4Usecase07RequestDataImpl(fin, snrEzs, snrComp, adrComp);
    }

    @Override
    public BackendRequestData.Fbs4Usecase08RequestData createFbs4Usecase08RequestData(String fin, String enDisKidsMask,
            String enDisKidsAct) {
        return new Fbs4Usecase08RequestDataImpl(fin, enDisKidsMask, enDisKidsAct);
    }

    @Override
    public BackendRequestData.Fbs4Usecase09RequestData createFbs4Usecase09RequestData(String fin, String diagNr) {
        return new Fbs4Usecase09RequestDataImpl(fin, diagNr);
    }

    @Override
    public BackendRequestData.Fbs4Usecase10RequestData createFbs4Usecase10RequestData(String fin, String adrComp,
            String dokNr) {
        return new Fbs4Usecase10RequestDataImpl(fin, adrComp, dokNr);
    }

    @Override
    public BackendRequestData.Fbs4Usecase11RequestData createFbs4Usecase11RequestData(String userId, String password) {
        // Unlike the other Fbs4 methods, this one takes no fin, only the user id and password.
        return new Fbs4Usecase11RequestDataImpl(userId, password);
    }

    @Override
    public BackendRequestData.Fbs4Usecase14RequestData createFbs4Usecase14RequestData(String fin, String enDisMwsAct) {
        return new Fbs4Usecase14RequestDataImpl(fin, enDisMwsAct);
    }

    @Override
    public BackendRequestData.Fbs4Usecase19RequestData createFbs4Usecase19RequestData(String fin) {
        return new Fbs4Usecase19RequestDataImpl(fin);
    }

    @Override
    public BackendRequestData.Fbs4Usecase32RequestData createFbs4Usecase32RequestData(String fin, String aSnrUwb,
            String snrUwb, String adrComp, String cipher) {
        return new Fbs4Usecase32RequestDataImpl(fin, aSnrUwb, snrUwb, adrComp, cipher);
    }

    @Override
    public BackendRequestData.Fbs4Usecase34RequestData createFbs4Usecase34RequestData(String fin, String enDisUwbAct) {
        return new Fbs4Usecase34RequestDataImpl(fin, enDisUwbAct);
    }

    @Override
    public BackendRequestData.GetEcuCertificatesRequestData createGetEcuCertificatesRequestData(String optMbSnr,
            TrustModelEcuCsrData tmEcuCsrData, GetCertificateEntryResultData certificateEntryResultData,
            TrustModelCsrSupplierSignatureData optTmCsrSupplierSignatureData) {

        // tmEcuCsrData and certificateEntryResultData are dereferenced here without a check, so
        // both must be non-null; only the supplier signature data is optional.
        byte[] csrEcuPublicKey = tmEcuCsrData.getEcuCsr();
        byte[] certificateContent = certificateEntryResultData.getCertificateContent();
        // Both supplier values stay null unless optTmCsrSupplierSignatureData is given, so without
        // supplier data the request gets null for both, and with it both come from the same
        // object.
        byte[] optCsrSupplierPublicKey = null;
        byte[] optCsrSupplierSignature = null;
        if (optTmCsrSupplierSignatureData != null) {
            optCsrSupplierPublicKey = optTmCsrSupplierSignatureData.getSupplierPublicKey();
            optCsrSupplierSignature = optTmCsrSupplierSignatureData.getSupplierSignature();
        }

        // The constructor takes the certificate content first and the CSR bytes second, the
        // reverse of the order they are read above, with optMbSnr last; keep this order when
        // changing the signature.
        GetEcuCertificatesRequestDataImpl requestData = new GetEcuCertificatesRequestDataImpl(
                certificateContent, csrEcuPublicKey, optCsrSupplierPublicKey, optCsrSupplierSignature,
                optMbSnr);

        return requestData;
    }

    @Override
    public BackendRequestData.FlashwareCalculationRequestData createFlashwareCalculationRequestData(String vin,
            IFinLogData finLogData, boolean isDoVedocRequest, String category, String series,
            String modelDesignation, IFinLogExtensionData finLogExtensionData,
            IBEVedocEcuData vedocEcuData) {
        // All eight arguments, including the isDoVedocRequest flag and the FIN log, extension and
        // vedocEcuData objects, reach the constructor in the order received.
        return new FlashwareCalculationRequestDataImpl(vin, finLogData, isDoVedocRequest, category, series,
                modelDesignation, finLogExtensionData, vedocEcuData);
    }

    @Override
    public BackendRequestData.GetImmoCodeRequestData createGetImmoCodeRequestData(String vin, String immoActionCode,
            String category, String series) {
        // The immo action code sits between vin and category, exactly as in the method signature.
        return new GetImmoCodeRequestDataImpl(vin, immoActionCode, category, series);
    }

    @Override
    public BackendRequestData.GetMScnRequestData.EcuRequestData createGetMScnRequestEcuData(String diogenesName,
            String hwPartNumber, List<String> scnPlants, byte[] backendKeyIdentifier, List<String> newSwPartNumbers,
            List<String> currentSwPartNumbers) {
        // Builds the ECU part that createGetMScnRequestData takes as ecuRequest, so build it
        // before that call; the two lists and the key identifier array are handed over as
        // received.
        return new GetMScnRequestEcuDataImpl(diogenesName, hwPartNumber, scnPlants, backendKeyIdentifier,
                newSwPartNumbers, currentSwPartNumbers);
    }

    @Override
    public BackendRequestData.GetMScnRequestData createGetMScnRequestData(String finOrVin,
            BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest,
            BackendInvocationType backendInvocationType, String fin, String dateOfTechnicalState,
            boolean isTestRequest, boolean isScnv, SACodeleiste codes, String category, String series,
            String modelDesignation) {
        // codes is dereferenced, so a null SACodeleiste throws NullPointerException; only the
        // value from getCodeleiste reaches the request, placed between isScnv and category.
        return new GetMScnRequestDataImpl(finOrVin, ecuRequest, backendInvocationType, fin, dateOfTechnicalState,
                isTestRequest, isScnv, codes.getCodeleiste(), category, series,
                modelDesignation);
    }

    @Override
    public BackendRequestData.GetRadioCodeRequestData createGetRadioCodeRequestData(String vin, String diogenesName,
            String serialNumber, String actionCode, String category, String series,
            String modelDesignation) {
        return new GetRadioCodeRequestDataImpl(vin, diogenesName, serialNumber, actionCode, category, series,
                modelDesignation);
    }

    @Override
    public BackendRequestData.GetSussRequestData createGetSussRequestData(String symptomId,
            BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo,
            BackendRequestData.GetSussRequestData.Snapshot snapshot) {
        // The request holds a list of symptom ids, so the single id is wrapped in a new
        // one-element ArrayList; for the id "S1" the request gets ["S1"].
        return new GetSussRequestDataImpl(Lists.newArrayList(symptomId), vehicleInfo, snapshot);
    }

    @Override
    public BackendRequestData.GetSysActImportRequestData createGetSysActImportRequestData(String finOrVin,
            String diogenesName, String hwPartnr, List<String> swPartnrs, String crin) {
        // The software part number list is handed over as received; this factory makes no copy of
        // it.
        return new GetSysActImportRequestDataImpl(finOrVin, diogenesName, hwPartnr, swPartnrs, crin);
    }

    @Override
    public BackendRequestData.GetExtendedVehicleInfoRequestData createGetExtendedVehicleInfoRequestData(String vin,
            String actionCode, String category, String series, String modelDesignation) {
        // The five strings reach the constructor unchanged and in signature order.
        return new GetExtendedVehicleInfoRequestDataImpl(vin, actionCode, category, series,
                modelDesignation);
    }

    @Override
    public BackendRequestData.GetZKERequestData createGetZKERequestData(String vin, String category,
            String skidForCebas, String optRootSkidForEtm) {
        return new GetZKERequestDataImpl(vin, category, skidForCebas, optRootSkidForEtm);
    }

    @Override
    public BackendRequestData.GetMultiFactorAuthRequestData createGetMultiFactorAuthRequestData(boolean isForceLogin) {
        return new GetMultiFactorAuthRequestDataImpl(isForceLogin);
    }

    @Override
    public BackendRequestData.HuActivatePersBackupRequestData createHuActivatePersBackupRequestData(String fin) {
        // A single OnlyFinRequestData class serves all four Hu methods, so it must implement each
        // of their return interfaces; the usecase constant taken from each interface is what tells
        // the four requests apart.
        return new OnlyFinRequestData(BackendRequestData.HuActivatePersBackupRequestData.usecase, fin);
    }

    @Override
    public BackendRequestData.HuDeactivatePersBackupRequestData createHuDeactivatePersBackupRequestData(String fin) {
        return new OnlyFinRequestData(BackendRequestData.HuDeactivatePersBackupRequestData.usecase, fin);
    }

    @Override
    public BackendRequestData.HuGetPersBackupStatusRequestData createHuGetPersBackupStatusRequestData(String fin) {
        return new OnlyFinRequestData(BackendRequestData.HuGetPersBackupStatusRequestData.usecase, fin);
    }

    @Override
    public BackendRequestData.HuInitiateHuRestoreRequestData createHuInitiateHuRestoreRequestData(String fin) {
        return new OnlyFinRequestData(BackendRequestData.HuInitiateHuRestoreRequestData.usecase, fin);
    }

    @Override
    public BackendRequestData.KeyCalculationRequestData createKeyCalculationRequestData(String vin,
            String diogenesName, String ecuVariant, String accessType, String seed, String category,
            String series) {
        // The seed and accessType strings are forwarded untouched, together with the other five
        // strings, in signature order.
        return new KeyCalculationRequestDataImpl(vin, diogenesName, ecuVariant, accessType, seed, category,
                series);
    }

    @Override
    public BackendRequestData.MaintenanceRequestData createMaintenanceRequestData(String userId) {
        return new MaintenanceRequestDataImpl(userId);
    }

    @Override
    public BackendRequestData.NissanPinRequestData createNissanPinRequestData(String vin, String prePIN,
            String businessType, String version, String actionCode) {
        return new NissanPinRequestDataImpl(vin, prePIN, businessType, version, actionCode);
    }

    @Override
    public BackendRequestData.RedocImmobilizerCodeRequestData createRedocImmobilizerCodeRequestData(String vin,
            String category, String series, String immobilizerCode) {
        return new RedocImmobilizerCodeRequestDataImpl(vin, category, series, immobilizerCode);
    }

    @Override
    public BackendRequestData.RedocImmobilizerKeyIDERequestData createRedocImmobilizerKeyIDERequestData(String vin,
            String category, String series, List<String> keyIDE) {
        // The keyIDE list is passed as received, without a copy by this factory.
        return new RedocImmobilizerKeyIDERequestDataImpl(vin, category, series, keyIDE);
    }

    @Override
    public BackendRequestData.TargetStateRequestData createGetTargetStateRequestData(
            List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuList, String requestId,
            String sessionId, Date requestCreationTime, String releasedId, boolean isInternalTest,
            boolean isEcuApplicationIncomplete, String vin, SACodeleiste codes) {

        // As in createGetMScnRequestData, codes must be non-null and only its getCodeleiste value
        // is stored, here as the last constructor argument; the ecuList entries can be built with
        // createTargetStateRequestEcuData.
        return new TargetStateRequestDataImpl(ecuList, requestId, sessionId, requestCreationTime, releasedId,
                isInternalTest, isEcuApplicationIncomplete, vin, codes.getCodeleiste());
    }

    @Override
    public BackendRequestData.GetPUCRequestData createGetPUCRequestData(
            List<BackendRequestData.GetPUCRequestData.GetPUCRequestEcu> ecuList, Date requestCreationTime,
            String vin, String mode, String model, String flashSequenceType) {
        // The ecuList entries can be built with createPUCRequestEcuData below, and
        // requestCreationTime is passed on as the same Date object.
        return new GetPUCRequestDataImpl(ecuList, requestCreationTime, vin, mode, model, flashSequenceType);
    }

    public BackendRequestData.GetPUCRequestData.GetPUCRequestEcu createPUCRequestEcuData(String diogenesName,
            Integer duration) {
        return new GetPUCRequestDataImpl.PUCRequestEcuDataImpl(diogenesName, duration);
    }

    /**
     * The return type is the concrete TargetStateRequestEcuDataImpl, a covariant override, so
     * callers holding the Impl type get the class without a cast.
     */
    @Override
    public TargetStateRequestEcuDataImpl createTargetStateRequestEcuData(String mbSnr,
            List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> flashWareList,
            String ecuDiogenesName, boolean flashalways, boolean codealways, String hardwareYwpVersion,
            BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData currentCoding) {
        // The constructor order differs from this method's: flashalways and codealways come before
        // ecuDiogenesName, and currentCoding comes before hardwareYwpVersion; the two flags are
        // both boolean, so swapping them would still compile, and the mapping must be kept by
        // hand.
        return new TargetStateRequestEcuDataImpl(mbSnr, flashWareList, flashalways, codealways, ecuDiogenesName,
                currentCoding, hardwareYwpVersion);
    }

    @Override
    public BackendRequestData.GetSysActImport2RequestData createGetSysActImport2RequestData(String finOrVin,
            String diogenesName, String crin, String segment81) {
        return new GetSysActImport2RequestDataImpl(finOrVin, diogenesName, crin, segment81);
    }

    @Override
    public EmptyRequestData createEmptyRequestData(Usecase usecase) {
        // The request carries only the given usecase, for backend calls that need no payload.
        return new EmptyRequestData(usecase);
    }

    @Override
    public BackendRequestData.GetSisSignatureBlockRequestData createGetSisSignatureBlockRequestData(
            String ecuSerialNumber, String swPartnumber, String swVersion) {
        // The three strings go to the constructor unchanged and in the same order.
        return new GetSisSignatureBlockRequestDataImpl(ecuSerialNumber, swPartnumber, swVersion);
    }
}
