/*
 * Runs session initialization and turns its outcome into a ModuleResult. IbSessionInit does the
 * work first, and an InitException short-circuits to FAILED with the exception's IbError.
 * Otherwise the collected init results are classified in priority order: a defective master ECU
 * first, then any other errors, then success. For a defective master ECU, the result depends on
 * whether an IbCoreException in the master ECU exception's cause chain was already presented.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;

/**
 * Module for executing tasks.
 *
 */
public class SessionInitModule {

    private static final IBProtocol logger = IBProtocol
	    .getLogger(SessionInitModule.class);
    private final SessionInitContext sessionInitContext;

    public SessionInitModule(SessionInitContext sessionInitContext) {
	this.sessionInitContext = sessionInitContext;
    }

    /**
     * ControlFlowException from initialization is not caught here and reaches the caller.
     */
    public ModuleResult runInitTasks() throws ControlFlowException {
        IbSessionInit sessionInit = new IbSessionInit(sessionInitContext);
        
        try {
            sessionInit.initializeIbSession();
        } catch (InitException e) {
            logger.error(e.getMessage(), e);
            return new ModuleResult(ModuleResultType.FAILED, e.getIbError());
        }
        
        InitResultCollector initResultCollector = sessionInit.getInitResultCollector();

        return treatResultCollectorResultAndRunNextState(initResultCollector);
    }

    /**
     * Example: the master ECU is defective and none of its exception's IbCoreException causes is
     * already presented, so the collector's stored master ECU result is returned. If one cause is
     * already presented, the result is FAILED_IGNORE_ERROR. With a healthy master ECU and two
     * collected errors, the result is FAILED carrying CENTRAL_INIT_FAILED.
     */
    private ModuleResult treatResultCollectorResultAndRunNextState(
            InitResultCollector initResultCollector) {
	ModuleResult moduleResult;

        if (initResultCollector.isMasterEcuDefect() && showErrorView(initResultCollector)) {
            
            logger.error(initResultCollector.toStringProblemsOnly());
            moduleResult = initResultCollector.getMasterEcuInitResult();
            
        } else if (initResultCollector.isMasterEcuDefect() && !showErrorView(initResultCollector)) {
            
            logger.error(initResultCollector.toStringProblemsOnly());
            
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
            
        } else if (initResultCollector.hasErrors()) {
            
	    logger.error(initResultCollector.toStringProblemsOnly());
	    
	    IbError ibError = IbErrorBuilder
                    .withDefinition(IbErrorCodesCentral.CENTRAL_INIT_FAILED).build();
            
	    // Appends the collector's problems, rendered as HTML, to the error's ERROR messages, so
	    // the presented error lists each collected problem.
	    ibError.getErrorCodeDefinition()
                    .getErrorCodeMessages()
                    .addMessage(ErrorCodeMessageType.ERROR,
	                    initResultCollector.toHtmlStringProblemsOnly(true));
	    
            moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
            
	} else {
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
	}

	return moduleResult;
    }

    /**
     * Returns false when the collector holds no master ECU exception. Otherwise it returns true
     * only if no IbCoreException cause found by Propagater reports isAlreadyPresented, so an
     * exception with no IbCoreException causes yields true.
     */
    private boolean showErrorView(InitResultCollector initResultCollector) {
        Optional<Exception> optionalMasterEcuException = initResultCollector.getMasterEcuException();
        if (!optionalMasterEcuException.isPresent()) {
            return false;
        }
        
        Exception masterEcuException = optionalMasterEcuException.get();
        Collection<IbCoreException> ibCoreExList = Propagater.getAllCausesFor(masterEcuException, IbCoreException.class);
        
        return !ibCoreExList.stream()
                .anyMatch(e -> e.isAlreadyPresented());
        
    }
}
