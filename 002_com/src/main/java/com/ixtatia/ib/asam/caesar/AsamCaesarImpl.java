/*
 * Implements the ASAM diagnostic access interface on top of an active Asam3dLink. Battery voltage,
 * serial number, cable type, server version and variant-coding reads are delegated to helper
 * objects that are built fresh for each call and given this instance. ECU, service and
 * protocol-parameter lookups are wrapped in
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread. Variant-coding writes go through a
 * retry repeater. Changing StMin returns a context whose close re-executes the parameter set
 * service with the previous value. Failures are reported as AsamAccessException carrying an
 * IbError built with the caller's diogenes name, and the flash-job setters only log.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;
import asam.d.MCDFlashJob;

import caesar.asam.d.MCDVarCoding;

import com.ixtatia.ib.asam.Asam3dLinkProvider;
import com.ixtatia.ib.asam.AsamAccessCustomProtocolParameterContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamRetriableTaskRepeater;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.mcd.MCDStateDescriptor;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.asam3d.Asam3dAllServicesFolder;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dEcu;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuBase;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuVariant;
import com.teradyne.ds.gradex.asam3d.Asam3dHexServiceService;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dProtocolParamSetService;
import com.teradyne.ds.gradex.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.asam3d.paramtype.UInt16Parameter;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.dtcReader.common.DtcUtility;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;

/**
 * Methods called here without being declared, such as getActiveAsam3dLink,
 * getAsam3dAllServicesFolder, getSubTacticExecutor and getMaxScnCodingTries, are inherited, so the
 * superclass owns the active link and the retry limit.
 */
