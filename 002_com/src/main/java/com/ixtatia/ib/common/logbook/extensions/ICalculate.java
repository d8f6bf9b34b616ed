/*
 * Declares a calculation of PerformanceUnits starting from a record id.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface to calculate</br>
 * {@link PerformanceUnits}.
 */
interface ICalculate {
	
	PerformanceUnits calculate(String fromRecordId) throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException;
}
