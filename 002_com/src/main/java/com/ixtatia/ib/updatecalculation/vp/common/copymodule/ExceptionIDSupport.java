package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * All Exceptions that might get shown to the user must support this interface.
 * 
 *
 */
public interface ExceptionIDSupport {
	/**
	 * @return id for us to distinguish the specific error
	 */
	ID getId();
}
