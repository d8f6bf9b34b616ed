/*
 * Wraps the diagnosis platform's platform, diagnosis and network APIs behind DiagnosisPlatformApi,
 * so callers deal with few checked exceptions. Each getter fetches its API object through a
 * private lazy accessor, which caches it in a field on first use, and then calls one API method.
 * Most getters log a warning when the API throws a checked exception and return a fallback: an
 * empty string, -1, false or an empty list. The vehicle and update queries and the connectivity
 * indicator rethrow as IllegalStateException instead. getProxy wraps the failure in its own
 * checked exception.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.DiagnosisReleaseInfo;
import com.ixtatia.diagnosisplatform.IDiagnosis;
import com.ixtatia.diagnosisplatform.INetwork;
import com.ixtatia.diagnosisplatform.IPlatform;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.PlatformAPI;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.NetworkConfigurationException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;
import com.ixtatia.diagnosisplatform.network.Configuration;
import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.exception.DaimlerDiagnosisPlattformAccessException;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Provides a wrapper to the diagnosis API to move checked exception handling to one single
 * place.
 *
 */
public class DaimlerDiagnosisPlatformApi implements DiagnosisPlatformApi {

    /**
     * Divisor that keeps the last two digits of the release year in getReleaseYearAsTwoDigits.
     */
    private final static int _100 = 100;
    /**
     * Months below this value get a leading zero in getMonthAs2DigitString.
     */
    private final static int _10 = 10;
    private final static IBProtocol logger = IBProtocol.getLogger(DaimlerDiagnosisPlatformApi.class);
    /**
     * Filled lazily by getDiagnosisApi, getPlatformApi and getNetworkApi. Each stays null until
     * the first successful fetch and is then reused for every later call.
     */
    private IDiagnosis diagnosis;
    private IPlatform platform;
    private INetwork network;

    @Override
    public Proxy getProxy(String forHost)
            throws DaimlerDiagnosisPlattformAccessException {
        // Unlike most getters, a network configuration failure here is not swallowed. It is
        // rewrapped with its cause, so the caller must handle it.
        try {
            return getNetworkApi().getProxy(forHost);
        } catch (NetworkConfigurationException e) {
            throw new DaimlerDiagnosisPlattformAccessException("Could not access data from DPAPI.", e);
        }
    }

    @Override
    public List<String> getAddOns() {

        // Copies the diagnosis API's add-on list into a new ArrayList. On a checked failure an
        // empty list comes back, so apart from the log warning a failure looks the same as having
        // no add-ons.
        try {
            return Lists.newArrayList(getDiagnosisApi().getInstalledAddons());
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for getAddOns().", e);
            return Lists.newArrayList();
        }

    }

    @Override
    public String getDvdVersion() {
        // Builds the release year, an underscore and the two-digit month. For example, year value
        // 1234 with month 5 gives "1234_05". Any checked diagnosis failure yields an empty string
        // instead.
        try {
            DiagnosisReleaseInfo release = getDiagnosisApi().getRelease();

            String year = String.valueOf(release.getReleaseYear());
            String month = getMonthAs2DigitString(release.getReleaseMonth());

            return year + "_" + month;

        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for getDvdVersion().", e);
            return "";
        }
    }

    /**
     * Pads single-digit months with a leading zero, so 5 becomes "05". Values of 10 and above are
     * used as they are.
     */
    private String getMonthAs2DigitString(int releaseMonth) {
        String month;
        if (releaseMonth < _10) {
            month = "0" + releaseMonth;
        } else {
            month = String.valueOf(releaseMonth);
        }
        return month;
    }

    /**
     *
     * Prüft, ob alle für die Systemprüfung notwendigen Daten über die API der Diagnoseplattform verfügbar sind.
     * 1. Listet die installerten Addons<br>
     * 2. Listet den Platform Type<br>
     * 3. Listet den System Namen<br>
     */

