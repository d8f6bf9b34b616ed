package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OnlineRequestTacticContextBuilder {

    /**
     * Returns a new context; a ControlFlowException stops filling but the instance is still
     * returned.
     */
    public OnlineRequestTacticContext build() {
        final OnlineRequestTacticContext context = new OnlineRequestTacticContext();
        try {
            addEcuData(context);
        } catch (ControlFlowException e) {
            // ignored, the context is returned as built so far
        }
        return context;

    }

    private void addEcuData(final OnlineRequestTacticContext context) throws ControlFlowException {

    }

}
