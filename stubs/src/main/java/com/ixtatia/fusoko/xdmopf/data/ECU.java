/* Replacement for the maker's diagnosis library (served by no registry): an ECU entry of the vehicle data: its diogenes name and whether it is a full ECU or a LIN node. */
package com.ixtatia.fusoko.xdmopf.data;

public class ECU {

	/** The kind of control unit. */
	public enum Type {
		ECU, LIN
	}

	public final String diogName;

	public final Type type;

	public ECU(String diogName, Type type) {
		this.diogName = diogName;
		this.type = type;
	}
}
