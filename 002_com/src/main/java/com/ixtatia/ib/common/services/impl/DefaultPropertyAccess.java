/*
 * Reads configuration values from PropertyManager and the current diagnostic mode from
 * DiagnosticModes, with no caching, so each call reflects the current state.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.PropertyAccess;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.properties.PropertyManager;

/**
 * Provides one point of access for read accesses to values from the
 * {@link PropertyManager}.
 */
public class DefaultPropertyAccess implements PropertyAccess {

    private static final String PROP_MGR_PDUSIM = "pduSim";

    /**
     * Property key of the Xentry version.
     */
    private static final String PROP_XENTRY_RELEASE = "Disp-Jar-Version";

    /**
     * Property key of the installed add-on versions.
     */
    private static final String PROP_INSTALLED_ADDONS = "AddOnsFromSDVersion";

    @Override
    public boolean isPduSim() {
        // Only the text "yes", in any letter case, counts as enabled; null or any other value
        // gives false. Calling equalsIgnoreCase on the literal avoids dereferencing a null
        // property.
        return "yes".equalsIgnoreCase(getPduSim());
    }

    private String getPduSim() {
        return PropertyManager.getProperty(PROP_MGR_PDUSIM);
    }

    @Override
    public String getXentryVersion() {
        // Falls back to "---" when the release property has no value.
        return PropertyManager.getProperty(PROP_XENTRY_RELEASE, "---");
    }

    @Override
    public boolean isPassthruMode() {
        return DiagnosticModes.isPassthruMode();
    }

    @Override
    public boolean isBatchMode() {
        return DiagnosticModes.isBatchMode();
    }

    @Override
    public String getAddOnsFromSDVersion() {
        // No default is given here, unlike in getXentryVersion.
        return PropertyManager.getProperty(PROP_INSTALLED_ADDONS);
    }

    @Override
    public String getDiagSessionId() {
        return PropertyManager.getProperty("DiagnosticSessionId");
    }


}
