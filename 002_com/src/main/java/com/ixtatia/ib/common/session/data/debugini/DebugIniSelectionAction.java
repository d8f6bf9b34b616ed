package com.ixtatia.ib.common.session.data.debugini;

/**
 * Reactions on gui events which are passed on by the presenter.
 * Only the next button has to be connected. 
 */
enum DebugIniSelectionAction {
	/**
	 * The only reaction; it is set when Next is pressed.
	 */
	NEXT;
}
