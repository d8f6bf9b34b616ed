/*
 * Wraps the global settings service so that callers can read system settings and server
 * configurations, and read or write current-user settings, through one instance. The service is
 * taken from the IntegrationFrameManagerAccess registered in ServiceRegistry, looked up once in
 * create() and kept in a final field. Each accessor delegates straight to it, with no caching or
 * conversion.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.GlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.exception.IndiaServiceNotFoundException;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.dcx.indiaes.service.interfaces.globalsettings.ServerConfig;

/**
 * Accessor to the single Service Javadoc:
 * com.dcx.indiaes.service.interfaces.globalsettings
 */
public final class DefaultGlobalSettingsServiceAccess  implements GlobalSettingsServiceAccess {

    /**
     * Fixed at creation, so a service that replaces it in the frame later is not seen by this
     * instance.
     */
    private final GlobalSettingsService globalSettingsService;

    private DefaultGlobalSettingsServiceAccess(GlobalSettingsService gss) {
        this.globalSettingsService = gss;
    }

    /**
     * This is the only way to build an instance, because the constructor is private. A
     * ServiceNotFoundException from the lookup is rethrown as IndiaServiceNotFoundException with
     * the original kept as its cause.
     */
    public static DefaultGlobalSettingsServiceAccess create() {
        try {
            IntegrationFrameManagerAccess ifm =
                    ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class);
            GlobalSettingsService gss = ifm.getGlobalSettingsService();
            return new DefaultGlobalSettingsServiceAccess(gss);
        } catch (ServiceNotFoundException e) {
            throw new IndiaServiceNotFoundException("Could not get INDIA settings service.", e);
        }
    }

    @Override
    public String getSystemSetting(String key) {
        return this.globalSettingsService.getSystemSetting(key);
    }

    @Override
    public ServerConfig getServerConfig(int appId) {
        return this.globalSettingsService.getServerConfig(appId);
    }

    @Override
    public void setCurrentUserSettings(String key, String value) {
        globalSettingsService.setCurrentUserSettings(key, value);
    }

    @Override
    public String getCurrentUserSettings(String key) {
        return globalSettingsService.getCurrentUserSettings(key);
    }

}
