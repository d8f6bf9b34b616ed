package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;

import java.util.Map;

/**
 * Static helpers that derive action results for the job documentation from the recorded successful
 * and failed steps.
 */
final class EcuActionStateResolver {
    // private Constructor prevents that this class can ever be instantiated.
    private EcuActionStateResolver(){
    }

    /**
     * Combines scnResult and manualCodingResult. FAILED wins over SUCCESS, so (SUCCESS, FAILED)
     * gives FAILED. Any pair the branches do not match, including nulls, gives UNKNOWN.
     */
    public static EcuActionStepResult getEcuCodingActionState(EcuActionStepResult scnResult, EcuActionStepResult manualCodingResult) {
        if(scnResult == EcuActionStepResult.UNKNOWN && manualCodingResult == EcuActionStepResult.UNKNOWN)
            return EcuActionStepResult.UNKNOWN;
        if(scnResult == EcuActionStepResult.SUCCESS && manualCodingResult == EcuActionStepResult.SUCCESS)
            return EcuActionStepResult.SUCCESS;
        // When any of the codings failed, return "Failed".
        if(scnResult == EcuActionStepResult.FAILED || manualCodingResult == EcuActionStepResult.FAILED)
            return EcuActionStepResult.FAILED;
        // Reached only when neither is FAILED and they are not both SUCCESS, so SUCCESS paired
        // with UNKNOWN still counts as SUCCESS.
        if(scnResult == EcuActionStepResult.SUCCESS && manualCodingResult == EcuActionStepResult.UNKNOWN
                || scnResult == EcuActionStepResult.UNKNOWN && manualCodingResult == EcuActionStepResult.SUCCESS)
            return EcuActionStepResult.SUCCESS;

        return EcuActionStepResult.UNKNOWN;
    }

    /**
     * Unlike coding, one success is enough. The SUCCESS test runs before the FAILED test, so
     * (SUCCESS, FAILED) gives SUCCESS.
     */
    public static EcuActionStepResult getEcuFbsActionState(EcuActionStepResult fbs4Result, EcuActionStepResult immobilizerResult) {
        if(fbs4Result == EcuActionStepResult.UNKNOWN && immobilizerResult == EcuActionStepResult.UNKNOWN)
            return EcuActionStepResult.UNKNOWN;
        if(fbs4Result == EcuActionStepResult.SUCCESS || immobilizerResult == EcuActionStepResult.SUCCESS)
            return EcuActionStepResult.SUCCESS;
        // When none succeeded but any of them failed, return "Failed".
        if(fbs4Result == EcuActionStepResult.FAILED || immobilizerResult == EcuActionStepResult.FAILED)
            return EcuActionStepResult.FAILED;

        return EcuActionStepResult.UNKNOWN;
    }

    /**
     * Determines the EcuActionState of the given EcuActionStep from the given {@link JobDocumentationEcuActionSteps}.
     *
     * It will return {@link EcuActionStepResult#FAILED} if the given EcuActionStep is part of the
     * given failed {@link JobDocumentationEcuActionSteps}, and {@link EcuActionStepResult#SUCCESS} if it is inside the
     * given successful {@link JobDocumentationEcuActionSteps}. {@link EcuActionStepResult#UNKNOWN} is returned if the
     * EcuActionStep is in none of the given {@link JobDocumentationEcuActionSteps}.
     *
     * @param action
     *            the EcuActionStep to check
     * @param successfulActionSteps
     *            a set of {@link JobDocumentationEcuActionSteps} with the sucessful executed {@link EcuActionStep}s
     * @param failedActionSteps
     *            a set of {@link JobDocumentationEcuActionSteps} with the failed executed {@link EcuActionStep}s
     * @return the {@link EcuActionStepResult} of the given {@link EcuActionStep} determined from the
     *         given {@link JobDocumentationEcuActionSteps}.
     */
    public static EcuActionStepResult getEcuActionState(
        EcuActionStep action,
        JobDocumentationEcuActionSteps successfulActionSteps,
        JobDocumentationEcuActionSteps failedActionSteps) {

        // FAILED is checked first, so an action found in both lists is reported as FAILED.
        EcuActionStepResult state = EcuActionStepResult.UNKNOWN;
        if (failedActionSteps.stream().anyMatch(failStep -> failStep.getAction() == action)) {
            state = EcuActionStepResult.FAILED;
        }
        else if (successfulActionSteps.stream().anyMatch(sucStep -> sucStep.getAction() == action)) {
            state = EcuActionStepResult.SUCCESS;
        }
        return state;
    }

