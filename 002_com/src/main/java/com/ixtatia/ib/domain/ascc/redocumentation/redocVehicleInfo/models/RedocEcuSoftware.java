/*
 * Read-only view of one software entry; FlashData keeps a list of these.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import java.util.Optional;

public interface RedocEcuSoftware {
	String getPartNumber();
	Optional<String> getZgs();
	String getPartNumberForValidation();
}
