/*
 * Final class with no fields or methods; it holds nothing.
 */
package com.ixtatia.ib.common.security;

public final class DecryptionTool {

}
