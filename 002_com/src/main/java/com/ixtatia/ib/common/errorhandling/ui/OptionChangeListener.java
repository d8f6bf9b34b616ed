/*
 * Package-private callback invoked with the error-panel option the user selected.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;

interface OptionChangeListener {
	void optionChanged(final ErrorPanelOptionsElement optionSelected);
}
