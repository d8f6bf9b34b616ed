/*
 * Reads the business case from the central tool access, stores it on the session's ProcessModel
 * and records a Success entry carrying the value. A lookup that fails with DataAccessException is
 * logged and treated like a null result. In either case the task ends with an InitException built
 * from InitBusinesscaseTask_ERROR.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Loading the BusinessCase from IbCentralTool
 * Refers to class IbBusinessCase
 *
 */
final class InitBusinesscaseTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitBusinesscaseTask.class);
    private final InitResultCollector initResultCollector;
    private final ProcessModel processModel;
    private final IIbCentralToolAccess centralToolDataAccess;

    InitBusinesscaseTask(InitResultCollector initResultCollector, ProcessModel processModel, IIbCentralToolAccess centralToolDataAccess) {
        super("Initialize Business Case");
        this.processModel = processModel;
        this.initResultCollector = initResultCollector;
        this.centralToolDataAccess = centralToolDataAccess;
    }

    @Override
    protected void checkPreconditions() {
        // Each check is given a prebuilt IllegalArgumentException whose message names the missing
        // value.
        Preconditions.checkNotNull(processModel, new IllegalArgumentException("process model must not be null"));
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() throws InitException, ControlFlowException {
        String descriptionOfInitTask = "Loaded usecase from IbCentralTool";
        
        IbBusinessCase businessCase = getBusinessCase();
        // Null covers both a central tool that returned nothing and a DataAccessException
        // swallowed in getBusinessCase; only the error log tells the two apart.
        if(businessCase != null) {
        	processModel.setProcessBusinessCase(businessCase);
        	// The result text appends the business case's string form after "Value: ".
        	initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success, "Value: " + businessCase);
        }
        else {
        	logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitBusinesscaseTask_ERROR, because businessCase is null");
        	// The message reuses the success description, giving "Loaded usecase from
        	// IbCentralTool but businessCase is null!".
        	throw new InitException(
        			descriptionOfInitTask+" but businessCase is null!", 
        			IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitBusinesscaseTask_ERROR).build()
        	);
        }
    }

    /**
     * A ControlFlowException from the central tool passes through unchanged; only a
     * DataAccessException is mapped to null.
     */
    private IbBusinessCase getBusinessCase() throws ControlFlowException {
        try {
            return centralToolDataAccess.getProcessBusinessCase();
        } catch (DataAccessException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }
}
