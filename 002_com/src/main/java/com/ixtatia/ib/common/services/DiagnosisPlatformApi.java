/*
 * Declares read-only queries about the diagnosis platform installation: release and version data,
 * hardware and system identifiers, installed add-ons, vehicle category, update policy, and network
 * and server availability. It also declares a consistency check that takes an InitResultCollector.
 * Of these methods, only getProxy declares a checked exception.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.diagnosisplatform.network.Configuration;
import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.services.exception.DaimlerDiagnosisPlattformAccessException;
import com.ixtatia.ib.common.util.init.InitResultCollector;

import java.util.List;

/**
 * Interface to the diagnosis platform api
 *
 */
public interface DiagnosisPlatformApi {

    List<String> getAddOns();
    String getDvdVersion();
    /**
     * Takes an InitResultCollector to record findings in addition to returning a boolean result.
     */
    boolean checkConsistency(InitResultCollector initResultCollector);
    String getPlatformType();
    int getPlatformTypeValue();
    String getSystemName();
    String getCountryISO();
    int getCurrentOS();  
    int getFlashLimitSD(); 
    int getFlashLimitXentry();
    /**
     * Dates are returned as long values; their epoch and unit are set by the implementation.
     */
    long getFreezeDate();
    String getHardwareId();
    long getInstallationDate();
    List<String> getInstalledAddOns();
    String getLanguageISO();
    long getLastUpdate();
    String getLicenseHardwareId();
    List<String> getMsHotfixes()    ;
    String getOldHardwareId();
    int getPlatform();
    String getPlatformName();
    boolean isXentryConnect();
    boolean isOpenShell();
    int getReleaseBuild();
    int getReleaseMonth();
    String getReleaseString();
    String getReleaseStringFull();
    int getReleaseYear();
    /**
     * The year is offered in three forms, so callers can choose the four-digit or two-digit one
     * directly.
     */
    int getReleaseYearAsFourDigits();
    int getReleaseYearAsTwoDigits();
    String getSystemId();
    String getSystemSerialNo();
    /**
     * Tests the single category bit passed in as an int.
     */
    boolean hasVehicleCategoryBit(int vehicleCategoryBit);
    boolean isCar();
    boolean isCommercialVehicle();
    boolean isUpdateAllowed();
    boolean isUpdateMandatory();
    /**
     * Server configuration is selected by an int DVD version, while getDvdVersion returns a
     * String.
     */
    Configuration getServerConfig(int dvdVersion);
    String getSystemType();
    boolean isAppServerAvailable(int appServer);
    boolean isOnlineCapableMode();
    boolean isTimeServerAvailable();
    boolean getNetworkConnectivityStatusIndicator();
    /**
     * Takes a state string and may throw the platform access exception.
     */
    Proxy getProxy(String svstate) throws DaimlerDiagnosisPlattformAccessException ;
    String getRdsServerIP();
    boolean isXentryStandardPC();
    boolean isXentryTab();
    long getAllAddOnsInstalledDate();
    int getXentryUpdateServiceMode();

}
