/*
 * Runs the master ECU's initialization first, and only when it passes, initializes the
 * programming-relevant static dependent ECUs and appends them after the master ECU in the list for
 * the initial VP request. Each outcome becomes a result type: State40GatePreFlash to go on, or
 * EXIT_RUNNER to stop. A missing master ECU counts as a failure unless the process business case
 * is EXCHANGE. In that case it is logged and passed through as an ignored error. On every path
 * that returns normally, the module's ModuleResult is recorded as the task result for its MainTask
 * entry before the result is returned.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class InitProgRelevantStaticDepandantEcusModule implements IModule<InitProgRelevantStaticDepandantEcusModuleResult> {
    private final static IBProtocol logger = IBProtocol.getLogger(InitProgRelevantStaticDepandantEcusModule.class);
    private final InitProgRelevantStaticDepandantEcusModuleContext moduleContext;


    public InitProgRelevantStaticDepandantEcusModule(InitProgRelevantStaticDepandantEcusModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * ControlFlowException and EcuBlServiceException are not caught here. If one is thrown, run
     * ends before the task result is recorded.
     */
    @Override
    public InitProgRelevantStaticDepandantEcusModuleResult run() throws ControlFlowException, EcuBlServiceException {
        InitProgRelevantStaticDepandantEcusModuleResult moduleResult;

        try {
            // Creating the initializer can itself throw MissingMasterEcuException, which goes
            // straight to the outer catch. Neither init step runs in that case.
            MasterEcuInitializer masterEcuInitializer = moduleContext.createMasterEcuInitializer();
            ModuleResult resultCompleteInitMasterEcu = masterEcuInitializer.completeInitMasterEcu();
            // The dependent ECUs are only initialized after the master ECU's initialization
            // reports success. A failed master init skips that step entirely.
            if (resultCompleteInitMasterEcu.isSuccess()) {
                try {
                    List<IEcuBl> progRelevantStaticDepandantEcus = masterEcuInitializer.initProgrammingRelevantStaticDepandantEcus();
                    // The context gives a new list holding only the master ECU, so addAll places
                    // the master first and then the dependents. For example, two dependents give a
                    // three-entry list. This call can also throw MissingMasterEcuException, which
                    // the inner catches don't handle, so it reaches the outer catch.
                    List<IEcuBl> ecusForInitialVpRequest = moduleContext.getEcusForInitialVpRequest();
                    ecusForInitialVpRequest.addAll(progRelevantStaticDepandantEcus);
                    moduleContext.setEcusForInitialVpRequest(ecusForInitialVpRequest);
                    moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.State40GatePreFlash, new ModuleResult(ModuleResultType.PASSED));
                } catch (EcuUtilityInitGatewayBootloaderException e) {
                    logger.error(e.getMessage(), e);
                    logger.info("For EcuInitGatewayBootloader error its required to exit runner");
                    moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, e.getError(), e));
                } catch (EcuUtilityInitException e) {
                    logger.error(e.getMessage(), e);
                    logger.info("For EcuInit error its required to exit runner");
                    moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, e.getError(), e));
                }
            } else {
                // The failed ModuleResult from the master init is passed on unchanged, so its
                // error details reach the recorded task result.
                moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.EXIT_RUNNER, resultCompleteInitMasterEcu);
            }

        } catch (MissingMasterEcuException e) {
            IbBusinessCase businessUsecase = moduleContext.getProcessBusinessCase();
            // The constant is compared first, so a null business case is treated as "not EXCHANGE"
            // and leads to EXIT_RUNNER.
            if (!IbBusinessCase.EXCHANGE.equals(businessUsecase)) {
                logger.error(e.getMessage(), e);
                ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, e);
                moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.EXIT_RUNNER, stateModuleResult);
            } else {
                logger.warn("master ecu is missing but it is accepeted after exchange", e);
                logger.info("skipped EcuUtilityStaticDependencyLoader module");
                // On EXCHANGE the flow goes on to pre-flash without touching the VP request list.
                // FAILED_IGNORE_ERROR marks the skip without stopping the runner.
                moduleResult = new InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType.State40GatePreFlash, new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR));
            }
        }

        // Only the inner ModuleResult is recorded. The result type is seen only by whoever called
        // run.
        moduleContext.addTaskResult(MainTask.InitProgRelevantStaticDepandantEcusModule, moduleResult.getModuleResult());
        return moduleResult;
    }
}
