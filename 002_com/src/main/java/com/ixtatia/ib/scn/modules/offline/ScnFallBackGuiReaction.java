/*
 * The user's outcome of the SCN fallback GUI: aborted or passed.
 */
package com.ixtatia.ib.scn.modules.offline;

public enum ScnFallBackGuiReaction {
	
	SCN_FALLBACK_ABORTED,  
	SCN_FALLBACK_PASSED;	
}
