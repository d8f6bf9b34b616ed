/*
 * Millisecond factors computed in long arithmetic, which Age inherits by implementing this
 * interface.
 */
package com.ixtatia.ib.common.time;

/**
 * Conversion factors between time units.
 */
public interface Times {
	long MILLIS_PER_HOUR = 60L * 60L * 1000L;
	long MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR;
}
