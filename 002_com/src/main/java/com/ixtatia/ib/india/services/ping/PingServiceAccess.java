/*
 * Gives callers of the common ping-access interface the ping service's results, each method
 * fetching the service from the service registry's integration frame manager and forwarding to it
 * or reshaping its answer. No state is kept between calls, so every call uses whatever service the
 * registry returns at that moment. Only getEcuNamesRelevantForTheCurrentModelSeries and
 * isPingServiceAvailable test the service for null; the other methods call it directly.
 */
package com.ixtatia.ib.india.services.ping;

import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.Variant;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.ping.SecOcResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class PingServiceAccess implements IPingAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(PingServiceAccess.class);

    /**
     * The SecOC result methods pass straight through to the service with no change to arguments or
     * results.
     */
    @Override
    public SecOcResult getLastSecOcResult() {
        return getPingService().getLastSecOcResult();
    }

    @Override
    public boolean hasSecOcResult() {
        return getPingService().hasSecOcResult();
    }

    @Override
    public void clearLastSecOcResult() {
        getPingService().clearLastSecOcResult();
    }

    /**
     * The per-ECU lookups are keyed by the diogName passed in and delegated unchanged.
     */
    @Override
    public BackendCertificateResult getBackendCertificateResult(final String diogName) {
        return getPingService().getBackendCertificateResult(diogName);
    }

    @Override
    public boolean hasBackendCertificateResult(final String diogName) {
        return getPingService().hasBackendCertificateResult(diogName);
    }

    @Override
    public boolean hasETMResult(final String diogName) {
        return getPingService().hasETMResult(diogName);
    }

    @Override
    public ETMResult getETMResult(final String diogName) {
        return getPingService().getETMResult(diogName);
    }

    /**
     * Returns a new mutable list copied from the vehicle-info ECU names. When the service or its
     * vehicle infos are null, it warns and returns an empty list instead. The service is fetched
     * again for each check and for the copy.
     */
    public List<String> getEcuNamesRelevantForTheCurrentModelSeries() {
        List<String> allEcus = Lists.newArrayList();
        if (getPingService() != null && getPingService().getVehicleInfos() != null) {
            allEcus = Lists.newArrayList(getPingService().getVehicleInfos().getAllEcuNames());
        } else {
            logger.warn("PingService information not available! Unable to retrieve 'possibly built-in ECUs'.");
        }
        logger.debug("Returning: " + allEcus);
        return allEcus;
    }

    /**
     * True exactly when the registry currently yields a non-null ping service.
     */
    public boolean isPingServiceAvailable() {
        if (getPingService() != null) {
            return true;
        }
        return false;
    }

    /**
     * Reads the SDG value from the vehicle-info ECU found under the given name, and is empty when
     * no such ECU is known.
     */
    @Override
    public Optional<String> getSDGValue(final String diogenesName, final String sdgName) {
        final Optional<ECU> vehicleInfosEcu = getPingService().getVehicleInfosEcu(diogenesName);
        if (vehicleInfosEcu.isPresent()) {
            final ECU ecu = vehicleInfosEcu.get();
            return ecu.getSDGValue(sdgName);
        }
        return Optional.empty();
    }

    /**
     * Empty when no found ECU matches, when its variant is null, or when that variant has no name.
     */
    @Override
    public Optional<String> getVariantNameFor(final String diogenesName) {
        final Optional<FoundEcu> foundEcuOpt = getPingService().getFoundEcu(diogenesName);
        if (foundEcuOpt.isPresent()) {
            final Variant variant = foundEcuOpt.get().getVariant();
            if (variant != null) {
                return Optional.ofNullable(variant.getName());
            }
        }
        return Optional.empty();
    }

    @Override
    public Optional<String> getEcuNameFor(final String diogenesName) {
        // ofNullable turns a found ECU without a name into an empty result rather than an Optional
        // holding null.
        final Optional<FoundEcu> foundEcuOpt = getPingService().getFoundEcu(diogenesName);
        if (foundEcuOpt.isPresent()) {
            return Optional.ofNullable(foundEcuOpt.get().getEcuName());
        }
        return Optional.empty();
    }

    private static PingService getPingService() {
        return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getPingService();
    }
}
