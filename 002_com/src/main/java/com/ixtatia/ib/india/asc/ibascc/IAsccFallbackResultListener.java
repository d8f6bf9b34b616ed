/*
 * Adds a cancel notification to the result callbacks of IAsccResultListener.
 */
package com.ixtatia.ib.india.asc.ibascc;

public interface IAsccFallbackResultListener extends IAsccResultListener {

	void cancel();

}
