/*
 * Holds the identity and readout data of one ECU and lays that data out as a two-column info table
 * for the protocol logger. The three names are fixed at construction, and the public constructor
 * starts the status at UNKNOWN; every other field is filled in afterwards through setters.
 * logWithDifferences merges this context's table with that of an earlier context by row label, and
 * flags every row whose value differs with HTML markup. The flashware list feeds a lookup map
 * keyed by part number and a fingerprint mismatch check; in both, the first mismatching flashware
 * decides the result.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the information about a single ECU.
 */
public class EcuContext {
    /**
     * Shared by all instances; it writes the info tables and the per-flashware debug lines of
     * getFlashWaresMap.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(EcuContext.class);

    /**
     * The three names are final and set only by the constructor, so the rows built from them can
     * change between two contexts only if the contexts were created with different names.
     */
    private final String ecuDiogenesName;
    private final String ecuDiogenesNameForRedoc;
    private final String ecuName;
    private String mbSnr;
    private String diagVar;
    private String dioVar;
    private String hwVersion;
    private String swVersion;

    private String hwYywwppVersion;
    private String swYywwppVersion;
    private String supplier;
    /**
     * Defaults to false until setInBootmode is called; it appears only in toString, not in the log
     * table.
     */
    private boolean inBootmode;
    private String ecuDataVersion;
    private AsamServerType asamServerType;

    /**
     * The prop labels are the first column of the log table and also the keys that
     * logWithDifferences uses to pair rows, so two rows given the same label would merge into one
     * row.
     */
    public static final String propEcuName = "Ecu Name";
    public static final String propDiogenesName = "Diogenes Name";
    private static final String propDiogenesNameFroRedoc = "Diogenes Name for redoc";
    public static final String propStatus = "Status";
    public static final String propMbNumber = "MB Number";
    /**
     * The leading space is needed because this is appended to the server doc type: a doc type of
     * ABC gives the label "ABC Version", and with no server type the label is just " Version".
     */
    public static final String propVersion = " Version";
    private static final String propVersionYywwpp = "YywwppVersion";
    public static final String propHwVersion = "HW Version";
    public static final String propSwVersion = "SW Version";
    /**
     * Concatenation gives the labels "HWYywwppVersion" and "SWYywwppVersion".
     */
    private static final String propHwYywwppVersion = "HW" + propVersionYywwpp;
    private static final String propSwYywwppVersion = "SW" + propVersionYywwpp;

    public static final String propDiagVers = "Diagnoseversion";
    public static final String propDiagVariant = "Variante";
    public static final String propProtocol = "Protocol";
    public static final String propCurrentSw = "Current control unit software";

    private boolean unknownVariant;
    /**
     * Starts as DEFAULT and is set apart from protocolAsString; the log table shows only the
     * string form.
     */
    private DiagnosticProtocol protocol = DiagnosticProtocol.DEFAULT;
    private String protocolAsString;
    /**
     * Starts as an empty list, so the iterating methods below find no flashware until entries are
     * added or the list is replaced.
     */
    private EcuContextFlashwareList fwSnr = new EcuContextFlashwareList();
    private EcuContextStatus status;

    /**
     * Only reached through the public constructor, which always passes UNKNOWN as the starting
     * status.
     */
    private EcuContext(EcuContextStatus status, String ecuName, String ecuDiogenesName, String diogenesNameForRedoc) {
        this.status = status;
        this.ecuDiogenesName = ecuDiogenesName;
        this.ecuDiogenesNameForRedoc = diogenesNameForRedoc;
        this.ecuName = ecuName;
    }

    /**
     * Contructor creating an "unknown" EcuContext with the given names
     *
     * @param ecuName                 ecu name
     * @param ecuDiogenesName         diogenes name
     * @param diogenesNameForRedoc    diogenes name used for redoc creation
     */
    public EcuContext(String ecuName, String ecuDiogenesName, String diogenesNameForRedoc) {
        this(EcuContextStatus.UNKNOWN, ecuName, ecuDiogenesName, diogenesNameForRedoc);
    }

    /**
     * @return the mbSnr
     */
    public String getMbSnr() {
        return mbSnr;
    }

    /**
     * @param mbSnr the mbSnr to set
     */
    public void setMbSnr(String mbSnr) {
        this.mbSnr = mbSnr;
    }

    /**
     * @return the diagVar
     */
    public String getDiagVar() {
        return diagVar;
    }

    /**
     * @param diagVar the diagVar to set
     */
    public void setDiagVar(String diagVar) {
        this.diagVar = diagVar;
    }

