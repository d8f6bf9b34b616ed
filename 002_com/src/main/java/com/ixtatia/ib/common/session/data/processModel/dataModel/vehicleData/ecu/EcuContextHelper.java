package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.BootloaderIdentificationImpl;
import com.ixtatia.ib.flash.datacontainer.flashware.DefaultIdentificationImpl;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FingerprintIdentificationImpl;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

/**
 * This class creates the EcuContext by loading the
 * data via the ecu context access
 */
public final class EcuContextHelper {

    /**
     * Class name used as the log title in the two-argument logger calls.
     */
    private final static String title = EcuContextHelper.class.getSimpleName();
    private final EcuContextHelperContext context;
    private final static IBProtocol logger = IBProtocol.getLogger(EcuContextHelper.class);

    public EcuContextHelper(EcuContextHelperContext context) {
        this.context = context;
    }

    /**
     * The method loadEcuContextByRefEcuInfoTool().
     * The method creates an EcuContext and
     * fills it with data from the ecu context access. It uses the caller object
     * to retrieve the data via the methods provided
     * by the caller.
     * @return EcuContext, an EcuContext holding
     * all relevant caller information
     * @throws EcuBlServiceException
     * @throws ControlFlowException
     * @throws EcuContextException
     */
    public EcuContext loadEcuContextByRefEcuInfoTool() throws
            ControlFlowException, EcuBlServiceException, EcuContextException {
        // The Diogenes name is read again on every getEcuInfoText call, so every log line of one
        // load is tagged with the same ECU.
        String diogenesName = context.getDiogenesName();
        logger.debug("search ecu context for ecu: " + diogenesName);
        String diogenesNameForRedoc = context.getDiogenesNameForRedoc();
        String ecuName = context.getEcuNameLong();
        EcuContext ecuContext = new EcuContext(ecuName, diogenesName, diogenesNameForRedoc);
        IEcuContextAccess contextAccess = context.getEcuContextAccess();
        // Missing values fall back to placeholders instead of failing. Text fields use "" and
        // versions and the protocol text use "---". So callers see a placeholder rather than null.
        ecuContext.setMbSnr(contextAccess.getMbSnrOrDefault(""));
        String dataVersion;
        // The Softing flag picks both the version source and the server type. Softing reads the
        // SMRD version and uses ODX; otherwise it reads the CBF version and uses CAESAR.
        if (context.isSofting()) {
            dataVersion = contextAccess.getSmrdVersionOrDefault("---");
            ecuContext.setEcuDataVersion(dataVersion);
            ecuContext.setAsamServerType(AsamServerType.ODX);
        } else {
            dataVersion = contextAccess.getCbfVersionOrDefault("---");
            ecuContext.setEcuDataVersion(dataVersion);
            ecuContext.setAsamServerType(AsamServerType.CAESAR);
        }
        IAsamAccess asamAccess = context.getAsamAccess();
        // Used only for the debug line below and has no effect on the built context.
        String serverDocumentType = asamAccess.getServerDocumentType();
        logger.debug(serverDocumentType + " version = " + dataVersion);
        // The textual protocol is later passed into calculateFlashWareList only for the
        // unknown-protocol error message.
        ecuContext.setDiagnosticProtocolAsString(contextAccess.getProtocolOrDefault("---"));
        ecuContext.setSupplier(contextAccess.getSupplierOrDefault(""));
        ecuContext.setInBootmode(contextAccess.isBootloaderOrDefault(false));
        ecuContext.setUnknownVariant(contextAccess.isUnknownVariantOrDefault(false));
        ecuContext.setDiagVar(contextAccess.getDiagVarianteOrDefault(""));
        ecuContext.setDioVar(contextAccess.getDioVarOrDefault(""));
        ecuContext.setHwVersion(contextAccess.getHwOrDefault(""));
        ecuContext.setSwVersion(contextAccess.getSwOrDefault(""));
        ecuContext.setHwYywwppVersion(contextAccess.getHwYywwppOrDefault(""));
        ecuContext.setSwYywwppVersion(contextAccess.getSwYywwppOrDefault(""));
        // A failure here is only logged, so the context keeps whatever protocol it already had.
        // This step must run before loadEcuPartitionInformation, which reads the protocol back
        // from the context.
        try {
            ecuContext.setDiagnosticProtocol(contextAccess.getCanProtocol());
        } catch (DataAccessException e) {
            logger.error("Could not retrieve can diagnosticProtocol!"
                    + getEcuInfoText(), e);
        }
        // Only a DataAccessException is swallowed here, leaving the flashware list unset.
        // EcuContextException for an unknown protocol and ControlFlowException still propagate.
        // Flashwares registered in the ECU data before a failure stay registered.
        try {
            EcuContextFlashwareList ecuContextFlashwareList = loadEcuPartitionInformation(contextAccess, ecuContext);
            ecuContext.setFwSnrList(ecuContextFlashwareList);
        } catch (DataAccessException e) {
            logger.error("Could not load flashwares and setFwSnrList to ecuContext!"
                    + getEcuInfoText(), e);
        }
        logger.debug("Create new ecu context: " + ecuContext.getMbSnr() + getEcuInfoText());
        return ecuContext;
    }

