/*
 * Selects whether the fallback steps include saving request data first.
 */
package com.ixtatia.ib.common.gui.components.panels;

public enum FallbackPanelMode {
	LOAD_ONLY, SAVE_AND_LOAD
}
