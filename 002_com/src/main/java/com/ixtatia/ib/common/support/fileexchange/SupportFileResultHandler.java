package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

/**
 * Receives the outcome of a file exchange. The two success overloads report success with either a
 * text or a status result.
 */
public interface SupportFileResultHandler {

    /**
     * Called when the file exchange procedure starts.
     */
    void started();

    /**
     * Called when the file exchange procedure completes successfully.
     */
    void success(String message);

    /**
     * Called when the file exchange procedure completes successfully.
     */
    void success(VpStatusResult result);

    /**
     * Called when the file exchange procedure fails.
     */
    void failed(FileHandlerError error);

    /**
     * Called when the file exchange procedure gets *intentionally* aborted.
     */
    void aborted();

}
