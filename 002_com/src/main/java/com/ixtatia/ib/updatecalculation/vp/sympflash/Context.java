/*
 * Bundles the collaborators a symptom run needs and hands them out, so the run reaches shorttest
 * data, ThesTextAccess, user information and vehicle data through one object. All five references
 * are set once in the constructor and never replaced. Four are exposed by getters. The aqua logger
 * is not exposed and is used only by the two logging methods, each of which writes a debug line
 * and then an aqua entry.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * Outside dependencies for SymptomVp
 */
public class Context {

    private static final IBProtocol logger = IBProtocol.getLogger(Context.class);

    private final ShortTestAccess shortTestAccess;
    private final ThesTextAccess thesTextAccess;
    private final UserInformationServiceAccess userInfoAccess;
    private final VehicleDataCollector vehicleDataCollector;
    private final AquaLoggerInterface aquaLogger;

    /**
     * Arguments are stored as given, without null checks.
     */
    public Context(ShortTestAccess shortTestAccess, ThesTextAccess thesTextAccess,
        UserInformationServiceAccess userInfoAccess, VehicleDataCollector vehicleDataCollector, AquaLoggerInterface aquaLogger) {
        this.shortTestAccess = shortTestAccess;
        this.thesTextAccess = thesTextAccess;
        this.userInfoAccess = userInfoAccess;
        this.vehicleDataCollector = vehicleDataCollector;
        this.aquaLogger = aquaLogger;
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

    /**
     * Records the release ID under the update-calculation function and the post-update-request
     * step. Only the item key differs from the version method below, so both values land in the
     * same step of the aqua log.
     */
    public void logCarPackageReleaseIDVeDoc(String carPackageReleaseID) {
        logger.debug("Aqua Logging of carPackageReleaseID (from VeDoc): " + carPackageReleaseID);
        aquaLogger.log(
            AquaDiagFunction.UPDATE_CALCULATION,
            AquaProcessStep.POST_UPDATE_REQUEST,
            AquaItems.CAR_PACKAGE_RELEASE_ID_VEDOC, carPackageReleaseID);
    }

    /**
     * Uses the same function and step as the ID method, keyed as the release version. The value
     * goes unchanged into both the debug line and the aqua entry.
     */
    public void logCarPackageReleaseVersionVeDoc(String carPackageReleaseVersion) {
        logger.debug("Aqua Logging of carPackageReleaseVersion (from VeDoc): " + carPackageReleaseVersion);
        aquaLogger.log(
            AquaDiagFunction.UPDATE_CALCULATION,
            AquaProcessStep.POST_UPDATE_REQUEST,
            AquaItems.CAR_PACKAGE_RELEASE_VERSION_VEDOC, carPackageReleaseVersion);
    }
}