    /**
     * The method getEcuInfoText() returns a string
     * with format: [ecu=diogenesname].
     * @return String ecu diogenes name in [].
     */
    private String getEcuInfoText() {
        return " [ecu=" + context.getDiogenesName() + "]";
    }

    /**
     * The method loadEcuPartitionInformation.
     * The method calls methods to load the diagnostic protocol and
     * the flash ware list from caller data.
     * @param contextAccess IEcuContextAccess
     * @param ecuContext EcuContext. An EcuContext
     *                   holding all caller information.
     * @return EcuContextFlashwareList. A list of all flash wares
     *         from the Caller object.
     * @throws DataAccessException
     * @throws ControlFlowException
     * @throws EcuContextException
     */
    private EcuContextFlashwareList loadEcuPartitionInformation(IEcuContextAccess contextAccess,
            EcuContext ecuContext) throws
            DataAccessException, ControlFlowException, EcuContextException {
        // Read before loadEcuProtocol so the raw text is kept for error reporting alongside the
        // enum value.
        String protocolString = ecuContext.getDiagnosticProtocolAsString();
        // Must run before calculateFlashWareList. calculateFlashWare takes the protocol from
        // context.getProtocol(), not from ecuContext, and this call is what copies it there.
        loadEcuProtocol(ecuContext);
        return calculateFlashWareList(contextAccess, protocolString);
    }

    /**
     * This method loads the diagnostic protocol and sets it to
     * the EcuContext of the caller.
     * @param ecuContext
     */
    private void loadEcuProtocol(EcuContext ecuContext) {
        DiagnosticProtocol protocol = ecuContext.getDiagnosticProtocol();
        logger.info(title, "Protocol loaded= " + protocol.name() + getEcuInfoText());
        context.setProtocol(protocol);
    }