    /**
     * @return the dioVar
     */
    public String getDioVar() {
        return dioVar;
    }

    /**
     * @param dioVar the dioVar to set
     */
    public void setDioVar(String dioVar) {
        this.dioVar = dioVar;
    }

    /**
     * @return the hwVersion
     */
    public String getHwVersion() {
        return hwVersion;
    }

    /**
     * @param hwVersion the hwVersion to set
     */
    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    /**
     * @return the swVersion
     */
    public String getSwVersion() {
        return swVersion;
    }

    /**
     * @param swVersion the swVersion to set
     */
    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    /**
    *
    * @return HwYywwppVersion
    */
    public String getHwYywwppVersion() {
        return hwYywwppVersion;
    }

    /**
    *
    * @param hwVersion the HwYywwppVersion to set
    */
    public void setHwYywwppVersion(String hwVersion) {
        this.hwYywwppVersion = hwVersion;
    }

    /**
    *
    * @return SwYywwppVersion
    */
    public String getSwYywwppVersion() {
        return swYywwppVersion;
    }

    /**
    *
    * @param swVersion the SwYywwppVersion to set
    */
    public void setSwYywwppVersion(String swVersion) {
        this.swYywwppVersion = swVersion;
    }

    /**
     * @return the supplier
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * @return the mode
     */
    public boolean isInBootmode() {
        return inBootmode;
    }

    /**
     * @param mode the mode to set
     */
    public void setInBootmode(boolean mode) {
        this.inBootmode = mode;
    }

    /**
     * @return the ecuDataVersion
     */
    public String getEcuDataVersion() {
        return ecuDataVersion;
    }

    /**
     * @param ecuDataVersion the ecuDataVersion to set
     */
    public void setEcuDataVersion(String ecuDataVersion) {
        this.ecuDataVersion = ecuDataVersion;
    }

    /**
     * @return the unknownVariant
     */
    public boolean isUnknownVariant() {
        return unknownVariant;
    }

    /**
     * @param unknownVariant the unknownVariant to set
     */
    public void setUnknownVariant(boolean unknownVariant) {
        this.unknownVariant = unknownVariant;
    }

    /**
     * @return the protocol
     */
    public DiagnosticProtocol getDiagnosticProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setDiagnosticProtocol(DiagnosticProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     *
     * @param protocolAsString the protocol as text to set
     */
    public void setDiagnosticProtocolAsString(String protocolAsString) {
        this.protocolAsString = protocolAsString;
    }

    /**
     * @return protocolAsString
     */
    public String getDiagnosticProtocolAsString() {
        return protocolAsString;
    }

    /**
     * @return the fwSnr
     */
    public EcuContextFlashwareList getFwSnrList() {
        return fwSnr;
    }

    /**
     * @param fwSnr the fwSnr to set
     */
    public void setFwSnrList(EcuContextFlashwareList fwSnr) {
        // Replaces the whole list; getFlashWaresMap and getFingerprintMismatch iterate whichever
        // list is current when they are called.
        this.fwSnr = fwSnr;
    }

    /**
     * @return an Map for all IEcuContextFlashware of this EcuContext.
     */
    public Map<String, IEcuContextFlashware> getFlashWaresMap(){
        // A HashMap, so the map does not keep the list order.
        Map<String, IEcuContextFlashware> flashWareMap = new HashMap<>();
        for (IEcuContextFlashware flashWare : getFwSnrList()) {
            // Keyed by the main part of the part number only: if two flashwares share a main part,
            // the later one in the list replaces the earlier.
            flashWareMap.put(flashWare.getPartnumber().getMainPart(), flashWare);
            logger.debug("flash ware from Context: " + flashWare.getFlashwareIdLogging());
        }
        return flashWareMap;
    }

    /**
     * @return the status
     */
    public EcuContextStatus getStatus() {
        return status;
    }

    /**
     * @param statusOfContext the status to set
     */
    public void setStatus(EcuContextStatus statusOfContext) {
        this.status = statusOfContext;
    }

    /**
     * @param asamServerType contains the diagnostic description and version of the ECU
     */
    public void setAsamServerType(AsamServerType asamServerType) {
        this.asamServerType = asamServerType;
    }

    /**
     * @return the diagnostic description and version of the ECU, null if
     *         AsamServer not known
     */
    public AsamServerType getAsamServerType() {
        return this.asamServerType;
    }

    /**
     * @return diagonesName for that ecu
     */
    public String getEcuDiogenesName() {
        return ecuDiogenesName;
    }

    /**
     * @return diogenesName for redoc creation
     */
    public String getEcuDiogenesNameForRedoc() {
        return ecuDiogenesNameForRedoc;
    }

    /**
     * @return ecuName for that ecu
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Logs the full table with no comparison; logWithDifferences uses this when there is no
     * earlier context.
     */
    private void log() {
        List<String[]> tableContent = buildLogTableContent();
        logger.logInfoTable("ECU Context", tableContent);
    }

    /**
     * Row order here sets the display order, and also the row order of the merged difference
     * table.
     */
    private List<String[]> buildLogTableContent() {
        List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[]{propEcuName, getEcuName()});
        tableContent.add(new String[]{propDiogenesName, getEcuDiogenesName()});
        // The redoc name row appears only when it differs from the Diogenes name, so an earlier
        // context may have this row while this one lacks it. This calls equals on the Diogenes
        // name, so that name must be non-null here.
        if (!getEcuDiogenesName().equals(getEcuDiogenesNameForRedoc())) {
            tableContent.add(new String[]{propDiogenesNameFroRedoc, getEcuDiogenesNameForRedoc()});
        }
        tableContent.add(new String[]{propStatus, getStatus().getDescription()});
        // The separator has an empty value in every context, so it never shows as a difference.
        tableContent.add(new String[]{"----------", ""});
        tableContent.add(new String[]{propMbNumber, getMbSnr()});
        tableContent.add(new String[]{propHwVersion, getHwVersion()});
        tableContent.add(new String[]{propSwVersion, getSwVersion()});
        tableContent.add(new String[]{propHwYywwppVersion, getHwYywwppVersion()});
        tableContent.add(new String[]{propSwYywwppVersion, getSwYywwppVersion()});
        // The Diagnoseversion label takes dioVar, and the Variante label on the next line takes
        // diagVar.
        tableContent.add(new String[]{propDiagVers, getDioVar()});
        tableContent.add(new String[]{propDiagVariant, getDiagVar()});
        // The label is the server doc type plus " Version", so contexts with different server
        // types give two separately keyed rows when compared.
        tableContent.add(new String[]{(getAsamServerType() != null ? getAsamServerType().getDocType() : "") + propVersion, getEcuDataVersion()});
        tableContent.add(new String[]{propProtocol, getDiagnosticProtocolAsString()});
        tableContent.add(new String[]{propCurrentSw, getFwSnrList().getFwSnrAsStringHttpLog()});
        return tableContent;
    }

