/*
 * Declares the per-ECU data contract that EcuDataCommon implements: flags, results, presence
 * state, EcuContext snapshots at process steps, flashware by part number, unavailable ECUs,
 * overridden tree ids and redoc outcomes. Context getters come in two styles: most declare
 * EcuContextException for a missing snapshot, while post-VP and pre-target-state return Optional.
 * The mix of "public abstract" and bare declarations makes no difference, since interface methods
 * are implicitly public and abstract.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface IEcuDataCommon {

    public abstract boolean isMasterEcu();

    public abstract void setIsMasterEcu(boolean isMasterEcu);

    public abstract EcuBusinessCase getEcuBusinessCase();

    public abstract void setEcuBusinessCase(EcuBusinessCase val);

    public abstract EcuPresenceState getPresenceState();

    public abstract void setPresenceState(EcuPresenceState state);

    /**
     * Equality check on the stored presence state; EcuDataCommon compares with ==.
     */
    public abstract boolean isPresenceStateEqual(EcuPresenceState presenceState);

    public abstract void setEcuContextPreExchange(EcuContext ecPreExchange);

    /**
     * Takes no argument and only sets the flag to true; the interface offers no way to clear it.
     */
    public abstract void setExchangeRelevant();

    public abstract boolean isExchangeRelevant();

    public abstract void setAuthoredProgrammingRelevant(boolean relevance);

    public abstract boolean isAuthoredProgrammingRelevant();

    public abstract void setProgFlashResult(IbResult programmingFlashResult);

    /**
     * One-way like setExchangeRelevant: once planned, the interface cannot unplan.
     */
    public abstract void setPlannedForCoding();

    public abstract boolean isPlannedForCoding();

    public abstract void setScnCodingResult(IbResult codingResult);

    public abstract void setMustBeCodedDueToCodingDependency(boolean mustBeCodedDueToCodingDependency);

    public abstract boolean isMustBeCodedDueToCodingDependency();

    public abstract IbResult getScnCodingResult();

    public abstract void setRelearningResult(IbResult relearningResult);

    public abstract IbResult getRelearningResult();

    /**
     * The setter takes a disabled flag while isProgrammingEnabled reports the opposite, so pass
     * true to disable programming.
     */
    public abstract void setProgrammingDisabled(boolean programmingDisabled);

    public abstract boolean isProgrammingEnabled();

    public abstract void setEcuContext(EcuContext ecuContext);

    /**
     * The current context, separate from the per-step snapshots; it throws when none has been set.
     */
    public EcuContext getEcuContext() throws EcuContextException;

    /**
     * In EcuDataCommon this pair reads and writes the pre-coding snapshot.
     */
    public abstract EcuContext getEcuContextPreScn() throws EcuContextException;

    public abstract void setEcuContextPreScn(EcuContext ibEcuContext);

    /**
     * Empty when no post-VP snapshot was stored, instead of throwing.
     */
    public abstract Optional<EcuContext> getEcuContextPostVp();

    public abstract void setEcuContextPostVp(EcuContext ecPostVp);

    public abstract EcuContext getEcuContextPostFlash() throws EcuContextException;

    public abstract void setEcuContextPostFlash(EcuContext ecPostFlash);

    public abstract EcuContext getEcuContextInit() throws EcuContextException;

    public abstract void setEcuContextInit(EcuContext ecInit);

    public abstract EcuContext getEcuContextPreExchange() throws EcuContextException;

    public abstract void setEcuContextPreFlashdataRequest(EcuContext ecuContext);

    public abstract EcuContext getEcuContextPreFlashdataRequest() throws EcuContextException;

    public abstract void setEcuContextFlashAfterSingleReset(final EcuContext ibEcuContext);

    public abstract EcuContext getEcuContextFlashAfterSingleReset() throws EcuContextException;
    public abstract Optional<EcuContext> getEcuContextPreTargetState();
    public abstract void setEcuContextPreTargetState(EcuContext ecPreTargetState);

    public abstract IbResult getProgFlashResult();

    public abstract DiagnosticProtocol getProtocol();

    void setProtocol(DiagnosticProtocol protocol);

    /**
     * EcuDataCommon rejects null with EcuException and ignores names already present.
     */
    void addUnavailableEcu(String diogenesName) throws EcuException;

    /**
     * In EcuDataCommon this can be the stored list itself, so changes made by the caller may alter
     * state.
     */
    List<String> getUnavailableEcus();

    void addFlashWare(SoftwarePartnumber partnumber, IEcuContextFlashware flashware);

    /**
     * Returns null when nothing was added for the part number.
     */
    IEcuContextFlashware getFlashWare(SoftwarePartnumber partnumber);

    void setOverridenEcuTreeIds(Set<String> overridenEcuTreeIds);

    /**
     * Returns false when no id set has been assigned.
     */
    boolean isTreeOverriden(final String id);

    public abstract void addSucceededRedocDataEntryFor(final RedocUseCase useCase);

    public abstract void addInvalidRedocDataEntryFor(final RedocUseCase useCase);

    /**
     * Tests only the recorded successes; a use case may also appear among the invalid entries.
     */
    public abstract boolean wasStillSuccesfulRedocumentedFor(final RedocUseCase useCase);

    public abstract boolean existsInvalidRedocDataEntryFor(final RedocUseCase useCase);
}
