/*
 * An MCDException whose getError builds a new error object on every call. That error reports a
 * fixed code, vendor code, severity and descriptions, and has a null parent. Both the exception
 * and its error give object type 0.
 */
package com.ixtatia.ib.common.errorhandling.simulation;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

public class SimulatedMCDException extends MCDException {

	public int getObjectType() throws MCDException {
		return 0;
	}

	@Override
	public MCDError getError() {
		return new SimulatedMCDError();
	}

	/**
	 * Every getter returns a constant, so errors from separate getError calls hold the same
	 * content but are distinct instances.
	 */
	private static class SimulatedMCDError implements MCDError {

		@Override
		public int getObjectType() throws MCDException {
			return 0;
		}

		@Override
		public int getCode() {
			return 12345;
		}

		@Override
		public String getCodeDescription() {
			return "A Simulated error code";
		}

		@Override
		public MCDObject getParent() throws MCDException {
			return null;
		}

		@Override
		public int getSeverity() {
			return 2;
		}

		@Override
		public int getVendorCode() {
			return 5544;
		}

		@Override
		public String getVendorCodeDescription() {
			return "A Simulated error vendor code";
		}

	}

}