public class AsamCaesarImpl extends AbstractAsamCaesarCore implements IAsamAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarImpl.class);

    // --**************************************************************************************************---
    //   
    //   constructor    
    //   
    // --**************************************************************************************************---
    public AsamCaesarImpl(IAsam3dLinkAccess linkProvider, ISubTacticExecutorProvider subTacticExecutorProvider) {
        // The caller's link access is wrapped in a provider typed to Asam3dLink before it reaches
        // the superclass, so getActiveAsam3dLink can hand back an Asam3dLink.
        super(Asam3dLinkProvider.createAsam3dLinkProvider(linkProvider, Asam3dLink.class), subTacticExecutorProvider);
    }

    // --**************************************************************************************************---
    //   
    //   interface methods
    //   
    // --**************************************************************************************************---
    @Override
    public float getBatteryVoltage(final String diogenesName) throws AsamAccessException, ControlFlowException {
        // A new provider is created on every call and receives this instance to reach the link, so
        // no value is cached between calls; the same pattern is used for the serial number, cable
        // type and server version.
        final AsamCaesarBatteryVoltageProvider batteryVoltageProvider = new AsamCaesarBatteryVoltageProvider(this);
        return batteryVoltageProvider.fetch(diogenesName);
    }

    @Override
    public String getHwSerialNumber(final String diogenesName) throws AsamAccessException, ControlFlowException {
        final AsamCaesarSerialNumberProvider asamCaesarSerialNumberProvider =
                new AsamCaesarSerialNumberProvider(this);
        return asamCaesarSerialNumberProvider.fetch(diogenesName);
    }

    @Override
    public String getCableType(final String diogenesName) throws AsamAccessException, ControlFlowException {
        final AsamCaesarCableTypeProvider asamCaesarCableTypeProvider = new AsamCaesarCableTypeProvider(this);
        return asamCaesarCableTypeProvider.fetch(diogenesName);
    }

    @Override
    public String getPduVersion(final String diogenesName) {
        // Returns a fixed placeholder without touching the link, so callers get text rather than
        // an exception.
        return "<Not available for Caesar implementation>";
    }

    /**
     * Accesses the corresponding base ECU via the ancestor of the base object
     * of the activated {@link Asam3dLink}.
     *
     */
    public Asam3dEcuBase getAsam3dEcuBase() throws AsamAccessException, ControlFlowException {
        // First resolves the base object of the active link through DtcUtility and casts it to
        // Asam3dLink, then walks up to its Asam3dEcu ancestor. If that base object is not an
        // Asam3dLink, the cast throws ClassCastException. The result may be null when no base ECU
        // can be resolved.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            Asam3dLink baseLink = (Asam3dLink) DtcUtility.getBaseObject(getActiveAsam3dLink());
            Asam3dEcu ecu = (Asam3dEcu) baseLink.getAncestor(Asam3dEcu.class);
            return getAsam3dEcuBase(ecu);
        }, AsamAccessException.class);
    }

    /**
     * Accesses the corresponding base ECU via the ancestor of the activated
     * {@link Asam3dLink}.
     *
     */
    public Asam3dEcuBase getAsam3dEcuBaseByAncestor() throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            // Skips the base-object step and takes the Asam3dEcu ancestor of the active link
            // directly, so the two public getters can differ when the active link is not its own
            // base object.
            Asam3dEcu ecu = (Asam3dEcu) getActiveAsam3dLink().getAncestor(Asam3dEcu.class);
            return getAsam3dEcuBase(ecu);
        }, AsamAccessException.class);
    }

    /**
     * Example: an Asam3dEcuBase ancestor is returned as is. For an Asam3dEcuVariant, the
     * server-side base descendant is looked up and returned only if it is an Asam3dEcuBase. Any
     * other object, or null, gives null because instanceof is false.
     */
    private Asam3dEcuBase getAsam3dEcuBase(Asam3dEcu ecu) {
        Asam3dEcuBase retVal = null;
        if (ecu instanceof Asam3dEcuBase) {
            retVal = (Asam3dEcuBase) ecu;
        } else if (ecu instanceof Asam3dEcuVariant) {
            Asam3dEcuVariant variant = (Asam3dEcuVariant) ecu;
            Object root = Asam3dSupport.getServerEcuBaseDescendent(variant);
            if (root instanceof Asam3dEcuBase) {
                retVal = (Asam3dEcuBase) root;
            }
        }
        return retVal;
    }

    @Override
    public void doStandardCodingVarCodeDomain(final AsamVarcodeDomainModel varcodeDomainToWrite,
            final String diogenesName)
            throws AsamAccessException, ControlFlowException {

        // Each attempt runs a new CodingVarCodeDomainCallable. The domain id goes into the
        // repeater's description text, and executeSync is bounded by getMaxScnCodingTries, so the
        // whole coding is repeated up to that count.
        AsamRetriableTaskRepeater<Void> repeater = new AsamRetriableTaskRepeater<Void>(this,
                new CodingVarCodeDomainCallable(varcodeDomainToWrite, this, diogenesName),
                "try Coding vcd=" + varcodeDomainToWrite.getDomainId());

        repeater.executeSync(getMaxScnCodingTries());
    }

    @Override
    public void doSecureCoding(byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener,
            String diogenesName) {
        // Always throws UnsupportedOperationException without reading its arguments.
        throw new UnsupportedOperationException("doSecureCoding currently is not supported");
    }

    @Override
    public Asam3dHexServiceService getAsam3dHexServiceAsync(final String diogenesName)
            throws AsamAccessException, ControlFlowException {

        // Looks up the hex service in the active link's all-services folder. Both failure paths
        // use ECU_DIAG_SERVICE_EXE_ERROR with the caller's diogenes name.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {

            Asam3dHexServiceService asam3dHexService = null;
            Asam3dAllServicesFolder asam3dServiceFolder = getActiveAsam3dLink().getAsam3dAllServicesFolder();

            // The null check must come before findChild, which needs a folder to search. The
            // message calls getActiveAsam3dLink a second time to read its URL string.
            if (asam3dServiceFolder == null) {
                String message =
                        "Could not retrieve Asam3dAllServicesFolder from " + getActiveAsam3dLink().getUrlString();
                logger.error(message);

                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).withDiogenesName(diogenesName).build();
                throw new AsamAccessException(message, ibError);
            }

            try {
                // IndiaAccessException from the relative-path search is converted into
                // AsamAccessException with the original exception kept as cause.
                asam3dHexService = IndiaAccessWithRelativePath.findChild(
                        asam3dServiceFolder,
                        Asam3dHexServiceService.class);

                return asam3dHexService;
            } catch (IndiaAccessException e) {
                String message = "Could not find " + Asam3dHexServiceService.class.getName();
                logger.error(message, e);

                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).withDiogenesName(diogenesName).build();
                throw new AsamAccessException(message, ibError, e);
            }
        }, AsamAccessException.class);
    }

    @Override
    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(final LoadEcuVarCodeDomainsContext varCodeDomainsContext)
            throws AsamAccessException, ControlFlowException {
        // A new SCN helper is built per call around this instance; getMCDVarCodingFromEcu below
        // does the same.
        AsamCaesarScnImpl asamCaesarScnImpl = new AsamCaesarScnImpl(this);
        return asamCaesarScnImpl.loadVarCodeDomainsFromEcu(varCodeDomainsContext);
    }

    /**
     * <p>
     * Search for a Asam3d standard service defined by the serviceID. If the
     * service with the serviceID will be found return it, otherwise an
     * {@link AsamAccessException} will be thrown.
     * </p>
     *
     */
    @Override
    public ICAsam3dDefaultDiagService getAsam3dDefaultDiagService(final String serviceID, final String diogenesName)
            throws AsamAccessException, ControlFlowException {

        // Scans the all-services folder by index and keeps only entries that implement
        // ICAsam3dDefaultDiagService. The result of getAsam3dAllServicesFolder is cast to
        // Asam3dAllServicesFolder before the scan.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {

            Asam3dAllServicesFolder folder = (Asam3dAllServicesFolder) getAsam3dAllServicesFolder();
            ICAsam3dDefaultDiagService result = null;

            int size = folder.size();
            // The loop never breaks, so when several services share an identifier the last one
            // wins. Example: identifiers A, B, B at indexes 0 to 2 with serviceID B return the
            // entry at index 2.
            for (int i = 0; i < size; i++) {

                Object obj = folder.get(i);
                if (obj instanceof ICAsam3dDefaultDiagService) {
                    ICAsam3dDefaultDiagService defaultDiagService = (ICAsam3dDefaultDiagService) obj;
                    String serviceIDDefaultDiagService = defaultDiagService.getIdentifier();
                    // equals is called on the service's identifier, so a null serviceID never
                    // matches and ends in the not-found exception.
                    if (serviceIDDefaultDiagService.equals(serviceID)) {
                        result = defaultDiagService;
                    }
                }
            }

            // A null result means no entry matched, and that is reported as
            // ECU_DIAG_SERVICE_EXE_ERROR rather than returned.
            if (result == null) {
                String errorMessage = "Service not found id= " + serviceID;
                logger.error(errorMessage);

                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).withDiogenesName(diogenesName).build();
                throw new AsamAccessException(errorMessage, ibError);
            }

            return result;

        }, AsamAccessException.class);
    }

    @Override
    public String getServerVersion(final String diogenesName) throws AsamAccessException, ControlFlowException {
        return new AsamCaesarServerVersionProvider().fetch(diogenesName);
    }

    @Override
    public String getLocicalLinkState(final String diogenesName) throws AsamAccessException {
        // Both initial values are overwritten before any return. This method does not use the
        // worker-thread wrapper, so it queries the MCD logical link on the caller's thread.
        String retVal = "error by retrieve logical Link State";
        try {
            int state = -1;
            state = getActiveAsam3dLink().getMCDLogicalLink().getState();
            // MCDStateDescriptor turns the numeric MCD state into its descriptive text.
            retVal = MCDStateDescriptor.getLocicalLinkStateByValue(state);
            return retVal;
        } catch (MCDException | Asam3dApplicationException e) {
            // Unlike the service lookups, this failure uses ECU_INIT_SW_ERROR. The MCDException or
            // Asam3dApplicationException is attached as cause instead of being logged.
            logger.error("Could not get LogicalLinkState");

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).withDiogenesName(diogenesName).build();
            throw new AsamAccessException("Could not get LogicalLinkState", ibError, e);
        }
    }


    /**
     * Returns MCD VarCoding for logged ECU.
     *
     */
    public MCDVarCoding getMCDVarCodingFromEcu() throws AsamAccessException, ControlFlowException {
        return new AsamCaesarScnImpl(this).getMCDVarCodingFromEcu();
    }

    // --**************************************************************************************************---
    //   
    //   flash job parameters
    //   
    // --**************************************************************************************************---
    @Override
    public void setDebugParameter2FlashJob(final MCDFlashJob mcdFlashJob, final String debugParameter,
            final String diogenesName) {
        // Each flash-job setter only logs the requested value at info level. The MCDFlashJob is
        // left unchanged and no exception is thrown, so flash flows continue.
        String message = "<set Debug Parmeter to FlashJob is not supported for CAESAR (value=" + debugParameter + ")>";
        logger.info(message);
    }

    @Override
    public void setJobStateParameter2FlashJob(MCDFlashJob mcdFlashJob, String jobStateParameterValue,
            String diogenesName) {
        String message =
                "<set jobState Parmeter to FlashJob is not supported for CAESAR (value=" + jobStateParameterValue
                        + ")>";
        logger.info(message);
    }

    @Override
    public void setFlashSignaturePath2FlashJob(MCDFlashJob mcdFlashJob, String flashSignaturePath,
            final String diogenesName) {
        String message = "<set flashSignatur Parmeter to FlashJob is not supported for CAESAR (value="
                + flashSignaturePath + ")>";
        logger.info(message);
    }

    @Override
    public void setSuppressHardResetParameter2FlashJob(final MCDFlashJob mcdFlashJob, final boolean suppressHardReset,
                                                       final String diogenesName) {
        // The bracketed tag at the start of this message sets it apart from the other
        // unsupported-parameter messages in the log.
        final String message = "[HARD_RESET_SUPPRESSION] <set suppressHardReset Parameter to " +
                "FlashJob is not supported for CAESAR (value=" + suppressHardReset + ")>";
        logger.info(message);
    }

    // --**************************************************************************************************---
    //   
    //   protocol parameters
    //   
    // --**************************************************************************************************---

    /** {@inheritDoc} */
    @Override
    public AsamAccessCustomProtocolParameterContext setProtocolParameterStMin(final DiagnosticProtocol protocol,
            int targetValue, final String diogenesName) throws AsamAccessException, ControlFlowException {
        // Either changes StMin for the session and returns a context that restores it, or returns
        // a no-op context. Callers can close the result the same way in both cases.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final AsamAccessCustomProtocolParameterContext retProtocolParamterContext;
            // Only UDS and KWP map to a parameter name; every other protocol yields null and takes
            // the no-op branch.
            String protocolParameter = getStMinParameterName(protocol);

            if (protocolParameter != null) {

                // %04X prints the target as four hex digits. Example: targetValue 20 is logged as
                // 0014.
                logger.info(String.format(
                        "Incoming setProtocolParameterStMin (protocol=%s, protocolParameter=%s, value=%04X)", protocol,
                        protocolParameter, targetValue));

                final Asam3dProtocolParamSetService protocolParameterSetService =
                        (Asam3dProtocolParamSetService) getActiveAsam3dLink().getAsam3dControlPrimitivesFolder()
                        .getEnabledContentItem(
                                Asam3dProtocolParamSetService.class);
                DynamicPropertyField[] allParameters = protocolParameterSetService.getDynamicPropertyFields();
                // The field must be a UInt16Parameter with exactly this identifier, otherwise
                // AsamAccessException is thrown before anything is changed.
                final var parameterStMin = getDynamicPropertyFieldByIdentifier(allParameters, protocolParameter,
                        UInt16Parameter.class, diogenesName);
                // The old value is read before the change so that close can write it back.
                final var oldValue = parameterStMin.getIntegerValue();

                // Set the new StMin until the returned context is closed, which restores the old value
                parameterStMin.setIntegerValue(targetValue);
                // Runs the parameter set service with the new value. That method sets the value on
                // the field again just before executing.
                executeProtocolParamSetServiceWithParameter(parameterStMin, targetValue, diogenesName);

                // close re-executes the service with the saved old value. The StMin change stays
                // in effect until the caller closes this context, for example with
                // try-with-resources.
                retProtocolParamterContext = new AsamAccessCustomProtocolParameterContext() {

                    @Override
                    public void close() throws AsamAccessException, ControlFlowException {
                        executeProtocolParamSetServiceWithParameter(parameterStMin, oldValue, diogenesName);
                    }
                };
            } else {
                logger.info(String.format(
                        "Incoming setProtocolParameterStMin (protocol=%s, value=%04X) ignored "
                        + "because no parameter name was found for the given protocol.", protocol, targetValue));
                // Empty close for protocols without an StMin parameter name, so nothing is
                // restored because nothing was set.
                retProtocolParamterContext = new AsamAccessCustomProtocolParameterContext() {

                    @Override
                    public void close() {
                    }
                };
            }
            return retProtocolParamterContext;
        }, AsamAccessException.class);
    }

    /**
     * <p>
     * Filter the dynamic property fields by the parameter {@code identifier}.
     * Then return it as object of the given {@code expectedClass}. Expected
     * class is used for cast with validation. If no matching dynamic property
     * field could be founded, an {@link AsamAccessException} will be thrown.
     * </p>
     *
     */
    private <T extends DynamicPropertyField> T getDynamicPropertyFieldByIdentifier(
            final DynamicPropertyField[] allParameters, final String identifier, final Class<T> expectedClass,
            final String diogenesName) throws AsamAccessException {

        // Returns the first field whose identifier matches and which is an instance of
        // expectedClass. A match of the wrong class is only logged as a warning and the search
        // continues. Example: fields X and Y both named CP_CS_SUG, where only Y is a
        // UInt16Parameter, give a warning for X and return Y.
        for (DynamicPropertyField parameter : allParameters) {
            if (parameter.getIdentifier().equals(identifier)) {
                if (expectedClass.isInstance(parameter)) {
                    return expectedClass.cast(parameter);
                } else {
                    logger.warn("Found dynamic parameter " + identifier + " but its class was "
                            + parameter.getClass().getName() + " instead of expected " + expectedClass.getName());
                }
            }
        }
        // Reached when no field matched in both identifier and class, including an empty array.
        String errorMessage = "Could not find a DynamicPropertyField with identifier " + identifier;
        logger.error(errorMessage);

        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).withDiogenesName(diogenesName).build();
        throw new AsamAccessException(errorMessage, ibError);
    }

    private String getStMinParameterName(final DiagnosticProtocol protocol) {
        String result;
        // Maps the diagnostic protocol to the name of its StMin protocol parameter; callers treat
        // null as unsupported.
        switch (protocol) {
            case UDS:
                result = "CP_CS_SUG";
                break;

            case KWP:
                result = "CP_C_REQ_SUG";
                break;

            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Execute the protocol parameter set service with the given new value of
     * {@code parameter}.
     *
     * Ensure, that the parameter is made persistent so its value will be
     * written to target.
     */
    final void executeProtocolParamSetServiceWithParameter(final UInt16Parameter parameter, final Integer parameterValue,
            final String diogenesName) throws AsamAccessException, ControlFlowException {
        // The parameter is marked persistent, so its value is written to the target, and its
        // previous flag is saved. A sub-tactic context is opened with try-with-resources so it is
        // closed after the service runs. The value is set just before executeSync, which receives
        // observer attributes from that context. The finally block restores the persistence flag
        // whatever the outcome.
        ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {

            try {
                boolean wasPersistent = makeParameterPersistent(parameter, true);
                try (ISubTacticContext subTacticContext = getSubTacticExecutor().openSubTacticContext()) {
                    Asam3dProtocolParamSetService service = (Asam3dProtocolParamSetService) getActiveAsam3dLink()
                            .getAsam3dControlPrimitivesFolder()
                            .getEnabledContentItem(Asam3dProtocolParamSetService.class);
                    // If the link has no enabled parameter set service, the value is not set,
                    // nothing is executed and no error is raised.
                    if (service != null) {
                        parameter.setIntegerValue(parameterValue);

                        service.executeSync(subTacticContext.createObserverAttributes());
                    }
                } catch (Asam3dApplicationException | DisabledTargetException e) {
                    logger.error("Could not set Protocol Parameter");

                    IbError ibError = IbErrorBuilder
                            .withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
                            .withDiogenesName(diogenesName).build();
                    throw new AsamAccessException("Could not set Protocol Parameter", ibError, e);
                } finally {
                    // Restores the flag saved at the start. For a field that is not a GrAtom this
                    // call changes nothing.
                    makeParameterPersistent(parameter, wasPersistent);
                }
                // The value-returning lambda needs a return; null stands for no result.
                return null;
            } catch (Throwable undeclared) {
                // Any Throwable from the block is passed to sneakyThrow, which rethrows it
                // unchanged, including checked ones; AsamAccessException thrown above reaches the
                // wrapper unchanged.
                throw sneakyThrow(undeclared);
            }
        }, AsamAccessException.class);
    }

    /**
     * Change the persistence flag of the given {@code parameter} and return the
     * old value. If the given parameter is not an {@link GrAtom} we cannot
     * address it to make it persistent.
     *
     */
    private boolean makeParameterPersistent(DynamicPropertyField parameter, boolean persistent) {
        // Example: an atom with persistent false, called with true, becomes persistent and false
        // is returned; passing that false back later restores it. Fields that are not a GrAtom are
        // left as they are and give false.
        if (parameter instanceof GrAtom) {
            GrAtom parameterAsAtom = (GrAtom) parameter;
            boolean wasPersistent = parameterAsAtom.isPersistent();
            parameterAsAtom.setPersistent(persistent);
            return wasPersistent;
        }
        return false;
    }

    /**
     * Rethrows the given throwable unchanged, also if it is a checked exception
     * that is not declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original object is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(x);
        // the method never returns normally.
        throw (T) thrown;
    }

    // --**************************************************************************************************---
    //   
    //   private classes 
    //   
    // --**************************************************************************************************---
    private static class CodingVarCodeDomainCallable implements RetriableAsamTask<Void> {
        /**
         * Holds the inputs of one coding request. The nested class is static, so it keeps an
         * explicit reference to the access instance that owns the active link.
         */
        private final AsamVarcodeDomainModel varcodeDomainToWrite;
        private final AsamCaesarImpl asamCaesarAccess;
        private final String diogenesName;

        public CodingVarCodeDomainCallable(AsamVarcodeDomainModel varcodeDomainToWrite,
                AsamCaesarImpl asamCaesarAccess, String diogenesName) {
            this.varcodeDomainToWrite = varcodeDomainToWrite;
            this.asamCaesarAccess = asamCaesarAccess;
            this.diogenesName = diogenesName;
        }

        @Override
        public Void call() throws AsamAccessException, ControlFlowException {
            // A new SCN helper is built on every call, so each retried attempt starts from a fresh
            // helper. Its exceptions propagate to the repeater, which decides whether to try
            // again.
            AsamCaesarScnImpl asamCaesarScnImpl = new AsamCaesarScnImpl(asamCaesarAccess);
            asamCaesarScnImpl.doCodingVarCodeDomain(varcodeDomainToWrite, diogenesName);
            return null;
        }
    }
}
