/* Replacement for the ASCC client library (served by no registry): JSON data class EcuDetail, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

public class EcuDetail {

	private String objectnumber;
	private TypeEnum type;

	public void setObjectnumber(String objectnumber) {
		this.objectnumber = objectnumber;
	}

	public void setType(TypeEnum type) {
		this.type = type;
	}

	public enum TypeEnum {

		HARDWARE,
		SOFTWARE;
	}
}
