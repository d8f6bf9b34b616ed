/*
 * Checks backend response objects, with one static method per response type plus a check of the
 * backend state code. Each validate method builds a chain through ResponseChainValidationUtil for
 * the usecase and the response, adds field checks and calls validate(). validate() throws
 * BackendDataValidationException listing every failed check. Methods that add no field checks rely
 * only on what the chain holds when it is created. validateGetZKE also compares the response VIN
 * with the FIN that was sent, and isValidResponseState reports the state as a boolean instead of
 * throwing.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Validates data in all responses received from the backend.
 */
public final class BackendResponseFormatValidator {

    /**
     * Label given to FinValidator for vin fields, so that their failures are reported under the
     * name vin.
     */
    private static final String VIN = "vin";
    /**
     * Static logger used for the ZKE mismatch and for missing backend information. The chain
     * writes its own warnings separately.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(BackendResponseFormatValidator.class);

    /**
     * requestFin must be non-null, because equals is called on it. The chain is validated first,
     * so a response the chain rejects fails with the chain's error code before the VIN comparison
     * runs.
     */
    public static void validateGetZKE(final Usecase usecase,
        final String requestFin,
        final BackendResponseData.GetZKEResponse response)
        throws BackendDataValidationException {

        getValidator(usecase, response)
            .validate();

        // The comparison is exact and case-sensitive. A request FIN of ABC1 against a response vin
        // of abc1, or a null response vin, logs both values and fails with E0028.
        if (!requestFin.equals(response.getVin())) {
            logger.error("Vin (request) = " + requestFin + " differs from vin (response) = " + response.getVin());
            throw IbBackendExceptionBuilder
                .byDefinition(usecase, BackendErrorCodeDefinition.E0028)
                .buildValidationException();
        }
    }

    /**
     * Adds no field checks, so the outcome depends only on what the chain holds when
     * ResponseChainValidationUtil creates it. The same holds for GetTargetState, GetPUC and
     * HuGetPersBackupStatus.
     */
    public static void validateGetEcuCertificates(final Usecase usecase,
        final BackendResponseData.GetEcuCertificatesResponse response)
        throws BackendDataValidationException {

        getValidator(usecase, response)
            .validate();
    }

    public static void validateGetTargetState(final Usecase usecase,
        final BackendResponseData.GetTargetStateResponse response) throws BackendDataValidationException {

        getValidator(usecase, response)
            .validate();
    }

    public static void validateGetPUC(final Usecase usecase,
        final BackendResponseData.GetPUCResponse response) throws BackendDataValidationException {

        getValidator(usecase, response)
            .validate();
    }

    /**
     * mfaState only has to be present; its value is not otherwise checked here.
     */
    public static void validateGetMultiFactorAuth(final Usecase usecase,
        final BackendResponseData.GetMultiFactorAuthResponse response)
        throws BackendDataValidationException {

        getValidator(usecase, response)
            .notNull("mfaState", response.getMfaState())
            .validate();
    }

    public static void validateHuGetPersBackupStatus(final Usecase usecase,
        final BackendResponseData.HuGetPersBackupStatusResponse response)
        throws BackendDataValidationException {

        getValidator(usecase, response)
            .validate();
    }

    /**
     * Never throws. It returns false, after logging, when the response, its backend information or
     * its response state is missing. Otherwise it returns true only for state 0, so a state of 3
     * gives false without any log line.
     */
    public static boolean isValidResponseState(final BackendResponseData.BackendResponseDataWithInfo response) {
        if (response == null
            || response.getBackendInformation() == null
            || response.getBackendInformation().getResponseState() == null) {
            // here log the error and return "false"
            logger.error("Response without BackendInformation! Response: " + response);
            return false;
        }
        // here only check whether the state is OK (interface state = 0)
        if (0 == response.getBackendInformation().getResponseState().getState()) {
            return true;
        }
        return false;
    }

    /**
     * Takes Object so that any response type can be passed. The chain from
     * ResponseChainValidationUtil.create supplies the error definition that validate() uses.
     */
    private static ChainValidationUtil getValidator(final Usecase usecase,
        final Object data) throws BackendDataValidationException {

        return ResponseChainValidationUtil.create(usecase, data);
    }

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private BackendResponseFormatValidator() {
    }

    /**
     * Package-private, so only code in this package can call it, like the other methods here that
     * are not marked public.
     */
    static void validateFbs4uc14(final Usecase usecase,
        final BackendResponseData.Fbs4Usecase14Response responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("enDisMws", responseData.getEnDisMws())
            .validate();
    }

