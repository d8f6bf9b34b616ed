/*
 * Validates the authoring content of one ECU and reports every finding as a row in an
 * InitResultCollector, which is then logged as a table together with the elapsed time.
 * checkAuthoredEcu first requires a non-null ECU whose tool, looked up through the shared static
 * context, is an IbEcuTool. Only then do the long name, authoring data, Diogenes name, URL and
 * overridden-tree checks run. The overridden tree IDs read from the callbacks and procedures
 * folders are stored back into the same context for that ECU. Any Error row makes the whole check
 * fail with an exception that carries the problems as HTML, while Warn rows are only logged.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalProcedures;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.IndiaUtilSync;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class IbAuthoringContentChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(IbAuthoringContentChecker.class);
    /**
     * Placeholder value written into a result row whenever a looked-up item is null.
     */
    private static final String nullValue = "(null)";
    /**
     * One context instance serves all calls: it supplies the tool, names and authoring data for
     * each ECU, and the overridden tree IDs are stored in it per ECU.
     */
    private static final AuthoringContentCheckerContext context = new AuthoringContentCheckerContext();

    private IbAuthoringContentChecker() {
    }

    /**
     * A null ECU, a missing tool or a tool of another type each add a single Error row and skip
     * every other check, so the exception then names only that problem.
     */
    static void checkAuthoredEcu(IEcuBl ecu)
            throws IbAuthoringContentCheckerException, ControlFlowException {
        long currentTime = SystemTime.millisForTimeCalculations();
        InitResultCollector initResultCollector = new InitResultCollector();
        if (ecu == null) {
            initResultCollector.addInitResult("ECU:", InitResultType.Error, nullValue);
        } else {
            IbEcuToolIF ecuTool = context.getTool(ecu);
            if (ecuTool == null) {
                initResultCollector.addInitResult("ECU Tool:", InitResultType.Error, nullValue);
            } else if (!(ecuTool instanceof IbEcuTool)) {
                initResultCollector.addInitResult("ECU Tool:", InitResultType.Error, "Not an IbEcuTool");
            } else {
                // Each check records its problems as rows instead of returning a status, so a
                // problem found by one check does not prevent the checks after it from adding
                // their own rows.
                addEcuNameLong(ecu, initResultCollector);
                // May be null: checkAuthoringDataFolder turns that into the Error row, and the
                // tree-ID step below is then skipped.
                IbIndiaData indiaData = context.getIbIndiaData(ecu);
                checkAuthoringDataFolder(indiaData, initResultCollector);
                checkDiogenesName(ecu, initResultCollector);
                checkEcuUrl(ecu, initResultCollector);
                // missing authoring data is already reported as an error
                if (indiaData != null) {
                    IndiaFilepathProvider ecuFilepathProvider = indiaData.getEcuFilepathProvider();
                    // A read failure in either folder adds an Error row and contributes an empty
                    // set, so an empty or partial set is still stored in the context.
                    Set<String> overridenEcuTreeIds = getOverriddenTreeIds(ecuFilepathProvider, initResultCollector);
                    context.setOverridenEcuTreeIds(ecu, overridenEcuTreeIds);
                }
            }
        }
        initResultCollector.logToIbProtocolAsTable("Initializing ECU");
        // The end time is read after the table has been logged, so the reported duration includes
        // that logging.
        String checkingTime = String.valueOf(SystemTime.millisForTimeCalculations() - currentTime);
        String message = "<i>checking took: " + checkingTime + " ms</i>";
        logger.info("Initializing ECU", message);
        // Warn rows alone let the method return normally; only an Error row leads to the
        // exception, whose message holds just the problem rows.
        if (initResultCollector.hasErrors()) {
            throw new IbAuthoringContentCheckerException(initResultCollector.toHtmlStringProblemsOnly());
        }
    }

    /**
     * A missing long name is only a warning, so on its own it never makes the check fail.
     */
    private static void addEcuNameLong(IEcuBl ecu, InitResultCollector initResultCollector) {
        String ecuNameLong = context.getEcuNameLong(ecu);
        if (ecuNameLong != null) {
            initResultCollector.addInitResult("ECU Tool name (long):", InitResultType.Success, ecuNameLong);
        } else {
            initResultCollector.addInitResult("ECU Tool name (long):", InitResultType.Warn, nullValue);
        }
    }

    /**
     * Lists the component URLs first, then derives the component file from the tool URL and
     * reports its file name and last-modified time as the component version.
     */
    private static void checkEcuUrl(IEcuBl ecu, InitResultCollector initResultCollector)
            throws ControlFlowException {
        try {
            addAllEcuUrls(ecu, "Component URL:", initResultCollector);
            // Fragment that addresses the tool inside the component; removing it from the tool URL
            // leaves the component URL, whose path is then looked up on disk.
            final String ibEcuToolRelUrl = "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Local%20Controller/Local%20ECU%20Tool";
            IbEcuToolIF ibEcuTool = context.getTool(ecu);
            String ibEcuToolUrl = ibEcuTool.getUrlString();
            // String.replace removes every occurrence of the fragment; if the fragment is absent,
            // the URL is used unchanged.
            String urlString = ibEcuToolUrl.replace(ibEcuToolRelUrl, "");
            URI uri = new URI(urlString);
            // Only the URI path is used, so the scheme, host and fragment are ignored; for
            // example, file:/data/comp.jar gives the file /data/comp.jar.
            File f = new File(uri.getPath());
            // A missing file or an unparsable URL only produces a warning, never an error.
            if (f.exists()) {
                Date d = new Date(f.lastModified());
                // The time is formatted as day.month.year hour:minute in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                String message = f.getName() + " / " + sdf.format(d) + " (last modified)";
                initResultCollector.addInitResult("Component version:", InitResultType.Success, message);
            } else {
                initResultCollector.addInitResult("Component URL:", InitResultType.Warn, "File doesn't exist.");
            }
        } catch (URISyntaxException e) {
            initResultCollector.addInitResult("Component URL:", InitResultType.Warn, e.getLocalizedMessage());
        }
    }

    /**
     * Writes the main component URL row, followed by one row for each base URL.
     */
    private static void addAllEcuUrls(IEcuBl ecu, String componentUrlTitle, InitResultCollector initResultCollector)
            throws ControlFlowException {
        addEcuUrl(ecu, componentUrlTitle, initResultCollector);
        allEcuBaseUrls(ecu, initResultCollector);
    }

    private static void addEcuUrl(IEcuBl ecu, String componentUrlTitle, InitResultCollector initResultCollector)
            throws ControlFlowException {
        IbEcuToolIF ecuTool = context.getTool(ecu);
        String urlString = IndiaUtilSync.getUrlFor(ecuTool);
        initResultCollector.addInitResult(componentUrlTitle, InitResultType.Success, urlString);
    }

    private static void allEcuBaseUrls(IEcuBl ecu, InitResultCollector initResultCollector)
            throws ControlFlowException {
        IbEcuToolIF ecuTool = context.getTool(ecu);
        List<String> allBaseUrls = IndiaUtilSync.getAllBaseUrls(ecuTool, 10);
        // Numbering starts at 1 and the post-increment advances it after each title is built,
        // giving (1), (2) and so on in list order.
        int index = 1;
        for (String urlString : allBaseUrls) {
            String componentBaseUrlTitle = "Component Base URL (" + index++ + ") :";
            initResultCollector.addInitResult(componentBaseUrlTitle, InitResultType.Success, urlString);
        }
    }

    /**
     * Only missing authoring data is reported; present data adds no row.
     */
    private static void checkAuthoringDataFolder(IbIndiaData indiaData, InitResultCollector initResultCollector) {
        if (indiaData == null) {
            initResultCollector.addInitResult("Authoring data:", InitResultType.Error, nullValue);
        }
    }

    /**
     * A null name is an error, an empty name is only a warning with an empty value, and any other
     * name is a success row.
     */
    private static void checkDiogenesName(IEcuBl ecu, InitResultCollector initResultCollector) {
        String diogenesName = context.getDiogenesName(ecu);
        if (diogenesName == null) {
            initResultCollector.addInitResult("Diogenes Name:", InitResultType.Error, nullValue);
        } else if (diogenesName.isEmpty()) {
            initResultCollector.addInitResult("Diogenes Name:", InitResultType.Warn, "");
        } else {
            initResultCollector.addInitResult("Diogenes Name:", InitResultType.Success, diogenesName);
        }
    }

    /**
     * Merges the IDs from both folders into one set, so an ID found in both folders appears only
     * once.
     */
    private static Set<String> getOverriddenTreeIds(IndiaFilepathProvider ecuFilepathProvider,
            InitResultCollector initResultCollector) throws ControlFlowException {
        Set<String> overridenTreeIds = new HashSet<String>();
        overridenTreeIds.addAll(checkCallbacks(ecuFilepathProvider, initResultCollector));
        overridenTreeIds.addAll(checkProcedures(ecuFilepathProvider, initResultCollector));
        return overridenTreeIds;
    }

    @SuppressWarnings("ProcedureDoesNotThrow")
    private static Set<String> checkCallbacks(IndiaFilepathProvider ecuFilepathProvider,
            InitResultCollector initResultCollector) throws ControlFlowException {
        // This empty set is what gets returned if reading throws, so the caller always gets a set
        // to merge.
        Set<String> overridenTreeIds = Sets.newHashSet();
        try {
            overridenTreeIds = IndiaEdgeCasesSync.readOverriddenTreeIdsInFolder(ecuFilepathProvider,
                    IndiaFolder.AS_CALLBACKS);
            for (String treeIdentifier : overridenTreeIds) {
                // Each ID is labelled either as a callback or as a plain tree, but both kinds are
                // returned.
                if (IsLocalCallbacks.isTreeACallback(treeIdentifier)) {
                    initResultCollector.addInitResult("Callback in use:", InitResultType.Success, treeIdentifier);
                } else {
                    initResultCollector.addInitResult("Tree in use:", InitResultType.Success, treeIdentifier);
                }
            }
        } catch (DataAccessException e) {
            // A read failure becomes an Error row, so checkAuthoredEcu will throw after logging
            // the table.
            initResultCollector.addInitResult("Callbacks:", InitResultType.Error, e.getLocalizedMessage());
        }
        return overridenTreeIds;
    }

    @SuppressWarnings("ProcedureDoesNotThrow")
    private static Set<String> checkProcedures(IndiaFilepathProvider ecuFilepathProvider,
            InitResultCollector initResultCollector) throws ControlFlowException {
        // Follows the same pattern as checkCallbacks, but reads the procedures coding folder.
        Set<String> overridenProcedures = Sets.newHashSet();
        try {
            overridenProcedures = IndiaEdgeCasesSync.readOverriddenTreeIdsInFolder(ecuFilepathProvider,
                    IndiaFolder.PROXY_SG_AS_PROCEDURES_CODING);
            for (String treeIdentifier : overridenProcedures) {
                // Each ID is labelled either as a procedure or as a plain tree; both kinds are
                // returned.
                if (IsLocalProcedures.isTreeAProcedure(treeIdentifier)) {
                    initResultCollector.addInitResult("Procedure in use:", InitResultType.Success, treeIdentifier);
                } else {
                    initResultCollector.addInitResult("Tree in use:", InitResultType.Success, treeIdentifier);
                }
            }
        } catch (DataAccessException e) {
            // This Error row also makes checkAuthoredEcu throw once the table has been logged.
            initResultCollector.addInitResult("Procedures:", InitResultType.Error, e.getLocalizedMessage());
        }
        return overridenProcedures;
    }

}
