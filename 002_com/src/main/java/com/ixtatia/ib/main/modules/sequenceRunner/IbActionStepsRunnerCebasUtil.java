/*
 * Checks through the CEBAS service client that the VSM is still connected and configured as a
 * CEBAS ECU, before and after an action step. Each check returns true or throws
 * IbActionsStepsFatalRunnerException with the variant detection ASAM error code and never returns
 * false. That exception type is the one the steps runner answers by disabling all remaining steps.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class IbActionStepsRunnerCebasUtil {

    private final ICebasServiceClient cebasServiceClient;

    IbActionStepsRunnerCebasUtil(ICebasServiceClient cebasServiceClient) {
        this.cebasServiceClient = cebasServiceClient;
    }

    boolean checkIsVsmUsableIBeforeAction(IIbActionStep ibActionStep)
            throws IbActionsStepsFatalRunnerException, ControlFlowException {
        boolean isVsmInProgrammingMode = isVsmInProgrammingMode(ibActionStep);
        // Short-circuit skips the usability test for a PROGRAMMING step whose ECUs isVsmEcu
        // reports as the VSM, returning true without any contact to the VSM.
        boolean isVsmUsable = isVsmInProgrammingMode
                || checkVsmCebasUsability();
        if (isVsmUsable) {
            return true;
        } else {
            throw new IbActionsStepsFatalRunnerException(IbErrorCodesAsam.ASAM_ERROR_VARIANTDETECTION_ECU, "Fatal Error  - Vsm is no more usable");
        }
    }

    boolean checkIsVsmUsableIAfterAction() throws IbActionsStepsFatalRunnerException, ControlFlowException {
        return checkVsmCebasUsability();
    }

    private boolean isVsmInProgrammingMode(IIbActionStep ibActionStep) {
        boolean isVsmEcu = cebasServiceClient.isVsmEcu(ibActionStep.getEcus());
        boolean isProgType = ibActionStep.getActionType() == IbActionType.PROGRAMMING;
        boolean isVsmInProgrammingMode = isVsmEcu && isProgType;
        return isVsmInProgrammingMode;
    }

    private boolean checkVsmCebasUsability() throws ControlFlowException, IbActionsStepsFatalRunnerException {
        //try to connect before doing usablilty test
        if (!cebasServiceClient.ensureVsmConnection() && !cebasServiceClient.isVsmConnected()) {
            throw new IbActionsStepsFatalRunnerException(IbErrorCodesAsam.ASAM_ERROR_VARIANTDETECTION_ECU, "Fatal Error  - Vsm is no more usable / is not connected ");
        }
        if (cebasServiceClient.checkVsmIsConfiguredAsCebasEcu()) {
            return true;
        } else if (!cebasServiceClient.isVsmConnected()) {
            throw new IbActionsStepsFatalRunnerException(IbErrorCodesAsam.ASAM_ERROR_VARIANTDETECTION_ECU, "Fatal Error  - Vsm is no more usable / is not connected ");
        } else {
            throw new IbActionsStepsFatalRunnerException(IbErrorCodesAsam.ASAM_ERROR_VARIANTDETECTION_ECU,
                    "Fatal Error  - Vsm is no more usable . check if VSM Variant has "
                    + "SDG Paramter Cebas='yes'");
        }
    }
}
