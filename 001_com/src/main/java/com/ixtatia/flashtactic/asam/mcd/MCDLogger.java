/*
 * Logs diagnostic MCD objects (interfaces, errors, results, database location and flash sessions)
 * through log4j. Interface logging builds one HTML-like `<ul>`/`<li>` string in a StringBuffer
 * that the helper methods fill in place. The names come first, then the status, then hardware,
 * firmware and cable details. When the softing flag is set, the interface resources follow, each
 * with its physical link and vehicle pins. The finished buffer is logged once at info level. A
 * failed field read is mostly caught where it happens and replaced by a "NOT DETECTED" entry, so
 * the remaining fields are still logged. Collection methods walk their items by index from 0 to
 * getCount and pass each one to the single-item method; result logging is handed to
 * MCDResultLogger.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbInterfaceCable;
import asam.d.MCDDbLocation;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaceResource;
import asam.d.MCDInterfaceResources;
import asam.d.MCDInterfaces;
import asam.d.MCDObject;
import asam.d.MCDResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class MCDLogger {
    private final static Logger logger = LogManager.getLogger(MCDLogger.class);

    /**
     * Closes a `<b>` opened by the preceding append together with its list item, so a value
     * appended between the two ends up bold inside its own `<li>`.
     */
    private static final String BOLD_LIST_TAG = "</b></li>";

    private MCDLogger() {
    }

    /**
     * Log the MCDInterface information to the logger.
     *
     * @param isSofting     <code>true</code> if "softing flag" is set, <code>false
     *                      </code> otherwise.
     * @param mcdInterface  The {@link MCDInterface} object.
     */
    public static void logMcdInterface(final boolean isSofting,
            final MCDInterface mcdInterface) {
        // A null interface yields one plain info line and no list at all.
        if (mcdInterface == null) {
            logger.info("No Interface available - Null");
            return;
        }
        // The helpers below append into this same buffer, so the order of the calls here fixes the
        // order of the list items in the logged text.
        StringBuffer interfaceLogText = new StringBuffer();
        interfaceLogText.append("<ul>");
        logMcdInterfaceAppendNames(mcdInterface, interfaceLogText);
        interfaceLogText.append("<li>Status:<b>")
                .append(MCDUtil.getInterfaceState(mcdInterface))
                .append(BOLD_LIST_TAG);

        // If getStatus throws, the error's fields are logged separately, but the list built so far
        // is still closed and logged below, holding only the names and the status item.
        try {
            int status = mcdInterface.getStatus();
            logger.info("Interface Status="
                    + MCDUtil.getMcdInterfaceStatusName(status));
            // only interfaces in one of these two states deliver further details
            if (status == 29442
                    || status == 29440) {
                logMcdInterfaceAppendOther(mcdInterface, interfaceLogText);
                // Interface resources are read and appended only when the softing flag is true;
                // otherwise the list ends after the hardware, firmware, serial number and cable
                // items.
                if (isSofting) {
                    appendInterfaceResourcesLogText(mcdInterface,
                            interfaceLogText);
                }
            } else {
                // Any other status produces this single item instead of the detail items.
                interfaceLogText.append("<li>Interface: isNotAvailable")
                        .append(BOLD_LIST_TAG);
            }
        } catch (final MCDException e) {
            // Each of the four error fields becomes its own error-level log line, ahead of the
            // info line holding the list.
            logger.error(e.getError().getCode());
            logger.error(e.getError().getCodeDescription());
            logger.error(e.getError().getVendorCode());
            logger.error(e.getError().getVendorCodeDescription());
        }
        // Closes the outer list whether or not the status read succeeded.
        interfaceLogText.append("</ul>");
        logger.info(interfaceLogText.toString());
    }

    /**
     * Appends a nested list with one name item per interface resource, each followed by its
     * physical link items. A null resource collection appends nothing. Failures of
     * getInterfaceResources, getCount or getItemByIndex are not caught here, so they reach the
     * catch in logMcdInterface and end resource logging there.
     */
    private static void appendInterfaceResourcesLogText(
            final MCDInterface mcdInterface, StringBuffer interfaceLogText)
            throws MCDException {
        MCDInterfaceResources mcdInterfaceresources = mcdInterface
                .getInterfaceResources();
        if (null != mcdInterfaceresources) {
            interfaceLogText.append("<ul>");
            long count = mcdInterfaceresources.getCount();
            for (long resourceIndex = 0; resourceIndex < count; resourceIndex++) {
                MCDInterfaceResource mcdInterfaceresource = mcdInterfaceresources
                        .getItemByIndex(resourceIndex);
                // Only a RuntimeException from the name read is caught here; it is logged at debug
                // and replaced by a fallback item.
                try {
                    interfaceLogText.append("<li>Interface Resource:")
                            .append(mcdInterfaceresource.getShortName())
                            .append(BOLD_LIST_TAG);
                } catch (RuntimeException e) {
                    logger.debug(e.getMessage(), e);
                    interfaceLogText
                            .append("<li>Interface Resource:<b>NOT DETECTED</b></li>");
                }
                // This read is outside the try, so a failure here leaves the loop and skips any
                // remaining resources.
                MCDDbPhysicalVehicleLinkOrInterface physLink = mcdInterfaceresource
                        .getDbPhysicalInterfaceLink();
                if (physLink != null) {
                    appendPhysLinkText(interfaceLogText, physLink);
                } else {
                    interfaceLogText
                            .append("<li>Phys.Link.:<b>NOT DETECTED</b></li>");
                }
            }
            interfaceLogText.append("</ul>");
        }
    }

    /**
     * Appends the link's name, then one item per vehicle connector pin. A null pin collection
     * gives a single "NOT DETECTED" pin item. A failure in getDbVehicleConnectorPins, getCount or
     * getItemByIndex propagates to the caller.
     */
    private static void appendPhysLinkText(StringBuffer interfaceLogText,
            MCDDbPhysicalVehicleLinkOrInterface physLink) throws MCDException {
        try {
            interfaceLogText.append("<li>Phys.Link.:<b>")
                    .append(physLink.getShortName()).append(BOLD_LIST_TAG);
        } catch (RuntimeException e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText
                    .append("<li>Phys.Link.:<b>NOT DETECTED</b></li>");
        }
        MCDDbVehicleConnectorPins vehiclePins = physLink
                .getDbVehicleConnectorPins();
        if (vehiclePins != null) {
            long count = vehiclePins.getCount();
            // For example, a pin collection with a count of 3 adds three "Veh.Pins" items, one per
            // index 0, 1 and 2.
            for (long pinIndex = 0; pinIndex < count; pinIndex++) {
                MCDDbVehicleConnectorPin vehiclePin = vehiclePins
                        .getItemByIndex(pinIndex);
                // A RuntimeException for one pin replaces only that pin's item, and the loop goes
                // on with the next index.
                try {
                    interfaceLogText.append("<li>Veh.Pins:<b>")
                            .append(vehiclePin.getPinNumber())
                            .append(BOLD_LIST_TAG);
                } catch (RuntimeException e) {
                    logger.debug(e.getMessage(), e);
                    interfaceLogText.append("<li>Veh.Pins:<b>NOT DETECTED</b>"
                            + "</li>");
                }
            }
        } else {
            interfaceLogText.append("<li>Veh.Pins:<b>NOT DETECTED</b></li>");
        }
    }

    /**
     * Each of the three names is read in its own try, so a failing read affects only its own item.
     * The short-name read catches only MCDException, while the long-name and vendor-name reads
     * catch any Exception.
     */
    private static void logMcdInterfaceAppendNames(
            final MCDInterface mcdInterface, StringBuffer interfaceLogText) {
        try {
            interfaceLogText.append("<li>ShortName:<b>")
                    .append(mcdInterface.getShortName()).append(BOLD_LIST_TAG);
        } catch (MCDException e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>ShortName:<b>NOT DETECTED</b></li>");
        }
        try {
            interfaceLogText.append("<li>LongName:<b>")
                    .append(mcdInterface.getLongName()).append(BOLD_LIST_TAG);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>LongName:<b>NOT DETECTED</b></li>");
        }
        try {
            interfaceLogText.append("<li>VendorName:<b>")
                    .append(mcdInterface.getVendorName())
                    .append(BOLD_LIST_TAG);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText
                    .append("<li>VendorName:<b>NOT DETECTED</b></li>");
        }
    }

    /**
     * Appends hardware name, firmware name, hardware serial number and current cable, each in its
     * own try with a "NOT DETECTED" fallback.
     */
    private static void logMcdInterfaceAppendOther(
            final MCDInterface mcdInterface, StringBuffer interfaceLogText) {
        try {
            interfaceLogText.append("<li>Hardware:<b>")
                    .append(mcdInterface.getHardwareName())
                    .append(BOLD_LIST_TAG);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>Hardware:<b>NOT DETECTED</b></li>");
        }
        try {
            interfaceLogText.append("<li>Firmware:<b>")
                    .append(mcdInterface.getFirmwareName())
                    .append(BOLD_LIST_TAG);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>Firmware:<b>NOT DETECTED</b></li>");
        }
        try {
            interfaceLogText.append("<li>HW Num.:<b>")
                    .append(mcdInterface.getHardwareSerialNumber())
                    .append(BOLD_LIST_TAG);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>HW Num.:<b>NOT DETECTED</b></li>");
        }
        try {
            final MCDDbInterfaceCable currentDbInterfaceCable = mcdInterface
                    .getCurrentDbInterfaceCable();
            // A null cable and a failed cable read both produce the same "NOT DETECTED" item.
            if (currentDbInterfaceCable != null) {
                interfaceLogText.append("<li>Cable:<b>")
                        .append(currentDbInterfaceCable.getShortName())
                        .append(BOLD_LIST_TAG);
            } else {
                interfaceLogText.append("<li>Cable:<b>NOT DETECTED</b></li>");
            }
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>Cable:<b>NOT DETECTED</b></li>");
        }
    }

    /**
     * Method to collect the MCD error data into a table.
     * 
     * @param mcdError
     *            <code>MCDError</code>-object received from MCD device
     */
    public static void logMcdError(final MCDError mcdError) {
        // Collects label/value rows, then logs each row as one error line. Object type and parent
        // are read in try blocks, so their MCDException text becomes the row value. The other
        // getters are called without a catch.
        List<String[]> tableContent = new ArrayList<String[]>();
        if (mcdError != null) {
        	int code = mcdError.getCode();
            tableContent.add(new String[] { "Code:", String.valueOf(code) });

            String codeDescription = mcdError.getCodeDescription();
            tableContent.add(new String[] { "Code description:",
                    codeDescription });

            try {
                int objectType = mcdError.getObjectType();
                tableContent.add(new String[] { "Object type:",
                        String.valueOf(objectType) });
            } catch (MCDException e) {
                tableContent.add(new String[] { "Object type:",
                        e.getLocalizedMessage() });
            }

            try {
                // String.valueOf turns a null parent into the text "null" rather than failing.
                MCDObject parent = mcdError.getParent();
                tableContent.add(new String[] { "Parent:",
                        String.valueOf(parent) });
            } catch (MCDException e) {
                tableContent.add(new String[] { "Parent:",
                        e.getLocalizedMessage() });
            }

            int severity = mcdError.getSeverity();
            tableContent.add(new String[] { "Severity:",
                    String.valueOf(severity) });

            int vendorCode = mcdError.getVendorCode();
            tableContent.add(new String[] { "Vendor code:",
                    String.valueOf(vendorCode) });

            String vendorCodeDescription = mcdError.getVendorCodeDescription();
            tableContent.add(new String[] { "Vendor code description:",
                    vendorCodeDescription });
        } else {
            // A null error gives one single-cell row, so exactly one line is logged.
            tableContent.add(new String[] { "MCDError information not available. MCDError == null." });
        }
        // Cells are joined with one space; for example the row {"Severity:", "2"} is logged as
        // "Severity: 2".
        for (String[] row : tableContent) {
            logger.error(String.join(" ", row));
        }
    }

    /**
     * Method to log the <code>MCDResult</code> incl. <code>MCDResultState
     * </code>.
     *
     * @param isSofting
     *            <code>true</code> if "softing flag" is set,
     *            <code>false</code> otherwise.
     * @param mcdResult
     *            <code>MCDResult</code>-object received from MCD device.
     * @param blogResponses
     *            <code>true</code> if Response information
     *            should be logged.
     */
    public static void logMcdResult(final boolean isSofting,
            final MCDResult mcdResult, boolean blogResponses) {
        // Passes all three arguments through unchanged; the response flag controls whether
        // MCDResultLogger also logs the result's responses.
        MCDResultLogger.logMcdResult(isSofting, mcdResult, blogResponses);
    }

    /**
     * Method to log some data of all MCDInterfaces to log file.
     *
     * @param isSofting    <code>true</code> if Softing is used
     * @param mcdInterfaces
     *            the interfaces to log
     */
    public static void logAllMcdInterfaces(final boolean isSofting,
            final MCDInterfaces mcdInterfaces) {
        // Only MCDException is caught, and it ends the loop, so interfaces after a failing index
        // are not logged. The collection itself is not null-checked, while a null item is handled
        // inside logMcdInterface.
        try {
            long count = mcdInterfaces.getCount();
            for (long i = 0; i < count; i++) {
                MCDInterface mcdInterface = mcdInterfaces.getItemByIndex(i);
                MCDLogger.logMcdInterface(isSofting, mcdInterface);
            }
        } catch (MCDException e) {
            logger.error("no mcd Interfaces available", e);
        }
    }

    /**
     * Log the MCDDbLocation of selected MCD database
     *
     * @param mcdDbLocation
     *            Represents the location from which the databases were loaded.
     */
    public static void logMcdDbLocation(final MCDDbLocation mcdDbLocation) {
        // Only MCDException from the name read is caught; the location is used without a null
        // check.
        String name;
        try {
            name = mcdDbLocation.getShortName();
            logger.info("Use MCDDbLocation name= " + name);
        } catch (MCDException e) {
            logger.error("Could not log mcd db location", e);
        }
    }

    /**
     * logs the ASAM FlashSessions.
     *
     * @param flashSessions Represents a set of flash session information.
     */
    public static void logFlashSessions(final MCDDbFlashSessions flashSessions) {
        // A null collection logs an error and returns before any count is read.
        if (flashSessions == null) {
            logger.error("MCDDbFlashSessions is null!");
            return;
        }
        try {
            long flashSessionsCount = flashSessions.getCount();

            logger.debug("Got " + flashSessionsCount + " FlashSessions to log.");
            // A failure in getCount or getItemByIndex ends the loop at that index. logFlashSession
            // catches its own read errors, so a failure inside one session does not stop the next.
            for (long i = 0L; i < flashSessionsCount; i += 1L) {
                logger.debug("Logging FlashSession with index: " + i);
                final MCDDbFlashSession flashSession = flashSessions
                        .getItemByIndex(i);
                logFlashSession(flashSession);
            }
        } catch (MCDException e) {
            logger.error("Log Flash Session error: " + e.getMessage(), e);
        }
    }

    /**
     * logs the ASAM FlashSession.
     *
     * @param flashSession Represents the single flash session information.
     */
    public static void logFlashSession(final MCDDbFlashSession flashSession) {
        if (flashSession == null) {
            logger.error("FlashSession is null!");
            return;
        }
        // All three fields are read before anything is logged, so any failing read logs only the
        // exception message and none of the session's fields.
        try {
            String shortName = flashSession.getShortName();
            String key = flashSession.getFlashKey();
            long prio = flashSession.getPriority();
            logger.info("ShortName= " + shortName + " Key= " + key + " Prio= "
                    + prio);
        } catch (MCDException e) {
            logger.error(e.getMessage());
        }
    }
}
