package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * Listener for the outcome of a called control tree.
 */
public interface IControlTreeListenerForCentralTool {

    /**
     * The called ControlTree looks like it finished normally.
     * Information about it is available inside the ControlTreeResult.
     * 
     * @param controlTreeResult
     *            information about the ControlTree that was called
     */
    public void controlTreeFinished(ControlTreeResult controlTreeResult);

    /**
     * The called ControlTree was aborted.
     */
    public void controlTreeAborted(IIbAbortCause cause);

    /**
     * The called ControlTree ended in a truly exceptional manner
     */
    public void controlTreeAbnormalException(final Throwable throwable);
}