    @Override
    public boolean checkConsistency(InitResultCollector consitencyErrors) {

        // valid starts true and ends false if any of the three checks fails.
        boolean valid = true;
        // Uses &= rather than && so every check runs and records its own entry in the collector,
        // even after an earlier check has failed.
        valid &= checkInstalledAddOns(consitencyErrors);
        valid &= checkPlatformName(consitencyErrors);
        valid &= checkSystemName(consitencyErrors);
        // Debug output only. getPlatformTypeValue gives -1 when the platform cannot be read, and
        // this call does not affect the returned flag.
        logger.debug("mySDVer.getPlatformTypeValue(): " + getPlatformTypeValue());

        return valid;
    }

    /**
     * get addons
     */
    private boolean checkInstalledAddOns(InitResultCollector consitencyErrors) {
        boolean valid = true;
        // If no diagnosis implementation can be obtained, the runtime exception from
        // getDiagnosisApi is not caught here. It escapes checkConsistency before the platform and
        // system name checks run.
        try {
            // A null add-on list and a thrown checked exception produce the same error message, so
            // the collector entry does not show which one happened.
            if (getDiagnosisApi().getInstalledAddons() == null) {
                consitencyErrors.addInitResult("installed addons could not be read from diagnosisplatform API.",
                        InitResultType.Error);
                valid = false;
            }
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            consitencyErrors.addInitResult("installed addons could not be read from diagnosisplatform API.",
                    InitResultType.Error);
            valid = false;
        }
        return valid;
    }

    /**
     * get platfromName
     */
    private boolean checkPlatformName(InitResultCollector consitencyErrors) {
        boolean valid = true;
        try {
            // On the success path the platform name is read a second time to build the detail
            // text, so the API is called twice.
            if (StringUtils.isNull(getPlatformApi().getPlatformName())) {
                consitencyErrors.addInitResult("platform name could not be read from diagnosisplatform API.",
                        InitResultType.Error);
                valid = false;
            } else {
                consitencyErrors.addInitResult("Load Platform Type from diagnosisplatform API",
                        InitResultType.Success, "Value is '" + getPlatformApi().getPlatformName() + "'");
            }
        } catch (PlatformCoreException | JavaWrapperException e) {
            consitencyErrors.addInitResult("platform name could not be read from diagnosisplatform API.",
                    InitResultType.Error);
            valid = false;
        }
        return valid;
    }

    /**
     * get system name
     */
    private boolean checkSystemName(InitResultCollector consitencyErrors) {
        boolean valid = true;
        // getSystemName already catches the platform exceptions and returns an empty string, which
        // is why this check has no catch block. Whether that empty string counts as an error
        // depends on StringUtils.isNull.
        if (StringUtils.isNull(getSystemName())) {
            consitencyErrors.addInitResult("SystemName could not be read from diagnosisplatform API.",
                    InitResultType.Error);
            valid = false;
        } else {
            // Calls getSystemName again to build the detail text, which means a second API call.
            consitencyErrors.addInitResult("Load SystemName from diagnosisplatform API", InitResultType.Success,
                    "Value is '" + getSystemName() + "'");
        }
        return valid;
    }

    @Override
    public String getPlatformType() {
        // Reads the platform name, the same call used by getPlatformName and getSystemType, and
        // falls back to an empty string.
        try {
            return getPlatformApi().getPlatformName();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for platform name.", e);
            return "";
        }
    }

    @Override
    public int getPlatformTypeValue() {
        // Reads the same numeric value as getPlatform. Callers must treat the -1 fallback as
        // unreadable.
        try {
            return getPlatformApi().getPlatform();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for platform.", e);
            return -1;
        }
    }

    @Override
    public String getSystemName() {
        try {
            return getPlatformApi().getSystemName();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for system name.", e);
            return "";
        }
    }

    @Override
    public String getCountryISO() {
        try {
            return getPlatformApi().getCountryISO();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for country ISO.", e);
            return "";
        }
    }