    /**
     * This method extracts all flash ware data from the caller object
     * and adds it into a list of ware objects available to Ib.
     * It sets the flash ware type, calculates fingerprint
     * status information if the Uds protocol is detected for the ecu.
     * For KWP flasher it just sets the object as bootloader partition.
     * The method throws an exception if the protocol returned by the caller
     * object is unknown.
     * @param contextAccess, context access
     * @param protocolString String, the diagnostic protocol
     * @return EcuContextFlashwareList, the list of flash ware objects
     * @throws DataAccessException
     * @throws ControlFlowException
     * @throws EcuContextException
     */
    private EcuContextFlashwareList calculateFlashWareList(IEcuContextAccess contextAccess,
            String protocolString) throws
            DataAccessException, ControlFlowException, EcuContextException {
        logger.debug("try: calculateFlashWareList" + getEcuInfoText());
        // Read once per call. Only the KWP branch uses it.
        boolean[] partitionValid = context.getPartitionValid();
        EcuContextFlashwareList flashWareList = new EcuContextFlashwareList();
        // Here this flag only changes logging. A delivered zgs is logged whether or not it is
        // enabled.
        boolean useZgsForVpRequestAndSearchFlashSession = context.isUseZgsForSearch();
        Collection<IEcuContextSoftwareBlock> allFlashwaresFromContext = contextAccess.getAllFlashwares();
        for (IEcuContextSoftwareBlock flashwareFromContext : allFlashwaresFromContext) {
            SoftwarePartnumber swPartNumberFromContext = flashwareFromContext.getPartnumber();
            String diogenesname = context.getDiogenesName();
            // Only valid numbers can be KUG-ignored, so this is false for every invalid number.
            boolean ignorePartnumbersAccordingToKug = shouldIgnorePartnumberAccordingToKug(
                    swPartNumberFromContext, diogenesname);
            // Skipped numbers are neither added to the returned list nor registered in the ECU
            // data.
            if (swPartNumberFromContext.isValid() && !ignorePartnumbersAccordingToKug) {
                logger.debug("FwSnr: " + swPartNumberFromContext);
                // check for zgs
                if (swPartNumberFromContext.getZgs().isPresent()) {
                    logger.warn(title, "ecu delivered zgs ecu=" + diogenesname
                                + " flashWareId=" + swPartNumberFromContext.getMainPart()
                                + " zgs= " + swPartNumberFromContext.getZgs().get());
                    if (!useZgsForVpRequestAndSearchFlashSession) {
                        logger.warn(title, "Author doesn't defined Zgs Paramter "
                                + "useZgs=false - but ecu delivers an zgs?");
                    }
                } else {
                    logger.debug(title, "Ib found no zgs from ecu=" + diogenesname
                            + " flashWareId=" + swPartNumberFromContext.getMainPart()
                            + " use default zgs.");
                }
                // calculate flash ware type
                FlashWareType calculateFwType = calculateFwType(swPartNumberFromContext,
                      flashwareFromContext.getFlashwareType());
                // Read per flashware from the ECU data that loadEcuProtocol filled for this load.
                DiagnosticProtocol protocol = context.getProtocol();
                boolean ignoreMismatchBasedOnReprogrammingProcessState =
                    context.shouldIgnoreMismatchBasedOnReprogrammingProcessState(diogenesname);
                IEcuContextFlashware flashWare = calculateFlashWare(partitionValid,
                        flashwareFromContext,
                        calculateFwType, protocol, protocolString,
                        ignoreMismatchBasedOnReprogrammingProcessState);
                // Registered in the ECU data, keyed by part number, before being added to the
                // returned list. An exception on a later flashware leaves earlier ones registered.
                prepareFlashWare(flashWare);
                flashWareList.add(flashWare);
            } else {
                logPartnumberIgnored(swPartNumberFromContext, diogenesname,
                        ignorePartnumbersAccordingToKug);
            }
        }
        logger.debug("finished: calculateFlashWareList" + getEcuInfoText());
        return flashWareList;
    }

    /**
     * The method that controls logging of ignored flash ware
     * numbers of the caller object.
     * @param swPartNumberFromContext, flashWareId
     * @param diogenesname
     * @param filterKugPartnumbers
     */
    private static void logPartnumberIgnored(SoftwarePartnumber swPartNumberFromContext,
            String diogenesname, boolean filterKugPartnumbers) {
        // filtered by KUG configuration, otherwise the flash ware id is invalid
        if (filterKugPartnumbers) {
            logger.info(title, "FlashWareId "
                        + swPartNumberFromContext + "will be ignored. "
                        + "Reason: FlashwareId represents a ZB-numbern, LU-numbern or"
                        + " HW-partummer. Filter set in initialstartup.properties"
                        + " for diogenes name \"" + diogenesname + "\" to ignore this"
                        + " FlashWareId");
        } else {
            logger.warn(title, "FlashWareId " + swPartNumberFromContext
                        + " will be ignored. Reason: "
                        + swPartNumberFromContext.getInvalidReason());
            logger.warn("The actual value of invalid partnumbers may be found in "
                        + "CAN traces. (e.g. '??????????????', which is set by globals in case of invalid values)");
        }
    }

