/*
 * Prepares a sub-tactic for a precondition check by blocking step-back in the Swing presentation
 * and clearing the precondition's stored expected and actual check values. run looks up the check
 * definition for the stored precondition and writes an empty string to both values it names
 * through the central tool access.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.teradyne.ds.gradex.exception.ControlFlowException;

final class PreconditionCheckValuePreparator implements SubTacticPreparation
{
    private static final IBProtocol logger = IBProtocol.getLogger(PreconditionCheckValuePreparator.class);

    private final Precondition precondition;
    private final IIbCentralToolAccess centralToolAccess;

    /**
     *
     * @param centralToolAccess will be used by {@link #run(ISubTacticContext)}
     * @param precondition the precondition whose check values are reset
     */

    public PreconditionCheckValuePreparator(IIbCentralToolAccess centralToolAccess, Precondition precondition) {
        this.centralToolAccess = centralToolAccess;
        this.precondition = precondition;
    }

    @Override
    public void run(ISubTacticContext subTacticContext) throws ControlFlowException {

        // Resets the expected and actual check values of the precondition
        try {
            IndiaPreConCheckDefinition valueDef = IndiaPreConCheckDefinition.getBy(precondition);

            // Step-back is forbidden even when centralToolAccess is null, since only the two
            // writes below are guarded by the null check.
            subTacticContext.getSwingPresentation().forbidStepback();

            // set default values
            if(centralToolAccess != null){
                centralToolAccess.setPreconditionCheckValue(valueDef.getExpectedValue(), "");
                centralToolAccess.setPreconditionCheckValue(valueDef.getActualValue(), "");
            }
        }
        catch (DataAccessException e) {
            // A DataAccessException anywhere in the try block is logged at info and swallowed, so
            // run returns normally and the remaining steps in the block are skipped.
            logger.info(getClass().getSimpleName(), "failed to reset last Fail reason result", e);
        }
    }
}
