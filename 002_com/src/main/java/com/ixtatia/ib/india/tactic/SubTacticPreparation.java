package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface for preparation code for the main-tactic to run before a sub-tactic is executed.
 *
 */
public interface SubTacticPreparation {

    /**
     * This method will be called before a sub-tactic is executed.
     * @param subTacticContext sub-tactic context, which will be used to execute the sub-tactic(s)
     * @throws ControlFlowException in case the sub-tactic should not be executed after all
     */
    void run(ISubTacticContext subTacticContext) throws ControlFlowException;

}
