/*
 * Contract for a task condition: a boolean check that may throw, plus the key naming it.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;

public interface ICebasCondition {

	boolean checkCondition() throws CebasTaskException; 
	CebasTaskConditionKey getKey();
}
