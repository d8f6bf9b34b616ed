/*
 * Gives one server binding access to diagnostic data through the active Asam3dLink returned by the
 * injected provider. Each link-dependent method asks the provider for the link again and does not
 * cache it, then reaches the MCD logical link, database location, project or system through it.
 * Several lookups run their body on a worker thread while the caller blocks. Checked MCDException
 * failures are turned into AsamAccessException with an IbError code chosen per operation. Variant
 * information relies on running variant identification first and then reading the identified
 * access keys. The interface text builder writes HTML list items into a StringBuffer owned by the
 * caller.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDAccessKey;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaceResource;
import asam.d.MCDInterfaceResources;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameterizationException;
import asam.d.MCDProject;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSystem;

import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.Asam3dLinkProvider;
import com.ixtatia.ib.asam.AsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.linker.FlashDataType;
import com.ixtatia.ib.flash.util.linker.FlashDataTypeBuilder;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dAllServicesFolder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

abstract class AbstractAsamSoftingCore extends AbstractAsamCore {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractAsamSoftingCore.class);


    /**
     * Supplies the currently active link; the link-dependent methods here call it on every use, so
     * a change of active link in the provider shows up on the next call.
     */
    private final Asam3dLinkProvider<Asam3dLink> asam3dSoftingLinkProvider;

    protected AbstractAsamSoftingCore(Asam3dLinkProvider<Asam3dLink> asam3dSoftingLinkProvider,
                                      ISubTacticExecutorProvider subTacticExecutorProvider) {
        super(subTacticExecutorProvider);

        this.asam3dSoftingLinkProvider = asam3dSoftingLinkProvider;
    }


    @Override
    public String getServerVendor() {
        // Vendor, document type and binary data format are all taken from the ODX entry of
        // AsamServerType, whatever link is connected.
        return AsamServerType.ODX.getName();
    }

    @Override
    public String getServerDocumentType() {
        return AsamServerType.ODX.getDocType();
    }

    @Override
    public String getServerBinaryDocumentDataType() {
        return AsamServerType.ODX.getDiagnosticDataFormat();
    }

    @Override
    public FlashDataType getServerFlashDataType() {
        return FlashDataTypeBuilder.buildSofting();
    }

    @Override
    public ICAsam3dLink getAsam3dLink() throws AsamAccessException {
        return getActiveAsam3dLink();
    }

    public Asam3dLink getActiveAsam3dLink() throws AsamAccessException {
        return asam3dSoftingLinkProvider.getActiveAsam3dLink();
    }

    @Override
    public MCDDbLocation getMcdDbLocation() throws AsamAccessException, ControlFlowException {
        try {
            // Follows the active link to its logical link (getMCDLogicalLink already rejects
            // null), then to its database object and that object's database location; an
            // MCDException anywhere on this path becomes READ_OLD_ECU_DATA_ERROR.
            return getMCDLogicalLink().getDbObject().getDbLocation();
        } catch (MCDException e) {
            logger.warn("Could not retrieve MCDDbLocation", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_OLD_ECU_DATA_ERROR).build();
            throw new AsamAccessException("Could not retrieve MCDDbLocation", ibError, e);
        }
    }

    @Override
    public MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException {
        // The body runs on a worker thread and the current thread blocks until it ends;
        // AsamAccessException.class names the checked exception type the body may throw.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final Asam3dLink activeAsam3dLink = getActiveAsam3dLink();

            final MCDLogicalLink mcdLogicalLink = activeAsam3dLink.getMCDLogicalLink();

            // A link that has no logical link is reported as ECU_INIT_SW_ERROR rather than
            // returned, so callers can use the result without a null check.
            if (mcdLogicalLink == null) {
                logger.warn("Logical Link (NULL) Error");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
                throw new AsamAccessException("Logical Link (NULL) Error", ibError);
            }
            return mcdLogicalLink;
        }, AsamAccessException.class);
    }

    /**
     * Walks the responses in index order and returns the first whose upper-cased short name
     * contains the identifier, or contains POSRESPONSE, or contains PR; for example a response
     * named Read_PR becomes READ_PR and is returned because of the third rule even when the
     * identifier does not occur in it.
     */
    public MCDResponse getMCDResponseParameterByServiceId(MCDResponses responses, String readDumpServiceIdentifier) throws AsamAccessException {

        // A null collection fails at once with READ_CODING_ERROR, before any scan.
        if (responses == null) {
            logger.error("MCDResponses is not available/NULL");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
            throw new AsamAccessException("MCDResponses is not available/NULL", ibError);
        }

        try {
            final long countResponses = responses.getCount();
            // With zero responses the loop is skipped and control reaches the not-found exception
            // at the end.
            if (countResponses > 0) {
                for (long i = 0; i < countResponses; i++) {
                    final MCDResponse response = responses.getItemByIndex(i);

                    final String shortName = response.getShortName().toUpperCase();
                    final boolean regel1 = shortName
                            .contains(readDumpServiceIdentifier);
                    final boolean regel2 = shortName
                            .contains("PosResponse".toUpperCase());
                    final boolean regel3 = shortName
                            .contains("PR");
                    if (regel1 || regel2 || regel3) {

                        return response;
                    }
                }
            }
        } catch (MCDException e) {
            // An MCDException while reading responses is only logged; the method then ends in the
            // same not-found READ_CODING_ERROR as a scan without a match.
            logger.error(e.getMessage());
        }


        final String message = "No Response Found with id=" + readDumpServiceIdentifier;
        logger.info(message);
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
        throw new AsamAccessException(message, ibError);
    }

    /**
     * Searches for a data primitive by name in two stages: first in the database location of the
     * current logical link, and only if that lookup throws MCDParameterizationException, in the
     * database location of the link variant whose name equals selectedEcuVariantName; every
     * failure path ends in SERVICE_NOT_AVAILABLE.
     */
    public MCDDbDataPrimitive getMCDDbDataPrimitiveByIdBySelectedVariant(String identifier, String selectedEcuVariantName) throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            MCDDbDataPrimitive mcdDbDataPrimitiv = null;
            String selectedVariant = null;
            String errorMessage = "MCDDbDataPrimitive [ServiceId= " + identifier + " ] not found for selectedEcuvariant =" + selectedEcuVariantName;

            final Asam3dLink asam3dSoftingLink = getActiveAsam3dLink();
            try {
                logger.debug("1.Try to find MCDDbDataPrimitive by mcdDbLocation");
                // An error inside getMcdDbLocation already arrives as AsamAccessException and
                // leaves the method directly; only the lookup on the returned location can lead to
                // the variant fallback.
                mcdDbDataPrimitiv = getMcdDbLocation().getDbDataPrimitives().getItemByName(identifier);
                final String message = "MCDDbDataPrimitive [ServiceId= " + identifier + " ] found for selectedEcuvariant =" + selectedEcuVariantName;
                logger.debug(message);
            } catch (MCDParameterizationException parameterizationException) {
                final String message = "MCDDbDataPrimitive [ServiceId= " + identifier + " ] not found for selectedEcuvariant =" + selectedEcuVariantName;
                logger.warn(message, parameterizationException);


                logger.debug("2.Try to find MCDDbDataPrimitive by asamSoftingLink");
                // The variant name is checked for null only here, because the first stage does not
                // use it.
                if (selectedEcuVariantName == null) {
                    String detailErrorMessage = errorMessage + " Variant is Null";
                    logger.error(detailErrorMessage);
                    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_AVAILABLE).build();
                    throw new AsamAccessException(detailErrorMessage, ibError, parameterizationException);
                }
                final String[] variantNames = asam3dSoftingLink.getVariantNames();
                // Only an exact, case-sensitive name match is searched, and the loop stops at the
                // first match after searching that variant's location.
                for (String variant : variantNames) {
                    try {
                        if (selectedEcuVariantName.equals(variant)) {
                            selectedVariant = variant;
                            final MCDDbLocation dbLocation = asam3dSoftingLink.getMCDDbLocationForVariant(variant);
                            mcdDbDataPrimitiv = dbLocation.getDbDataPrimitives().getItemByName(identifier);
                            String foundMessage = "MCDDbDataPrimitive [ServiceId= " + identifier + " ] found for selectedEcuvariant =" + selectedEcuVariantName;
                            logger.info(foundMessage);
                            break;
                        }
                    } catch (MCDParameterizationException e) {
                        // A parameterization error for the matching variant is only logged at
                        // debug, leaving the primitive null so the null check below reports not
                        // found.
                        logger.debug(e.getLocalizedMessage(), e);
                    } catch (MCDException e) {
                        logger.error(errorMessage, e);
                        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_AVAILABLE).build();
                        throw new AsamAccessException(errorMessage, ibError, e);
                    }
                }

            } catch (MCDException e) {
                logger.error(e.getMessage(), e);
                logger.error(errorMessage);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_AVAILABLE).build();
                throw new AsamAccessException(errorMessage, ibError, e);
            }
            // The primitive is still null here when no variant name matched or the matching
            // variant did not contain the primitive.
            if (mcdDbDataPrimitiv == null) {
                logger.error(errorMessage);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_AVAILABLE).build();
                throw new AsamAccessException(errorMessage, ibError);
            }
            // selectedVariant remains null when the first stage already found the primitive.
            logger.debug(selectedVariant);
            logger.debug("found MCDDbDataPrimitive class=" + mcdDbDataPrimitiv.getClass());
            return mcdDbDataPrimitiv;
        }, AsamAccessException.class);
    }

    /**
     * Starts from the base class placeholders for no variant and no ECU and replaces each one only
     * with a non-empty value read after variant identification; AsamAccessException and
     * MCDException are logged, not thrown, so the caller always gets an info object, possibly
     * holding only placeholders.
     */
    @Override
    public AsamEcuVariantInfo getActiveEcuAndVariantInfo() throws ControlFlowException {
        String retVariantName = getNoVariantIdentified();
        String retDiogenesName = getNoEcuIdentified();

        final MCDLogicalLink logicalLink;
        try {
            logicalLink = getMCDLogicalLink();
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
            // Without a logical link there is nothing to identify, so both placeholders are
            // returned at once.
            return new AsamEcuVariantInfo(retDiogenesName, retVariantName);
        }

        try {
            // Identification is run first so that the active-variant check and the identified
            // access keys read below belong to this run.
            executeVariantIdentificationAndSelection();

            if (foundActiveVariant()) {

                // Only the access key at index 0 is read; any further identified variants are not
                // looked at.
                final MCDAccessKey firstVariantAccessKey = logicalLink.getIdentifiedVariantAccessKeys()
                        .getItemByIndex(0L);

                final String readVariantName = firstVariantAccessKey.getEcuVariant();
                if (readVariantName != null && !readVariantName.isEmpty()) {
                    retVariantName = readVariantName;
                } else {
                    logger.error("Result= " + retVariantName + ". No variant could be identified!");
                }
                // The base variant of the same access key is used as the Diogenes name.
                final String readEcuDiogenesName = firstVariantAccessKey.getEcuBaseVariant();
                if (readEcuDiogenesName != null && !readEcuDiogenesName.isEmpty()) {
                    retDiogenesName = readEcuDiogenesName;
                } else {
                    logger.error("No Asam DiogenesName could be identified!");
                }

                // Picks the log message based on which of the two names is non-blank; if neither
                // is, nothing is logged.
                if (isNotNullOrBlank(retVariantName) && isNotNullOrBlank(retDiogenesName)) {
                    logger.info(String.format("Found Variant=%s, Asam DiogenesName=%s", retVariantName, retDiogenesName));
                } else if (isNotNullOrBlank(retVariantName)) {
                    logger.info(String.format("Found Variant=%s", retVariantName));
                } else if (isNotNullOrBlank(retDiogenesName)) {
                    logger.info(String.format("Asam DiogenesName=%s", retDiogenesName));
                }
            } else {
                logger.error("Result= " + retVariantName);
                logger.error("No variant could be identified!");
            }
        } catch (MCDException | AsamAccessException e) {
            logger.error(e.getMessage());
        }

        return new AsamEcuVariantInfo(retDiogenesName, retVariantName);
    }

    /**
     * Blank means empty or made only of whitespace, as defined by String.isBlank.
     */
    private boolean isNotNullOrBlank(String v) {
        if (v == null || v.isBlank()) {
            return false;
        }
        return true;
    }

    @Override
    public String getActiveVariantAsString() throws ControlFlowException {
        String variant;
        try {
            variant = getActiveAsam3dLink().getSelectedAuthoringVariant();

        } catch (AsamAccessException e) {
            logger.warn(e.getLocalizedMessage(), e);
        }
        // The returned value always comes from getActiveEcuAndVariantInfo, which runs variant
        // identification, so it is the no-variant placeholder when no variant is identified.
        variant = getActiveEcuAndVariantInfo().getVariantName();

        return variant;
    }

    @Override
    public ICAsam3dAllServicesFolder getAsam3dAllServicesFolder() throws AsamAccessException {
        // The folder belongs to the currently active link and is fetched again on each call.
        final ICAsam3dAllServicesFolder folder = getActiveAsam3dLink().getAsam3dAllServicesFolder();
        return folder;
    }

    @Override
    public MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException {
        try {
            MCDProject mcdProject = getMcdProject();

            // The MCDEcuMems can be obtained by the MCDProject.getDbProject().getDbEcuMems()
            final DtsProject dbProj = (DtsProject) mcdProject;
            // The project is cast to DtsProject to reach its database project; an
            // AsamAccessException from getMcdProject passes through unchanged with its own error
            // code.
            final MCDDbEcuMems dtsMCDDbEcuMems = dbProj.getDbProject().getDbEcuMems();
            return dtsMCDDbEcuMems;
        } catch (MCDException e) {
            logger.warn("Could not retrieve McdDbEcuMems");
            // Only MCDException is turned into ERROR_LOADING_SW here.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
            throw new AsamAccessException("Could not retrieve McdDbEcuMems", ibError, e);
        }
    }


    @Override
    public PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException {
        final MCDProject dtsProject = getMcdProject();
        // instanceof is false for null, so both a missing project and a project of another type
        // end in ERROR_LOADING_SW.
        if (dtsProject != null && dtsProject instanceof DtsProject) {
            return new PhysicalFlashwareLinkerSofting((DtsProject) dtsProject);
        } else {
            logger.error("No DtsProject available");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
            throw new AsamAccessException("No DtsProject available", ibError);
        }
    }

    @Override
    public MCDProject getMcdProject() throws AsamAccessException {
        try {
            // Project and system are both read from the server of the active link, and failures
            // are reported as ECU_INIT_SW_ERROR.
            final MCDProject asamProject = getActiveAsam3dLink().getAsam3dServer().getMCDProject();
            return asamProject;
        } catch (MCDException e) {
            logger.warn("Could not retrieve MCDProject", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
            throw new AsamAccessException("Could not retrieve MCDProject", ibError, e);
        }
    }

    @Override
    public MCDSystem getMcdSystem() throws AsamAccessException {
        try {
            final MCDSystem system = getActiveAsam3dLink().getAsam3dServer().getMCDSystem();
            return system;
        } catch (MCDException e) {
            logger.warn("Could not retrieve MCDSystem", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
            throw new AsamAccessException("Could not retrieve MCDSystem", ibError, e);
        }
    }

    @Override
    public void unlinkAllFlashFiles() {
        // No unlinking happens; the method only writes an info log entry.
        logger.info("VP: Finished unlink DISABLED");
    }

    /**
     * Appends one HTML unordered list holding, for each interface resource, an item with its short
     * name, then items for its physical link and each vehicle pin; if the resource collection is
     * null nothing is appended. For example, a resource R1 with link L1 and pins 6 and 14 adds
     * four items: R1, L1, 6 and 14.
     */
    @Override
    public void appendInterfaceResourcesLogText(MCDInterface mcdInterface, StringBuffer interfaceLogText) throws MCDException {
        final MCDInterfaceResources mcdInterfaceresources = mcdInterface.getInterfaceResources();

        if (mcdInterfaceresources != null) {
            interfaceLogText.append("<ul>");
            final long count = mcdInterfaceresources.getCount();
            for (long i = 0; i < count; i++) {
                MCDInterfaceResource mcdInterfaceresource = mcdInterfaceresources.getItemByIndex(i);


                // A RuntimeException while reading the name writes a NOT DETECTED item so the list
                // keeps its structure; an MCDException from the collection calls is passed to the
                // caller.
                try {
                    interfaceLogText.append("<li>Interface Resource:<b>").append(mcdInterfaceresource.getShortName()).append("</b></li>");
                } catch (RuntimeException e) {
                    logger.debug(e.getMessage(), e);
                    interfaceLogText.append("<li>Interface Resource:<b>NOT DETECTED</b></li>");
                }

                // A resource without a physical link gets a single NOT DETECTED link item and no
                // pin items.
                MCDDbPhysicalVehicleLinkOrInterface physLink = mcdInterfaceresource.getDbPhysicalInterfaceLink();
                if (physLink != null) {
                    appendPhysLinkText(interfaceLogText, physLink);
                } else {
                    interfaceLogText.append("<li>Phys.Link.:<b>NOT DETECTED</b></li>");
                }
            }
            interfaceLogText.append("</ul>");
        }
    }

    /**
     * Adds the link name item and one item per vehicle connector pin to the list opened by the
     * caller, using the same NOT DETECTED fallback for a name or pin that cannot be read.
     */
    private void appendPhysLinkText(StringBuffer interfaceLogText, MCDDbPhysicalVehicleLinkOrInterface physLink) throws MCDException {
        try {
            interfaceLogText.append("<li>Phys.Link.:<b>").append(physLink.getShortName()).append("</b></li>");
        } catch (RuntimeException e) {
            logger.debug(e.getMessage(), e);
            interfaceLogText.append("<li>Phys.Link.:<b>NOT DETECTED</b></li>");
        }

        MCDDbVehicleConnectorPins vehiclePins = physLink.getDbVehicleConnectorPins();
        if (vehiclePins != null) {
            final long count = vehiclePins.getCount();
            for (long i = 0; i < count; i++) {
                MCDDbVehicleConnectorPin vehiclePin = vehiclePins.getItemByIndex(i);
                try {
                    interfaceLogText.append("<li>Veh.Pins:<b>").append(vehiclePin.getPinNumber()).append("</b></li>");
                } catch (RuntimeException e) {
                    logger.debug(e.getMessage(), e);
                    interfaceLogText.append("<li>Veh.Pins:<b>NOT DETECTED</b></li>");
                }
            }
        } else {
            interfaceLogText.append("<li>Veh.Pins:<b>NOT DETECTED</b></li>");
        }
    }

    @Override
    protected Asam3dDiagComPrimitive getDiagComPrimitiveById(String id) throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final ICAsam3dDiagComPrimitive asam3dDiagComPrimitiveService = getActiveAsam3dLink().getServiceById(id);

            // Only the concrete Asam3dDiagComPrimitive is accepted; another implementation or a
            // null service fails with ECU_DIAG_SERVICE_EXE_ERROR.
            if (asam3dDiagComPrimitiveService instanceof Asam3dDiagComPrimitive) {
                return (Asam3dDiagComPrimitive) asam3dDiagComPrimitiveService;
            }

            String errorMessage = "DiagComPrimitiv Service is not available serviceId= " + id;
            logger.warn(errorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError);
        }, AsamAccessException.class);
    }

    @Override
    public MCDResult executeVariantIdentificationAndSelection() throws ControlFlowException, AsamAccessException, MCDException {
        final MCDLogicalLink logicalLink = getMCDLogicalLink();
        // try-with-resources closes the executer after the synchronous run, also when executeSync
        // throws.
        try (final AsamAccessDiagCommPrimitiveExecuter serviceExecuter = createDiagCommPrimitiveExecuterByService(logicalLink
                .createDiagComPrimitiveByType(1206))) { // primitive type used for variant identification
            return serviceExecuter.executeSync();
        }
    }

}
