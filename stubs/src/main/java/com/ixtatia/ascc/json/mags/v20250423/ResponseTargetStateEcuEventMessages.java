/* Replacement for the ASCC client library (served by no registry): JSON data class ResponseTargetStateEcuEventMessages, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

public class ResponseTargetStateEcuEventMessages {

	public enum SeverityEnum {

		ERROR;

		public String getValue() {
			return name();
		}
	}
}
