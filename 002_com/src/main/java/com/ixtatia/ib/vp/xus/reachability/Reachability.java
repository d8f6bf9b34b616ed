package com.ixtatia.ib.vp.xus.reachability;

/**
 * enumeration for the reachability of RDS
 *
 */
public enum Reachability {

	/** server is not reachable **/
	UNREACHABLE,
	/** server is reachable **/
	REACHABLE,
	/** cannot check, because RDS is not used **/
	NOT_IN_USE
}
