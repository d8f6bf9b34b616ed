/*
 * Checked exception a collector throws when the candidate items cannot meet its task.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

public class SearchException extends Exception {

	public SearchException(String message) {
		super(message);
	}
}
