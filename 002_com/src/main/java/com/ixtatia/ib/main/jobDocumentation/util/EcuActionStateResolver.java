package com.ixtatia.ib.main.jobDocumentation.util;

import static com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult.FAILED;
import static com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult.INTERRUPTED_BY_USER;
import static com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult.SUCCESS;
import static com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;

import java.util.Map;

public final class EcuActionStateResolver {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuActionStateResolver.class);

  private EcuActionStateResolver() {}

  /**
   * Precedence: an interruption beats everything, then both UNKNOWN, both SUCCESS, any FAILED,
   * then one SUCCESS with one UNKNOWN. For example SUCCESS+FAILED gives FAILED, and
   * FAILED+INTERRUPTED_BY_USER gives INTERRUPTED_BY_USER.
   */
  public static EcuActionStepResult getEcuCodingActionState(
      final EcuActionStepResult scnResult, final EcuActionStepResult manualCodingResult) {
    EcuActionStepResult result;

    if ((scnResult == INTERRUPTED_BY_USER) || (manualCodingResult == INTERRUPTED_BY_USER)) {
      result = EcuActionStepResult.INTERRUPTED_BY_USER;
    } else if ((scnResult == UNKNOWN) && (manualCodingResult == UNKNOWN)) {
      result = EcuActionStepResult.UNKNOWN;
    } else if ((scnResult == SUCCESS) && (manualCodingResult == SUCCESS)) {
      result = EcuActionStepResult.SUCCESS;
    } else if ((scnResult == FAILED) || (manualCodingResult == FAILED)) {
      result = EcuActionStepResult.FAILED;
    } else if (((scnResult == SUCCESS) && (manualCodingResult == UNKNOWN))
        || ((scnResult == UNKNOWN) && (manualCodingResult == SUCCESS))) {
      result = EcuActionStepResult.SUCCESS;
    } else {
      // Reached for pairs outside the cases above, such as one containing null. It logs a warning
      // and falls back to UNKNOWN.
      logger.warn("Unidentifiable EcuActionStepResults: '" + scnResult + "' and '" + manualCodingResult
          + "'");
      result = EcuActionStepResult.UNKNOWN;
    }
    logger.debug(String.format("EcuActionStepResults: '%s' and '%s' -> %s", scnResult, manualCodingResult, result));
    return result;
  }

  /**
   * Unlike coding, one SUCCESS is enough, so SUCCESS+FAILED gives SUCCESS. INTERRUPTED_BY_USER is
   * not treated specially: paired with UNKNOWN it gives UNKNOWN, and paired with FAILED it gives
   * FAILED. No warning is logged.
   */
  public static EcuActionStepResult getEcuFbsActionState(
      final EcuActionStepResult fbs4Result, final EcuActionStepResult immobilizerResult) {
    EcuActionStepResult result;

    if ((fbs4Result == UNKNOWN) && (immobilizerResult == UNKNOWN)) {
      result = EcuActionStepResult.UNKNOWN;
    } else if ((fbs4Result == SUCCESS) || (immobilizerResult == SUCCESS)) {
      result = EcuActionStepResult.SUCCESS;
    } else if ((fbs4Result == FAILED) || (immobilizerResult == FAILED)) {
      result = EcuActionStepResult.FAILED;
    } else {
      result = EcuActionStepResult.UNKNOWN;
    }

    return result;
  }
  /**
   * Gets EcuActionState for an action step.
   * 
   * @param action The EcuActionStep.
   * @param successfulActionSteps contains successful steps.
   * @param failedActionSteps contains failed steps.
   * @return the EcuActionStepResult.
   */
  public static EcuActionStepResult getEcuActionState(final EcuActionStep action,
      final JobDocuEcuActionSteps successfulActionSteps,
      final JobDocuEcuActionSteps failedActionSteps) {
    // Interruption is checked before failure, so a step listed as failed both ways reports
    // INTERRUPTED_BY_USER. Only the failed list is searched for both. A step in neither list stays
    // UNKNOWN.
    EcuActionStepResult state = EcuActionStepResult.UNKNOWN;
    if (checkInterrupted(action, failedActionSteps)) {
      state = EcuActionStepResult.INTERRUPTED_BY_USER;
    } else if (checkFailed(action, failedActionSteps)) {
      state = EcuActionStepResult.FAILED;
    } else {
      // ignore cases where we don't have enough knowledge to know the stepState
      if (successfulActionSteps.stream()
          .anyMatch(sucStep -> sucStep.getAction() == action)) {
        state = EcuActionStepResult.SUCCESS;
      }
    }
    return state;
  }

  /**
   * Check whether JobDocEcuModel iteratios of ibScopeEcus has any failed actions.
   * 
   * @param jobDocumentationEcuData the JobDocuEcuModel per ECU
   * @return True = failed actions found, false = no failed actions found
   */
  public static boolean anyFailed(
      final Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuData) {
    // An empty map gives false. Each value is looked up by its key and must not be null.
    return jobDocumentationEcuData.keySet().stream()
        .anyMatch(ecu -> hasEcuFailedActions(jobDocumentationEcuData.get(ecu)));
  }

  /**
   * Check whether we find any succeeded action over all ecus of this actual JobDocModel.
   * 
   * @param jDocuModel the JobDocuModel representing the actual state of all scope ECUs.
   * @return True = success actions found, false = no success actions found.
   */
  public static boolean anySuccess(final JobDocuModel jDocuModel) {
    final Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap =
        jDocuModel.getJobDocumentationEcuDataMap();
    return jobDocumentationEcuDataMap.keySet().stream()
        .anyMatch(ecu -> hasEcuSuccessActions(jobDocumentationEcuDataMap.get(ecu)));
  }

  /**
   * Check if any ecu of the scope has the same FBS4 result as provided by method.
   * 
   * @param jDocuModel the JobDocuModel representing the actual state of all scope ECUs.
   * @param fbs4ResultType the FBS4 result you search.
   * @return True = found min. 1 ECU with this fbs4ResultType, false = no ECU with this
   *         fbs4ResultType found.
   */
  public static boolean anyWithFbs4ResultType(final JobDocuModel jDocuModel,
      final FBS4ResultType fbs4ResultType) {
    final Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap =
        jDocuModel.getJobDocumentationEcuDataMap();
    return jobDocumentationEcuDataMap.keySet().stream()
        .anyMatch(ecu -> checkFbs4Result(ecu, fbs4ResultType));
  }

  private static boolean checkFbs4Result(final IEcuBl ecu, final FBS4ResultType fbs4ResultType) {
    // The FBS4 result comes from the business layer service, not from the JobDocuEcuModel; only
    // the model's ECU keys are used.
    if (getBlService().getEcuBlService(ecu).getFbs4Result() == fbs4ResultType) {
      return true;
    }
    return false;
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  /**
   * ECUs without current data never count as failed. Entries whose state is INTERRUPTED_BY_USER
   * are ignored, so an ECU with only interrupted failures gives false.
   */
  private static boolean hasEcuFailedActions(final JobDocuEcuModel ecuData) {
    if (ecuData.hasCurrentEcuData()) {
      // failed steps that were interrupted by the user don't count as failed
      final JobDocuEcuSingleData currentEcuData = ecuData.getCurrentEcuData();
      final JobDocuEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();
      final EcuActionStep[] arrayOfEcuActionSteps = EcuActionStep.values();
      for (final EcuActionStep action : arrayOfEcuActionSteps) {
        if (failedActionSteps.stream()
            .anyMatch(failStep -> failStep.getAction() == action
                && failStep.getActionState() != INTERRUPTED_BY_USER)) {
          return true;
        }
      }
      return false;
    } else {
      return false;
    }
  }

  /**
   * ECUs without current data never count as successful. Entries marked INTERRUPTED_BY_USER are
   * skipped, the same as for failed steps.
   */
  private static boolean hasEcuSuccessActions(final JobDocuEcuModel ecuData) {
    if (ecuData.hasCurrentEcuData()) {
      // successful steps that were interrupted by the user don't count as successful
      final JobDocuEcuSingleData currentEcuData = ecuData.getCurrentEcuData();
      final JobDocuEcuActionSteps successActionSteps = currentEcuData.getSuccessfulActionSteps();
      final EcuActionStep[] arrayOfEcuActionSteps = EcuActionStep.values();
      for (final EcuActionStep action : arrayOfEcuActionSteps) {
        if (successActionSteps.stream()
            .anyMatch(successStep -> successStep.getAction() == action
                && successStep.getActionState() != INTERRUPTED_BY_USER)) {
          return true;
        }
      }
      return false;
    } else {
      return false;
    }
  }

  private static boolean checkInterrupted(final EcuActionStep action,
      final JobDocuEcuActionSteps failedActionSteps) {
    return checkRequiredResult(action, failedActionSteps, INTERRUPTED_BY_USER);
  }

  private static boolean checkFailed(final EcuActionStep action,
      final JobDocuEcuActionSteps failedActionSteps) {
    return checkRequiredResult(action, failedActionSteps, FAILED);
  }

  /**
   * An entry must match both the action and the exact state. Callers pass only the failed list
   * here.
   */
  private static boolean checkRequiredResult(final EcuActionStep action,
      final JobDocuEcuActionSteps failedActionSteps,
      final EcuActionStepResult requiredResult) {
    return failedActionSteps.stream()
        .anyMatch(failStep -> ((failStep.getAction() == action)
            && (failStep.getActionState() == requiredResult)));
  }
}
