/*
 * Identifies button slots; ButtonPanel creates buttons for only seven of these.
 */
package com.ixtatia.ib.common.gui.components;

@Deprecated
public enum ButtonPanelElement {
	NEXT,
	YES,
	NO,
	EXIT,
	BACK,
	EVENT_LOG,
	RETRY,
	PASSWORD,
	LOAD,
	SAVE,
	REFRESH;
}
