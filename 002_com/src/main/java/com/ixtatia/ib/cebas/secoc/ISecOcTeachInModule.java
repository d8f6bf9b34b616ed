/*
 * One SecOC teach-in run that yields its data result or fails with a teach-in or control-flow
 * exception.
 */
package com.ixtatia.ib.cebas.secoc;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ISecOcTeachInModule {

	SecOcDataResultModel run() throws SecOcIbTeachInException, ControlFlowException;
}
