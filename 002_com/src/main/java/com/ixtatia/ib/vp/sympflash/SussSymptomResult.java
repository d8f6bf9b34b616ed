/*
 * Result of a symptom lookup for one user complaint: either a collection of per-ECU symptom infos
 * with no error, or an error with an empty list.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.vp.sympflash.model.CommonSymptom;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Optional;

public class SussSymptomResult {

    private final CommonSymptom userComplaint;
    private final Collection<EcuSymptomInfo> ecuSymptomInfos;
    private final IbError ibError;

    SussSymptomResult(CommonSymptom userComplaint,
                      Collection<EcuSymptomInfo> ecuSymptomInfos) {
        // Success form: no error is stored, so getIbError returns an empty Optional.
        this(userComplaint, ecuSymptomInfos, null);
    }

    SussSymptomResult(CommonSymptom userComplaint,
                      IbError ibError) {
        // The error form gets its own empty list, so callers can iterate the infos without a null
        // check.
        this(userComplaint, Lists.newArrayList(), ibError);
    }

    private SussSymptomResult(CommonSymptom userComplaint,
                              Collection<EcuSymptomInfo> ecuSymptomInfos,
                              IbError ibError) {
        this.userComplaint = userComplaint;
        this.ecuSymptomInfos = ecuSymptomInfos;
        this.ibError = ibError;
    }

    public CommonSymptom getUserComplaint() {
        return userComplaint;
    }

    public Collection<EcuSymptomInfo> getEcuSymptomInfos() {
        // The stored collection is returned as is, not copied.
        return ecuSymptomInfos;
    }

    public Optional<IbError> getIbError() {
        return Optional.ofNullable(ibError);
    }
}
