/*
 * Vehicle-level release data of an instruction response: car package release id, version and name,
 * release id, an MBOS release that can be set afterwards, and an optional total update duration.
 */
package com.ixtatia.ib.common.services.backend.response;

import java.util.Optional;

public interface IVehicleInstructionResponse {

    String getCarPackageReleaseID();

    String getCarPackageReleaseVersion();

    String getCarPackageReleaseName();

    String getReleaseId();

    Optional<String> getMbosRelease();

    void setMbosRelease(String mbosRelease);

    Optional<String> getTotalUpdateDuration();

}
