/*
 * Two-valued verdict of a reset callback run, set from the control tree's default-success flag.
 */
package com.ixtatia.ib.cebas.reset;

public enum CebasResetAuthorCallbackResult {
	PASSED,
	FAILED;

}
