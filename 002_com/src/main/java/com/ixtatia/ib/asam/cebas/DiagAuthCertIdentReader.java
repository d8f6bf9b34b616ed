/*
 * Thin facade that forwards each read to its context, which runs the service and returns the
 * serial number data.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DiagAuthCertIdentReader {
    private final DiagAuthCertIdentReadContext readerContext;

    /**
     * Constructor of DiagAuthCertIdentReader
     */
    public DiagAuthCertIdentReader(DiagAuthCertIdentReadContext readerContext) {
        this.readerContext = readerContext;
    }

    public DiagAuthCertIdentReadData read() throws ControlFlowException, AsamAccessException {
        // Each call runs the service again; nothing is cached.
        return readerContext.read();
    }

}
