package com.ixtatia.ib.common.services;

import com.dcx.indiaes.service.interfaces.globalsettings.ServerConfig;

/**
 * Service for system settings. It abstracts access to native service(s)
 * provided specifically for such settings.
 *
 */
public interface GlobalSettingsServiceAccess {

    /**
     * Retrieve system setting value by name.
     *
     * @param name name of the setting
     * @return  setting value
     */
    String getSystemSetting(final String name);

    /**
     * Gets the serverConfig object
     *
     * @param serverConfigId id of the server configuration
     * @return the server configuration
     */
    ServerConfig getServerConfig(int serverConfigId);

    /**
     * Saves current user  setting value by name.
     *
     * @param name name of the setting
     * @param value value to save
     */
    void setCurrentUserSettings(final String name, final String value);

    /**
     * Get the current user  setting value by name.
     *
     * @param name name of the setting
     * @return  setting value
     */
   String getCurrentUserSettings(final String name);

}
