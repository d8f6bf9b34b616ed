package com.ixtatia.ib.india.asc.OnlineRequestTactic.util;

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
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wrapper over the platform, diagnosis and network APIs. Most getters catch
 * DiagnosisCoreException, PlatformCoreException or JavaWrapperException, log a warning and return
 * a fallback: "", -1, false or an empty list. The vehicle and update checks instead rethrow as
 * IllegalStateException. The network availability and configuration calls catch nothing.
 */
public class DaimlerDiagnosisPlatformApi implements DiagnosisPlatformApi {

    private static final Logger logger = LogManager.getLogger(DaimlerDiagnosisPlatformApi.class);

    /**
     * The three handles are fetched lazily and cached once non-null. There is no synchronization,
     * so concurrent first calls may each fetch.
     */
    private IDiagnosis diagnosis;
    private IPlatform platform;
    private INetwork network;

    /**
     * Return currently installed add-ons.
     *
     * @return list of add-ons. Default value is an empty list.
     */
    @Override
    public List<String> getAddOns() {
        try {
            // Lists.newArrayList copies into a new mutable list, so callers can change the result
            // without affecting the API's data.
            return Lists.newArrayList(getDiagnosisApi().getInstalledAddons());
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for getAddOns().", e);
            // The fallback is a fresh empty list on every failure, never a shared instance.
            return Lists.newArrayList();
        }
    }

    /**
     * Getting the used DVD/Xentry-Diagnosis version. If this method throws an exception, the default value "" is used.
     *
     * @return The DVD/Xentry-Diagnosis version
     */
    @Override
    public String getDvdVersion() {

        DiagnosisReleaseInfo release;

        try {
            // If the release lookup fails, the whole version falls back to "" rather than to a
            // partial "year_".
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for getDvdVersion().", e);
            return "";
        }

        // The year is used unpadded and only the month is padded. For example, year 1234 and month
        // 7 give "1234_07".
        String year = String.valueOf(release.getReleaseYear());
        String month = getMonthAs2DigitString(release.getReleaseMonth());

        return new StringBuilder(String.valueOf(year)).append("_").append(month).toString();
    }

    /**
     * Prefixes "0" to any value below 10, so 7 gives "07" and 12 gives "12". Zero and negative
     * months also get the prefix: 0 gives "00" and -1 gives "0-1".
     */
    private String getMonthAs2DigitString(int releaseMonth) {
        String month;
        if (releaseMonth < 10) {
            month = new StringBuilder("0").append(releaseMonth).toString();
        } else {
            month = String.valueOf(releaseMonth);
        }
        return month;
    }

    /**
     * Getting the used platform name. If this method throws an exception, a default value will return. The default value is: "".
     *
     * @return The platform name
     */
    public String getPlatformType() {

        try {

            // Same call as getPlatformName() and getSystemType(). The three differ only in their
            // log message.
            return this.getPlatformApi().getPlatformName();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for platform name.", e);

            return "";
        }
    }

    /**
     * Getting the used platform value. If this method throws an exception, a default value will return. The default value is: -1.
     *
     * @return The platform value
     */
    public int getPlatformTypeValue() {

        try {

            // Same source as getPlatform(), with the same -1 fallback.
            return this.getPlatformApi().getPlatform();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for platform.", e);
            return -1;
        }
    }

    /**
     * Getting the used system name. If this method throws an exception, a default value will return. The default value is: "".
     *
     * @return The system name
     */
    public String getSystemName() {

        try {

            return this.getPlatformApi().getSystemName();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for system name.", e);
            return "";
        }
    }

    /**
     * Getting the used country ISO. If this method throws an exception, a default value will return. The default value is: "".
     *
     * @return The Country ISO
     */
    public String getCountryISO() {

        try {

            return this.getPlatformApi().getCountryISO();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for country ISO.", e);
            return "";
        }
    }

