/*
 * Runs the initialization steps for one ECU and turns their outcome into a ModuleResult.
 * executeMiscInit optionally saves debug data and clears the pre-IB authoring variables. It then
 * either passes at once for the auto-IS use case or runs the MISC_INIT control tree.
 * executeProcessInitialization runs the process-initialization callback tree instead. Both tree
 * runs go through the context and are mapped by calculateModuleResult, which tells plain failure
 * apart from the two kinds of abort. The ECU and the context are fixed at construction and shared
 * by every step.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class InitIndiaEcuModul {

    private static final IBProtocol logger = IBProtocol.getLogger(InitIndiaEcuModul.class);
    /**
     * The simple class name is used as the title of every log entry.
     */
    private final String title = getClass().getSimpleName();
    private final IEcuBl ecu;
    private final EcuIndiaInitializerContext context;

    public InitIndiaEcuModul(IEcuBl ecu, EcuIndiaInitializerContext context) {
        this.ecu = ecu;
        this.context = context;
    }

    ModuleResult executeMiscInit() throws ControlFlowException {
        // Debug data is saved only when debug settings were found, and this happens before any
        // variable is cleared.
        if (context.isDebugSettingsFound()) {
            context.saveDebugDataFor(ecu);
        }
        logger.info(title, "start reset Variables");
        return doInitForEcu();
    }

    ModuleResult executeProcessInitialization() throws ControlFlowException {
        logger.info(title, "start process initialization");
        return executeControlTreeForEcu(IsLocalCallbacks.CB_PROCESS_ECU_INITIALIZATION);
    }

    private ModuleResult executeControlTreeForEcu(ITreeIdent treeIdent) throws ControlFlowException {
        logger.info(title, "ecu = " + context.getDiogenesName(ecu));
        ControlTreeResult ctResult = context.callControlTreeSync(ecu, treeIdent);
        return calculateModuleResult(ctResult, treeIdent);
    }

    /**
     * No tree result gives FAILED, and a result type that counts as success by default gives
     * PASSED. The two suppress-error-view abort types give FAILED_ABORT and FAILED_USER_ABORT, and
     * any other type gives FAILED. For example, a user-abort result logs the error message and
     * returns FAILED_USER_ABORT.
     */
    private ModuleResult calculateModuleResult(ControlTreeResult ctResult, ITreeIdent treeIdent) {
        boolean hasCallControlTreeResult = ctResult.hasResult();
        ModuleResult moduleResult;
        if (hasCallControlTreeResult) {
            ControlTreeResultType ctResultType = ctResult.getResultType();
            boolean success = ctResultType.isPerDefaultSuccess();
            if (success) {
                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            } else {
                String message = "Tree " + IsLocalFunctions.class.getSimpleName() + "." + treeIdent.getTreeIdent()
                        + " reported problems while init ecu name= " + context.getDiogenesName(ecu) + " result="
                        + ctResultType;
                logger.error(title, message);
                if (ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {
                    moduleResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
                } else if (ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {
                    moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
                } else {
                    moduleResult = new ModuleResult(ModuleResultType.FAILED);
                }
            }
        } else {
            moduleResult = new ModuleResult(ModuleResultType.FAILED);
        }
        return moduleResult;
    }

    private ModuleResult doInitForEcu() throws ControlFlowException {
        logger.info(title, "ecu = " + context.getDiogenesName(ecu));
        // Fetched outside the try, so only a DataAccessException from the steps below is turned
        // into a FAILED result.
        IIbCentralToolAccess centralToolAccess = getCentralToolAccess();
        try {
            // Variables are cleared first, even when the auto-IS use case then skips the control
            // tree.
            initEcuVariables();
            ModuleResult moduleResult;
            if (centralToolAccess.isUseCaseAutoIs()) {
                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            } else {
                moduleResult = executeControlTreeForEcu(IsLocalFunctions.MISC_INIT);
            }
            return moduleResult;
        } catch (DataAccessException dae) {
            logger.error(title, "Problem when initializing ecu.", dae);
            return new ModuleResult(ModuleResultType.FAILED);
        }
    }

    private void initEcuVariables() throws DataAccessException, ControlFlowException {
        IIbIndiaAuthoringDataAccess authoringAccess = context.getAuthoringAccess(ecu);
        // A new clearer is built on each call around this ECU's authoring access.
        new AuthoringVariableClearer(authoringAccess).clearPreIB();
    }

    private IIbCentralToolAccess getCentralToolAccess() {
        return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class).getCentralToolAccess();
    }
}
