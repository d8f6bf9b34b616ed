/*
 * Tells whether a coding check runs before or after coding.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

public enum CheckCodingUseCase {
	PRE_CODING,
	POST_CODING;
}
