package com.ixtatia.ib.asam.mcd;

import java.util.Optional;

/**
 * NegativeResponseInfo
 */
public class NegativeResponseInfo {

	private String description;
	/**
	 * Defaults to UNKNOWN, so getCode is empty only after setCode(null).
	 */
	private NegativeResponseCode code = NegativeResponseCode.UNKNOWN;

	/**
	 * get Descriptive text for Negative Response.
	 * @return the description text
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * setDescription
	 * @param desc description to store
	 */
	public void setDescription(String desc) {
		this.description = desc;
	}

	/**
	 * getCode
	 * @return the negative Response Code {@link NegativeResponseCode} as type.
	 */
	public Optional<NegativeResponseCode> getCode() {
		return Optional.ofNullable(code);
	}

	public void setCode(NegativeResponseCode code) {
		this.code = code;
	}

	/**
	 * toString
	 * @return The state of the data-holder class a readable text.
	 */
	@Override
	public String toString() {
		// Prints the name followed by the code list, e.g. "code=OUT_OF_RANGE[31]".
		return "NegativeResponseInfo [description=" + description + ", code=" + (code == null ? "null" : code.name() + code.getHexCodes()) + "]";
	}

}
