/*
 * Wraps a tactic listener so that a given action runs first on both the completion and the
 * exception callbacks. The event is then passed on unchanged to the wrapped listener.
 */
package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

final class TacticListenerWrapper implements TacticListener
{
    private final TacticListener originalListener;

    private final Runnable runBefore;

    private TacticListenerWrapper(TacticListener originalListener, Runnable runBefore)
    {
        this.originalListener = originalListener;
        this.runBefore = runBefore;
    }

    static TacticListener runBeforeOriginalListener(TacticListener originalListener, Runnable what)
    {
        return new TacticListenerWrapper(originalListener, what);
    }

    @Override
    public void tacticComplete(TacticResult tacticResult)
    {
        // The action runs before delegation, so if it throws, the wrapped listener never receives
        // the result.
        runBefore.run();
        originalListener.tacticComplete(tacticResult);
    }

    @Override
    public void tacticException(ExceptionEvent exceptionEvent)
    {
        runBefore.run();
        originalListener.tacticException(exceptionEvent);
    }
}
