/*
 * Integer constants for diff display depth, from MODE_DISABLED (-1) up to MODE_ALL (3); ScnDiffer
 * keeps the largest value it sees as the master mode.
 */
package com.ixtatia.ib.scn.util;

public final class ScnDiffMode {
	
	private ScnDiffMode() {		
	}
	
	public static final int MODE_DISABLED = -1;
	public static final int MODE_NOTHING = 0;
	public static final int MODE_VCD_ONLY = 1;
	public static final int MODE_FRAG_ONLY = 2;
	public static final int MODE_ALL = 3;
	

}
