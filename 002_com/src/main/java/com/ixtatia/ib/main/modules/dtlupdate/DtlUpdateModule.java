/*
 * Runs the DTL_UPDATE global callback and records what it yields as this module's task result.
 * First the DTL folder path is derived and written through the context; if that preparation fails,
 * the error is only logged and the callback still runs. The result is PASSED on success. On a
 * ControlTreeResultException it is computed from the control tree result, and on a
 * DataAccessException it is FAILED. That same result is handed to context.addTaskResult before run
 * returns it.
 */
package com.ixtatia.ib.main.modules.dtlupdate;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class implement the module DtlUpdateModule.
 *
 */
public class DtlUpdateModule implements IModule<ModuleResult> {

    /**
     * Logger object
     */
    private final static IBProtocol logger = IBProtocol.getLogger(DtlUpdateModule.class);

    /**
     * The single source of all outside access: directory lookup and write, callback execution and
     * task result reporting.
     */
    private final DtlUpdateModuleContext context;

    /**
     * Constructor for DtlUpdateModule class.
     *
     * @param context The context for this module
     */
    public DtlUpdateModule(final DtlUpdateModuleContext context) {
        this.context = context;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        // A ControlFlowException thrown here leaves run before addTaskResult, so no task result is
        // recorded in that case.
        ModuleResult moduleResult = runCallbackDtlUpdate();
        // Failed results are recorded too, because both catch branches below return a result
        // instead of throwing.
        context.addTaskResult(moduleResult);

        return moduleResult;
    }

    /**
     * Write the DTL input directory and run the DTL_UPDATE global callback.
     *
     * @return The module result of the callback.
     * @throws ControlFlowException
     */
    private ModuleResult runCallbackDtlUpdate() throws ControlFlowException {
        GlobalCallback callback = GlobalCallback.DTL_UPDATE;
        try {
            logger.info("Starting global callback: " + callback);

            // A DataAccessException from the directory write is caught by this inner catch, while
            // one from executeGlobalCallback reaches the outer catch and yields FAILED.
            try {
                String dtlInputDirectory = context.getDtlInputDirectory();
                context.writeDtlInputDirectory(dtlInputDirectory);
            } catch (MissingConfigurationDataException | DataAccessException e) {
                logger.error("Error during preparation of global callback: " + callback, e);
            }

            context.executeGlobalCallback(callback);
            logger.info("Executed successfully global callback: " + callback);

            return new ModuleResult(ModuleResultType.PASSED);
        } catch (ControlTreeResultException e) {
            logger.error("Error during execution of global callback: " + callback, e);
            // The mapping from control tree result to PASSED, FAILED or another type is left to
            // StandardErrorControllerGlobalCB.
            return new StandardErrorControllerGlobalCB().calculateModuleResult(e.getControlTreeResult());
        } catch (DataAccessException e) {
            logger.error("Error during execution of global callback: " + callback, e);
            // getError() yields an Optional, so a missing error is passed as null next to the
            // exception itself.
            return new ModuleResult(ModuleResultType.FAILED, e.getError().orElse(null), e);
        }
    }
}
