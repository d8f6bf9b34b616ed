/*
 * Finds or adds the ECU entry with a given name inside a vehicle info request, with identical
 * overloads for two request types. getOrCreateEcu first calls getExistingEcu, which scans the
 * request's ECU list and returns the first entry whose name matches, ignoring case. Only when that
 * scan finds nothing does it call create, which builds a new entry through
 * BackendRequestDataBuilder and appends it to the same request. So a miss changes the request
 * object that was passed in.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IDoRedocVehicleExtendedInfoRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IEcuVehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.RedocVehicleInfoRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

import java.util.List;
import java.util.Optional;

public final class EcuVehicleRequestProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuVehicleRequestProvider.class);

    /**
     * Holds only static helpers, so the private constructor blocks instances.
     */
    private EcuVehicleRequestProvider() {

    }

    /**
     * Names that differ only in case, such as "Dme" and then "DME", return the same entry the
     * second time, because the lookup ignores case. A null name never matches, since
     * equalsIgnoreCase(null) is false, so each call with null appends another entry.
     */
    public static IEcuVehicleRequestType getOrCreateEcu(final String diogenesName,
            final RedocVehicleInfoRequest serviceRequestWrapper) {

        final Optional<IEcuVehicleRequestType> optExistingEcu = getExistingEcu(diogenesName, serviceRequestWrapper);

        if (optExistingEcu.isPresent()) {
            return optExistingEcu.get();
        }

        logger.debug("Didn't find existing ecu entry for: " + diogenesName);
        final IEcuVehicleRequestType newEcuInstance = create(diogenesName, serviceRequestWrapper);
        return newEcuInstance;
 
    }

    public static Optional<IEcuVehicleRequestType> getExistingEcu(final String diogenesName,
            final RedocVehicleInfoRequest serviceRequestWrapper) {

        final List<IEcuVehicleRequestType> ecus = serviceRequestWrapper.getEcus();
        // Returns at the first match, so if the list already holds two entries with the same name,
        // the earlier one always wins.
        for (IEcuVehicleRequestType eachEcu : ecus) {

            // The null check skips entries without a name instead of comparing them, which keeps a
            // null name on an entry from throwing here.
            if (null != eachEcu.getDiogenesName() && eachEcu.getDiogenesName().equalsIgnoreCase(diogenesName)) {
                logger.debug("Found existing ecu entry for: " + diogenesName);
                return Optional.of(eachEcu);
            }

        }

        return Optional.empty();

    }

    public static IEcuVehicleRequestType create(final String diogenesName,
            final RedocVehicleInfoRequest serviceRequestWrapper) {
        logger.debug("Creating new ecu instance.");
        final IEcuVehicleRequestType newEcuInstance = BackendRequestDataBuilder
                .createEcuVehicleRequestType(diogenesName);
        logger.debug("Adding new ecu instance.");
        // The entry is added to the request before it is returned, so a later getExistingEcu on
        // the same request finds it instead of adding a duplicate.
        serviceRequestWrapper.addEcuVehicleRequestType(newEcuInstance);
        return newEcuInstance;
    }

    /**
     * Same find-or-add steps as the RedocVehicleInfoRequest overload, applied to the extended info
     * request type.
     */
    public static IEcuVehicleRequestType getOrCreateEcu(final String diogenesName,
            final IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {

        final Optional<IEcuVehicleRequestType> optExistingEcu = getExistingEcu(diogenesName, serviceRequestWrapper);

        if (optExistingEcu.isPresent()) {
            return optExistingEcu.get();
        }

        logger.debug("Didn't find existing ecu entry for: " + diogenesName);
        final IEcuVehicleRequestType newEcuInstance = create(diogenesName, serviceRequestWrapper);
        return newEcuInstance;

    }

    public static Optional<IEcuVehicleRequestType> getExistingEcu(final String diogenesName,
            final IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {

        final List<IEcuVehicleRequestType> ecus = serviceRequestWrapper.getEcus();
        for (IEcuVehicleRequestType eachEcu : ecus) {

            // Same rule as the other overload: first case-insensitive match wins, and unnamed
            // entries are skipped.
            if (null != eachEcu.getDiogenesName() && eachEcu.getDiogenesName().equalsIgnoreCase(diogenesName)) {
                logger.debug("Found existing ecu entry for: " + diogenesName);
                return Optional.of(eachEcu);
            }

        }

        return Optional.empty();

    }

    public static IEcuVehicleRequestType create(final String diogenesName,
            final IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
        logger.debug("Creating new ecu instance.");
        final IEcuVehicleRequestType newEcuInstance = BackendRequestDataBuilder
                .createEcuVehicleRequestType(diogenesName);
        logger.debug("Adding new ecu instance.");
        serviceRequestWrapper.addEcuVehicleRequestType(newEcuInstance);
        return newEcuInstance;
    }

}