    @Override
    public int getCurrentOS() {
        // Returns the numeric OS value from the platform API, or -1 when it cannot be read.
        try {
            return getPlatformApi().getCurrentOS();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for current OS.", e);
            return -1;
        }
    }

    @Override
    public int getFlashLimitSD() {
        // The flash limits fall back to -1 on a checked diagnosis failure, as does the limit
        // getter below.
        try {
            return getDiagnosisApi().getFlashLimitSD();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for flash limit SD.", e);
            return -1;
        }
    }

    @Override
    public int getFlashLimitXentry() {
        try {
            return getDiagnosisApi().getFlashLimitXentry();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for flash limit xentry", e);
            return -1;
        }
    }

    @Override
    public long getFreezeDate() {
        // Values read as long, here and in the install, last-update and all-add-ons getters, also
        // fall back to -1.
        try {
            return getDiagnosisApi().getFreezeDate();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for freeze date.", e);
            return -1;
        }
    }

    @Override
    public String getHardwareId() {
        try {
            return getPlatformApi().getHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for hardware ID.", e);
            return "";
        }
    }

    @Override
    public long getInstallationDate() {
        try {
            return getDiagnosisApi().getInstallationDate();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for installation date.", e);
            return -1;
        }
    }

    @Override
    public ArrayList<String> getInstalledAddOns() {
        // Same copy-or-empty behaviour as getAddOns, but typed as ArrayList.
        try {
            return Lists.newArrayList(getDiagnosisApi().getInstalledAddons());
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for installed addons", e);
            return Lists.newArrayList();
        }
    }

    @Override
    public String getLanguageISO() {
        try {
            return getPlatformApi().getLanguageISO();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for language ISO.", e);
            return "";
        }
    }

    @Override
    public long getLastUpdate() {
        try {
            return getDiagnosisApi().getLastUpdate();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for last update.", e);
            return -1;
        }
    }

    @Override
    public String getLicenseHardwareId() {
        try {
            return getPlatformApi().getLicenseHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for licence hardware ID.", e);
            return "";
        }
    }

    @Override
    public ArrayList<String> getMsHotfixes() {
        // Hotfix names are copied into a new list, with an empty list as the fallback.
        try {
            return Lists.newArrayList(getPlatformApi().getMsHotfixes());
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for MsHotfixes", e);
            return Lists.newArrayList();
        }
    }

    @Override
    public String getOldHardwareId() {
        try {
            return getPlatformApi().getOldHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for old hardware ID.", e);
            return "";
        }
    }

    @Override
    public int getPlatform() {
        try {
            return getPlatformApi().getPlatform();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for platform.", e);
            return -1;
        }
    }

    @Override
    public String getPlatformName() {
        try {
            return getPlatformApi().getPlatformName();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for platform name.", e);
            return "";
        }
    }

    @Override
    public boolean isXentryConnect() {
        // Boolean platform flags fall back to false, so a read failure looks the same as the flag
        // being unset.
        try {
            return getPlatformApi().isXentryConnect();
        } catch (JavaWrapperException | PlatformCoreException e) {
            logger.warn("Returning default value for isXentryConnect=false.", e);
            return false;
        }
    }

    @Override
    public boolean isOpenShell() {
        try {
            return getPlatformApi().isOpenShell();
        } catch (JavaWrapperException | PlatformCoreException e) {
            logger.warn("Returning default value for isOpenShell=false.", e);
            return false;
        }
    }

