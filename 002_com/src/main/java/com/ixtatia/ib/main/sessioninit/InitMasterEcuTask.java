/*
 * Runs as one session-init step that asks the context to create and initialize the master ECU,
 * then records a PASSED or FAILED module result on the context. A NOK creator result or any of the
 * three caught exception types ends in an InitException that carries an IbError, so the caller
 * sees each of these failures through one exception type. Only the success path adds an init
 * result entry, using the context's result string as its label.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.sessioninit.context.InitMasterEcuTaskContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The Class InitMasterEcuTask creates the master ECU and checks if initialization was ok.
 */
final class InitMasterEcuTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitMasterEcuTask.class);
    /**
     * Simple class name, used as the first argument of the start log line in run.
     */
    private final String title = getClass().getSimpleName();
    private final InitMasterEcuTaskContext context;

    /**
     * @param context
     *            the context
     */
    public InitMasterEcuTask(InitMasterEcuTaskContext context) {
        super("Initialize master ECU");
        this.context = context;
    }

    @Override
    protected void checkPreconditions() {
        context.checkPreconditions();
    }

    @Override
    protected void run() throws InitException, ControlFlowException {

        // Fetched before the try so that the same text labels the log line, the success entry and
        // every InitException message.
        final String descriptionOfTask = context.getResultString();
        try {
            logger.info(title, descriptionOfTask);

            final EcuCreatorResult result = context.createAndInitIbMasterEcu();

            // A NOK creator result is not an exception, so it is turned into one here with the
            // fixed central-init error code instead of an error derived from a cause.
            if (!result.isOK()) {
                // Error code, only if result is not ok
                final IbError ibError = context.createIbError(IbErrorCodesCentralInit.InitMasterEcuTask_ERROR);

                final ModuleResult initModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
                // The FAILED result is stored before throwing, so the context still holds the
                // outcome after the exception unwinds.
                context.setMasterEcuInitResult(initModuleResult);
                logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitMasterEcuTask_ERROR, because EcuCreatorResult was NOK");

                throw new InitException(descriptionOfTask + ". result.isOK() == false", ibError);
            }
            // result.isOK() == true:
            context.setMasterEcuInitResult(new ModuleResult(ModuleResultType.PASSED));
            context.addInitResult(descriptionOfTask, InitResultType.Success);

        } catch (EcuUtilityInitGatewayBootloaderException e) {
            // The bootloader case builds its error from the exception but, unlike the branch
            // below, adds no error message to the context before handing off.
            final IbError ibError = context.createIbError(e);
            handleError(descriptionOfTask, e, ibError);

        } catch (DataAccessException | EcuUtilityException e) {
            final IbError ibError = context.createIbError(e);
            // Records the exception message with ERROR severity, then joins the shared failure
            // path.
            context.addErrorMessage(ibError, ErrorCodeMessageType.ERROR, e.getMessage());

            handleError(descriptionOfTask, e, ibError);
        }
    }

    /**
     * Shared failure path for caught exceptions. It logs the cause, stores the cause and a FAILED
     * result on the context, and always ends by throwing InitException with the cause chained, so
     * it never returns normally.
     */
    private void handleError(final String descriptionOfTask, final IbCoreException e, final IbError ibError)
            throws InitException {

        logger.error(e.getMessage(), e);
        context.setMasterEcuException(e);

        final ModuleResult initModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
        context.setMasterEcuInitResult(initModuleResult);

        logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitMasterEcuTask_ERROR: " + e.getMessage(), e);
        throw new InitException(descriptionOfTask, ibError, e);
    }

}
