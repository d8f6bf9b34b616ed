/*
 * An immutable record that wraps one name string; of only calls the constructor.
 */
package com.ixtatia.ib.common.logger;

public record DioName(String diogenesName) {

	public static DioName of(String diogenesName) {
		return new DioName(diogenesName);
	}
}
