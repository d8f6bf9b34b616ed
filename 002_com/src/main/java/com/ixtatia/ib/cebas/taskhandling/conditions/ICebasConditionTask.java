/*
 * Adds to a condition a runnable step and the error provider it reports with, so a failed
 * post-condition can hand its own error provider to the caller.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ICebasConditionTask extends ICebasCondition {

	boolean checkCondition() throws CebasTaskException;
	CebasTaskConditionKey getKey();
	/**
	 * Failures surface as ControlFlowException or ZenzefiException.
	 */
	public void run() throws ControlFlowException, ZenzefiException;
	ICebasTaskErrorProvider getErrorProvider();

}
