/*
 * Checked exception with no members, so only the implicit no-argument constructor exists.
 */
package com.ixtatia.ib.vp.sympflash.exception;

public class SymptomVpBusyException extends Exception {

}
