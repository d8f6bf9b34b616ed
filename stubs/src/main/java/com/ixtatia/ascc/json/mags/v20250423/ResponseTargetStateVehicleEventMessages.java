/* Replacement for the ASCC client library (served by no registry): JSON data class ResponseTargetStateVehicleEventMessages, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

public class ResponseTargetStateVehicleEventMessages {

	public enum SeverityEnum {

		ERROR;

		public String getValue() {
			return name();
		}
	}
}
