/*
 * Single no-argument callback with no result, invoked through finalizeIt.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

@FunctionalInterface
interface FinalizeHandler {

	void finalizeIt();
}
