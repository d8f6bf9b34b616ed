/*
 * Immutable bundle of the four collaborators that symptom VP code is handed: short-test access,
 * ThesText access, user-information access and the vehicle data collector. References are set once
 * in the constructor, are not checked for null, and are returned unchanged by the getters.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.services.UserInformationServiceAccess;

public class Context {

    private final ShortTestAccess shortTestAccess;
    private final ThesTextAccess thesTextAccess;
    private final UserInformationServiceAccess userInfoAccess;
    private final VehicleDataCollector vehicleDataCollector;

    public Context(ShortTestAccess shortTestAccess,
                   ThesTextAccess thesTextAccess,
                   UserInformationServiceAccess userInfoAccess,
                   VehicleDataCollector vehicleDataCollector) {
        this.shortTestAccess = shortTestAccess;
        this.thesTextAccess = thesTextAccess;
        this.userInfoAccess = userInfoAccess;
        this.vehicleDataCollector = vehicleDataCollector;
    }

    public ShortTestAccess getShortTestAccess() {
        return shortTestAccess;
    }

    public ThesTextAccess getThesTextAccess() {
        return thesTextAccess;
    }

    public UserInformationServiceAccess getUserInfoAccess() {
        return userInfoAccess;
    }

    public VehicleDataCollector getVehicleDataCollector() {
        return vehicleDataCollector;
    }
}
