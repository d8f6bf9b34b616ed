/*
 * Holds the outcome of a symptom VP run: a State, the complaint it was run for, the ecus with
 * their matching symptoms, and an optional IbError, all set once. The no-argument constructor
 * gives NOT_PERFORMED_YET with an empty map. The map constructor switches any given state to
 * ECUS_WITH_NEW_SOFTWARE_AVAILABLE when the map is non-empty. The error constructor always sets
 * ERROR with a null map. The static factories turn exceptions into ERROR results, reducing
 * anything that is not an IbCoreException to a generic error.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SymptomVpResult {

    public enum State {
        ECUS_WITH_NEW_SOFTWARE_AVAILABLE,
        NO_ECUS_WITH_NEW_SOFTWARE_FROM_VP,
        NO_ECUS_WITH_NEW_SOFTWARE_MATCHING_COMPLAINT,
        ERROR,
        NOT_PERFORMED_YET
    }

    private final State state;
    private final TipsSymptom userComplaint;
    private final Map<Ecu, List<MappedCommonSymptom>> ecuSymptomsMap;
    private final IbError error;

    public SymptomVpResult() {
        this.state = State.NOT_PERFORMED_YET;
        this.userComplaint = null;
        this.ecuSymptomsMap = Maps.newHashMap();
        this.error = null;
    }

    public SymptomVpResult(State state, final TipsSymptom currentComplaint) {
        this.state = state;
        this.userComplaint = currentComplaint;
        this.ecuSymptomsMap = Maps.newHashMap();
        this.error = null;
    }

    public SymptomVpResult(State state, TipsSymptom userComplaint, Map<Ecu, List<MappedCommonSymptom>> ecuSymptomsMap) {
        this.userComplaint = userComplaint;
        // A non-empty map always means that ecus with new software are available
        if (ecuSymptomsMap.isEmpty()) {
            // The given state is kept only for an empty map:
            // NO_ECUS_WITH_NEW_SOFTWARE_MATCHING_COMPLAINT with an empty map stays as given, while
            // ERROR with one entry becomes ECUS_WITH_NEW_SOFTWARE_AVAILABLE.
            this.state = state;
        } else {
            this.state = State.ECUS_WITH_NEW_SOFTWARE_AVAILABLE;
        }
        // The caller's map is stored as is, so later changes to it show through the getter and
        // containsEcusForProgramming.
        this.ecuSymptomsMap = ecuSymptomsMap;
        this.error = null;
    }

    public SymptomVpResult(IbError error, final TipsSymptom currentComplaint) {
        this.error = error;
        this.userComplaint = currentComplaint;
        // The map is null in ERROR results, and containsEcusForProgramming dereferences it, so
        // call that only on non-error results.
        this.ecuSymptomsMap = null;
        this.state = State.ERROR;
    }

    public State getSymptomVpStatus() {
        return state;
    }

    public boolean containsEcusForProgramming() {
        // True exactly when at least one ecu has matching symptoms.
        return !ecuSymptomsMap.isEmpty();
    }

    public TipsSymptom getCurrentComplaint() {
        return userComplaint;
    }

    public Map<Ecu, List<MappedCommonSymptom>> getEcuSymptomsMap() {
        return ecuSymptomsMap;
    }

    public Optional<IbError> getError() {
        return Optional.ofNullable(error);
    }

    public static SymptomVpResult fromIbCoreException(IbCoreException ibcex, final TipsSymptom currentComplaint) {
        // Unwraps nested IbCoreException causes recursively and uses the innermost one's error.
        // For example, A caused by B caused by an IOException yields B's error.
        if (ibcex.getCause() instanceof IbCoreException) {
            return fromIbCoreException((IbCoreException) ibcex.getCause(), currentComplaint);
        }
        // An exception carrying no error still yields an ERROR result, but getError is then empty.
        return new SymptomVpResult(ibcex.getError().orElse(null), currentComplaint);
    }

    public static SymptomVpResult fromThrowable(Throwable t, final TipsSymptom currentComplaint) {
        if (t instanceof IbCoreException) {
            return fromIbCoreException((IbCoreException) t, currentComplaint);
        } else {
            // Any other throwable, checked or unchecked, becomes the generic UNKNOWN_ERROR; its
            // message and cause are not kept.
            return new SymptomVpResult(IbErrorBuilder.withDefinition(IbErrorCodesSymptomVp.UNKNOWN_ERROR).build(), currentComplaint);
        }
    }
}
