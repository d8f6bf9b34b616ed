/*
 * For a fixed list of five startup plug-in bundles, reads each one's manifest Bundle-Version, a
 * build stamp obtained by reflection and its last modification time. It logs them as a table,
 * reports each version to the Aqua logger and stores the stamp of the main startup bundle on the
 * session as its release bundle. Two insertion-ordered maps keyed by the same short names tie each
 * bundle's symbolic name to its Aqua item label, so table rows follow the listed order. Bundles
 * that are absent or lack a version appear in red HTML as "Not found!" and are reported to Aqua as
 * "Unknown".
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Logs the versions of the project manifests.
 */
class LogProjectManifestVersion extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(LogProjectManifestVersion.class);

    private final IbSession ibSession;

    /**
     * The constructor.
     *
     * @param ibSession The IbSession.
     */
    public LogProjectManifestVersion(IbSession ibSession) {
        super("Log project manifest versions");
        this.ibSession = ibSession;
    }

    /**
     * Checks preconditions.
     */
    @Override
    protected void checkPreconditions() {
        //nothing to check
    }

    /**
     * The entry point of the controller. Starts the controlling logic.
     */
    @Override
    protected void run() {
        logProjectManifestVersions();
    }

    /**
     * Logs project manifest versions.
     */
    private void logProjectManifestVersions() {
        List<String[]> tableContent = new ArrayList<>();

        // Stays empty if the "initialStartup" bundle is missing or has no version, and that empty
        // value is then logged and set on the session.
        String releaseBundleStamp = "";

        // Insertion order decides the row order of the logged table.
        Map<String, String> bundlesMap = new LinkedHashMap<>();
        bundlesMap.put("initialStartup", "com.ixtatia.fusoko.initialStartup");
        bundlesMap.put("initialStartupCommon", "com.ixtatia.fusoko.initialStartup.common");
        bundlesMap.put("initialStartupInfrastructure", "com.ixtatia.fusoko.initialStartup.infrastructure");
        bundlesMap.put("initialStartupInfrastructureIndia", "com.ixtatia.fusoko.initialStartup.infrastructure.india");
        bundlesMap.put("initialStartupUi", "com.ixtatia.fusoko.initialStartup.ui");

        // Keys must match those of bundlesMap exactly, because the Aqua label is looked up by the
        // same key for every bundle.
        Map<String, String> bundlesAquaItem = new LinkedHashMap<>();
        bundlesAquaItem.put("initialStartup", "InitialStartupManifestVersion");
        bundlesAquaItem.put("initialStartupCommon", "InitialStartupCommonManifestVersion");
        bundlesAquaItem.put("initialStartupInfrastructure", "InitialStartupInfrastructureManifestVersion");
        bundlesAquaItem.put("initialStartupInfrastructureIndia", "InitialStartupInfrastructureIndiaManifestVersion");
        bundlesAquaItem.put("initialStartupUi", "InitialStartupUiManifestVersion");

        Bundle bundle = null;
        String bundleVersion = null;
        for (Map.Entry<String, String> entry : bundlesMap.entrySet()) {
            String key = entry.getKey();
            String bundleName = entry.getValue();
            bundle = Platform.getBundle(bundleName);
            if (bundle != null) {
                Dictionary<String, String> headers = bundle.getHeaders();
                if (headers != null) {
                    // A bundle without a Bundle-Version header is treated like a missing bundle
                    // below.
                    if (headers.get("Bundle-Version") != null) {
                        bundleVersion = headers.get("Bundle-Version");
                    }
                }
            }
            // A non-null version implies a non-null bundle, since the version is only set inside
            // the bundle check and both are reset at the end of every pass.
            if (bundleVersion != null) {
                String stampFromBundle = getStampFromBundle(bundle);
                if ("initialStartup".equals(key)) {
                    releaseBundleStamp = stampFromBundle;
                }
                String lastModified = getLastModifiedAsString(bundle);
                // Found bundles get four columns: name, version, stamp and last modification text.
                // Missing ones get only two.
                tableContent.add(new String[]{bundleName, bundleVersion, stampFromBundle, lastModified});
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
                        .log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, new AquaItemFreeText(bundlesAquaItem.get(key)),
                                bundleVersion);
            } else {
                String bundleNameHtml = "<span style=\"color: #FF0000;\">" + bundleName + "</span>";

                tableContent.add(new String[]{bundleNameHtml, "<span style=\"color: #FF0000;\">Not found!</span>"});
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
                        .log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, new AquaItemFreeText(bundlesAquaItem.get(key)),
                                "Unknown");
            }
            // Reset on each pass so a version from the previous bundle is never carried over to a
            // bundle that is missing.
            bundle = null;
            bundleVersion = null;
        }

        logger.info(Title.SETUP.getText() + " (Release)", releaseBundleStamp);
        // Only the stamp of the "initialStartup" bundle becomes the session's release bundle; the
        // other stamps appear only in the table.
        ibSession.setReleaseBundle(releaseBundleStamp);

        logger.logInfoTable(Title.SETUP.getText() + " (Plug-ins)", tableContent);
    }

    /**
     * Retrieves the stamp from the bundle class IbBundleVersion with the STAMP field via reflection.
     *
     * @param bundle bundle for which a stamp should be retrieved.
     * @return The retrieved stamp or an error string if it could not be retrieved!
     */
    private String getStampFromBundle(Bundle bundle) {
        // Returned whenever the stamp cannot be read: no symbolic name, a STAMP value that is not
        // a String, or one of the reflection exceptions caught below.
        String result = "(could not retrieve stamp)";
        // A null bundle yields an empty string rather than the error text.
        if (bundle == null) {
            return "";
        }
        String projectName = bundle.getSymbolicName();
        if (projectName != null) {
            // Example: "com.ixtatia.fusoko.initialStartup" gives
            // "com.ixtatia.fusoko.initialStartup.info.IbBundleVersion".
            String infoClassName = projectName + ".info.IbBundleVersion";
            try {
                Class<?> loadedClass = bundle.loadClass(infoClassName);
                Field stampField = loadedClass.getDeclaredField("STAMP");

                // A null target reads STAMP as a static field of the loaded class.
                Object fieldValue = stampField.get(null);

                if (fieldValue instanceof String) {
                    result = (String) fieldValue;
                }
            } catch (ClassNotFoundException
                    | IllegalAccessException
                    | IllegalArgumentException
                    | NoSuchFieldException
                    | SecurityException e) {
                // Reflection failures are only logged; the table row still gets the default error
                // text, and the loop goes on.
                logger.error(e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Converts the last modification time of the bundle to a string.
     *
     * @param bundle bundle for which lastModification time should be converted to a string.
     * @return last modification time as a string
     */
    private String getLastModifiedAsString(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        // Milliseconds since the epoch, converted to a Date below.
        long lastModified = bundle.getLastModified();
        Date lastModifiedDate = new Date(lastModified);
        // Pattern is day.month.year with 24-hour hours, minutes and seconds, in the default time
        // zone; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return "(last modification: " + sdf.format(lastModifiedDate) + ")";
    }

}
