/*
 * Checks the fields of outgoing backend request objects, with one method per request type. Almost
 * every method asks getValidator for a new chain bound to the usecase and the request. It then
 * adds one check per field, such as FIN format, described strings, not-null, part numbers or
 * version lists, and ends with validate(). Checks only record failures, so validate() throws a
 * single BackendDataValidationException that lists every field that failed since the chain began.
 * Where a later step must read inside a value that may be null, the method calls validate()
 * midway, so a null ends in the validation exception before that value is dereferenced.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

/**
 * Validates data in all requests sent to the backend.
 */
public final class BackendRequestFormatValidator {

    /**
     * Labels passed to FinValidator so that a failure names the field finOrVin or vin. The
     * one-argument fin(String) passes no label and leaves the naming to FinValidator itself.
     */
    private static final String FIN_OR_VIN = "finOrVin";
    private static final String VIN = "vin";

    /**
     * The FIN and all three strings are added before validate(). A request that fails two of them
     * therefore gets one exception carrying both messages, rather than stopping at the first
     * failure.
     */
    public void validateFbs4uc01(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase01RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("snrKey", requestData.getSnrKey())
            .describedString("aSnrKey", requestData.getASnrKey())
            .describedString("kid", requestData.getKid())
            .validate();
    }

    /**
     * Follows the same shape as uc01, with the component fields. Each label string is what
     * DefaultStringValidator receives as its description for that field.
     */
    public void validateFbs4uc02(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase02RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("snrComp", requestData.getSnrComp())
            .describedString("aSnrComp", requestData.getASnrComp())
            .describedString("adrComp", requestData.getAdrComp())
            .validate();
    }

    public void validateFbs4uc03(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase03RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("snrEzs", requestData.getSnrEzs())
            .describedString("aSnrEzs", requestData.getASnrEzs())
            .describedString("ezsStatus", requestData.getEzsStatus())
            .validate();
    }

    /**
     * Runs exactly the same checks as validateFbs4uc08, which also reads only the FIN and
     * enDisKidsMask. The two methods are separate, so changing one leaves the other as it is.
     */
    public void validateFbs4uc04(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase04RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("enDisKidsMask", requestData.getEnDisKidsMask())
            .validate();
    }

    public void validateFbs4uc05(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase05RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("resultGardataEnc", requestData.getResultGardataEnc())
            .validate();
    }

