/*
 * Request value that extends ZblRequest and carries a VIN and AO text. Both go through
 * Strings.nullToEmpty, so a null argument becomes an empty string and the getters never return
 * null. The design group is a static constant shared by every instance.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.google.common.base.Strings;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class RedocAoTextData extends ZblRequest {

	private static final String TIME_PATTER = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	private final String vin;
	
	private final String aoText;
	
	/**
	 * Static and constant, so getDesignGroup returns "00" for every instance.
	 */
	private static final String designGroup = "00";
	
	public RedocAoTextData(String vin, String aoText) {
		this.vin = Strings.nullToEmpty(vin);
		this.aoText = Strings.nullToEmpty(aoText);
	}

	public String getVin() {
		return vin;
	}

	public String getAoText() {
		return aoText;
	}

	public String getDesignGroup() {
		return designGroup;
	}

	/**
	 * Formats the current time in the system default zone with the pattern constant: date, time
	 * with milliseconds, and the offset as +01:00, or Z when the offset is zero, which is what XXX
	 * produces. Each call gives a fresh value.
	 */
	String getCurrentTimeString() {
		return ZonedDateTime.now().format(DateTimeFormatter.ofPattern(TIME_PATTER));
	}
	
	@Override
	public String toString() {
		return "RedocAoTextData [vin=" + vin  + ", aoText=" + aoText + ", designGroup=" + designGroup + "]";
	}
}
