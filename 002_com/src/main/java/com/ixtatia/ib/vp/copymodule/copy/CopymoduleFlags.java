package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Options passed to the copy module; ALL is the only value.
 */
public enum CopymoduleFlags {
	
	/**
	 * Copies all Flashfiles to new FBV folder
	 */
	ALL
}
