/*
 * Redoc fields of one flashware application: application id and version, software id, YWP version
 * and an optional part number.
 */
package com.ixtatia.ib.common.services.backend.response;

import java.util.Optional;

public interface IFlashwareInstructionResponseRedocData {

    String getFlashwareApplicationID();

    String getFlashwareApplicationIDVersion();

    String getSoftwareID();

    String getSoftwareVersionYWP();

    Optional<String> getSoftwarePartNumber();

}
