package com.ixtatia.ib.asam.cebas.models;

/**
 * Enum with no constants, so it has no values and no instances.
 */
enum NoYesResult {
	;
}
