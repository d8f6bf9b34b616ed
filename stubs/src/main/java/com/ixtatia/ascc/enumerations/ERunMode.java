/* Replacement for the ASCC client library (served by no registry): the ways the client reaches the backend. */
package com.ixtatia.ascc.enumerations;

public enum ERunMode {
	ONLINE,
	FALLBACK
}
