/*
 * Writes the LoggingInfo section of the shared map: add-on name, session, business type and path,
 * device id, platform, computer name, and application name with version. Only BusinessType and
 * BusinessPath have getters here. The other values are write-only through this view, though they
 * still show up in FinLogData.toString.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogLoggingInfoSection;
import com.dcx.inifile.Section;

import java.util.Map;

public class FinLogLoggingInfoSection extends AbstractFinlogTopLevelSection implements IFinLogLoggingInfoSection {

    public FinLogLoggingInfoSection(Map<String, Section> finLogEntries) {
        super("LoggingInfo", finLogEntries);
    }

    @Override
    public void setAddon(String addonName) {
        setValue("ADDON", addonName);

    }

    @Override
    public void setSessionId(String sessionId) {
        setValue("SessionID", sessionId);

    }

    @Override
    public void setBusinessType(String businessType) {
        setValue("BusinessType", businessType);

    }

    @Override
    public void setBusinessPath(String businessPath) {
        setValue("BusinessPath", businessPath);

    }

    @Override
    public String getBusinessPath() {
        return getValue("BusinessPath");
    }

    @Override
    public String getBusinessType() {
        return getValue("BusinessType");
    }

    @Override
    public void setDeviceId(String string) {
        // Stored under DeviceID, while the computer name uses the key DeviceComputername with
        // exactly that casing.
        setValue("DeviceID", string);
    }

    @Override
    public void setDevicePlatform(String devicePlatform) {
        setValue("DevicePlatform", devicePlatform);

    }

    @Override
    public void setDeviceComputerName(String name) {
        setValue("DeviceComputername", name);

    }

    @Override
    public void setApplication(String applicationNameAndVersion) {
        setValue("Application", applicationNameAndVersion);

    }

}