    /**
     * Logs this EcuContext and all differences to the given EcuContext.
     *
     * @param contextBeforeAuthoringCallback The ECU context to compare at.
     */
    public void logWithDifferences(EcuContext contextBeforeAuthoringCallback) {
        // With no earlier context there is nothing to compare against, so the plain table is
        // logged.
        if (contextBeforeAuthoringCallback != null) {
            List<String[]> myTableContent = buildLogTableContent();
            List<String[]> beforeCallbackTableContent = contextBeforeAuthoringCallback.buildLogTableContent();
            // This context counts as the "after" side and the argument as the "before" side of
            // each row.
            List<String[]> differenceTableContent = computeDifferenceTableContent(myTableContent, beforeCallbackTableContent);
            logger.logInfoTable("ECU Context", differenceTableContent);
        } else {
            log();
        }
    }

    /**
     * Computes the table contents for difference logging.
     *
     * @param myTableContent           ECU Context table content.
     * @param beforeCallbackTableContent compareTo ECU Context table content.
     * @return Log table content
     */
    private List<String[]> computeDifferenceTableContent(List<String[]> myTableContent, List<String[]> beforeCallbackTableContent) {
        //add all key-value-pairs of both ECU Context table contents, markup when different
        LinkedHashMap<String, DifferenceEntry> allEntries = Maps.newLinkedHashMap();
        // This context goes first so that its labels set the row order; labels found only in the
        // earlier context are added at the end.
        addEntries(allEntries, myTableContent, false);
        addEntries(allEntries, beforeCallbackTableContent, true);
        //generate Log table entries
        List<String[]> tableContent = new ArrayList<>();
        // LinkedHashMap iteration follows insertion order, so the output keeps the order set
        // above.
        for (DifferenceEntry entry : allEntries.values()) {
            tableContent.add(entry.toTableEntry());
        }
        return tableContent;
    }

    /**
     * Rows with fewer than two cells are skipped. If one table repeats a label, its later value
     * overwrites the earlier one on the same side.
     */
    private void addEntries(LinkedHashMap<String, DifferenceEntry> allEntries, List<String[]> tableContent, boolean beforeCallback) {
        for (String[] entry : tableContent) {
            if (entry.length >= 2) {
                addEntry(allEntries, entry[0], entry[1], beforeCallback);
            }
        }
    }

