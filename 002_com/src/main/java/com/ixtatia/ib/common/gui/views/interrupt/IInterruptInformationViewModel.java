/*
 * Data the view reads: the interrupt calculation result and a view name.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.manager.InterruptCalculationResult;

interface IInterruptInformationViewModel {
	
	InterruptCalculationResult getResult();
	
	String getViewName();
}