    /**
     * This method checks if a flash ware id has to be ignored
     * according to KUG.
     * @param swPartNumberFromContext
     * @param diogenesName
     * @return Boolean. The check value
     */
    private boolean shouldIgnorePartnumberAccordingToKug(SoftwarePartnumber swPartNumberFromContext,
            String diogenesName) {
        // True only for a valid KUG hardware, ZB or LU number on an ECU configured in the startup
        // properties for filtering.
        if (swPartNumberFromContext.isValid()
                && (swPartNumberFromContext.isKugHwPartnumber()
                || swPartNumberFromContext.isKugZbOrLuNumber())) {
            // Ignore this FlashWareId only if filtering is configured for this ecu
            return context.isDioNamesToFilterKugPartnumbers(diogenesName);
        }
        return false;
    }

    /**
     * This method prepares the flash ware for Ib by adding
     * it into the list of ware objects.
     * @param flashWare, IEcuContextFlashware
     */
    private void prepareFlashWare(IEcuContextFlashware flashWare) {
        context.addFlashWare(flashWare);
    }

    /**
     * This method calculates an internal Flash ware object
     * from the caller ware object depending on the diagnostic protocol.
     * It throws an exception if the defined protocol is unknown.
     * @param partitionValid
     * @param flashwareFromContext
     * @param calculateFwType
     * @param protocol
     * @param protocolString
     * @param ignoreMismatchBasedOnReprogrammingProcessState
     *          Should FW and swVersionYwp be ignored for the sake of the REPROGRAMMING process state
     * @return Ib, internal flash ware object
     * @throws EcuContextException
     */
    private static IEcuContextFlashware calculateFlashWare(boolean[] partitionValid,
            IEcuContextSoftwareBlock flashwareFromContext, FlashWareType calculateFwType,
            DiagnosticProtocol protocol, String protocolString,
            boolean ignoreMismatchBasedOnReprogrammingProcessState)
                throws EcuContextException {
        String message = "";
        IEcuContextFlashware flashWare;
        String protocolName = protocol.name();
        // UDS builds a fingerprint identification with status byte and YWP version. KWP builds a
        // bootloader identification with partition validity. The Renault and Nissan protocols
        // build a default identification. Any other constant throws, which aborts the whole list.
        switch (protocol) {
            case UDS:
                long statusInfoBit = determineStatusInfoBit(flashwareFromContext);
                String swVersionYwp = determineSwVersionYwp(flashwareFromContext);
                flashWare = new FingerprintIdentificationImpl(
                        flashwareFromContext.getPartnumber(), calculateFwType,
                        statusInfoBit, swVersionYwp, ignoreMismatchBasedOnReprogrammingProcessState);
                message = "Added FlashWare " + flashwareFromContext.getPartnumber()
                            + " into EcuContext (Protocol=" + protocolName
                            + ", fingerprintStatus=" + statusInfoBit
                            + ", swVersionYwp = " + swVersionYwp
                            + ", ignoreMismatchBasedOnReprogrammingProcessState="
                            + ignoreMismatchBasedOnReprogrammingProcessState
                            + ")";
                logger.debug(title, message);
                break;
            case KWP:
                flashWare = new BootloaderIdentificationImpl(
                        flashwareFromContext.getPartnumber(), calculateFwType,
                        isPartitionValid(partitionValid, flashwareFromContext));
                message = "Added FlashWare " + flashwareFromContext
                        .getPartnumber() + " into EcuContext (Protocol="
                        + protocolName + ")";
                logger.debug(title, message);
                break;
            case RENAULTP:
            case NISSAN:
            case RENAULTUDS:
            case NISSANUDS:
                flashWare = new DefaultIdentificationImpl(
                        flashwareFromContext.getPartnumber(), calculateFwType);
                message = "Added FlashWare " + flashwareFromContext
                        .getPartnumber() + " into EcuContext (Protocol="
                        + protocolName + ")";
                logger.debug(title, message);
                break;
            default:
                message = "Unknown protocol from ecu context!!!"
                        + " Ignoring FlashWare=" + flashwareFromContext
                        .getPartnumber() + "\nProtocol was: " + protocolString;
                logger.error(title, message);
                // The raw protocol text is attached to the error so the unmapped value is visible
                // to the user.
                IbError error = IbErrorBuilder
                        .withDefinition(IbErrorCodesCentral.ECU_UNKNOWN_PROTOCOL).build();
                String unknownProtocol = "Protocol: " + protocolString;
                error.getErrorCodeDefinition().getErrorCodeMessages()
                        .addMessage(ErrorCodeMessageType.ERROR, unknownProtocol);
                throw new EcuContextException("Unknown protocol from ecu context", error);
        }

        return flashWare;
    }

