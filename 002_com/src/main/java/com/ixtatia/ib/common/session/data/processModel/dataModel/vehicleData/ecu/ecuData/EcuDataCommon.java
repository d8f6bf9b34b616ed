/*
 * Holds the mutable per-ECU state kept during a session: role and relevance flags, business case,
 * diagnostic protocol, result objects, EcuContext snapshots at named process steps, flashware by
 * part number, presence state, unavailable ECU names, overridden tree ids and redoc outcomes. Most
 * context getters throw EcuContextException with ECU_CONTEXT_ERROR when their snapshot was never
 * set, so callers must store a snapshot before reading it. Post-VP and pre-target-state snapshots
 * are instead returned as Optional. The exchange-relevant and planned-for-coding flags can only be
 * switched on, never back off.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class EcuDataCommon implements IEcuDataCommon {

    /**
     * Used only by getEcuContext, to log the current context's status at debug level.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(EcuDataCommon.class);
    private boolean isMasterEcu;
    /**
     * Stays UNDEFINED until setEcuBusinessCase is called.
     */
    private EcuBusinessCase useCase = EcuBusinessCase.UNDEFINED;
    private boolean exchangeRelevant;
    private boolean isAuthoredProgrammingRelevant;
    /**
     * Stored inverted: isProgrammingEnabled returns its negation, so the default false means
     * programming is enabled.
     */
    private boolean programmingDisabled;
    private DiagnosticProtocol protocol;
    /**
     * Starts as a DEFAULT result rather than null, so getProgFlashResult never returns null unless
     * null is set explicitly; scnCodingResult follows the same pattern.
     */
    private IbResult programmingFlashResult = new IbResult(IbResultType.DEFAULT);
    private boolean plannedForCoding;
    private IbResult scnCodingResult = new IbResult(IbResultType.DEFAULT);
    /**
     * Has no initial value, unlike the two other results, so getRelearningResult returns null
     * until a result is set.
     */
    private IbResult relearningResult;
    /**
     * Each of these fields holds the EcuContext captured at one named process step; ecPostVp and
     * ecPreTargetState are read through Optional, the rest through getters that throw when the
     * field is null.
     */
    private EcuContext ecPreExchange;
    private EcuContext ecInit;
    private EcuContext ecPostVp;
    private EcuContext ecPostFlash;
    private EcuContext ecPreCoding;
    private EcuContext ecFlashAfterSingleReset;
    private EcuContext ecPreFlashdataRequest;
    private EcuContext ecPreTargetState;
    /**
     * Live context, kept separate from the step snapshots; getEcuContext throws if it was never
     * set.
     */
    private EcuContext currentEcuContext;
    /**
     * Keyed by part number in a HashMap, so lookups rely on SoftwarePartnumber's equals and
     * hashCode.
     */
    private final Map<SoftwarePartnumber, IEcuContextFlashware> flashWareMap = new HashMap<>();
    private EcuPresenceState ecuPresenceState = EcuPresenceState.Normal;
    /**
     * Created lazily on the first addUnavailableEcu call and null before that; getUnavailableEcus
     * hides the null.
     */
    private List<String> unavailableEcus;
    /**
     * Plain lists with no duplicate check; callers only test membership, so adding a use case
     * twice changes nothing they can observe.
     */
    private final List<RedocUseCase> succeededRedocUseCases = Lists.newArrayList();
    private final List<RedocUseCase> invalidRedocDataUseCases = Lists.newArrayList();
    private boolean mustBeCodedDueToCodingDependency;
    /**
     * Null until setOverridenEcuTreeIds is called; the caller's set is stored as given, and
     * isTreeOverriden treats null as no ids overridden.
     */
    private Set<String> overridenEcuTreeIds;

    @Override
    public void addFlashWare(final SoftwarePartnumber flashWareId,
            final IEcuContextFlashware flahWareValue) {
        // A second add with an equal part number replaces the earlier flashware.
        flashWareMap.put(flashWareId, flahWareValue);
    }

    @Override
    public IEcuContextFlashware getFlashWare(final SoftwarePartnumber flashWareId) {
        // Returns null for a part number that was never added.
        final IEcuContextFlashware flashWare = flashWareMap.get(flashWareId);
        return flashWare;
    }

    @Override
    public boolean isMasterEcu() {
        return isMasterEcu;
    }

    @Override
    public void setIsMasterEcu(final boolean isMasterEcu) {
        this.isMasterEcu = isMasterEcu;
    }

    @Override
    public EcuBusinessCase getEcuBusinessCase() {
        return this.useCase;
    }

    @Override
    public void setEcuBusinessCase(final EcuBusinessCase val) {
        this.useCase = val;
    }

    @Override
    public void setEcuContextPreExchange(final EcuContext ecPreExchange) {
        this.ecPreExchange = ecPreExchange;
    }

    @Override
    public EcuContext getEcuContextPreExchange() throws EcuContextException {
        // Throws instead of returning null so a missing snapshot surfaces as ECU_CONTEXT_ERROR at
        // the point of use; the other throwing getters follow this pattern.
        if (ecPreExchange == null) {
            throw new EcuContextException("No EcuContext found for state: Pre Exchange",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecPreExchange;
    }

    @Override
    public void setEcuContextInit(final EcuContext ecInit) {
        this.ecInit = ecInit;
    }

    @Override
    public EcuContext getEcuContextInit() throws EcuContextException {
        if (ecInit == null) {
            throw new EcuContextException("No EcuContext found for state: Init",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecInit;
    }

    @Override
    public void setEcuContextPostVp(final EcuContext ecPostVp) {
        this.ecPostVp = ecPostVp;
    }

    @Override
    public Optional<EcuContext> getEcuContextPostVp() {
        // An absent post-VP snapshot is treated as an expected case here, so no exception is
        // thrown.
        return Optional.ofNullable(ecPostVp);
    }

    @Override
    public void setEcuContextPostFlash(final EcuContext ecPostFlash) {
        this.ecPostFlash = ecPostFlash;
    }

    @Override
    public EcuContext getEcuContextPostFlash() throws EcuContextException {
        if (ecPostFlash == null) {
            throw new EcuContextException("No EcuContext found for state: Post Flash",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecPostFlash;
    }

    @Override
    public void setEcuContextPreScn(final EcuContext ibEcuContext) {
        // The "Scn" accessors read and write ecPreCoding, which is why the getter's message names
        // Pre Coding.
        this.ecPreCoding = ibEcuContext;
    }

    @Override
    public EcuContext getEcuContextPreScn() throws EcuContextException {
        if (ecPreCoding == null) {
            throw new EcuContextException("No EcuContext found for state: Pre Coding",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecPreCoding;
    }

    @Override
    public void setEcuContextFlashAfterSingleReset(final EcuContext ibEcuContext) {
        this.ecFlashAfterSingleReset = ibEcuContext;
    }

    @Override
    public EcuContext getEcuContextFlashAfterSingleReset() throws EcuContextException {
        if (ecFlashAfterSingleReset == null) {
            throw new EcuContextException("No EcuContext found for state: Flash after Single Reset",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecFlashAfterSingleReset;
    }

    @Override
    public void setEcuContextPreFlashdataRequest(final EcuContext ecuContext) {
        this.ecPreFlashdataRequest = ecuContext;
    }

    @Override
    public EcuContext getEcuContextPreFlashdataRequest() throws EcuContextException {
        if (ecPreFlashdataRequest == null) {
            throw new EcuContextException(
                    "No EcuContext found for state: Pre Flashdata Request",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        return ecPreFlashdataRequest;
    }
    @Override
    public Optional<EcuContext> getEcuContextPreTargetState() {
        return Optional.ofNullable(ecPreTargetState);
    }

    @Override
    public void setEcuContextPreTargetState(final EcuContext ecPreTargetState) {
        this.ecPreTargetState = ecPreTargetState;
    }

    @Override
    public void setEcuContext(final EcuContext ecuContext) {
        this.currentEcuContext = ecuContext;
    }

    @Override
    public EcuContext getEcuContext()
            throws EcuContextException {
        // This check must stay before the debug log, which dereferences currentEcuContext to read
        // its status.
        if (currentEcuContext == null) {
            throw new EcuContextException("No EcuContext found for state: Current",
                    IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build());
        }
        logger.debug(
                "CurrentContext Status = " + currentEcuContext.getStatus().getDescription());
        return currentEcuContext;
    }

    @Override
    public boolean isExchangeRelevant() {
        return exchangeRelevant;
    }

    @Override
    public void setExchangeRelevant() {
        // One-way: nothing in this class resets the flag to false.
        this.exchangeRelevant = true;
    }

    @Override
    public boolean isAuthoredProgrammingRelevant() {
        return isAuthoredProgrammingRelevant;
    }

    @Override
    public void setAuthoredProgrammingRelevant(final boolean relevance) {
        this.isAuthoredProgrammingRelevant = relevance;
    }

    @Override
    public boolean isProgrammingEnabled() {
        return !programmingDisabled;
    }

    @Override
    public void setProgrammingDisabled(final boolean programmingDisabled) {
        this.programmingDisabled = programmingDisabled;
    }

    @Override
    public IbResult getProgFlashResult() {
        return programmingFlashResult;
    }

    @Override
    public void setProgFlashResult(final IbResult programmingFlashResult_) {
        this.programmingFlashResult = programmingFlashResult_;
    }

    @Override
    public boolean isPresenceStateEqual(final EcuPresenceState presenceState) {
        // Enum constants are compared by identity; a null argument matches only if
        // setPresenceState(null) was called earlier.
        if (this.ecuPresenceState == presenceState) {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenceState(final EcuPresenceState state) {
        this.ecuPresenceState = state;
    }

    @Override
    public EcuPresenceState getPresenceState() {
        return this.ecuPresenceState;
    }

    @Override
    public DiagnosticProtocol getProtocol() {
        return protocol;
    }

    @Override
    public void setProtocol(final DiagnosticProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public boolean isPlannedForCoding() {
        return plannedForCoding;
    }

    @Override
    public void setPlannedForCoding() {
        // One-way, like setExchangeRelevant; no method clears the flag.
        this.plannedForCoding = true;
    }

    @Override
    public void setScnCodingResult(final IbResult codingResult) {
        this.scnCodingResult = codingResult;
    }

    @Override
    public IbResult getScnCodingResult() {
        return this.scnCodingResult;
    }

    @Override
    public void setRelearningResult(final IbResult relearningResult) {
        this.relearningResult = relearningResult;
    }

    @Override
    public IbResult getRelearningResult() {
        return relearningResult;
    }

    @Override
    public void addUnavailableEcu(final String diogenesName) throws EcuException {
        // Null is rejected before the list is created, so the list never holds null.
        if (diogenesName == null) {
            throw new EcuException("diogenesName is null!");
        }
        if (unavailableEcus == null) {
            unavailableEcus = new LinkedList<>();
        }
        // A linear contains check keeps names unique: adding "A" twice leaves the list as ["A"].
        if (!unavailableEcus.contains(diogenesName)) {
            unavailableEcus.add(diogenesName);
        }
    }

    @Override
    public List<String> getUnavailableEcus() {
        // With nothing added, each call returns a new empty list, so a caller's changes are lost;
        // once the list exists, the stored list itself is returned and changes to it alter this
        // object's state.
        return unavailableEcus == null ? Lists.newArrayList() : unavailableEcus;
    }

    @Override
    public boolean isMustBeCodedDueToCodingDependency() {
        return mustBeCodedDueToCodingDependency;
    }

    /**
     * @param mustBeCodedDueToCodingDependency the mustBeCodedDueToCodingDependency to set
     */
    @Override
    public void setMustBeCodedDueToCodingDependency(
            final boolean mustBeCodedDueToCodingDependency) {
        this.mustBeCodedDueToCodingDependency = mustBeCodedDueToCodingDependency;
    }

    @Override
    public void setOverridenEcuTreeIds(final Set<String> overridenEcuTreeIds) {
        this.overridenEcuTreeIds = overridenEcuTreeIds;
    }

    @Override
    public boolean isTreeOverriden(final String id) {
        // With ids {"x"}, "x" gives true and "y" gives false; a null set always gives false.
        if (overridenEcuTreeIds != null && overridenEcuTreeIds.contains(id)) {
            return true;
        }
        return false;
    }

    @Override
    public void addSucceededRedocDataEntryFor(final RedocUseCase useCase) {
        // Recording success does not remove the use case from the invalid list, so one use case
        // can be found in both lists.
        succeededRedocUseCases.add(useCase);
    }

    @Override
    public void addInvalidRedocDataEntryFor(final RedocUseCase useCase) {
        invalidRedocDataUseCases.add(useCase);
    }

    @Override
    public boolean wasStillSuccesfulRedocumentedFor(final RedocUseCase useCase) {
        // Pure membership test against the succeeded list; it does not consult the invalid list.
        return succeededRedocUseCases.contains(useCase);
    }

    @Override
    public boolean existsInvalidRedocDataEntryFor(final RedocUseCase useCase) {
        return invalidRedocDataUseCases.contains(useCase);
    }
}
