/*
 * Holds the outcome of validating one request entry: the raw key, the value, a separately kept
 * invalid value and the validity flag, all fixed at construction. Key lookups defer to the
 * request-key enum, and logging conceals the value of any key the confidential-key definition
 * marks before it is written.
 */
package com.ixtatia.ib.domain.backend.redocumentation.validation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;

public class RedocumentationValidationData {

	
	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationValidationData.class);
	
	private final String key;
	private final String value;
	private final String rawInvalidValue;
	private final boolean isValid;
	
	public RedocumentationValidationData(String key, String value, String rawInvalidValue, boolean isValid) {
		this.key = key;
		this.value = value;
		this.rawInvalidValue = rawInvalidValue;
		this.isValid = isValid;
	}

	
	/**
	 * True only when the raw key is an exact enum constant name; in every other case getRedocKey
	 * returns null.
	 */
	boolean isRedocKey() {
		return RedocumentationRequestKey.isRedocKey(this.key);
	}

	public String getRawKey() {
		return this.key;
	}
	
	RedocumentationRequestKey getRedocKey() {
		return RedocumentationRequestKey.getRedocKey(this.key);
	}


	String getValue() {
		return value;
	}


	public String getRawInvalidValue() {
		return rawInvalidValue;
	}


	boolean isValid() {
		return isValid;
	}
	
	void log() {
		String logValue = determineLogValue();
		String logData = "validationKey=" + key + " value=" + logValue + " isValid=" + isValid;
		if(isValid) {
			logger.info(logData);
		}
		else {
			logger.warn(logData);
		}
	}


	private boolean isConfidential() {
		return ConfidentialKeyDef.isConfidentialKey(key);
	}


	private String determineLogValue() {
		boolean isConfidental = isConfidential();
		// A null value is logged as is; otherwise confidential keys get the concealed form and
		// other keys the plain value.
		String logValue = isConfidental && value != null ? ConfidentialUtil.concealValue(value) : value;
		return logValue;
	}
	
	@Override
	public String toString() {
		String logValue = determineLogValue();
		return "RedocumentationValidationData [key=" + key + ", value=" + logValue + ", rawInvalidValue=" + rawInvalidValue + ", isValid=" + isValid + "]";
	}
}
