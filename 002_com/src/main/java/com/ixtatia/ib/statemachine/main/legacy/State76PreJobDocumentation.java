/*
 * Runs pre-job documentation as a main state producing ControlTreeResultsForEcus. buildContext
 * logs at debug level and builds a PreJobDocumentationModuleContext, and runModule runs
 * PreJobDocumentationModule over it. calculateStateResult hands those control tree results to
 * PreJobDocumentationController and returns its calculate() value directly.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModule;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModuleContext;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.PreJobDocumentationController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State76PreJobDocumentation
        extends AbstractMainState<PreJobDocumentationModuleContext, ControlTreeResultsForEcus> {

    /**
     * Static logger shared by all instances of this state and used only in buildContext.
     */
    private final static IBProtocol logger = IBProtocol.getLogger(State76PreJobDocumentation.class);

    private final static int STATE_ID = 12550;

    public State76PreJobDocumentation() {
        super(STATE_ID);

    }

    @Override
    public PreJobDocumentationModuleContext buildContext() {
        // Written before the builder runs, so the message appears even if building the context
        // fails.
        logger.debug("run () - Running callback 'Pre JobDocumentation'");
        return new PreJobDocumentationModuleContextBuilder().build();
    }

    @Override
    public ControlTreeResultsForEcus runModule(PreJobDocumentationModuleContext moduleContext)
            throws ControlFlowException {
        return new PreJobDocumentationModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ControlTreeResultsForEcus moduleResult) {
        return new PreJobDocumentationController(moduleResult).calculate();
    }
}
