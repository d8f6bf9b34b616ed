/*
 * A checked exception that carries only a caller-supplied message.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public class MissingFlashWareException extends Exception {

	public MissingFlashWareException(final String msg) {
		super(msg);
	}

}
