/*
 * Thin facade over StatusSSAPreCompileSwitchesContext. read delegates unchanged to the context,
 * which runs the diagnostic service and converts its response, so exceptions from there pass
 * straight through.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.StatusSSAPreCompileSwitchesResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Reads the Status of the SSA Pre Compile Switches Service.
 *
 */
public class StatusSSAPreCompileSwitches {

    private final StatusSSAPreCompileSwitchesContext statusSSAPreCompileSwitchesContext;

    public StatusSSAPreCompileSwitches(StatusSSAPreCompileSwitchesContext statusSSAPreCompileSwitchesContext) {
        this.statusSSAPreCompileSwitchesContext = statusSSAPreCompileSwitchesContext;
    }

    /**
     * Each call runs the service again; nothing is cached here.
     */
    public StatusSSAPreCompileSwitchesResult read() throws ControlFlowException, AsamAccessException {
        return this.statusSSAPreCompileSwitchesContext.read();
    }

}
