/*
 * Reactions the presenter's getReaction can report from the result view.
 */
package com.ixtatia.ib.vp.gui.resultView;

public enum VpResultGuiReaction {
	CANCEL, NEXT, UNKOWN;
}
