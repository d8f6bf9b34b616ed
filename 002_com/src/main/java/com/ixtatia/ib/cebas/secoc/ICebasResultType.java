/*
 * Common view of a CEBAS result type: whether it failed, whether it succeeded, and its name.
 */
package com.ixtatia.ib.cebas.secoc;

public interface ICebasResultType {

	boolean hasFailed();

	boolean success();

	String name();
}
