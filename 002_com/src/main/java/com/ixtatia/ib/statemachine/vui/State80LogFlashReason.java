/*
 * Decides whether the software update reason handling module runs during the VUI flow. It builds
 * the handling context, checks a flag on that context, and either runs the module and unwraps its
 * ModuleResult or returns a passed result without running anything. In both cases the result goes
 * to State80LogFlashReasonController for the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModule;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContext;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State80LogFlashReasonController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This state will log direct the flash reason if it was configured in
 * initialstartup.properties
 **/
public class State80LogFlashReason
        extends
        AbstractVuiState<SoftwareUpdateReasonHandlingModuleContext, ModuleResult>
{
    /**
     * Logger for the run-or-skip decision in runModule.
     */
    private static final IBProtocol logger = IBProtocol
                    .getLogger(State80LogFlashReason.class);

    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70850;

    public State80LogFlashReason()
    {
        super(STATE_ID);
    }

    @Override
    public SoftwareUpdateReasonHandlingModuleContext buildContext()
    {
        return new SoftwareUpdateReasonHandlingModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    SoftwareUpdateReasonHandlingModuleContext moduleContext)
            throws ControlFlowException
    {
        // The branch depends only on the context's shallUseGlobalCallbackSwUpdateReasonModule
        // flag. The log text names the deactivateFlashReasonView property from
        // initialstartup.properties.
        if (moduleContext.shallUseGlobalCallbackSwUpdateReasonModule())
        {
            logger.info("Calling SoftwareUpdateReasonHandlingModule"
                            + " because 'deactivateFlashReasonView=true' was configured in "
                            + "initialstartup.properties");
            // Run returns a wrapper, and only its ModuleResult is passed on, so any other data the
            // module returns is discarded here.
            return new SoftwareUpdateReasonHandlingModule(moduleContext).run().getModuleResult();
        }
        // When the flag is false, the skip is logged only at debug level.
        String message = "Skip calling SoftwareUpdateReasonHandlingModule"
                        + " because 'deactivateFlashReasonView'"
                        + " was not set to 'true' in "
                        + "initialstartup.properties";
        logger.debug(message);
        // A skipped module counts as passed, so the controller sees the same result type as after
        // a successful run.
        return new ModuleResult(ModuleResultType.PASSED);
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller gets either the module's real result or the synthetic PASSED result, and
        // it does not know which.
        return new State80LogFlashReasonController(moduleResult).calculate();
    }

}
