/*
 * Adapts the AsamSoftingImpl access object to the SCN coding reader context that the abstract base
 * class expects. Domain queries, segment lookups, fragment reads, dump service lookups and
 * reconnects are forwarded unchanged to one SoftingScnCodingReaderContext, which is built from the
 * var-code domains context when this object is constructed. Reading a whole coding string creates
 * a fresh AsamSoftingScnCodingStringReader on each call and uses the error translator given to the
 * constructor. A per-segment read goes through a handler that receives this context itself. Two
 * per-instance flags keep the workaround Aqua log entries from being repeated.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.commons.lang.mutable.MutableInt;

class AsamSoftingScnCodingReaderContext extends AbstractAsamScnCodingReaderContext {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingReaderContext.class);
    private static final String LOG_TITLE = AsamSoftingScnCodingReaderContext.class.getSimpleName();

    private final AsamSoftingImpl asamSoftingImpl;
    private final IMcdErrorTranslator iMcdErrorTranslator;
    /**
     * Delegate for most queries; created once in the constructor, so every forwarded call on this
     * instance shares its state.
     */
    private final SoftingScnCodingReaderContext indiaScnReaderContext;

    /**
     * Set by aquaLogWorkaroundSuccess and never cleared, so the OK entry is logged at most once
     * per context.
     */
    private boolean isWorkaroundSuccessAquaLoggedAlready;
    /**
     * Set by aquaLogWorkaroundFailure and never cleared; it also blocks any later OK entry.
     */
    private boolean isWorkaroundFailureAquaLoggedAlready;


    AsamSoftingScnCodingReaderContext(
            AsamSoftingImpl asamSoftingImpl,
            LoadEcuVarCodeDomainsContext varCodeDomainsContext,
            IMcdErrorTranslator iMcdErrorTranslator) {
        // The base class receives the domains context; handleReadResult later reads it through the
        // inherited field varCodeDomainsContext.
        super(varCodeDomainsContext, asamSoftingImpl);
        this.asamSoftingImpl = asamSoftingImpl;
        this.iMcdErrorTranslator = iMcdErrorTranslator;
        // The delegate is built by the domains context around the same access object that is
        // passed to super, so both sides talk to one access instance.
        indiaScnReaderContext = varCodeDomainsContext.buildSoftingScnCodingReaderContext(asamSoftingImpl);
    }

    @Override
    public boolean isDomainPresent(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderContext.isDomainPresent(domainId);
    }

    @Override
    public String getDomainNameThesauriertFor(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderContext.getDomainNameThesauriertFor(domainId);
    }

    @Override
    public Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException {
        return indiaScnReaderContext.getIndiaEnabledVarCodingDomainsIds();
    }

    @Override
    public int getSegmentNumberFor(AsamVarcodeDomainModel modelDomain) throws ControlFlowException,
                                                                              AsamAccessMissingSegmentNumberException {
        // The segment number is looked up by the domain's write-dump service id and ECU variant,
        // not by its domain id.
        return indiaScnReaderContext.getSegmentNumberFor(modelDomain.getWriteDumpServiceId(), modelDomain.getEcuVariant());
    }

    @Override
    public byte[] readScnCodingStringFromEcu(AsamVarcodeDomainModel modelDomain,
                                             MutableInt countTries,
                                             ISubTacticContext subTacticContext) throws AsamAccessException,
                                                                                        ControlFlowException {
        // A new reader is made per call; it keeps no state between reads apart from the shared
        // delegate, and countTries is handed through to it as is.
        AsamSoftingScnCodingStringReader asamScnCodingStringReader = new AsamSoftingScnCodingStringReader(indiaScnReaderContext);
        return asamScnCodingStringReader.readScnCodingStringFromEcu(modelDomain, countTries, iMcdErrorTranslator);
    }

    @Override
    public ReadFragmentResult readFragmentsFromEcu(String domainId,
                                                   int indexIndiaDomain,
                                                   AsamVarcodeDomainModel modelDomain,
                                                   ISubTacticContext subTacticContext,
                                                   int incProgressValue)
        throws AsamAccessException, ControlFlowException {
        // The log line names the model's domain id, but the separate domainId argument is what
        // gets forwarded.
        logger.info(LOG_TITLE, "Try read fragments of VCD: " + modelDomain.getDomainId(), DioName.of(getDiogenesName()));
        return indiaScnReaderContext.readFragmentsFromEcu(domainId, indexIndiaDomain, modelDomain, subTacticContext,
                                                          incProgressValue);
    }

    @Override
    public String getServerBinaryDocumentDataType() {
        return asamSoftingImpl.getServerBinaryDocumentDataType();
    }

    String getReadDumpServiceIdentifier(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderContext.getReadDumpServiceIdentifier(domainId);
    }

    String getWriteDumpServiceIdentifier(String domainId) throws AsamAccessException, ControlFlowException {
        return indiaScnReaderContext.getWriteDumpServiceIdentifier(domainId);
    }

    ReadSegmentResult readScnCodingStringFromEcuForDomainId(AsamVarcodeDomainModel modelDomain,
                                                            ISubTacticContext subTacticContext,
                                                            boolean handleConnectionError) throws ControlFlowException {
        // A handler is made per call from this context and the handleConnectionError flag; its
        // result comes back as a ReadSegmentResult, and only ControlFlowException is declared to
        // escape.
        return new AsamSoftingScnCodingStringReaderAndDoipEcuReconnectHandler(this, subTacticContext,
                                                                              handleConnectionError).read(modelDomain);
    }

    void tryReconnectEcuOnlyForFullDoip() throws AsamAccessRefreshEcuException, ControlFlowException {
        indiaScnReaderContext.tryReconnectEcuOnlyForFullDoip();
    }

    void handleReadResult(ReadSegmentResult readSegmentResult) throws AsamAccessException {
        // Each call builds a new handler on the inherited domains context, which decides from the
        // result whether Aqua logging is needed.
        new ReadSegmentResultHandler(varCodeDomainsContext).handleReadResultAndDoAquaLoggingIfRequired(readSegmentResult);
    }

    MutableInt createCountTries() {
        // A new counter starting at zero, for the caller to pass into a read so the attempts are
        // counted afresh.
        return new MutableInt();
    }

    boolean isSimpleSecureCodingCheckActive() {
        // The business layer service is fetched from the registry on every call and not cached.
        return getBlService().isSimpleSecureCodingCheckActive();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    public AsamSoftingImpl getAsamAccess() {
        return asamSoftingImpl;
    }

    public void createSupportPackageCreationEvent() {
        // Registers a support package creation event for the SCN_READ_CODING module, tagged with
        // this ECU's diogenes name.
        final var supportPacketServ = ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class);
        final var event = new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.SCN_READ_CODING,
                                                                      getDiogenesName());
        supportPacketServ.collectCreationEvent(event);
    }


    public void aquaLogWorkaroundSuccess() {
        // The OK entry is skipped if either flag is set. For example, if a failure is logged first
        // and a success comes after, only NOK appears. If a success is logged first and a failure
        // comes after, OK and NOK both appear.
        if (isWorkaroundSuccessAquaLoggedAlready || isWorkaroundFailureAquaLoggedAlready) {
            return;

        } else {
            isWorkaroundSuccessAquaLoggedAlready = true;
            final var aquaLogger = getAquaLogger();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_READ_CODING, getDiogenesName(), AquaItems.WORKAROUNDS,
                           "GetReadViaWriteRelatives=OK");
        }
    }

    public void aquaLogWorkaroundFailure() {
        // Only its own flag is checked, so NOK can still be logged after an earlier OK.
        if (isWorkaroundFailureAquaLoggedAlready) {
            return;

        } else {
            isWorkaroundFailureAquaLoggedAlready = true;
            final var aquaLogger = getAquaLogger();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_READ_CODING, getDiogenesName(), AquaItems.WORKAROUNDS,
                           "GetReadViaWriteRelatives=NOK");
        }
    }



}
