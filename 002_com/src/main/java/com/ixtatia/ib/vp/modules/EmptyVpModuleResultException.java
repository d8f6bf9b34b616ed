/*
 * A checked exception with no fields or constructors of its own.
 */
package com.ixtatia.ib.vp.modules;

public class EmptyVpModuleResultException extends Exception {

}
