/*
 * Contract for legacy ECU software entries. To the base part number it adds optional ZGS and
 * YWP-version accessors and two derived part-number strings. FlashData holds lists of these.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.Optional;

public interface RedocEcuSoftwareLegacy extends RedocSoftware {

	Optional<String> getZgs();

	String getPartNumberForValidation();

	Optional<String> getSoftwareVersionYWP();

	String getPartNumberAndOptionalSwVersionYwp();
}
