/* Replacement for the maker's ping library (served by no registry): the ECUs that may be built into the vehicle's model series. */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VehicleInfos {

	private final List<String> allEcuNames;

	public VehicleInfos(Collection<String> allEcuNames) {
		this.allEcuNames = new ArrayList<>(allEcuNames);
	}

	public List<String> getAllEcuNames() {
		return allEcuNames;
	}
}