    /**
     * This methods returns the status info bit of a flash ware.
     * @param flashwareFromContext, Flash ware object.
     * @return long, status bit of flash ware.
     */
    private static long determineStatusInfoBit(IEcuContextSoftwareBlock flashwareFromContext) {
        // -1 marks a missing status byte, so a real status byte and an absent one stay
        // distinguishable.
        return flashwareFromContext.getStatusInfoByte().orElse(-1L);
    }

    /**
     * This methods returns the software version info YWP of a flash ware.
     * @param flashwareFromContext Flash ware object.
     * @return SW version YWP of the flash ware as String
     */
    private static String determineSwVersionYwp(IEcuContextSoftwareBlock flashwareFromContext) {
        // Absence is passed on as null rather than an empty string.
        return flashwareFromContext.getSwVersionYwp().orElse(null);
    }

    /**
     * This method validates a partition depending on its index. If
     * the index is valid, the validity of the partition is returned. Else
     * false is returned.
     * @param partitionValid, list of partitions that have to be validated
     * @param flashwareFromContext, the flash ware object to check
     * @return boolean, the result of the partition validation
     */
    private static boolean isPartitionValid(boolean[] partitionValid,
            IEcuContextSoftwareBlock flashwareFromContext) {
        int partitionIndex = flashwareFromContext.getFlashwareType().getPartitionIndex();
        // Negative or out-of-range indexes count as invalid. For example, with an array of length
        // 3, index 3 or -1 returns false rather than throwing.
        if (partitionIndex >= 0 && partitionIndex < partitionValid.length) {
            return partitionValid[partitionIndex];
        }
        return false;
    }

    /**
     * This method calculates the return flash ware type.
     * According to KUG, the flash ware type is calculated
     * with regard to custom rules, e.g. static defined
     * flash ware ids or bootloader.
     * @param flashWareId, Flash ware id of the defined flash ware
     * @param fwtProposal, Flash ware type of the defined flash ware
     * @return FlashWareType, Enum of flash ware type
     *                        e.g. type: BOOT
     */
    private static FlashWareType calculateFwType(SoftwarePartnumber flashWareId,
            FlashWareType fwtProposal) {
        FlashWareType retFwType;

        // A KUG bootloader number always becomes BOOT, overriding the type the ECU reported.
        if (flashWareId.isBootloaderAccordingToKug()) {
            // bootloader is set according to KUG
            retFwType =  FlashWareType.BOOT;
        } else {
            retFwType =  fwtProposal;
        }
        return retFwType;
    }
}
