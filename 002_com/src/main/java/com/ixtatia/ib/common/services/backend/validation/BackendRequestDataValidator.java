/*
 * Checks the input of each backend use case, one method per request type. Every method opens a
 * chain through getValidator, adds field checks named after the request fields, and ends with
 * validate(), which throws BackendDataValidationException for the use case. Where a later check
 * reads from a nested object or list, a validate() directly after its notNull check stops the
 * chain before that object is dereferenced. validateFbs4uc11 and validateGetMultiFactorAuth build
 * no chain and accept any input.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

/**
 * Holds no fields of its own; each method starts its own chain through getValidator and keeps
 * nothing between calls.
 */
public final class BackendRequestDataValidator {

    //
    // FbsUseCases.
    //

    public void validateFbs4uc01(Usecase usecase, BackendRequestData.Fbs4Usecase01RequestData requestData) throws BackendDataValidationException {
        // requestData must not be null, since its getters run as arguments before any check. The
        // string given to each describedString call names the field it checks; the single-argument
        // fin form is used where the request field is the fin itself, while other methods pass a
        // label such as vin or finOrVin.
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("snrKey", requestData.getSnrKey())
            .describedString("aSnrKey", requestData.getASnrKey())
            .describedString("kid", requestData.getKid())

            .validate();
    }

    /**
     * Same shape as uc01: the fin, then three described strings, all reported by the closing
     * validate().
     */
    public void validateFbs4uc02(Usecase usecase, BackendRequestData.Fbs4Usecase02RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("snrComp", requestData.getSnrComp())
            .describedString("aSnrComp", requestData.getASnrComp())
            .describedString("adrComp", requestData.getAdrComp())

            .validate();
    }

    /**
     * ezsStatus gets only the describedString check, with no check of its allowed values here.
     */
    public void validateFbs4uc03(Usecase usecase, BackendRequestData.Fbs4Usecase03RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("snrEzs", requestData.getSnrEzs())
            .describedString("aSnrEzs", requestData.getASnrEzs())
            .describedString("ezsStatus", requestData.getEzsStatus())

            .validate();
    }

    /**
     * Identical checks to validateFbs4uc08; a change to how enDisKidsMask is checked belongs in
     * both methods.
     */
    public void validateFbs4uc04(Usecase usecase, BackendRequestData.Fbs4Usecase04RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("enDisKidsMask", requestData.getEnDisKidsMask())

            .validate();
    }

    public void validateFbs4uc05(Usecase usecase, BackendRequestData.Fbs4Usecase05RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("resultGardataEnc", requestData.getResultGardataEnc())

            .validate();
    }

