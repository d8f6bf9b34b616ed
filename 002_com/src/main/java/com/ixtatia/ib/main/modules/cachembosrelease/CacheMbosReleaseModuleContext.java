/*
 * Gives the MBOS release caching module its data and side effects through three service clients
 * and a callback context. The module reads the release from the redocumentation data and the last
 * quality check result. It may write a marked release back into the redocumentation data, then
 * stores the release in the central tool and runs a global callback. Finally it records the
 * outcome under the CacheMbosReleaseModule task.
 */
package com.ixtatia.ib.main.modules.cachembosrelease;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CacheMbosReleaseModuleContext {

    private final static IBProtocol logger = IBProtocol.getLogger(CacheMbosReleaseModuleContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final ITsServiceClient tsServiceClient;
    private final GlobalCallBackContext globalCallbackContext;

    /**
     * Package-private, so instances come from the builder in this package.
     */
    CacheMbosReleaseModuleContext(
            // clients
            ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient,
            ITsServiceClient tsServiceClient,
            GlobalCallBackContext globalCallbackContext) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.tsServiceClient = tsServiceClient;
        this.globalCallbackContext = globalCallbackContext;
    }

    void addTaskResult(ModuleResult taskResult) {
        this.mainServiceClient.addTaskResult(MainTask.CacheMbosReleaseModule, taskResult);
    }

    /**
     * Reads the release from the redocumentation data of the software update instruction response.
     * An empty Optional makes the module fall back to its fallback constant.
     */
    Optional<String> getMbosRelease() {
        return this.tsServiceClient
                .getVehicleRedocDataFromSwUpdateInstructionResponse()
                .getMbosRelease();
    }

    /**
     * Writes into the same redocumentation object that getMbosRelease reads. After a failed
     * quality check, later readers therefore see the release with the error suffix appended, for
     * example "R1" becoming "R1*".
     */
    void setMbosReleaseInRedocData(String mbosReleaseToCache) {
        this.tsServiceClient
                .getVehicleRedocDataFromSwUpdateInstructionResponse()
                .setMbosRelease(mbosReleaseToCache);
    }

    /**
     * The quality check outcome is the last result recorded for the
     * CompareTargetStateWithCurrentStateModule task. That task's result must already be recorded
     * when this runs.
     */
    boolean getResultOfQualityCheck() {
        TaskResult qualityCheckResult = this.commonServiceClient
                .getTaskResultProvider()
                .getLastResult(MainTask.CompareTargetStateWithCurrentStateModule);
        return qualityCheckResult.isOk();
    }

    /**
     * A DataAccessException from the central tool is only logged as a warning, so a failed write
     * neither stops the module nor changes its result. ControlFlowException is not caught.
     */
    void writeMbosReleaseToIndia(String mbosRelease) throws ControlFlowException {
        IIbCentralToolAccess centralToolAccess = this.commonServiceClient.getCentralToolAccess();
        try {
            centralToolAccess.setMbosRelease(mbosRelease);
        } catch (DataAccessException e) {
            logger.warn("Failed to write MBOS-release: '" + mbosRelease + "'", e);
        }
    }

	void executeGlobalCallback(GlobalCallback callback) throws DataAccessException, ControlFlowException, ControlTreeResultException {
        // A new executor is built on every call around the one callback context held here. All
        // three exceptions reach the module, which turns ControlTreeResultException and
        // DataAccessException into FAILED_IGNORE_ERROR.
        GlobalCallbackExecutor callbackExec = new GlobalCallbackExecutor(globalCallbackContext);

        callbackExec.execute(callback);
	}
}
