package com.ixtatia.ib.asam.mcd;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Negative response codes with their hex-string representations.
 */
public enum NegativeResponseCode {
	/** unknown NRC **/
	UNKNOWN(""),
	GENERAL_REJECT("10"),
	SERVICE_OR_SUBFUNCTION_NOT_SUPPORTED("11", "12", "7E", "7F"),
	MESSAGE_LENGTH_OR_FORMAT_INCORRECT("13"),
	OUT_OF_RANGE("31"),
	BUSY_REPEAT_REQUEST("21"),
	BUSY_RESPONSE_PENDING("78"),
	CONDITIONS_NOT_CORRECT("22"),
	REQUEST_SEQUENCE_ERROR("24"),
	SECURITY_ACCESS_DENIED("33"),
	INVALID_KEY("35"),
	EXEED_ATTEMPTS("36");

	private final String [] hexCodes;

	private NegativeResponseCode(String ... code) {
		this.hexCodes = code;
	}

	/**
	 * getByHexString find {@link NegativeResponseCode} by a type as hex-String<br>
	 * Static factory method for {@link NegativeResponseCode}.
	 * @param hexCodeValue an portion of descriptive hex-string.
	 * @return Negative Response Code (UNKNOWN if there is no match)
	 * @see NegativeResponseCode
	 */
	public static NegativeResponseCode getByHexString(String hexCodeValue) {

		// Whole-string equals, case-sensitive: "7F" finds SERVICE_OR_SUBFUNCTION_NOT_SUPPORTED,
		// while "7f" or "0x7F" gives UNKNOWN. A null argument also gives UNKNOWN.
		for(NegativeResponseCode responseCode : values()) {
			List<String> responseCodes = responseCode.getHexCodes();
			if(responseCodes.contains(hexCodeValue)) {
				return responseCode;
			}
		}
		return UNKNOWN;
	}

	List<String> getHexCodes() {
		// Returns a fresh copy, so callers cannot change the enum's shared array.
		return Lists.newArrayList(hexCodes);
	}

}
