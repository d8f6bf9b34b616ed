/*
 * Loads the config ini through its task context and records a Success entry once loading returns.
 * A FileNotFoundException is wrapped in an InitException built from InitConfigIniTask_ERROR,
 * keeping the original as the cause.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.main.sessioninit.context.InitConfigIniTaskContext;

import java.io.FileNotFoundException;

/** 
 * Load the ConfigIni
 *
 */
final class InitConfigIniTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitConfigIniTask.class);

    private final InitResultCollector initResultCollector;
    private final InitConfigIniTaskContext taskContext;

    InitConfigIniTask(InitResultCollector initResultCollector, InitConfigIniTaskContext taskContext) {
        super("Initialize config ini");
        this.taskContext = taskContext;
        this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
        // The context runs its own checks before the collector is checked, so a context problem is
        // reported first.
        taskContext.checkPreconditions();
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() throws InitException {
        try {
            // Because run declares only InitException, any checked exception from loadConfigIni
            // must be a FileNotFoundException or a subtype; other failures reaching here are
            // unchecked and skip the Success entry.
            taskContext.loadConfigIni(true);
            String descriptionOfInitTask = "Initialize ConfigIni";
            
            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);
        } catch (FileNotFoundException e) {
        	logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitConfigIniTask_ERROR - error while loading config.ini", e);
            // The message appends the file error's text, producing "Initialize ConfigIni - "
            // followed by e.getMessage().
            throw new InitException(
                    "Initialize ConfigIni"+" - "+e.getMessage(), 
                    IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitConfigIniTask_ERROR).build(),
                    e);
        }
    }
}
