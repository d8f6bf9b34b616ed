/*
 * Reads startup-interface flags and lists, each from a fixed node that supplies its own IndiaFile,
 * through IndiaAccessToWorkerThreadDelegate. Booleans and strings are logged at debug level with
 * the node id. The two ECU-list getters split one pipe-separated string into a list, and the
 * process mode is read as an enum variable identifier with default access options.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Xentry To InitialStartup Interface
 */
public final class XentryToInitialStartupInterfaceAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(XentryToInitialStartupInterfaceAccess.class);

    private XentryToInitialStartupInterfaceAccess() {
    }

    public static boolean isUpdateAllEcu() throws ControlFlowException, DataAccessException {
        return getBoolValueWithAbsoluteUrl(IndiaBoolean.UPDATE_ALL_ECU);
    }

    public static boolean isUpdateCampainEcu() throws ControlFlowException, DataAccessException {
        return getBoolValueWithAbsoluteUrl(IndiaBoolean.UPDATE_CAMPAIN_ECU);
    }

    public static boolean isUpdateSeamless() throws ControlFlowException, DataAccessException {
        return getBoolValueWithAbsoluteUrl(IndiaBoolean.UPDATE_SEAMLESS);
    }

    public static List<String> getUpdateCampainSoftwareUpdateEcus() throws ControlFlowException, DataAccessException {
        // The software-update and SCN-update lists differ only in the IndiaString node they read;
        // both use the same splitting rules.
        String value = readStringWithAbsoluteUrl(IndiaString.SOFTWAREUPDATE_ECUS);
        return splitToList(value);
    }

    public static List<String> getUpdateCampainScnUpdateEcus() throws ControlFlowException, DataAccessException {
        String value = readStringWithAbsoluteUrl(IndiaString.SCNUPDATE_ECUS);
        return splitToList(value);
    }

    public static String readIbProcessMode() throws ControlFlowException, DataAccessException {
        IndiaNode node = IndiaNode.IB_PROCESS_MODE;
        // Returns the identifier of the enum variable, not a display text, and reads with
        // AccessOptions.DEFAULT.
        return IndiaAccessToWorkerThreadDelegate.readEnumVariableIdentifier(node.getIndiaFile(), node, AccessOptions.DEFAULT);
    }

    private static String readStringWithAbsoluteUrl(IndiaString node) throws ControlFlowException, DataAccessException {
        // Reads with AccessOptions.DEFAULT; the value may be null, and splitToList handles that
        // case.
        String value = IndiaAccessToWorkerThreadDelegate.readString(node.getIndiaFile(), node, AccessOptions.DEFAULT);
        logger.debug(node.getId() + "=" + value);
        return value;
    }

    private static boolean getBoolValueWithAbsoluteUrl(IndiaBoolean node)
            throws ControlFlowException, DataAccessException {
        Boolean value = IndiaAccessToWorkerThreadDelegate.readBoolean(node.getIndiaFile(), node);
        logger.debug(node.getId() + "=" + value);
        return value;
    }

    private static List<String> splitToList(String pipeConcatenatedStrings) {
        if (pipeConcatenatedStrings != null) {
            // Results are trimmed before empty ones are dropped: "A| B||C " splits into "A", " B",
            // "", "C ", which become [A, B, C]. A null input gives a new empty list.
            return Lists.newArrayList(Splitter.on("|").trimResults().omitEmptyStrings().split(pipeConcatenatedStrings));
        } else {
            return Lists.newArrayList();
        }
    }
}
