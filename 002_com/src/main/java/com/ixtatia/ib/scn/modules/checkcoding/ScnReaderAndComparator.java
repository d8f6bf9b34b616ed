/*
 * Runs the ECU's optional SCN read service, if the ECU data provides one, after first calling the
 * pre-read control tree callback. Control passes from run through the control tree call to
 * processResult. The service tactic is executed synchronously only when the control tree reports
 * default success. A missing service, either an empty Optional or a DataAccessException, is logged
 * as info and is not treated as an error. A failed control tree or a TacticException is logged as
 * an error and recorded as an abnormality through the context, while a ControlFlowException is
 * passed on to the caller.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.util.Optional;

/**
 * Try to read scnData from ecu using the optional scn read service
 * 
 */
public class ScnReaderAndComparator {

    private static final IBProtocol logger = IBProtocol.getLogger( ScnReaderAndComparator.class );
    private final IScnReaderAndComparatorContext context;

    /**
     * ScnReaderAndComparator for read scnData from ecu for the given context
     * 
     * @param context
     */
    public ScnReaderAndComparator( IScnReaderAndComparatorContext context ) {
        this.context = context;
    }

    private void logAbnormalityScnReadServiceFailed( String diogenesname ) {
        context.logAbnormalityScnReadServiceFailed( diogenesname );
    }

    /**
     * download of the scn from ecu
     * 
     * @throws ControlFlowException
     */
    public void run() throws ControlFlowException {
        // The pre-read callback tree runs before the service, and its result decides whether the
        // service runs at all.
        final ITreeIdent scnCbPreScnRead = IsLocalCallbacks.CB_SCN_PRE_SCN_READ;
        final String method = "SCN - READ SCN NUMBER by SERVICE";
        try {
            Optional<Asam3dCallServiceTactic> acsScnReadService = context.getIbIndiaData().getScnReadService();
            if (acsScnReadService.isPresent()) {
                executeControlTreeAndExecuteService( scnCbPreScnRead, acsScnReadService.get(), method );
            }
            else {
                logger.info( getLogTitle(), "SCN Read Service is optional and not enabled for: " + context.getDiogenesName() );
            }
        }
        catch (final DataAccessException e) {
            String message = "SCN-ReadService is [optional authored] => not available for " + context.getDiogenesName() + " - which is ok";
            logger.info( getLogTitle(), message );
            logger.info( getLogTitle(), e.getLocalizedMessage() );
        }
    }

    private void executeControlTreeAndExecuteService( ITreeIdent ctFunction, ContainerTacticSupport serviceTactic, String method ) throws ControlFlowException {
        // The label adds the service's identifier and name to the method text, so success and
        // failure logs name the exact service.
        final String methodAndIdAndName = method + " id=" + serviceTactic.getIdentifier() + " name=" + serviceTactic.getName();
        ControlTreeResult ctResult = context.callControlTreeSync( ctFunction );
        processResult( ctResult, ctFunction, serviceTactic, methodAndIdAndName );
    }

    private void processResult( ControlTreeResult ctResult, ITreeIdent ctFunction, ContainerTacticSupport serviceTactic, String method ) throws ControlFlowException {
        // Any result type that does not count as default success skips the service and records the
        // abnormality. The service never runs after a failed callback.
        if (ctResult.getResultType().isPerDefaultSuccess()) {
            logger.info( getLogTitle(), method + " - Successful." );
            executeServiceAndContinue( serviceTactic, method );
        }
        else {
            logger.error( "ControlTree " + ctFunction + " finished with error " + ctResult.getResultType().toString() );
            logAbnormalityScnReadServiceFailed( context.getDiogenesName() );
        }
    }

    private void executeServiceAndContinue( final Executable executable, String method ) throws ControlFlowException {
        try {
            final ISubTacticExecutor tacticExecutor = context.getSubTacticExecutor();
            // Blocks until the tactic finishes. Its result type is logged only by class name.
            final TacticResult tacticResult = tacticExecutor.executeTacticSync( executable );
            final TacticResultType tacticResultType = tacticResult.getTacticResultType();
            final String tacticResultTypeString = tacticResultType.getClass().getSimpleName();
            // a result that is not isPerDefaultSuccess is accepted here
            logger.info( getLogTitle(), "Service TacticResult=" + tacticResultTypeString );
            logger.info( getLogTitle(), "SCN number service finished successfully!" );
        }
        catch (final TacticException e) {
            logger.error( getLogTitle(), method + " - Failed.", e );
            logAbnormalityScnReadServiceFailed( context.getDiogenesName() );
        }
    }

    private String getLogTitle() {
        return context.getLogTitle();
    }
}
