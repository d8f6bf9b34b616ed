/*
 * Lets an exception carry a copy-module ID that callers can query.
 */
package com.ixtatia.ib.vp.copymodulexus.exception;

import com.ixtatia.ib.vp.common.copymodule.ID;

public interface ExceptionIDSupport {

	ID getId();
	
}