    /**
     * Getting the used current OS. If this method throws an exception, a default value will return. The default value is: -1.
     *
     * @return The current OS
     */
    public int getCurrentOS() {

        try {

            return this.getPlatformApi().getCurrentOS();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for current OS.", e);
            return -1;
        }
    }

    /**
     * Getting the used flash limit SD. If this method throws an exception, a default value will return. The default value is: -1.
     *
     * @return The flash limit SD
     */
    public int getFlashLimitSD() {

        try {

            // -1 is the fallback here and in the other int and long getters. A caller cannot tell
            // it apart from a real -1 returned by the API.
            return this.getDiagnosisApi().getFlashLimitSD();

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for flash limit SD.", e);
            return -1;
        }
    }

    /**
     * Getting the used flash limit xentry. If this method throws an exception, a default value will return. The default value is: -1.
     *
     * @return The flash limit xentry
     */
    public int getFlashLimitXentry() {

        try {

            return this.getDiagnosisApi().getFlashLimitXentry();

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for flash limit xentry", e);
            return -1;
        }
    }

    /**
     * Getting the used freeze date. If this method throws an exception, a default value will return. The default value is: -1.
     *
     * @return The freeze date
     */
    public long getFreezeDate() {

        try {

            // The raw long from the diagnosis API is returned unconverted.
            return this.getDiagnosisApi().getFreezeDate();

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for freeze date.", e);
            return -1;
        }
    }

    /**
     * Returns the current hardware ID. If this method throws an exception, a default value will return. The default value is an empty string.
     *
     * @return The current hardware ID
     */
    @Override
    public String getHardwareId() {
        try {
            // An empty string on failure is what HardwareIdUtil treats as "no ID".
            return this.getPlatformApi().getHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for hardware ID.", e);
            return "";
        }
    }

    /**
     * Getting the used installation date. If this method throws an exception, the default value will return. The default value is: -1.
     *
     * @return The installation date
     */
    public long getInstallationDate() {

        try {

            return this.getDiagnosisApi().getInstallationDate();

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for installation date.", e);
            return -1;
        }
    }

    /**
     * Getting the installed add-ons. If this method throws an exception, the default value will return. The default value is an empty collection
     *
     * @return The installed add-ons
     */
    public ArrayList<String> getInstalledAddOns() {

        try {

            return Lists.newArrayList(this.getDiagnosisApi().getInstalledAddons());

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for installed addons", e);

            return Lists.newArrayList();
       }
    }

    /**
     * Getting the used language ISO. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The used language ISO
     */
    public String getLanguageISO() {

        try {

            return this.getPlatformApi().getLanguageISO();

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for language ISO.", e);

            return "";
        }
    }

    /**
     * Getting the used last update. If this method throws an exception, the default value will return. The default value is -1
     *
     * @return The used last update
     */
    public long getLastUpdate() {

        try {

            return this.getDiagnosisApi().getLastUpdate();

        } catch (DiagnosisCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for last update.", e);

            return -1;
        }
    }

    @Override
    public String getLicenseHardwareId() {
        try {
            // HardwareIdUtil falls back to getHardwareId() when this returns "", so a failure here
            // also triggers that fallback.
            return this.getPlatformApi().getLicenseHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for licence hardware ID.", e);
            return "";
        }
    }

    /**
     * Getting the used Ms hotfixes. If this method throws an exception, the default value will return. The default value is an empty collection.
     *
     * @return The used Ms hotfixes
     */
    public ArrayList<String> getMsHotfixes() {

        try {

            // Copied into a new ArrayList, so the declared ArrayList return type holds on both
            // paths.
            return Lists.newArrayList(this.getPlatformApi().getMsHotfixes());

        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for MsHotfixes", e);

            return Lists.newArrayList();
        }
    }

    /**
     * Getting the used old hardware id. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The used old hardware id
     */
    public String getOldHardwareId() {

        try {

            return this.getPlatformApi().getOldHardwareId();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for old hardware ID.", e);

            return "";
        }
    }

