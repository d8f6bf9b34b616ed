/*
 * Checks the data returned by backend calls, one method per use case, in the same chain style as
 * the request side: a chain from getValidator, field checks named after the response fields, and
 * validate() throwing BackendDataValidationException. Chains here are created by
 * ResponseChainValidationUtil and take the response as a plain Object. Most validation methods are
 * package-private. The public ones include validateGetZKE, which compares the request vin with the
 * returned vin after its chain, and isValidResponseState, which reports the backend state as a
 * boolean instead of throwing.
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
 * Validation of the response from a backend call.
 **/
public final class BackendResponseValidator {

    /**
     * Writes the error lines for a vin mismatch in validateGetZKE and for a response without state
     * in isValidResponseState.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(BackendResponseValidator.class);

    //
    // FbsUseCases.
    //

    static void validateFbs4uc14(Usecase usecase, BackendResponseData.Fbs4Usecase14Response response) throws BackendDataValidationException {
        getValidator(usecase, response)
                .describedString("enDisMws", response.getEnDisMws())
                .validate();
    }

    static void validateFbs4uc32(Usecase usecase, BackendResponseData.Fbs4Usecase32Response response) throws BackendDataValidationException {
        getValidator(usecase, response)
                .describedString("uwbData", response.getUwbData())
                .validate();
    }

    static void validateFbs4uc34(Usecase usecase, BackendResponseData.Fbs4Usecase34Response response) throws BackendDataValidationException {
        getValidator(usecase, response)
                .describedString("enDisUwb", response.getEnDisUwb())

                .validate();
    }

    //
    // Other backend.
    //

    static void validateFlashwareCalculation(Usecase usecase, BackendResponseData.FlashwareCalculationResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .notNull("finlog", response.getFinlog())

            .validate();
    }

    static void validateGetImmoCode(Usecase usecase, BackendResponseData.GetImmoCodeResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .describedString("immoCode", response.getImmoCode())

            .validate();
    }

    /**
     * Both the fin field and the vin field of the response go through a fin check.
     */
    static void validateGetRadioCode(Usecase usecase, BackendResponseData.GetRadioCodeResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .fin(response.getFin())
            .fin("vin", response.getVin())

            .describedString("pin", response.getPin())

            .validate();
    }

    static void validateGetSysActImport(Usecase usecase, BackendResponseData.GetSysActImportResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .describedString("systemActivationImport", response.getSystemActivationImport())

            .validate();
    }

    static void validateGetVehicleInfo(Usecase usecase, BackendResponseData.GetVehicleInfoResponse response) throws BackendDataValidationException {
        // Collect the code strings before validation.
        List<BackendResponseData.EquipmentCode> equipCodes = response.getEquipmentCodes();
        List<String> codes = equipCodes.stream().map(code -> code.getCode()).collect(Collectors.toList());

        ChainValidationUtil validator =
                getValidator(usecase, response)
                    .fin(response.getFin())
                    .fin("vin", response.getVin())

                    .describedString("ttz", response.getTtz())
                    .describedStrings("equipmentCodes", codes);

        validator.validate();
    }

    static void validateGetMScn(Usecase usecase, BackendResponseData.GetMScnResponse response) throws BackendDataValidationException {
        // notEmpty is validated at once, so the loop below only runs over a present, non-empty
        // list. The loop adds its checks to the same chain; the newEcuScnData check is evaluated
        // at once, the others by the final validate().
        ChainValidationUtil validator =
                getValidator(usecase, response)
                    .fin(response.getFin())
                    .fin("finOrVin", response.getFinOrVin())
                    .fin("vin", response.getVin())

                    .notEmpty("ecu data", response.getEcuResponses()).validate();

        // getEcuResponses() is read a second time here; the loop relies on it returning the list
        // that notEmpty just checked.
        for (BackendResponseData.GetMScnResponse.EcuResponse ecuResponse : response.getEcuResponses()) {
            BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData newEcuScnData = ecuResponse.getNewEcuScnData();

            // Without this validate() a missing newEcuScnData would reach getScnsToWriteInEcu() in
            // the following statement and throw NullPointerException.
            validator = validator
                    .notNull("newEcuScnData", newEcuScnData).validate();
            validator
                    .scns(newEcuScnData.getScnsToWriteInEcu());
        }

        validator.validate();
    }

    static void validateKeyCalculation(Usecase usecase, BackendResponseData.KeyCalculationResponse response) throws BackendDataValidationException  {
        getValidator(usecase, response)
            .describedString("key", response.getKey())

            .validate();
    }

    static void validateNissanPin(Usecase usecase, BackendResponseData.NissanPinResponse response) throws BackendDataValidationException  {
        getValidator(usecase, response)
            .fin("vin", response.getVin())

            .describedString("prePin", response.getPrePin())
            .describedString("pin", response.getPin())

            .validate();
    }

    // Shortcut method.

    private static ChainValidationUtil getValidator(Usecase usecase, Object response) throws BackendDataValidationException {
        return ResponseChainValidationUtil.create(usecase, response);
    }


    //
    // Disabling default constructor.
    //

    private BackendResponseValidator() { }

    //
    // Public specific validation methods.
    //

    public static void validateGetZKE(Usecase usecase, String vinRequest, BackendResponseData.GetZKEResponse response) throws BackendDataValidationException  {
        // No field checks are added, so this chain applies only what validate() does for the
        // response as created; the vin comparison follows.
        ChainValidationUtil validator =
                getValidator(usecase, response);

        validator.validate();

        // equals is called on vinRequest, so it must not be null, while a null response vin counts
        // as a mismatch; the comparison is exact and case-sensitive. Example: request vin X and
        // response vin Y log both values and throw E0028.
        if (!vinRequest.equals(response.getVin())) {
            String logmessage = "Vin (request) = " + vinRequest + " differs from vin (response) = " + response.getVin();
            logger.error(logmessage);

            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0028).buildValidationException();
        }
    }

    /**
     * As in validateGetTargetState and validateHuGetPersBackupStatus, no field checks are added;
     * only what the chain itself does on creation and in validate() applies.
     */
    public static void validateGetEcuCertificates(Usecase usecase, BackendResponseData.GetEcuCertificatesResponse response) throws BackendDataValidationException  {
        getValidator(usecase, response)
            .validate();
    }

    public static void validateGetTargetState(Usecase usecase, BackendResponseData.GetTargetStateResponse response) throws BackendDataValidationException  {
        getValidator(usecase, response)
            .validate();
    }

    /**
     * mfaState only has to be present; its value is not checked here.
     */
    public static void validateGetMultiFactorAuth(Usecase usecase, BackendResponseData.GetMultiFactorAuthResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .notNull("mfaState", response.getMfaState())

            .validate();
    }

    public static void validateHuGetPersBackupStatus(Usecase usecase, BackendResponseData.HuGetPersBackupStatusResponse response) throws BackendDataValidationException {
        getValidator(usecase, response)
            .validate();
    }

    /**
     * Returns true only when the state is exactly 0. Any other state returns false without
     * logging, while a missing response, backend information or response state is logged and
     * returns false. Example: state 0 gives true, state 2 gives false, and no backend information
     * gives false plus an error line.
     */
    public static boolean isValidResponseState(BackendResponseData.BackendResponseDataWithInfo response) {
        // The checks short-circuit left to right, so each getter runs only on an object already
        // known to be non-null.
        if (response == null || response.getBackendInformation() == null || response.getBackendInformation().getResponseState() == null) {
            logger.error("Response without BackendInformation! Response: " + response);
            return false;
        }
        if (response.getBackendInformation().getResponseState().getState() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
