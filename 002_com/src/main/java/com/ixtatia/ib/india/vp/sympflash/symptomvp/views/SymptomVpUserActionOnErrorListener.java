package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;

/**
 * Listener that listens for the user action selected on an occurred error in
 * the scope of the SymptomVP.
 */
class SymptomVpUserActionOnErrorListener
                implements IUserActionOnErrorListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectedAction(WorkflowBehavior selected) {
        // Do nothing
    }

}