    private void addEntry(LinkedHashMap<String, DifferenceEntry> allEntries, String key, String value, boolean beforeCallback) {
        // The first table to mention a label creates its entry, and the second table fills in the
        // other side of that same entry.
        DifferenceEntry entry = allEntries.get(key);
        if (entry == null) {
            entry = new DifferenceEntry(key);
            allEntries.put(key, entry);
        }
        entry.setValue(value, beforeCallback);
    }

    /**
     * Information about differences of both ECU Contexts.
     */
    private static class DifferenceEntry {
        /**
         * Each of the two values stays null when its table has no row with this label, or when
         * that row's value is null.
         */
        private final String key;
        private String valueBeforeCallback;
        private String valueAfterCallback;

        /**
         * This HTML is appended after the current value; the old value sits inside a coloured span
         * that follows it.
         */
        private static final String CHANGED_BEGIN = "<br/><span style=\"color: #E59900;\">changed by authoring callback, old value was:<br/>";
        private static final String CHANGED_END = "</span>";

        DifferenceEntry(String key) {
            this.key = key;
        }

        void setValue(String value, boolean beforeCallback) {
            if (beforeCallback) {
                this.valueBeforeCallback = value;
            } else {
                this.valueAfterCallback = value;
            }
        }

        String[] toTableEntry() {
            final String result;
            // Both sides null, for example a supplier left unset in both contexts, gives an empty
            // cell.
            if (valueBeforeCallback == null && valueAfterCallback == null) {
                result = "";
            } else if (valueBeforeCallback != null && valueAfterCallback == null) {
                // An old value with no current value, for example "A" before and null now, gives
                // "(empty)" followed by the marked old value "A".
                result = "(empty)" + CHANGED_BEGIN + valueBeforeCallback + CHANGED_END;
            } else if (valueBeforeCallback == null && valueAfterCallback != null) {
                // The reverse case: a current value "B" with no old value shows "B" with "(empty)"
                // as the marked old value.
                result = valueAfterCallback + CHANGED_BEGIN + "(empty)" + CHANGED_END;
            } else if (valueBeforeCallback != null && valueAfterCallback != null) {
                result = evaluateBothValuesExist();
            } else {
                // The four branches above cover every null combination, so this branch is never
                // taken.
                result = "(impossible condition)";
            }
            return new String[]{key, result};
        }

        private String evaluateBothValuesExist() {
            final String result;
            // Plain case-sensitive String equality: equal values print once, without markup.
            if (valueBeforeCallback.equals(valueAfterCallback)) {
                result = valueBeforeCallback;
            } else {
                // Example: an old value of "1.0" and a current value of "1.1" give "1.1", then the
                // span with "1.0" inside it.
                result = valueAfterCallback + CHANGED_BEGIN + valueBeforeCallback + CHANGED_END;
            }
            return result;
        }
    }

    /**
     * True as soon as any flashware in the current list reports either kind of mismatch.
     */
    public boolean hasFwMismatch() {
        return getFingerprintMismatch().isPresent();
    }

    public Optional<FingerprintMismatch> getFingerprintMismatch() {
        // The first mismatching flashware decides the result. Within one flashware the HW/SW check
        // comes first, so a flashware with both mismatches yields HWSW.
        for (IEcuContextFlashware flashware : getFwSnrList()) {
            if (flashware.hasHwSwMismatch()) {
                return Optional.of(FingerprintMismatch.HWSW);
            } else if (flashware.hasSwSwMismatch()){
                return Optional.of(FingerprintMismatch.SWSW);
            }
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        // Includes asamServerType under the label ecuDataType and leaves out the two Yywwpp
        // versions.
        return "EcuContext [ecuDiogenesName=" + ecuDiogenesName
                + ", ecuDiogenesNameForRedoc=" + ecuDiogenesNameForRedoc
                + ", ecuName=" + ecuName + ", mbSnr=" + mbSnr + ", diagVar=" + diagVar + ", dioVar="
                + dioVar + ", hwVersion=" + hwVersion + ", swVersion=" + swVersion
                + ", supplier=" + supplier + ", inBootmode=" + inBootmode + ", ecuDataVersion="
                + ecuDataVersion + ", ecuDataType=" + asamServerType + ", unknownVariant=" + unknownVariant
                + ", protocol=" + protocol + ", protocolAsString=" + protocolAsString + ", fwSnr="
                + fwSnr + ", status=" + status + "]";
    }
}
