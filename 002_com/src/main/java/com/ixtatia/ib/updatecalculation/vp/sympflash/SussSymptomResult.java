/*
 * Holds the outcome of one symptom run: the complaint plus either the ECU symptom links or an
 * IbError, depending on which package-private constructor is used. Both delegate to one private
 * constructor, so the error-free path stores a null error and the error path stores an empty,
 * mutable list.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Optional;

/**
 * Outcome of the symptom vp. Either complete data OR IbError.
 */
public class SussSymptomResult {

    private final CommonSymptom userComplaint;
    private final Collection<EcuSymptomInfo> ecuSymptomInfos;
    private final IbError ibError;

    /**
     * regular object creation
     */
    SussSymptomResult(CommonSymptom userComplaint, Collection<EcuSymptomInfo> ecuSymptomInfos) {
        this(userComplaint, ecuSymptomInfos, null);
    }

    /**
     * IbError result
     */
    SussSymptomResult(CommonSymptom userComplaint, IbError ibError) {
        this(userComplaint, Lists.newArrayList(), ibError);
    }

    private SussSymptomResult(CommonSymptom userComplaint, Collection<EcuSymptomInfo> ecuSymptomInfos, IbError ibError) {
        this.userComplaint = userComplaint;
        this.ecuSymptomInfos = ecuSymptomInfos;
        this.ibError = ibError;
    }

    public CommonSymptom getUserComplaint() {
        return userComplaint;
    }

    public Collection<EcuSymptomInfo> getEcuSymptomInfos() {
        return ecuSymptomInfos;
    }

    /**
     * An empty Optional marks a successful result, so callers check it before relying on the ECU
     * symptom list.
     */
    public Optional<IbError> getIbError() {
        return Optional.ofNullable(ibError);
    }
}
