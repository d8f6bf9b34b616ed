/*
 * Lists the values an error-panel option can hold, including UNDEFINED.
 */
package com.ixtatia.ib.common.errorhandling.util;

public enum ErrorPanelOptionsElement {
	RETRY,CONTINUE, UNDEFINED;
}