    /**
     * Only the FIN is checked here. uc19, uc32 and the four Hu* backup methods further down work
     * the same way.
     */
    public void validateFbs4uc06(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase06RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateFbs4uc07(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase07RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("snrEzs", requestData.getSnrEzs())
            .describedString("adrComp", requestData.getAdrComp())
            .validate();
    }

    public void validateFbs4uc08(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase08RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("enDisKidsMask", requestData.getEnDisKidsMask())
            .validate();
    }

    public void validateFbs4uc09(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase09RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("diagNr", requestData.getDiagNr())
            .validate();

    }

    public void validateFbs4uc10(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase10RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("adrComp", requestData.getAdrComp())
            .describedString("dokNr", requestData.getDokNr())
            .validate();
    }

    public void validateFbs4uc11(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase11RequestData requestData) {
    }

    /**
     * Like uc11, this applies no checks.
     */
    public void validateGetMultiFactorAuth(final Usecase usecase,
        final BackendRequestData.GetMultiFactorAuthRequestData requestData) {
    }

    /**
     * Besides the FIN, only the enDisMwsAct string is checked. validateFbs4uc34 follows the same
     * pattern for enDisUwbAct.
     */
    public void validateFbs4uc14(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase14RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("enDisMwsAct", requestData.getEnDisMwsAct())
            .validate();
    }

    public void validateFbs4uc19(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase19RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateFbs4uc32(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase32RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateFbs4uc34(final Usecase usecase,
        final BackendRequestData.Fbs4Usecase34RequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .describedString("enDisUwbAct", requestData.getEnDisUwbAct())
            .validate();
    }

    /**
     * The value comes from getFin() but is reported under the label vin and checked with the FIN
     * format rule. finLogData only has to be non-null; its contents are not inspected here.
     */
    public void validateFlashwareCalculation(final Usecase usecase,
        final BackendRequestData.FlashwareCalculationRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(VIN, requestData.getFin())
            .notNull("finLogData", requestData.getFinLogData())
            .validate();
    }

    /**
     * The vin is read from the nested client data while the chain is being built. ski and the CSR
     * public key are checked for presence only.
     */
    public void validateGetEcuCertificates(final Usecase usecase,
        final BackendRequestData.GetEcuCertificatesRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(VIN, requestData.getClientData().getVin())
            .notNull("ski", requestData.getSki())
            .notNull("csrEcuPublicKey", requestData.getCsrEcuPublicKey())
            .validate();
    }

    /**
     * getFin() is checked under the label vin, and immoActionCode is checked as a described
     * string.
     */
    public void validateGetImmoCode(final Usecase usecase,
        final BackendRequestData.GetImmoCodeRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(VIN, requestData.getFin())
            .describedString("immoActionCode", requestData.getImmoActionCode())
            .validate();
    }

    public void validateGetMScn(final Usecase usecase,
        final BackendRequestData.GetMScnRequestData requestData) throws BackendDataValidationException {

        // Read once up front because it is null-checked in the first segment of the chain and read
        // from in the second.
        final BackendRequestData.GetMScnRequestData.EcuRequestData ecu = requestData.getEcuRequest();

        // The first validate() throws if either FIN check failed or ecu is null. The
        // getDiogenesName and getHwPartNumber calls after it therefore only ever run on a non-null
        // ecu. hwPnr is checked directly, while the new software part numbers go through the
        // optional form.
        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(FIN_OR_VIN, requestData.getFinOrVin())
            .optionalFin(requestData.getFin())
            .notNull("ecuRequestData", ecu)
            .validate()
            .describedString("diogenesName", ecu.getDiogenesName())
            .hwPnr(ecu.getHwPartNumber())
            .optionalSwPnrs(ecu.getNewSwPartNumbers())
            .validate();
    }

    /**
     * finOrVin is held to the FIN format. diogenesName and serialNumber are checked as described
     * strings under their own labels.
     */
    public void validateGetRadioCode(final Usecase usecase,
        final BackendRequestData.GetRadioCodeRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(FIN_OR_VIN, requestData.getFinOrVin())
            .describedString("diogenesName", requestData.getDiogenesName())
            .describedString("serialNumber", requestData.getSerialNumber())
            .validate();
    }

    /**
     * Both part numbers are wrapped as Optional. A null hardware part number or a null list
     * therefore reaches OptionalValidator as an empty Optional instead of going straight to the
     * part-number rule.
     */
    public void validateGetSysActImport(final Usecase usecase,
        final BackendRequestData.GetSysActImportRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(FIN_OR_VIN, requestData.getFinOrVin())
            .optionalHwPnr(requestData.getHwPartnr())
            .optionalSwPnrs(requestData.getSwPartnrs())
            .validate();
    }

    public void validateGetTargetState(final Usecase usecase,
        final BackendRequestData.TargetStateRequestData requestData) throws BackendDataValidationException {

        final List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecus = requestData.getEcus();
        // ecus must be non-null and non-empty, and validate() throws here otherwise. The for-each
        // loop below would throw on a null list, so this check has to come first.
        final ChainValidationUtil validator = getValidator(usecase, requestData)
            .notNull("ecus", ecus)
            .notEmpty("ecus", ecus)
            .validate();

        // Flattens the flashwares of every ECU into one list; for example, two ECUs with three and
        // one flashwares give four entries. The loop adds to this list, so it relies on the
        // project Collections.emptyList returning a list that accepts additions.
        final List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> targetStateRequestEcuFlashwares = Collections.emptyList();
        for (final BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData ecu : ecus) {
            targetStateRequestEcuFlashwares.addAll(ecu.getFlashwares());
        }

        validator
            .notNull("targetStateRequestEcuFlashwares", targetStateRequestEcuFlashwares)
            .validate();

        // Collects one YWP version per flashware, in the same order, duplicates included. The four
        // flashwares from the example above therefore yield four version strings.
        final List<String> swVersionYwps = Collections.emptyList();
        for (final BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware targetStateRequestEcuFlashware : targetStateRequestEcuFlashwares) {
            swVersionYwps.add(targetStateRequestEcuFlashware.getYwpVersion());
        }

        // Each collected version string is checked by SwVersionYwpValidator through ListValidator.
        // This last validate() throws for any failure recorded since the previous one.
        validator
            .notNull("swVersionYwps", swVersionYwps)
            .swVersionYwps(swVersionYwps)
            .validate();
    }

    public void validateGetZKE(final Usecase usecase,
        final BackendRequestData.GetZKERequestData requestData) throws BackendDataValidationException {

        // The VIN, category and skidForCebas checks are queued but not yet evaluated. Nothing
        // throws until the branch below decides whether rootSkidForEtm joins the chain.
        final ChainValidationUtil validator = getValidator(usecase, requestData)
                .fin(VIN, requestData.getVin())
                .describedString("category", requestData.getCategory())
                .describedString("skidForCebas", requestData.getSkidForCebas());
        // rootSkidForEtm is an Optional. When it is empty the field is skipped; when it is
        // present, its value is checked as a described string before the single validate().
        if (requestData.getRootSkidForEtm().isEmpty()) {
            validator
                .validate();
        } else {
            validator
                .describedString("rootSkidForEtm", requestData.getRootSkidForEtm().get())
                .validate();
        }
    }

    /**
     * The four Hu* backup requests (activate, deactivate, status and restore) each check only the
     * FIN, using FinValidator's default label.
     */
    public void validateHuActivatePersBackup(final Usecase usecase,
        final BackendRequestData.HuActivatePersBackupRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateHuDeactivatePersBackup(final Usecase usecase,
        final BackendRequestData.HuDeactivatePersBackupRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateHuGetPersBackupStatus(final Usecase usecase,
        final BackendRequestData.HuGetPersBackupStatusRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    public void validateHuInitiateHuRestore(final Usecase usecase,
        final BackendRequestData.HuInitiateHuRestoreRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(requestData.getFin())
            .validate();
    }

    /**
     * All four key-calculation inputs, including the seed, are described strings, checked
     * alongside the FIN that is labelled vin.
     */
    public void validateKeyCalculation(final Usecase usecase,
        final BackendRequestData.KeyCalculationRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(VIN, requestData.getVin())
            .describedString("diogenesName", requestData.getDiogenesName())
            .describedString("ecuVariant", requestData.getEcuVariant())
            .describedString("accessType", requestData.getAccessType())
            .describedString("seed", requestData.getSeed())
            .validate();
    }

    /**
     * No FIN or VIN is checked for this request; userId is its only field.
     */
    public void validateMaintenance(final Usecase usecase,
        final BackendRequestData.MaintenanceRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .describedString("userId", requestData.getUserId())
            .validate();
    }

    /**
     * prePin and actionCode are described strings, checked alongside the FIN that is labelled vin.
     */
    public void validateNissanPin(final Usecase usecase,
        final BackendRequestData.NissanPinRequestData requestData) throws BackendDataValidationException {

        BackendRequestFormatValidator
            .getValidator(usecase, requestData)
            .fin(VIN, requestData.getVin())
            .describedString("prePin", requestData.getPrePin())
            .describedString("actionCode", requestData.getActionCode())
            .validate();
    }

    /**
     * These Redoc methods and validateGetPUC only check that each field is present. Unlike the
     * fin(...) calls elsewhere, the vin here gets no FIN format check.
     */
    public void validateRedocImmobilizerCode(final Usecase usecase,
        final BackendRequestData.RedocImmobilizerCodeRequestData requestData) throws BackendDataValidationException {

        getValidator(usecase, requestData)
            .notNull("vin", requestData.getVin())
            .notNull("category", requestData.getCategory())
            .notNull("series", requestData.getSeries())
            .notNull("immobilizerCode", requestData.getImmobilizerCode())
            .validate();
    }

    public void validateRedocImmobilizerKeyIDE(final Usecase usecase,
        final BackendRequestData.RedocImmobilizerKeyIDERequestData requestData) throws BackendDataValidationException {

        getValidator(usecase, requestData)
            .notNull("vin", requestData.getVin())
            .notNull("category", requestData.getCategory())
            .notNull("series", requestData.getSeries())
            .validate();
    }

    /**
     * Shared entry point to the chain. RequestChainValidationUtil.create receives the usecase and
     * the request, and the chain it returns carries the error definition that validate() puts into
     * its exception. The declared BackendDataValidationException passes through to every caller.
     */
    private static ChainValidationUtil getValidator(
        final Usecase usecase,
        final BackendRequestData data) throws BackendDataValidationException {

        return RequestChainValidationUtil.create(usecase, data);
    }

    public void validateGetPUC(final Usecase usecase,
        final BackendRequestData.GetPUCRequestData requestData) throws BackendDataValidationException {

        getValidator(usecase, requestData)
            .notNull("vin", requestData.getVin())
            .validate();
    }

    /**
     * getFin() is checked under the label vin with the FIN format rule, and nothing else is
     * checked.
     */
    public void validateGetExtendedVehicleInfo(final Usecase usecase,
        final BackendRequestData.GetExtendedVehicleInfoRequestData requestData) throws BackendDataValidationException {

        getValidator(usecase, requestData)
            .fin(VIN, requestData.getFin())
            .validate();
    }

    /**
     * crin and segment81 are checked as described strings, next to the FIN labelled finOrVin.
     */
    public void validateGetSysActImport2(final Usecase usecase,
        final BackendRequestData.GetSysActImport2RequestData requestData) throws BackendDataValidationException {

        getValidator(usecase, requestData)
            .fin(FIN_OR_VIN, requestData.getFinOrVin())
            .describedString("crin", requestData.getCrin())
            .describedString("segment81", requestData.getSegment81())
            .validate();
    }
}
