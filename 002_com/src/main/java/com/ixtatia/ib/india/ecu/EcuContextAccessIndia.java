/*
 * Reads one ECU's context data (version strings, protocol flags and per-flashware entries) through
 * an IndiaFilepathProvider and exposes it through IEcuContextAccess. Every read goes through
 * readString, readBoolean or the IndiaEdgeCasesSync map readers. The plain getters pass
 * DataAccessException on, while the OrDefault and isXxxProtocol variants catch it and return a
 * fallback. getAllFlashwares builds a sorted map of software blocks in three passes that must run
 * in order: part numbers create the blocks, then software versions and status bytes are attached
 * to blocks that already exist.
 */
package com.ixtatia.ib.india.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextSoftwareBlock;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextSoftwareBlock;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuContextChecker;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.types.SwVersionYwpFormatter;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.builder.CompareToBuilder;

/**
 * All state is final and set in the constructor, and each call reads the context again through the
 * provider; no value read from it is cached.
 */
public class EcuContextAccessIndia implements IEcuContextAccess {

    /**
     * Class to merge the entries in the ecu context file: entry index and partition type has to be
     * considered to form a unique key. Otherwise entries with the same index but different partition type might be
     * accidentally overwritten.
     */
    private static class EcuContextEntryKey implements Comparable<EcuContextEntryKey> {

        private final int entryIndex;
        private final FlashWareType flashwareType;

        EcuContextEntryKey(int entryIndex, FlashWareType flashwareType) {
            this.entryIndex = entryIndex;
            this.flashwareType = flashwareType;
        }

        @Override
        public int compareTo(EcuContextEntryKey other) {
            // A TreeMap places and finds keys through this method, so order and identity there are
            // partition index first, then entry index. For example, (index 2, partition 0) sorts
            // before (index 0, partition 1). Two keys whose flashware types share a partition
            // index and whose entry indices match compare as 0.
            return new CompareToBuilder().append(flashwareType.getPartitionIndex(), other.flashwareType.getPartitionIndex())
                    .append(entryIndex, other.entryIndex).toComparison();
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Standard 31-multiplier hash over both fields; a null flashware type contributes 0.
            result = prime * result + entryIndex;
            result = prime * result + (flashwareType == null ? 0 : flashwareType.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            EcuContextEntryKey other = (EcuContextEntryKey)obj;
            if (entryIndex != other.entryIndex) {
                return false;
            }
            // Flashware types are compared by reference, so a null type equals only another null
            // type.
            if (flashwareType == other.flashwareType) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return "EcuContextEntryKey [entryIndex=" + entryIndex + ", flashwareType=" + flashwareType + "]";
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(EcuContextAccessIndia.class);
    /**
     * Passed as the first argument to logger.error in getMbSnrOrDefault.
     */
    private static final String title = EcuContextAccessIndia.class.getSimpleName();

    /**
     * Held only to be handed back by the deprecated getEcuContextFwInfo; no read in this class
     * uses it.
     */
    private final ReadFWInfo container;
    /**
     * Used only to label log messages and the aqua logger entry that reports part numbers in the
     * non-UDS section.
     */
    private final String diogenesName;
    /**
     * Passed to every string, boolean and map read, so it decides which ECU context is read.
     */
    private final IndiaFilepathProvider indiaFilepathProvider;
    /**
     * Searched for as substrings of the protocol string to pick the Renault or Nissan UDS variant.
     */
    private static final String RENAULTUDS = "RENAULTUDS";
    private static final String NISSANUDS = "NISSANUDS";

    /**
     * Matched with startsWith against variable ids in the part-number folder; the index after the
     * prefix is parsed separately.
     */
    private static final String PREFIX_MBNUMBER_CODE = "CODE_SOFTWARE_MBNUMBER";
    private static final String PREFIX_MBNUMBER_DATA = "DATA_SOFTWARE_MBNUMBER";
    private static final String PREFIX_MBNUMBER_BOOT = "BOOT_SOFTWARE_MBNUMBER";

    /**
     * Same scheme for the software version folder, where an id such as
     * CODE_SOFTWARE_SWVERSION_YYWWPP0 maps to CODE at index 0.
     */
    private static final String PREFIX_SWVERSION_YYWWPP_CODE = "CODE_SOFTWARE_SWVERSION_YYWWPP";
    private static final String PREFIX_SWVERSION_YYWWPP_DATA = "DATA_SOFTWARE_SWVERSION_YYWWPP";
    private static final String PREFIX_SWVERSION_YYWWPP_BOOT = "BOOT_SOFTWARE_SWVERSION_YYWWPP";

    /**
     * Prefix of the long variables whose values become status bytes of the CODE block with the
     * same index.
     */
    private static final String PREFIX_STATUSINFO = "STATUSINFORMATION";

    public EcuContextAccessIndia(ReadFWInfo container, String diogenesName, IndiaFilepathProvider indiaFilepathProvider) {
        this.container = container;
        this.diogenesName = diogenesName;
        this.indiaFilepathProvider = indiaFilepathProvider;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess#getEcuContextFwInfo()
     */
    @Deprecated
    @Override
    public ReadFWInfo getEcuContextFwInfo() {
        return container;
    }

    @Override
    public String getMbSnr() throws ControlFlowException, DataAccessException {
        // All string getters read with AccessOptions.ENABLED_REQUIRED and pass any
        // DataAccessException on to the caller.
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_MBNUMBER);
    }

    @Override
    public String getDiagVariante() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_DIAGVARIANTE);
    }

