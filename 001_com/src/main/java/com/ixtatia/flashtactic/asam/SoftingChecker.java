/*
 * Decides from the adapter's ASAM implementor whether the server is Softing: CORE gives true, and
 * any other implementor gives false.
 */
package com.ixtatia.flashtactic.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class SoftingChecker {

	private final static Logger logger = LogManager.getLogger(SoftingChecker.class);
	private final SoftingCheckerAdapter adapter;


	public SoftingChecker(SoftingCheckerAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean isSofting() throws AsamAccessException {

		// A missing adapter and a missing implementor both fail with AsamAccessException rather
		// than returning false, so callers cannot mistake an unknown server for Caesar.
		if (adapter==null) {
			logger.error("Link check FAILED whether Caesar/Softing => AsamLink is Null!");
			throw new AsamAccessException("Link check FAILED whether Caesar/Softing => AsamLink is Null!");
		}
		else {
			final ICAsam3d.Implementor implementor = adapter.getImplementor();

			if (implementor!=null) {
				if (implementor==ICAsam3d.Implementor.CORE) {
					return true;
				}
			}
			else {
				throw new AsamAccessException("Link check FAILED whether Caesar/Softing => Implementor is Null!");
			}
		}

		return false;
	}
}
