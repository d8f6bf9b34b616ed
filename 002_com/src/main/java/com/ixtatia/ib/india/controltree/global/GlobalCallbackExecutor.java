/*
 * Runs each control tree registered for one global callback, in list order, through
 * GlobalCallBackContext, and ends either by returning or by throwing a ControlTreeResultException.
 * Each tree is tagged with the callback and executed with a preparation that forbids stepback and
 * stores SUCCESS as the last callback result. A fail-reason result or an unhandled exception stops
 * the loop, while a plain FAIL is only logged.
 */
package com.ixtatia.ib.india.controltree.global;

import com.ixtatia.ib.common.errorhandling.AuthoringCallbackResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Contains logic to execute global callbacks.
 *
 */
public class GlobalCallbackExecutor {
    private static final IBProtocol logger = IBProtocol.getLogger( GlobalCallbackExecutor.class );

    /**
     * Simple class name used as the log tag on the info messages; the error and warn calls log
     * without it.
     */
    private final String title = getClass().getSimpleName();

    private final GlobalCallBackContext globalCallBackContext;

    public GlobalCallbackExecutor(GlobalCallBackContext globalCallBackContext){
        this.globalCallBackContext = globalCallBackContext;
    }

    /**
     * Executes all callback items for a given callback.
     *
     * @param callback
     * @throws DataAccessException
     *             if getting global callback items or setting values in datapool failed
     * @throws ControlFlowException
     * @throws ControlTreeResultException
     */
    public void execute( GlobalCallback callback) throws DataAccessException, ControlFlowException, ControlTreeResultException {
        // An empty list makes the method return without running anything.
        List<TreeAdapter> items = globalCallBackContext.getGlobalCallbackItems( callback );

        // Trees run one after another, and the first one that throws leaves the rest unrun. The
        // tag set on each tree is the enum ordinal, so it follows declaration order in
        // GlobalCallback, e.g. PRE_MUTE_CAN gives 0 and DTL_UPDATE gives 7.
        for( TreeAdapter treeAdapter : items ) {
        	//set callback type for tree
        	treeAdapter.setCallback(callback.ordinal());
        	String treeIdentifier = treeAdapter.getIdentifier();
            logger.info( title, "Executing global callback: " + treeAdapter.getUrlString() );

            try {
                // A new preparation is built per tree; the context then replaces the tactic's
                // result with a fail-reason type when the stored last result is a user abort,
                // callback abort or ECU error code.
                ControlTreeResult treeResult = globalCallBackContext.executeGlobalCallBack(  treeAdapter,  createPrepResetRunnable() );
                handleCallbackFinished( callback, treeIdentifier, treeResult );
             }  catch( TacticException e ) {
                // Only the cause of the TacticException is inspected, so a ControlFlowException
                // wrapped by the tactic comes out as itself.
                handleCallbackException( treeIdentifier, e.getCause() );
            }
        }
    }


    /**
     * Creates a anonymous SubTacticPreparation to reset last callback result and forbids stepback.
     * @return SubTacticPreparation
     */
    private SubTacticPreparation createPrepResetRunnable() {
        return new SubTacticPreparation() {
            @Override
            public void run(ISubTacticContext subTacticContext) throws ControlFlowException {

                try {
                    subTacticContext.getSwingPresentation().forbidStepback();
                    // Storing SUCCESS clears any abort or ECU error code left by a previous tree,
                    // which calculateControlTreeResult would otherwise map to a fail reason; a
                    // failed write is only logged.
                    globalCallBackContext.setLastGlobalCallbackResult(AuthoringCallbackResult.SUCCESS.getCode());

                } catch( DataAccessException e ) {
                    logger.info( title, "failed to reset last Fail reason result", e);
                }
            }
        };
    }


    /**
     *
     * @param callback
     * @param treeIdentifier
     * @param treeResult
     * @throws ControlFlowException
     * @throws ControlTreeResultException
     *             - if result type is a fail-reason
     */
    private void handleCallbackFinished( GlobalCallback callback, String treeIdentifier, ControlTreeResult treeResult )
                                                                                                                  throws ControlFlowException,
                                                                                                                  ControlTreeResultException {
        ControlTreeResultType resultType = treeResult.getResultType();
        // Error statistics are collected only on this path, not for FAIL or for unhandled
        // exceptions.
        if( resultType.isFailReasonResultType() ) {

            // Each of the eight GlobalCallback constants maps to a process step, so a submission
            // is made here for every callback.
            globalCallBackContext.collectErrorStatistics(callback, treeResult);

            IbError ibError = IbErrorBuilder
                .withDefinition( IbErrorCodesCentral.CENTRAL_CB_DEFAULT ).build();

            String errorMessage = "ControlTree returned result " + resultType;
            logger.error( errorMessage );

            ControlTreeResultException controlTreeResultException = new ControlTreeResultException( errorMessage, ibError, treeResult );
            throw controlTreeResultException;
        }

        // Reaching here means the type is not a fail-reason type; FAIL only draws a warning and
        // the loop moves on, and other results pass silently.
        if( resultType == ControlTreeResultType.FAIL ) {
            logger.warn( "Continuing execution of IB although global callback '"
                         + callback.name()
                         + "/"
                         + treeIdentifier
                         + "' returns FAIL result type." );
        }
    }

    /**
     *
     * @param treeIdentifier
     * @param theException
     * @throws ControlFlowException
     * @throws  ControlTreeResultException
     *             - with related IbError
     */
    private void handleCallbackException( String treeIdentifier, Throwable theException )
                                                                                         throws ControlFlowException,
                                                                                         ControlTreeResultException {
        if( theException instanceof ControlFlowException ) {
            // pass through any kind of a control flow exception
            throw ( ControlFlowException ) theException;
        }

        // Any other cause, including null when the TacticException had none, is recorded with the
        // cause attached, and the caller reads it through getControlTreeResult.
        ControlTreeResult controlTreeResult = new ControlTreeResult( ControlTreeResultType.FAIL_REASON_UNHANDLED_EXCEPTION, treeIdentifier );
        controlTreeResult.setThrowable( theException );

        IbError ibError = IbErrorBuilder
            .withDefinition( IbErrorCodesCentral.CENTRAL_CB_UNHANDLED_EXEPTION ).build();

        String errorMessage =  "Unhandled exception in control tree " + treeIdentifier;
        logger.error( errorMessage);
        ControlTreeResultException ctException = new ControlTreeResultException( errorMessage, ibError, controlTreeResult );
        throw ctException;
    }


}
