/*
 * Contract for reading session, vehicle, installation and user metadata. The vehicle-related and
 * user-related reads declare MetainfoException, while the session ID and the business case report
 * absence through an empty Optional instead.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;

import java.util.List;
import java.util.Optional;

public interface MetainfoProvider {
    boolean isSessionAvailable();

    Optional<String> getSessionId();

    String getFinLoadedFromVehicle() throws MetainfoException;

    boolean isUseVedocEdu() throws MetainfoException;
    String getCategoryFromVehicleData() throws MetainfoException;
    String getSeriesFromVehicleData() throws MetainfoException;
    String getModelDesignationFromVehicleData() throws MetainfoException;
    String getDvdVersion();
    String getHardwareId();
    /**
     * @return the ID for licence check
     */
    String getLicenseHardwareId();
    String getSystemId();
    Optional<Integer> getDblBusinessCase();
    String getUserId() throws MetainfoException;
    List<String> getOrganisationIds() throws MetainfoException;

    String determineHardwareId();
}