    public static void validateFbs4uc32(final Usecase usecase,
        final BackendResponseData.Fbs4Usecase32Response responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("uwbData", responseData.getUwbData())
            .validate();
    }

    static void validateFbs4uc34(final Usecase usecase,
        final BackendResponseData.Fbs4Usecase34Response responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("enDisUwb", responseData.getEnDisUwb())
            .validate();
    }

    static void validateFlashwareCalculation(final Usecase usecase,
        final BackendResponseData.FlashwareCalculationResponse responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .notNull("finlog", responseData.getFinlog())
            .validate();
    }

    static void validateGetImmoCode(final Usecase usecase,
        final BackendResponseData.GetImmoCodeResponse responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("immoCode", responseData.getImmoCode())
            .validate();
    }

    /**
     * The response carries both a fin and a vin. Each is held to the FIN format rule, and the
     * second is reported under the label vin.
     */
    static void validateGetRadioCode(final Usecase usecase,
        final BackendResponseData.GetRadioCodeResponse responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .fin(responseData.getFin())
            .fin(VIN, responseData.getVin())
            .describedString("pin", responseData.getPin())
            .validate();
    }

    static void validateGetSysActImport(final Usecase usecase,
        final BackendResponseData.GetSysActImportResponse responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("systemActivationImport", responseData.getSystemActivationImport())
            .validate();
    }

    static void validateGetVehicleExtendedInfo(final Usecase usecase,
        final BackendResponseData.GetExtendedVehicleInfoResponse responseData)
        throws BackendDataValidationException {

        // Equipment entries are reduced to their code strings before the chain is built. Each code
        // then goes through the DefaultStringValidator wrapped by ListValidator, under the label
        // equipmentCodes; for example, two entries give a two-element list.
        final List<BackendResponseData.EquipmentCode> equipCodes = responseData.getEquipmentCodes();
        final List<String> codes = equipCodes.stream().map(x -> x.getCode()).collect(Collectors.toList());

        getValidator(usecase, responseData)
            .fin(responseData.getFin())
            .fin(VIN, responseData.getVin())
            .describedString("ttz", responseData.getTtz())
            .describedStrings("equipmentCodes", codes)
            .validate();
    }

    static void validateGetMScn(final Usecase usecase,
        final BackendResponseData.GetMScnResponse responseData) throws BackendDataValidationException {

        // fin, finOrVin and vin are all checked with the FIN rule, and the list of ECU responses
        // must not be empty. This first validate() throws before the loop if any of these checks
        // failed.
        final ChainValidationUtil validator = getValidator(usecase, responseData)
            .fin(responseData.getFin())
            .fin("finOrVin", responseData.getFinOrVin())
            .fin(VIN, responseData.getVin())
            .notEmpty("ecu data", responseData.getEcuResponses())
            .validate();

        // Nothing throws inside the loop. Each missing newEcuScnData adds one failure, and each
        // present one adds a check of its SCN list. For example, three ECUs with one missing block
        // record one not-null failure plus two SCN list checks.
        for (final BackendResponseData.GetMScnResponse.EcuResponse ecuResponse : responseData.getEcuResponses()) {
            final BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData newEcuScnData = ecuResponse.getNewEcuScnData();
            validator
                .notNull("newEcuScnData", newEcuScnData);
            // missing SCN data is already reported by the not-null check
            if (newEcuScnData != null) {
                validator.scns(newEcuScnData.getScnsToWriteInEcu());
            }

        }
        // Single throw point for everything the loop recorded, so problems in all ECUs are
        // reported together.
        validator.validate();
    }

    static void validateKeyCalculation(final Usecase usecase,
        final BackendResponseData.KeyCalculationResponse responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("key", responseData.getKey())
            .validate();
    }

    static void validateNissanPin(final Usecase usecase,
        final BackendResponseData.NissanPinResponse responseData) throws BackendDataValidationException {

        // The response prePin is checked as a described string, as the request prePin is. The
        // response adds pin as a further described string.
        getValidator(usecase, responseData)
            .fin(VIN, responseData.getVin())
            .describedString("prePin", responseData.getPrePin())
            .describedString("pin", responseData.getPin())
            .validate();
    }

    /**
     * Runs the same check as validateGetSysActImport, but it is public and takes the second import
     * response type.
     */
    public static void validateGetSysActImport2(final Usecase usecase,
        final BackendResponseData.GetSysActImport2Response responseData) throws BackendDataValidationException {

        getValidator(usecase, responseData)
            .describedString("systemActivationImport", responseData.getSystemActivationImport())
            .validate();
    }
}