    @Override
    public int getReleaseBuild() {
        DiagnosisReleaseInfo release;
        // Only the getRelease call sits in the try. The accessor on the returned release info
        // declares no checked exception, so it is read after the try. Each release getter
        // therefore costs one full getRelease call.
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release build.", e);
            return -1;
        }
        return release.getReleaseBuild();
    }

    @Override
    public int getReleaseMonth() {
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release month.", e);
            return -1;
        }
        return release.getReleaseMonth();
    }

    @Override
    public String getReleaseString() {
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release string.", e);
            return "";
        }
        return release.getReleaseString();
    }

    @Override
    public String getReleaseStringFull() {
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release string full.", e);
            return "";
        }
        return release.getReleaseStringFull();
    }

    @Override
    public int getReleaseYear() {
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year.", e);
            return -1;
        }
        return release.getReleaseYear();
    }

    @Override
    public int getReleaseYearAsFourDigits() {
        // Returns the release year value as it is, exactly as getReleaseYear does.
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year as four digits.", e);
            return -1;
        }
        return release.getReleaseYear();

    }

    @Override
    public int getReleaseYearAsTwoDigits() {
        DiagnosisReleaseInfo release;
        try {
            release = getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release build.", e);
            return -1;
        }
        int year = release.getReleaseYear();

        // Keeps the last two digits by remainder. A year value of 1234 gives 34, and 1205 gives 5
        // rather than "05", because the result is an int.
        return year % _100;
    }

    @Override
    public String getSystemId() {
        try {
            return getPlatformApi().getSystemId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for system ID.", e);
            return "";
        }
    }

    @Override
    public String getSystemSerialNo() {
        try {
            return getPlatformApi().getSystemSerialNo();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for system number.", e);
            return "";
        }
    }

    @Override
    public String getSystemType() {
        try {
            return getPlatformApi().getPlatformName();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for system type (platform name).", e);
            return "";
        }
    }

    @Override
    public boolean isAppServerAvailable(int serverId) {
        // No try block here: this network call declares no checked exception. Only runtime
        // failures reach the caller, including NetworkNotAvailableException from getNetworkApi.
        return getNetworkApi().isAppServerAvailable(serverId);
    }

    @Override
    public boolean hasVehicleCategoryBit(int categoryBit) {
        // This and the other vehicle and update queries have no fallback value. A checked failure
        // becomes an IllegalStateException that carries the cause, so the caller never gets a
        // guessed boolean.
        try {
            return getDiagnosisApi().hasVehicleCategoryBit(categoryBit);
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine if vehicle has category bit: " + categoryBit, e);
        }
    }

    @Override
    public boolean isCar() {
        try {
            return getDiagnosisApi().isCar();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isCar()'", e);
        }
    }

    @Override
    public boolean isCommercialVehicle() {
        try {
            return getDiagnosisApi().isCommercialVehicle();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isCommercialVehicle()'", e);
        }
    }

    @Override
    public boolean isUpdateAllowed() {
        try {
            return getDiagnosisApi().isUpdateAllowed();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isUpdateAllowed()'", e);
        }
    }

    @Override
    public boolean isUpdateMandatory() {
        try {
            return getDiagnosisApi().isUpdateMandatory();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isUpdateMandatory()'", e);
        }
    }

    @Override
    public Configuration getServerConfig(int id) {
        // Returns whatever the network API holds for this id, without checking it here.
        return getNetworkApi().getConfigurationById(id);
    }

    @Override
    public boolean getNetworkConnectivityStatusIndicator() {
        try {
            // Times the connectivity call with a Guava Stopwatch and logs the elapsed milliseconds
            // at debug level. If the call throws, nothing is logged and the failure is rethrown as
            // IllegalStateException.
            Stopwatch watch = Stopwatch.createStarted();
            boolean networkConnectivityStatusIndicator = getNetworkApi().getNetworkConnectivityStatusIndicator();
            watch.stop();
            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            logger.debug(String.format("Time for calling NetworkAPI.getNetworkConnectivityStatusIndicator(): %d %s", watch.elapsed(timeUnit), timeUnit));
            return networkConnectivityStatusIndicator;
        } catch (NetworkConfigurationException e) {
            throw new IllegalStateException("Could no determine 'getNetworkConnectivityStatusIndicator()'", e);
        }
    }

    @Override
    public boolean isTimeServerAvailable() {
        return getNetworkApi().isTimeServerAvailable();
    }

    @Override
    public boolean isOnlineCapableMode() {
        return getNetworkApi().isOnlineCapableMode();
    }

    @Override
    public String getRdsServerIP() {
        try {
            // Reads the update service IP from the network API. An empty string is the fallback on
            // a configuration failure.
            return getNetworkApi().getXentryUpdateServiceIp();
        } catch (NetworkConfigurationException e) {
            logger.warn("Returning default value for RDS server IP.", e);
            return "";
        }
    }

    @Override
    public boolean isXentryStandardPC() {
        try {
            return getPlatformApi().isXentryStandardPC();
        } catch (JavaWrapperException | PlatformCoreException e) {
            logger.warn("Returning default value for isXentryStandardPC=false.", e);
            return false;
        }
    }

    @Override
    public boolean isXentryTab() {
        try {
            return getPlatformApi().isXentryTab();
        } catch (JavaWrapperException | PlatformCoreException e) {
            logger.warn("Returning default value for isXentryTab=false.", e);
            return false;
        }
    }

    /**
     * Returns the date when all addons were installed.
     *
     * @return the date, or -1 if it could not be read
     *
     */
    @Override
    public long getAllAddOnsInstalledDate() {
        try {
            return getDiagnosisApi().getAllAddonsInstalledDate();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year as four digits.", e);
            return -1;
        }
    }

    /**
     *
     * @return the Xentry Update Service mode.
     */
    @Override
    public int getXentryUpdateServiceMode() {

        try {
            // Returns -1 when the network configuration cannot supply the mode.
            return getNetworkApi().getXentryUpdateServiceMode();
        } catch (NetworkConfigurationException e) {
            logger.warn("Returning default value for getXentryUpdateServiceMode -> -1", e);
            return -1;
        }

    }

    /**
     * Asks PlatformAPI for an implementation only while the cached field is null. A null from the
     * factory leaves the field null and throws, so the next call tries the factory again. The
     * exception is unchecked and not among the types the getters catch, so it passes through them
     * to the caller.
     */
    private IPlatform getPlatformApi() {
        if (platform == null) {
            platform = PlatformAPI.getPlatform();

            if (platform == null) {
                throw new PlatformNotAvailableException("Could not obtain an implementation of Platform from DPAPI.");
            }

        }

        return platform;
    }

    /**
     * Same lazy pattern for the diagnosis implementation. A null from DiagnosisAPI raises
     * DiagnoseNotAvailableException and the next call retries.
     */
    private IDiagnosis getDiagnosisApi() {
        if (diagnosis == null) {
            diagnosis = DiagnosisAPI.getDiagnosis();

            if (diagnosis == null) {
                throw new DiagnoseNotAvailableException("Could not obtain an implementation of Diagnose from DPAPI.");
            }

        }

        return diagnosis;
    }

    /**
     * Same lazy pattern for the network implementation. A null from NetworkAPI raises
     * NetworkNotAvailableException and the next call retries.
     */
    private INetwork getNetworkApi() {
        if (network == null) {
            network = NetworkAPI.getNetwork();

            if (network == null) {
                throw new NetworkNotAvailableException("Could not obtain an implementation of Network from DPAPI.");
            }

        }

        return network;
    }

    /**
     * Unchecked, so the getters' multi-catch clauses, which name only the platform API's checked
     * exceptions, do not catch it.
     */
    private static class PlatformNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = 1885910429090342663L;

        public PlatformNotAvailableException(String message) {
            super(message);
        }

    }

    /**
     * Unchecked, so the diagnosis getters' catch clauses do not catch it and it reaches the
     * caller.
     */
    private static class DiagnoseNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = 5495044136852134052L;

        public DiagnoseNotAvailableException(String message) {
            super(message);
        }

    }

    /**
     * Unchecked, so it also escapes the network methods that have no try block at all.
     */
    private static class NetworkNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = -8850723120111741157L;

        public NetworkNotAvailableException(String message) {
            super(message);
        }

    }

}