    /**
     * Getting the used platform. If this method throws an exception, the default value will return. The default value is: -1.
     *
     * @return The used platform type
     */
    public int getPlatform() {

        try {

            return this.getPlatformApi().getPlatform();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for platform.", e);

            return -1;
        }
    }

    /**
     * Getting the used platform name. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The used platform name
     */
    public String getPlatformName() {

        try {

            return this.getPlatformApi().getPlatformName();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for platform name.", e);

            return "";
        }
    }

    /**
     * Checks the interface object type. If this method throws an exception, the default value false will return.
     *
     * @return true or false
     */
    public boolean isXentryConnect() {

        try {

            // A failed check reads as false, which callers see the same as "not this interface
            // type".
            return this.getPlatformApi().isXentryConnect();
        } catch (JavaWrapperException | PlatformCoreException e) {

            logger.warn("Returning default value for isXentryConnect=false.", e);

            return false;
        }
    }

    /**
     * Getting the used open shell as true or false. If this method throws an exception, the default value false will return.
     *
     * @return The used open shell as true or false
     */
    public boolean isOpenShell() {

        try {

            return this.getPlatformApi().isOpenShell();

        } catch (JavaWrapperException | PlatformCoreException e) {

            logger.warn("Returning default value for isOpenShell=false.", e);

            return false;
        }
    }

    /**
     * Getting the used release build. If this method throws an exception, the default value will return. The default value is: -1
     *
     * @return The used release build
     */
    public int getReleaseBuild() {

        DiagnosisReleaseInfo release;

        try {
            // Every release getter queries the API again. Nothing from getRelease() is cached
            // between calls.
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release build.", e);
            return -1;
        }

        return release.getReleaseBuild();
    }

