package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OnlineRequestTacticContextBuilder {

    /**
     * Returns a new builder, not this one; a ControlFlowException stops filling but the instance
     * is still returned.
     */
    public OnlineRequestTacticContextBuilder build() {
        final OnlineRequestTacticContextBuilder context = new OnlineRequestTacticContextBuilder();
        try {
            addEcuData(context);
        } catch (ControlFlowException e) {
            // ignored, the context is returned as built so far
        }
        return context;

    }

    private void addEcuData(final OnlineRequestTacticContextBuilder context) throws ControlFlowException {

    }

}