    @Override
    public String getDioVar() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_DIOVAR);
    }

    @Override
    public String getHw() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_HW);
    }

    @Override
    public String getSw() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_SW);
    }

    @Override
    public String getHwYywwpp() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_HW_YYWWPP);
    }

    @Override
    public String getSwYywwpp() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_SW_YYWWPP);
    }

    @Override
    public String getSupplier() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_SUPPLIER);
    }

    @Override
    public boolean isBootloader() throws ControlFlowException, DataAccessException {
        // Boolean getters go through readBoolean, which gives no AccessOptions.
        return readBoolean(IndiaBoolean.ECU_CNTXT_INFO_ECU_VERSION_BOOTLOADER);
    }

    @Override
    public boolean isUnknownVariant() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.ECU_CNTXT_INFO_ECU_VERSION_UNKNOWN_VARIANT);
    }

    @Override
    public String getCbfVersion() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_CBF_VERSION);
    }

    @Override
    public String getSmrdVersion() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_SMRD_VERSION);
    }

    @Override
    public String getProtocol() throws ControlFlowException, DataAccessException {
        return readString(IndiaString.ECU_CNTXT_INFO_ECU_VERSION_PROTOCOL);
    }

    @Override
    public String getCbfVersionOrDefault(String defaultValue) throws ControlFlowException {
        // The default is assigned first, so it survives when getCbfVersion throws and the
        // exception is only logged.
        String dataVersion = defaultValue;

        try {
            dataVersion = getCbfVersion();
        } catch (DataAccessException e) {
            logger.warn(e.getMessage(), e);
        }

        return dataVersion;
    }

    @Override
    public String getSmrdVersionOrDefault(String defaultValue) throws ControlFlowException {
        String dataVersion = defaultValue;
        try {
            dataVersion = getSmrdVersion();
        } catch (DataAccessException e) {
            logger.warn(e.getMessage(), e);

        }

        return dataVersion;
    }

    @Override
    public String getMbSnrOrDefault(String defaultValue) throws ControlFlowException {
        // Only DataAccessException is caught; ControlFlowException from the read or from the
        // checker propagates.
        String mbSnr;
        try {

            mbSnr = getMbSnr();
            logger.debug("MbSnr = " + mbSnr);

            // The checker's return value replaces the raw value, so callers get the checked serial
            // number rather than the one read.
            String checkedMbSnr = EcuContextChecker.checkHardwareSerialNumber(mbSnr);
            mbSnr = checkedMbSnr;
        } catch (DataAccessException e) {
            mbSnr = defaultValue;
            logger.error("ERROR reading MbSnr");
            logger.error(title, "Could not read MbSnr from context");
            logger.warn(e.getMessage(), e);
        }

        return mbSnr;

    }

    @Override
    public DiagnosticProtocol getCanProtocol() throws ControlFlowException, DataAccessException {

        // Stays DEFAULT only when none of the four protocol flags is true.
        DiagnosticProtocol protocol = DiagnosticProtocol.DEFAULT;
        String protocolAsString;

        // Read before any flag, so a DataAccessException here ends the call even if a flag would
        // have matched.
        protocolAsString = getProtocol();
        logger.info("Protocolstring: " + protocolAsString);

        // Flags are tested in a fixed order (UDS, KWP, Renault, Nissan), so the first true flag
        // wins when several are set.
        if (isUdsProtocol()) {
            protocol = determineDiagnosticProtocolUds(protocolAsString);

        } else if (isKwpProtocol()) {
            logger.info("Protocol is KWP.");
            protocol = DiagnosticProtocol.KWP;

        } else if (isRenaultProtocol()) {
            protocol = determineDiagnosticProtocolRenault(protocolAsString);

        } else if (isNissanProtocol()) {
            protocol = determineDiagnosticProtocolNissan(protocolAsString);

        } // Wenn weder uds, kwp, renault noch nissan ist das protocol unbekannt
        else
        // TODO: determine supported protocols for ECUContext protocol check.
        {
            // Only logs; the method still returns DEFAULT instead of throwing.
            logger.error("Unknown protocol!");
        }
        return protocol;
    }

    private DiagnosticProtocol determineDiagnosticProtocolNissan(String protocolAsString) {
        DiagnosticProtocol protocol;
        // A string containing NISSANUDS gives NISSANUDS; any other string under the Nissan flag
        // gives NISSAN.
        if (protocolAsString.contains(NISSANUDS)) {
            logger.info("Protocol is NissanUds.");
            protocol = DiagnosticProtocol.NISSANUDS;
        } else {
            logger.info("Protocol is NissanProtocol.");
            protocol = DiagnosticProtocol.NISSAN;
        }
        return protocol;
    }

    private DiagnosticProtocol determineDiagnosticProtocolRenault(String protocolAsString) {
        DiagnosticProtocol protocol;
        // Same rule for Renault: RENAULTUDS when the substring is present, RENAULTP otherwise.
        if (protocolAsString.contains(RENAULTUDS)) {
            logger.info("Protocol is RenaultUds.");
            protocol = DiagnosticProtocol.RENAULTUDS;
        } else {
            logger.info("Protocol is RenaultProtocol.");
            protocol = DiagnosticProtocol.RENAULTP;
        }
        return protocol;
    }

    private DiagnosticProtocol determineDiagnosticProtocolUds(String protocolAsString) {
        DiagnosticProtocol protocol;
        // With the UDS flag set, RENAULTUDS is tested before NISSANUDS, so a string containing
        // both gives RENAULTUDS, and one containing neither gives plain UDS.
        if (protocolAsString.contains(RENAULTUDS)) {
            logger.info("Protocol is RenaultUds.");
            protocol = DiagnosticProtocol.RENAULTUDS;
        } else if (protocolAsString.contains(NISSANUDS)) {
            logger.info("Protocol is NissanUds.");
            protocol = DiagnosticProtocol.NISSANUDS;
        } else {
            logger.info("Protocol is UDS.");
            protocol = DiagnosticProtocol.UDS;
        }
        return protocol;
    }

    @Override
    public boolean isUdsProtocol() throws ControlFlowException {
        try {
            // A DataAccessException counts as "not UDS". getAllFlashwares relies on this, and a
            // failed read makes it skip status bytes and keep non-CODE part numbers.
            boolean udsProtocol = readBoolean(IndiaBoolean.ECU_CNTXT_INFO_BOOLEAN_UDS);
            return udsProtocol;
        }
        catch (DataAccessException e) {
            logger.debug(e.getMessage(), e);
            return false;
        }

    }

    @Override
    public boolean isKwpProtocol() throws ControlFlowException {
        try {
            // Like isUdsProtocol, a failed read yields false; only ControlFlowException reaches
            // the caller.
            boolean kwpProtocol = readBoolean(IndiaBoolean.ECU_CNTXT_INFO_BOOLEAN_KWP);
            return kwpProtocol;
        } catch (DataAccessException e) {
            logger.debug(e.getMessage(), e);

        }

        return false;
    }

    @Override
    public boolean isRenaultProtocol() throws ControlFlowException {
        try {
            boolean renaultProtocol = readBoolean(IndiaBoolean.ECU_CNTXT_INFO_BOOLEAN_RENAULTP);
            return renaultProtocol;
        } catch (DataAccessException e) {
            logger.debug(e.getMessage(), e);

        }
        return false;
    }

    @Override
    public boolean isNissanProtocol() throws ControlFlowException {
        try {
            boolean nissanProtocol = readBoolean(IndiaBoolean.ECU_CNTXT_INFO_BOOLEAN_NISSAN);
            return nissanProtocol;
        } catch (DataAccessException e) {
            logger.debug(e.getMessage(), e);

        }
        return false;
    }

    @Override
    public String getSwOrDefault(String defaultValue) throws ControlFlowException {
        String swVer;
        try {
            // Each OrDefault getter below follows the same pattern: on DataAccessException the
            // caller's default is returned and the exception is logged as a warning.
            swVer = getSw();
            logger.debug("SwVer = " + swVer);
        } catch (DataAccessException e) {
            swVer = defaultValue;
            logger.warn(e.getMessage(), e);
        }

        return swVer;
    }

    @Override
    public String getHwOrDefault(String defaultValue) throws ControlFlowException {
        String hwVer;
        try {
            hwVer = getHw();
            logger.debug("HwVer = " + hwVer);
        } catch (DataAccessException e) {
            hwVer = defaultValue;
            logger.warn(e.getMessage(), e);

        }

        return hwVer;
    }

    @Override
    public String getSwYywwppOrDefault(String defaultValue) throws ControlFlowException {
        String swVer;
        try {
            swVer = getSwYywwpp();
            logger.debug("SwYywwppVer = " + swVer);
        } catch (DataAccessException e) {
            swVer = defaultValue;
            logger.warn(e.getMessage(), e);

        }

        return swVer;
    }

    @Override
    public String getHwYywwppOrDefault(String defaultValue) throws ControlFlowException {
        String hwVer;
        try {
            hwVer = getHwYywwpp();
            logger.debug("HwYywwppVer = " + hwVer);
        } catch (DataAccessException e) {
            hwVer = defaultValue;
            logger.warn(e.getMessage(), e);

        }

        return hwVer;
    }

    @Override
    public String getDioVarOrDefault(String defaultValue) throws ControlFlowException {
        String dioVar;
        try {
            dioVar = getDioVar();
            logger.debug("DioVar = " + dioVar);
        } catch (DataAccessException e) {
            dioVar = defaultValue;
            logger.warn(e.getMessage(), e);

        }

        return dioVar;
    }

    @Override
    public String getDiagVarianteOrDefault(String defaultValue) throws ControlFlowException {
        String diagVar;
        try {
            diagVar = getDiagVariante();
            logger.debug("DiagVar = " + diagVar);
        } catch (DataAccessException e) {
            diagVar = defaultValue;
            logger.warn(e.getMessage(), e);

        }

        return diagVar;
    }

    @Override
    public boolean isUnknownVariantOrDefault(boolean defaultValue) throws ControlFlowException {
        boolean unknownVariant;
        try {
            // Boolean variant of the same fallback: the passed default is returned when the flag
            // cannot be read.
            unknownVariant = isUnknownVariant();
            logger.debug("Unknown variant = " + unknownVariant);
        } catch (DataAccessException e) {
            unknownVariant = defaultValue;
            logger.warn(e.getMessage(), e);
        }
        return unknownVariant;
    }

    @Override
    public boolean isBootloaderOrDefault(boolean defaultValue) throws ControlFlowException {
        boolean bootmode;
        try {
            bootmode = isBootloader();
            logger.debug("Bootmode = " + bootmode);
        } catch (DataAccessException e) {
            bootmode = defaultValue;
            logger.warn(e.getMessage(), e);
        }

        return bootmode;
    }

    @Override
    public String getSupplierOrDefault(String defaultValue) throws ControlFlowException {
        String supplier;
        try {
            supplier = getSupplier();
            logger.debug("Supplier = " + supplier);
        } catch (DataAccessException e) {
            supplier = defaultValue;
            logger.warn(e.getMessage(), e);
        }

        return supplier;
    }

    @Override
    public String getProtocolOrDefault(String defaultValue) throws ControlFlowException {
        String protocol;
        try {
            protocol = getProtocol();
            logger.debug("Protocol (String)= " + protocol);
        } catch (DataAccessException e) {
            protocol = defaultValue;
            logger.warn(e.getMessage(), e);
        }
        return protocol;
    }

    @Override
    public Collection<IEcuContextSoftwareBlock> getAllFlashwares() throws ControlFlowException, DataAccessException {

        // Sorted by EcuContextEntryKey, so the returned blocks come out grouped by partition
        // index, then ascending entry index.
        SortedMap<EcuContextEntryKey, EcuContextSoftwareBlock> allFlashwares = new TreeMap<EcuContextEntryKey, EcuContextSoftwareBlock>();

        // Read once and shared by all three passes so they agree on whether the ECU is UDS.
        boolean isUds = isUdsProtocol();
        // The order matters: only this pass creates blocks, and the two later passes only update
        // blocks it put into the map.
        processFlashwaresStringVariablesMBNumber(allFlashwares, isUds);
        processFlashwaresStringVariablesSWVersion(allFlashwares, isUds);
        processFlashwaresLongVariables(allFlashwares, isUds);

        // Returned as an unmodifiable view of the map's values, still in key order.
        return Collections.unmodifiableCollection(allFlashwares.values());
    }

    private void processFlashwaresStringVariablesMBNumber(Map<EcuContextEntryKey, EcuContextSoftwareBlock> allFlashwares, boolean isUds)
            throws ControlFlowException, DataAccessException {

        Map<String, String> stringVariables = getFlashwaresStringVariables(IndiaFolder.PROXY_ECUCONTEXT_FWNUMBERS);
        boolean foundPartnumbersNonUDSSection = false;

        logger.debug("Start processing of flashware variables (MBNumber) for ecu = " + diogenesName + ", isUDS = " + isUds);

        // Iterate over each partnumber and process the SW/FW existing for the ecu
        // a swp variable is indexed with e.g. CODE_SOFTWARE_MBNUMBER0
        for (Map.Entry<String, String> stringVariable : stringVariables.entrySet()) {
            String id = stringVariable.getKey();
            String stringValue = stringVariable.getValue();

            // A variable counts only when it ends in an index, starts with a known part-number
            // prefix and has a value. For example, an id ending in DATA_SOFTWARE_MBNUMBER2 with a
            // value gives index 2 and type DATA.
            Optional<Integer> optionalFlashwareIndex = StringUtils.parseTrailingInteger(id);
            Optional<FlashWareType> optionalFlashwareType = getFlashwareTypeMBNumber(id);

            // Entries without a value are skipped, since a null value indicates there is no software for the ECU
            if (optionalFlashwareIndex.isPresent() && optionalFlashwareType.isPresent() && stringValue != null) {
                // For UDS ECUs only CODE part numbers become blocks; DATA and BOOT entries are
                // logged and marked, not stored.
                if (isUds && !optionalFlashwareType.get().equals(FlashWareType.CODE)) {
                    logFlashwareStringVariables(true, optionalFlashwareIndex, optionalFlashwareType, "flashwarePartnumber", stringValue);

                    // Set once per offending entry, but reported only once after the loop.
                    foundPartnumbersNonUDSSection = true;
                }
                // if either non-UDS, or the flashware type is CODE (for UDS)
                else {
                    logFlashwareStringVariables(false, optionalFlashwareIndex, optionalFlashwareType, "flashwarePartnumber", stringValue);

                    EcuContextEntryKey key = new EcuContextEntryKey(optionalFlashwareIndex.get(), optionalFlashwareType.get());
                    SoftwarePartnumber flashwareId = new SoftwarePartnumber(stringValue);
                    EcuContextSoftwareBlock flashwareInfo = new EcuContextSoftwareBlock(flashwareId, optionalFlashwareType.get());

                    // A later entry with an equal key replaces the earlier block.
                    allFlashwares.put(key, flashwareInfo);
                }
            }
        }

        logFoundPartnumbersNonUDSSectionIfNecessary(foundPartnumbersNonUDSSection);
    }

    private void processFlashwaresStringVariablesSWVersion(Map<EcuContextEntryKey, EcuContextSoftwareBlock> allFlashwares, boolean isUds)
            throws ControlFlowException, DataAccessException {
        // retrieving a string value from a map with key e.g. 'CODE_SOFTWARE_SWVERSION_YYWWPP0'
        Map<String, String> stringValues = getFlashwaresStringVariables(IndiaFolder.PROXY_ECUCONTEXT_FWVERSION);
        // Used only as the label in the debug log line.
        String typeString = "swVersionYwp";

        logger.debug("Start processing of flashware variables (SWVersion) for ecu = " + diogenesName + ", isUDS = " + isUds);

        for (Map.Entry<String, String> e : stringValues.entrySet()) {
            String id = e.getKey();
            String stringValue = e.getValue();

            Optional<Integer> optionalFlashwareIndex = StringUtils.parseTrailingInteger(id);
            Optional<FlashWareType> optionalFlashwareType = getFlashwareTypeSWVersionYwp(id);

            if (optionalFlashwareIndex.isPresent() && optionalFlashwareType.isPresent() && stringValue != null) {
                logFlashwareStringVariables(false, optionalFlashwareIndex, optionalFlashwareType, typeString, stringValue);

                EcuContextEntryKey key = new EcuContextEntryKey(optionalFlashwareIndex.get(), optionalFlashwareType.get());
                // The block must already exist from the part-number pass; a version with no
                // matching block is logged and dropped.
                EcuContextSoftwareBlock flashwareInfo = allFlashwares.get(key);

                if (flashwareInfo != null) {
                    SwVersionYwpFormatter swVersionYwpFormatter = new SwVersionYwpFormatter(stringValue);
                    // Only a valid value is stored, and always in its normalized form; an invalid
                    // value leaves the block's version unset.
                    if (swVersionYwpFormatter.isValid()) {
                        String normalizedYwp = swVersionYwpFormatter.getNormalizedVersion();
                        if (!normalizedYwp.equals(stringValue)) {
                            logger.debug("Normalized swVersionXWP from " + stringValue + " to " + normalizedYwp);
                        }
                        flashwareInfo.setSwVersionYwp(normalizedYwp);
                    } else {
                        logger.warn("No SwVersionYwp can be set. YWP value is invalid: " + stringValue);
                    }
                } else {
                    logger.warn("SwVersion value = " + stringValue + " cannot be set because no softwareblock was found for key = " + key);
                }
            }
        }
    }

    private void logFlashwareStringVariables(boolean nonUdsSection, Optional<Integer> optionalFlashwareIndex,
            Optional<FlashWareType> optionalFlashwareType,
            String typeString, String stringValue) {
        // Both Optionals are unwrapped with get(), so callers must pass present values; both
        // callers check isPresent first.
        String additionalText = "";
        String valueType = "";

        if (nonUdsSection) {
            additionalText = "Found variables in non-UDS section: ";
        }

        valueType = ", " + typeString + "=";

        logger.debug(additionalText + "flashwareIndex=" + optionalFlashwareIndex.get() + ", flashwareType=" + optionalFlashwareType.get()
                + valueType + stringValue);
    }

    private void logFoundPartnumbersNonUDSSectionIfNecessary(boolean foundPartnumbersNonUDSSection) {
        if (foundPartnumbersNonUDSSection) {
            // Besides the error log, one abnormality entry is written to the aqua logger under the
            // flash function and the loading-ECU-data step.
            logger.error("Found partnumbers in non-UDS section for ecu=" + diogenesName);
            getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.LOADING_ECU_DATA, diogenesName, AquaItems.ABNORMALITIES,
                    "Found partnumbers in non-UDS section");
        }
    }

    private void processFlashwaresLongVariables(Map<EcuContextEntryKey, EcuContextSoftwareBlock> allFlashwares, boolean isUds)
            throws ControlFlowException, DataAccessException {
        // Status bytes are read only for UDS ECUs; for others the folder is not read at all.
        if (isUds) {
            Map<String, Long> longValues = getFlashwaresLongVariables();

            for (Map.Entry<String, Long> entry : longValues.entrySet()) {
                String id = entry.getKey();
                Long longValue = entry.getValue();

                Optional<Integer> optionalFlashwareIndex = StringUtils.parseTrailingInteger(id);

                // STATUSINFORMATION is always applied to the CODE software,
                // so the partition type is hardcoded.
                if (id.startsWith(PREFIX_STATUSINFO) && optionalFlashwareIndex.isPresent() && longValue != null) {
                    logFlashwareLongVariables(id, longValue);

                    // The key always uses CODE, so the status byte with index n goes to the CODE
                    // block with index n; with no such block it is logged and dropped.
                    EcuContextEntryKey key = new EcuContextEntryKey(optionalFlashwareIndex.get(), FlashWareType.CODE);
                    EcuContextSoftwareBlock flashwareInfo = allFlashwares.get(key);

                    if (flashwareInfo != null) {
                        flashwareInfo.setStatusInfoByte(longValue);
                    } else {
                        logger.warn("StatusInfoByte value = " + longValue + " cannot be set because no softwareblock was found for key = " + key);
                    }
                }
            }
        } else {
            logger.debug("Skip processing of flashware long variables for non-UDS ecu = " + diogenesName);
        }
    }

    private void logFlashwareLongVariables(String id, Long longValue) {
        logger.debug("id=" + id + ", statusInfoByte=" + longValue);
    }

    private static Optional<FlashWareType> getFlashwareTypeMBNumber(String id) {
        Optional<FlashWareType> result;

        // Prefixes are tested CODE, DATA, BOOT; an id matching none gives an empty result and is
        // skipped by the caller.
        if (id.startsWith(PREFIX_MBNUMBER_CODE)) {
            result = Optional.of(FlashWareType.CODE);
        } else if (id.startsWith(PREFIX_MBNUMBER_DATA)) {
            result = Optional.of(FlashWareType.DATA);
        } else if (id.startsWith(PREFIX_MBNUMBER_BOOT)) {
            result = Optional.of(FlashWareType.BOOT);
        } else {
            result = Optional.empty();
        }

        return result;
    }

    private static Optional<FlashWareType> getFlashwareTypeSWVersionYwp(String id) {
        Optional<FlashWareType> result;

        // Same mapping for software version ids, using the YYWWPP prefixes.
        if (id.startsWith(PREFIX_SWVERSION_YYWWPP_CODE)) {
            result = Optional.of(FlashWareType.CODE);
        } else if (id.startsWith(PREFIX_SWVERSION_YYWWPP_DATA)) {
            result = Optional.of(FlashWareType.DATA);
        } else if (id.startsWith(PREFIX_SWVERSION_YYWWPP_BOOT)) {
            result = Optional.of(FlashWareType.BOOT);
        } else {
            result = Optional.empty();
        }

        return result;
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        // Looked up in the registry on each call, not cached.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    private AquaLoggerInterface getAquaLogger() {
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }

    // Accessor methods
    // ------------------------------------------------------------
    Map<String, Long> getFlashwaresLongVariables() throws ControlFlowException, DataAccessException {
        // Reads the whole PROXY_ECUCONTEXT folder as id-to-long pairs; only ids with the status
        // prefix are used.
        final Map<String, Long> longValues = IndiaEdgeCasesSync.readLongValues(indiaFilepathProvider, IndiaFolder.PROXY_ECUCONTEXT);
        return longValues;
    }

    Map<String, String> getFlashwaresStringVariables(IndiaFolder indiaFolder)
            throws ControlFlowException, DataAccessException {
        // Package-private map reader shared by both string passes, which pass the part-number
        // folder or the version folder.
        final Map<String, String> stringValues = IndiaEdgeCasesSync.readStringValues(indiaFilepathProvider, indiaFolder, AccessOptions.ENABLED_REQUIRED);
        return stringValues;
    }

    // needed functions
    private boolean readBoolean(IndiaBoolean node)
            throws ControlFlowException, DataAccessException {
        // Both single-value readers delegate to IndiaAccessToWorkerThreadDelegate with this
        // instance's provider.
        return IndiaAccessToWorkerThreadDelegate.readBoolean(indiaFilepathProvider, node);
    }

    private String readString(IndiaString node)
            throws ControlFlowException, DataAccessException {
        // Strings are read with ENABLED_REQUIRED; the boolean reader passes no options.
        return IndiaAccessToWorkerThreadDelegate.readString(indiaFilepathProvider, node, AccessOptions.ENABLED_REQUIRED);
    }
}
