/*
 * Hands the reading of the pre-compile switches status to the caller-supplied context, which runs
 * the diagnostic service and maps its reply; the context chosen by the caller decides which ECU
 * adapter is used.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.StatusSSAPreCompileSwitchesResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StatusSSAPreCompileSwitchesReader {

    private final StatusSSAPreCompileSwitchesReaderContext statusSSAPreCompileSwitchesReaderContext;

    public StatusSSAPreCompileSwitchesReader(
	    StatusSSAPreCompileSwitchesReaderContext statusSSAPreCompileSwitchesContext) {
	this.statusSSAPreCompileSwitchesReaderContext = statusSSAPreCompileSwitchesContext;
    }

    public StatusSSAPreCompileSwitchesResult read() throws ControlFlowException, AsamAccessException {
	return statusSSAPreCompileSwitchesReaderContext.read();

    }

}
