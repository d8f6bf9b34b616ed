/* Replacement for the maker's ping library (served by no registry): an ECU of the vehicle information, with its special data group (SDG) values by name. */
package com.ixtatia.fusoko.ping;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ECU {

	private final Map<String, String> sdgValues;

	public ECU(Map<String, String> sdgValues) {
		this.sdgValues = new HashMap<>(sdgValues);
	}

	public Optional<String> getSDGValue(String sdgName) {
		return Optional.ofNullable(sdgValues.get(sdgName));
	}
}