    /**
     * Getting the used release month. If this method throws an exception, the default value will return. The default value is: -1
     *
     * @return The used release month
     */
    public int getReleaseMonth() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release month.", e);
            return -1;
        }

        return release.getReleaseMonth();
    }

    /**
     * Getting the used release string. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The used release string
     */
    public String getReleaseString() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release string.", e);
            return "";
        }

        return release.getReleaseString();
    }

    /**
     * Getting the used release string full. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The used release string full
     */
    public String getReleaseStringFull() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release string full.", e);
            return "";
        }

        return release.getReleaseStringFull();
    }

    /**
     * Getting the used release year. If this method throws an exception, the default value will return. The default value is: -1
     *
     * @return The used release year
     */
    public int getReleaseYear() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year.", e);
            return -1;
        }

        return release.getReleaseYear();
    }

    /**
     * Getting the used release year as four digits. If this method throws an exception, the default value will return. The default value is : -1
     *
     * @return The used release year
     */
    public int getReleaseYearAsFourDigits() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year as four digits.", e);
            return -1;
        }

        // Returns the same value as getReleaseYear(). No conversion is applied here.
        return release.getReleaseYear();
    }

    /**
     * Getting the used release year as two digits. If this method throws an exception, the default value will return. The default value is : -1
     *
     * @return The last two digits of the release year
     */
    public int getReleaseYearAsTwoDigits() {

        DiagnosisReleaseInfo release;

        try {
            release = this.getDiagnosisApi().getRelease();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release build.", e);
            return -1;
        }

        int year = release.getReleaseYear();

        // Keeps the last two digits as an int, so 1234 gives 34 and a year ending in 05 gives 5,
        // not "05".
        return year % 100;
    }

    /**
     * Returns the current system ID. If this method throws an exception, a default value will return. The default value is an empty string.
     *
     * @return The current system ID
     */
    @Override
    public String getSystemId() {
        try {
            return this.getPlatformApi().getSystemId();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for system ID.", e);

            return "";
        }
    }

    /**
     * Getting the system serial number. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The system serial number
     */
    public String getSystemSerialNo() {

        try {
            return this.getPlatformApi().getSystemSerialNo();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for system number.", e);

            return "";
        }
    }

    /**
     * Getting the system type. If this method throws an exception, the default value will return. The default value is an empty string.
     *
     * @return The system type
     */
    public String getSystemType() {

        try {
            // Returns the platform name, not the value of getSystemName().
            return this.getPlatformApi().getPlatformName();
        } catch (PlatformCoreException | JavaWrapperException e) {

            logger.warn("Returning default value for system type (platform name).", e);
            return "";
        }
    }

    /**
     * Sends the availability information of a app server of the specified id.
     *
     * @param aId the application server id
     * @return <code>true</code> if this server is available, otherwise <code>false</code>
     */
    public boolean isAppServerAvailable(int aId) {
        // Nothing is caught here, so exceptions from the network API propagate to the caller,
        // including NetworkNotAvailableException when no network API can be obtained.
        return getNetworkApi().isAppServerAvailable(aId);
    }

    /**
     * Checks whether the vehicle has the given category bit.
     *
     * @param aCategoryBit the category bit to check
     * @return <code>true</code> if the category bit is set
     */
    public boolean hasVehicleCategoryBit(int aCategoryBit) {

        try {
            // Failures are rethrown as IllegalStateException so that an error is never mistaken
            // for a false answer.
            return this.getDiagnosisApi().hasVehicleCategoryBit(aCategoryBit);
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine if vehicle has category bit: " + aCategoryBit, e);
        }
    }

    /**
     * Detect if this System is in vehicle as car or in truck.<br>
     *
     * @return <code>true</code> if this System is in vehicle as car, otherwise <code>false</code> is returned.
     */
    public boolean isCar() {

        try {
            return this.getDiagnosisApi().isCar();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isCar()'", e);
        }
    }

    /**
     * Detect if this System is in vehicle as car or in truck.<br>
     *
     * @return <code>true</code> if this is System is in vehicle as truck, otherwise <code>false</code> is returned.
     */
    public boolean isCommercialVehicle() {

        try {
            return this.getDiagnosisApi().isCommercialVehicle();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isCommercialVehicle()'", e);
        }
    }

    /**
     * Detect if an update on this system is allowed.<br>
     *
     * @return <code>true</code> if an update is allowed, otherwise <code>false</code> is returned.
     */
    public boolean isUpdateAllowed() {

        try {
            return this.getDiagnosisApi().isUpdateAllowed();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isUpdateAllowed()'", e);
        }
    }

    /**
     * Detect if update on this system is mandatory or not.<br>
     *
     * @return <code>true</code> if update is mandatory.
     */
    public boolean isUpdateMandatory() {

        try {
            return this.getDiagnosisApi().isUpdateMandatory();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            throw new IllegalStateException("Could no determine 'isUpdateMandatory()'", e);
        }
    }

    /**
     * Receives the server configuration of a app server of the specified id.
     *
     * @param aAppServerId the application server id
     * @return The configuration object
     */
    public Configuration getServerConfig(int aAppServerId) {
        // Nothing is caught here, so network API exceptions reach the caller unchanged.
        return getNetworkApi().getConfigurationById(aAppServerId);
    }

    /**
     * Query if the system is online capable (e.g. XENTRY Connect) - this is independent on the specific communication mode of the system at a<br>
     * specific time (and independent on particular error states).<br>
     *
     * @return Returns true if the system is online capable
     */
    public boolean isOnlineCapableMode() {
        // Nothing is caught here, unlike the getters that fall back to a default.
        return getNetworkApi().isOnlineCapableMode();
    }

    /**
     * Getting the value of the RDS parameter. If this method throws an exception, a default value will return. The default value is: "".
     *
     * @return The RDS server IP
     */
    public String getRdsServerIP() {

        try {

            // Only NetworkConfigurationException is turned into the "" fallback. Other exceptions
            // from the network API propagate.
            return this.getNetworkApi().getXentryUpdateServiceIp();

        } catch (NetworkConfigurationException e) {

            logger.warn("Returning default value for RDS server IP.", e);

            return "";
        }
    }

    /**
     * Checks the interface object type. If this method throws an exception, the default value false will return.
     *
     * @return true or false
     */
    public boolean isXentryStandardPC() {

        try {

            return this.getPlatformApi().isXentryStandardPC();

        } catch (JavaWrapperException | PlatformCoreException e) {

            logger.warn("Returning default value for isXentryStandardPC=false.", e);

            return false;
        }
    }

    /**
     * Checks the interface object type. If this method throws an exception, the default value false will return.
     *
     * @return true or false
     */
    public boolean isXentryTab() {

        try {

            return this.getPlatformApi().isXentryTab();

        } catch (JavaWrapperException | PlatformCoreException e) {

            logger.warn("Returning default value for isXentryTab=false.", e);

            return false;
        }
    }

    /**
     * Getting the date when all add-ons were installed. If this method throws an exception, the default value will return. The default value is: -1
     *
     * @return The date when all add-ons were installed
     */
    public long getAllAddOnsInstalledDate() {

        try {
            return this.getDiagnosisApi().getAllAddonsInstalledDate();
        } catch (DiagnosisCoreException | JavaWrapperException e) {
            logger.warn("Returning default value for release year as four digits.", e);
            return -1;
        }
    }

    /**
     * Getting the Xentry update service mode. If this method throws an exception, the default value will return. The default value is: -1
     *
     * @return The Xentry update service mode
     */
    public int getXentryUpdateServiceMode() {

        try {
            // Only NetworkConfigurationException maps to -1. Other exceptions propagate.
            return this.getNetworkApi().getXentryUpdateServiceMode();
        } catch (NetworkConfigurationException e) {
            logger.warn("Returning default value for getXentryUpdateServiceMode -> -1", e);
            return -1;
        }
    }

    /**
     * Fetches the platform on first use and caches it. A null result is not cached, so the next
     * call retries. The unchecked exception thrown on null is not covered by the getters' catch
     * clauses, so it reaches the caller.
     */
    private IPlatform getPlatformApi() {

        if (this.platform == null) {

            this.platform = PlatformAPI.getPlatform();

            if (this.platform == null) {

                throw new PlatformNotAvailableException("Could not obtain an implementation of Platform from DPAPI.");
            }
        }

        return this.platform;
    }

    /**
     * Same lazy fetch-and-cache rule as getPlatformApi(). A null result throws
     * DiagnoseNotAvailableException, which no getter catches.
     */
    private IDiagnosis getDiagnosisApi() {

        if (this.diagnosis == null) {

            this.diagnosis = DiagnosisAPI.getDiagnosis();

            if (this.diagnosis == null) {

                throw new DiagnoseNotAvailableException("Could not obtain an implementation of Diagnose from DPAPI.");
            }
        }

        return this.diagnosis;
    }

    /**
     * Same lazy fetch-and-cache rule as getPlatformApi(). A null result throws
     * NetworkNotAvailableException.
     */
    private INetwork getNetworkApi() {

        if (this.network == null) {

            this.network = NetworkAPI.getNetwork();

            if (this.network == null) {

                throw new NetworkNotAvailableException("Could not obtain an implementation of Network from DPAPI.");
            }
        }

        return this.network;
    }

    /**
     * Private unchecked types, so code outside this class can only catch them as RuntimeException.
     */
    private static class PlatformNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = 1885910429090342663L;

        public PlatformNotAvailableException(String message) {
            super(message);
        }
    }

    private static class DiagnoseNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = 5495044136852134052L;

        public DiagnoseNotAvailableException(String message) {
            super(message);
        }
    }

    private static class NetworkNotAvailableException extends RuntimeException {

        private static final long serialVersionUID = -8850723120111741157L;

        public NetworkNotAvailableException(String message) {
            super(message);
        }
    }
}
