/*
 * Runs the ECU exchange control tree for one ECU and turns its result into a ModulResult. execute
 * calls the tree synchronously through the ECU's procedures; a result type counted as default
 * success yields PASSED, and anything else goes to handleError. There the two suppress-errorview
 * result types become FAILED_ABORT and FAILED_USER_ABORT without an error object, while every
 * other failure becomes FAILED carrying an ECU_EXCHANGE_FAILED error.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ExchangeModul {

    private static final IBProtocol logger = IBProtocol.getLogger(ExchangeModul.class);

    private final IEcu ecu;

    public ExchangeModul(IEcu ecu) {
        this.ecu = ecu;
    }

    public ModulResult execute() throws ControlFlowException {
        // ControlFlowException from the tree call is not caught and reaches the caller.
        ControlTreeResult ctResult = ecu.getEcuProcedures().callControlTreeSync(getTreeId());
        return processResult(ctResult);
    }

    private IsLocalFunctions getTreeId() {
        // Fixed tree identifier, also written into the log messages built in handleError.
        return IsLocalFunctions.AIS_CHANGE_ECU;
    }

    private ModulResult processResult(ControlTreeResult ctResult) {

        ControlTreeResultType resultType = ctResult.getResultType();

        if (resultType.isPerDefaultSuccess()) {
            return new ModulResult(ModulResultType.PASSED);
        }

        // Logged for every non-success result before the result type is examined, so it appears
        // for plain aborts and other failures too.
        logger.error("User aborted process at exchange order");

        return handleError(ctResult);
    }

    private ModulResult handleError(ControlTreeResult ctResult) {
        ModulResult modulResult;
        ControlTreeResultType ctResultType = ctResult.getResultType();
        IbError error;
        // Abort outcomes carry no IbError, so callers see only the result type; the log line holds
        // the tree id and the result type's id.
        if (ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {

            String abortMessage = new StringBuilder().append("treeId=").append(getTreeId()).append(" result=").append(
                ctResultType.getId()).toString();
            logger.error(abortMessage);
            modulResult = new ModulResult(ModulResultType.FAILED_ABORT);
        }

        else if (ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW.equals(ctResultType)) {
            String abortMessage = new StringBuilder().append("treeId=").append(getTreeId()).append(" result=").append(
                ctResultType.getId()).toString();
            logger.error(abortMessage);
            modulResult = new ModulResult(ModulResultType.FAILED_USER_ABORT);
        }

        else {
            // Every result type other than the two suppress-errorview aborts ends here, including
            // types this class does not name.
            String errorMessage = new StringBuilder().append("DoExchange - Unhandled Exception in exchange error tree. treeId=").append(
                getTreeId()).toString();

            logger.error(errorMessage);

            // This is the only branch that attaches an error definition to the result.
            error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_EXCHANGE_FAILED).build();
            modulResult = new ModulResult(ModulResultType.FAILED, error);
        }

        return modulResult;

    }
}
