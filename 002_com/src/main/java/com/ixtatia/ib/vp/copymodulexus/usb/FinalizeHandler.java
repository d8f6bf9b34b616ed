/*
 * Single callback that carries out a final step when called.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

@FunctionalInterface
interface FinalizeHandler {

	void finalizeIt();

}