    /**
     * Only the fin is checked, the same as in validateFbs4uc19, validateFbs4uc32 and the four Hu
     * methods below.
     */
    public void validateFbs4uc06(Usecase usecase, BackendRequestData.Fbs4Usecase06RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateFbs4uc07(Usecase usecase, BackendRequestData.Fbs4Usecase07RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("snrEzs", requestData.getSnrEzs())
            .describedString("adrComp", requestData.getAdrComp())

            .validate();
    }

    public void validateFbs4uc08(Usecase usecase, BackendRequestData.Fbs4Usecase08RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("enDisKidsMask", requestData.getEnDisKidsMask())

            .validate();
    }

    public void validateFbs4uc09(Usecase usecase, BackendRequestData.Fbs4Usecase09RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("diagNr", requestData.getDiagNr())

            .validate();
    }

    public void validateFbs4uc10(Usecase usecase, BackendRequestData.Fbs4Usecase10RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("adrComp", requestData.getAdrComp())
            .describedString("dokNr", requestData.getDokNr())

            .validate();
    }

    /**
     * Declares no BackendDataValidationException because no chain is built, so even a null
     * requestData passes.
     */
    public void validateFbs4uc11(Usecase usecase, BackendRequestData.Fbs4Usecase11RequestData requestData) {
        // No validation done.
    }

    /**
     * enDisMwsAct is checked as a described string; the response side of uc14 in
     * BackendResponseValidator checks enDisMws the same way.
     */
    public void validateFbs4uc14(Usecase usecase, BackendRequestData.Fbs4Usecase14RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("enDisMwsAct", requestData.getEnDisMwsAct())

            .validate();
    }

    public void validateFbs4uc19(Usecase usecase, BackendRequestData.Fbs4Usecase19RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateFbs4uc32(Usecase usecase, BackendRequestData.Fbs4Usecase32RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    /**
     * As with uc14, the request value enDisUwbAct here and the response value enDisUwb in
     * BackendResponseValidator are checked the same way.
     */
    public void validateFbs4uc34(Usecase usecase, BackendRequestData.Fbs4Usecase34RequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .describedString("enDisUwbAct", requestData.getEnDisUwbAct())

            .validate();
    }

    //
    // Other backend.
    //

    public void validateFlashwareCalculation(Usecase usecase, BackendRequestData.FlashwareCalculationRequestData requestData) throws BackendDataValidationException {
        // The fin check is labelled vin because the field read is the vin; finLogData gets only a
        // notNull check, not a describedString check.
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .notNull("finLogData", requestData.getFinLogData())

            .validate();

    }

    public void validateGetEcuCertificates(Usecase usecase, BackendRequestData.GetEcuCertificatesRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .describedString("ski", requestData.getSki())
            .describedString("csrEcuPublicKey", requestData.getCsrEcuPublicKey())

            .validate();
    }

    /**
     * immoActionCode is checked here as a described string, whereas the Redoc methods only require
     * it to be non-null.
     */
    public void validateGetImmoCode(Usecase usecase, BackendRequestData.GetImmoCodeRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .describedString("immoActionCode", requestData.getImmoActionCode())

            .validate();
    }

    public void validateGetMScn(Usecase usecase, BackendRequestData.GetMScnRequestData requestData) throws BackendDataValidationException {
        // ecuRequest is read once so the same reference is null-checked in the chain and then
        // dereferenced for its fields.
        BackendRequestData.GetMScnRequestData.EcuRequestData ecuRequest = requestData.getEcuRequest();

        // The first validate() must stay between notNull and the ecuRequest getters: those getters
        // run as arguments while the next calls are built, so without it a missing ecuRequestData
        // would end in NullPointerException instead of a validation exception.
        getValidator(usecase, requestData)
            .fin("finOrVin", requestData.getFinOrVin())
            .optionalFin(requestData.getFin())

            .notNull("ecuRequestData", ecuRequest)
            .validate()

            .describedString("diogenesName", ecuRequest.getDiogenesName())
            .hwPnr(ecuRequest.getHwPartNumber())
            .optionalSwPnrs(ecuRequest.getNewSwPartNumbers())

            .validate();
    }

    /**
     * Like uc11, there is no chain and no declared exception, so nothing in requestData is
     * checked.
     */
    public void validateGetMultiFactorAuth(Usecase usecase, BackendRequestData.GetMultiFactorAuthRequestData requestData) {
        // No validation done.
    }

    public void validateGetRadioCode(Usecase usecase, BackendRequestData.GetRadioCodeRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin("finOrVin", requestData.getFinOrVin())

            .describedString("diogenesName", requestData.getDiogenesName())
            .describedString("serialNumber", requestData.getSerialNumber())

            .validate();
    }

    /**
     * Both part numbers go through optionalHwPnr and optionalSwPnrs, unlike validateGetMScn, where
     * the hardware part number goes through hwPnr.
     */
    public void validateGetSysActImport(Usecase usecase, BackendRequestData.GetSysActImportRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin("finOrVin", requestData.getFinOrVin())

            .optionalHwPnr(requestData.getHwPartnr())
            .optionalSwPnrs(requestData.getSwPartnrs())

            .validate();
    }

    public void validateGetTargetState(Usecase usecase, BackendRequestData.GetTargetStateRequestData requestData) throws BackendDataValidationException  {
        List<BackendRequestData.GetTargetStateRequestEcuData> ecus = requestData.getEcus();

        // Same early stop as in validateGetMScn: the intermediate validate() keeps a null list
        // from reaching ecus(...), while an empty list passes notNull and goes on to ecus(...).
        getValidator(usecase, requestData)
            .notNull("ecus", ecus)
                .validate()

            // Validate each ECU in the list.
            .ecus(ecus)

            .validate();
    }

    public void validateGetVehicleInfo(Usecase usecase, BackendRequestData.GetVehicleInfoRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .validate();
    }

    /**
     * BackendResponseValidator.validateGetZKE takes the request vin as its own argument and
     * compares it with the response vin.
     */
    public void validateGetZKE(Usecase usecase, BackendRequestData.GetZKERequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .describedString("category", requestData.getCategory())
            .describedString("skid", requestData.getSkid())

        .validate();
    }

    /**
     * The four Hu methods run the same single fin check; each takes its own request type.
     */
    public void validateHuActivatePersBackup(Usecase usecase, BackendRequestData.HuActivatePersBackupRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateHuDeactivatePersBackup(Usecase usecase, BackendRequestData.HuDeactivatePersBackupRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateHuGetPersBackupStatus(Usecase usecase, BackendRequestData.HuGetPersBackupStatusRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateHuInitiateHuRestore(Usecase usecase, BackendRequestData.HuInitiateHuRestoreRequestData requestData) throws BackendDataValidationException {
        getValidator(usecase, requestData)
            .fin(requestData.getFin())

            .validate();
    }

    public void validateKeyCalculation(Usecase usecase, BackendRequestData.KeyCalculationRequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .describedString("diogenesName", requestData.getDiogenesName())
            .describedString("ecuVariant", requestData.getEcuVariant())
            .describedString("accessType", requestData.getAccessType())
            .describedString("seed", requestData.getSeed())

            .validate();
    }

    /**
     * The only check is on userId; unlike most methods there is no fin or vin check.
     */
    public void validateMaintenance(Usecase usecase, BackendRequestData.MaintenanceRequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
            .describedString("userId", requestData.getUserId())

            .validate();
    }

    /**
     * prePin is also checked on the NissanPin response, alongside the pin.
     */
    public void validateNissanPin(Usecase usecase, BackendRequestData.NissanPinRequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
            .fin("vin", requestData.getVin())

            .describedString("prePin", requestData.getPrePin())
            .describedString("actionCode", requestData.getActionCode())

            .validate();
    }

    /**
     * Every field, vin included, gets only notNull here, so the vin does not go through the fin
     * check that other methods apply.
     */
    public void validateRedocImmobilizerCode(Usecase usecase, BackendRequestData.RedocImmobilizerCodeRequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
                .notNull("vin", requestData.getVin())
                .notNull("category", requestData.getCategory())
                .notNull("series", requestData.getSeries())
                .notNull("immoActionCode", requestData.getImmoActionCode())
                .notNull("immobilizerCode", requestData.getImmobilizerCode())
            .validate();
    }

    /**
     * Same as validateRedocImmobilizerCode minus the immobilizerCode check.
     */
    public void validateRedocImmobilizerKeyIDE(Usecase usecase, BackendRequestData.RedocImmobilizerKeyIDERequestData requestData) throws BackendDataValidationException  {
        getValidator(usecase, requestData)
                .notNull("vin", requestData.getVin())
                .notNull("category", requestData.getCategory())
                .notNull("series", requestData.getSeries())
                .notNull("immoActionCode", requestData.getImmoActionCode())
            .validate();
    }

    // Shortcut method.

    private static ChainValidationUtil getValidator(Usecase usecase, BackendRequestData requestData) throws BackendDataValidationException {
        // Single place where request chains are created; it is declared to throw
        // BackendDataValidationException, so opening a chain may fail before any field check runs.
        return RequestChainValidationUtil.create(usecase, requestData);
    }

}
