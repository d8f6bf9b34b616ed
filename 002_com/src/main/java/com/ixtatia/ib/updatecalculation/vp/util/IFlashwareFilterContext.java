/*
 * Declares no methods, so any class can implement it without adding members.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

public interface IFlashwareFilterContext {
}