    /**
     * Checks the given {@link JobDocumentationModel} if any EcuAction failed.
     *
     * @param jDocuModel
     *            the {@link JobDocumentationModel} to check
     * @return <code>true</code> if any EcuAction has state {@link EcuActionStepResult#FAILED},
     *         <code>false</code> otherwise
     */
    public static boolean anyFailed(JobDocumentationModel jDocuModel) {
        Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuDataMap = jDocuModel.getJobDocumentationEcuDataMap();
        return jobDocumentationEcuDataMap.keySet().stream().anyMatch(ecu -> hasEcuFailedActions(jobDocumentationEcuDataMap.get(ecu)));
    }

    /**
     * Checks the given {@link JobDocumentationModel} if any EcuAction successfully executed.
     *
     * @param jDocuModel
     *            the {@link JobDocumentationModel} to check
     * @return <code>true</code> if any EcuAction has state {@link EcuActionStepResult#SUCCESS},
     *         <code>false</code> otherwise
     */
    public static boolean anySuccess(JobDocumentationModel jDocuModel) {
        Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuDataMap = jDocuModel.getJobDocumentationEcuDataMap();
        return jobDocumentationEcuDataMap.keySet().stream().anyMatch(ecu -> hasEcuSuccessActions(jobDocumentationEcuDataMap.get(ecu)));
    }

    /**
     * Checks the given {@link JobDocumentationModel} if the FBS4 result of any of its ECUs equals the given
     * {@link FBS4ResultType}.
     *
     * @param jDocuModel
     *            the {@link JobDocumentationModel} to check
     * @param fbs4ResultType
     *            the {@link FBS4ResultType} to look for
     * @return <code>true</code> if any ECU in the given {@link JobDocumentationModel} has the
     *         given {@link FBS4ResultType}, <code>false</code> otherwise.
     */
    public static boolean anyWithFbs4ResultType(JobDocumentationModel jDocuModel, FBS4ResultType fbs4ResultType) {
        Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuDataMap = jDocuModel.getJobDocumentationEcuDataMap();
        return jobDocumentationEcuDataMap.keySet().stream().anyMatch(ecu -> {
            // Uses the FBS4 result held by the ECU's own data handler, not the documentation data.
            // Only the map keys matter here.
            return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getEcuBlService(ecu).getFbs4Result() == fbs4ResultType;
        });
    }

    /**
     * Checks if the given ECU has any executed action that failed.
     *
     * @param ecuData
     *            the {@link JobDocumentationEcuModel} to check
     * @return <code>true</code> if in the ECU any action failed, <code>false</code> otherwise
     */
    public static boolean hasEcuFailedActions(JobDocumentationEcuModel ecuData) {
        // An ECU without current data counts as having no failed actions.
        if(ecuData.hasCurrentEcuData()) {
            JobDocumentationEcuSingleData currentEcuData = ecuData.getCurrentEcuData();

            JobDocumentationEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();
            // The loop covers every EcuActionStep constant, so this is true whenever any failed
            // step has a non-null action.
            for(EcuActionStep action : EcuActionStep.values()) {
                if(failedActionSteps.stream().anyMatch(failStep -> failStep.getAction() == action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if the given ECU has any executed action that was successful.
     *
     * @param ecuData
     *            the {@link JobDocumentationEcuModel} to check
     * @return <code>true</code> if in the ECU any action was successful, <code>false</code> otherwise
     */
    public static boolean hasEcuSuccessActions(JobDocumentationEcuModel ecuData) {
        if(ecuData.hasCurrentEcuData()) {
            JobDocumentationEcuSingleData currentEcuData = ecuData.getCurrentEcuData();

            JobDocumentationEcuActionSteps successActionSteps = currentEcuData.getSuccessfulActionSteps();
            // Same as the failed check: true whenever any successful step has a non-null action.
            for(EcuActionStep action : EcuActionStep.values()) {
                if(successActionSteps.stream().anyMatch(successStep -> successStep.getAction() == action)) {
                    return true;
                }
            }
        }
        return false;
    }
}
