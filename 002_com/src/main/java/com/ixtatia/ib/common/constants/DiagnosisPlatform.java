/*
 * Package-private enum declared with no constants, so it has no values.
 */
package com.ixtatia.ib.common.constants;

enum DiagnosisPlatform {
	;
}
