/*
 * Picks the first writing step for an ECU by testing conditions in a fixed order: Secure Coding
 * relevance, then the CS read flag, then the start-SCN flag, falling back to CB_PRE_WRITE_CS. The
 * first true condition wins, so later flags are not queried once one matches. Any path that does
 * not throw records a successful GateWriteToolServiceModule task result.
 */
package com.ixtatia.ib.scn.modules.gatewritetoolservice;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This module decides which writing service is executed next,
 * depending on Secure Coding relevance and the Cebas flags of the ECU.
 */
public class GateWriteToolServiceModule implements IModule<GateWriteToolServiceResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(GateWriteToolServiceModule.class);
    private final GateWriteToolServiceModuleContext moduleContext;

    public GateWriteToolServiceModule(GateWriteToolServiceModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public GateWriteToolServiceResult run() throws ControlFlowException {
        GateWriteToolServiceResult retResult;

        if (moduleContext.isEcuSecureCodingRelevant()) {
            logger.info(Title.SCN.getText(), "Call FIN before CS writing process. Start with writing first the FIN before CS for Cebas Models.");
            retResult = GateWriteToolServiceResult.CB_PRE_WRITE_CEBAS_FIN;
        } else if (moduleContext.isCsReadFlagIgnoredForCebas()) {
            logger.info(Title.SCN.getText(), "CS read flag is set. Go to state CB SpecialScnService.");
            retResult = GateWriteToolServiceResult.WRITE_CB_SPECIAL_SCN_SERVICE;
        } else if (moduleContext.isStartScnFlagIgnoredForCebas()) {
            logger.info(Title.SCN.getText(), "Call standard SCN writing process. Start with writing first the SCN number.");
            retResult = GateWriteToolServiceResult.WRITE_SCN_BEFORE_CS;
        } else {
            logger.info(Title.SCN.getText(), "Call standard SCN Coding writing process. Start with writing the CS.");
            retResult = GateWriteToolServiceResult.CB_PRE_WRITE_CS;
        }

        // Skipped when any of the checks throws a ControlFlowException, since the exception leaves
        // run before this line.
        moduleContext.addTaskResult(ScnTask.GateWriteToolServiceModule, new TaskResult(true));
        return retResult;
    }
}
