/*
 * Exposes a JSON-bound symptom match through the SUSS response interface. The ErgDiogname value
 * passes straight through. getMatches turns each bound match record into a
 * SymptomMatchRecordWrapper and keeps their order.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.json.ssus.v1xx.SymptomMatch;
import com.ixtatia.ascc.json.ssus.v1xx.SymptomMatchRecord;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class SymptomMatchWrapper implements BackendResponseData.GetSussResponse.SymptomMatch {

    private final SymptomMatch object2wrap;

    public SymptomMatchWrapper(SymptomMatch symptomMatch) {
        this.object2wrap = symptomMatch;
    }

    @Override
    public String getErgDiogname() {
        return object2wrap.getErgdiogname();
    }

    @Override
    public List<BackendResponseData.GetSussResponse.SymptomMatchRecord> getMatches() {
        List<SymptomMatchRecord> matches = object2wrap.getMatches();
        // This emptyList comes from the project's own Collections helper, not java.util. The
        // method returns it unchanged when there are no matches and adds the wrappers to it
        // otherwise.
        List<BackendResponseData.GetSussResponse.SymptomMatchRecord> wrappers = Collections.emptyList();

        // A null or empty match list returns that list at once without entering the loop.
        if (Check.isNullOrEmpty(matches)) {
            return wrappers;
        }

        for (SymptomMatchRecord match : matches) {
            wrappers.add(new SymptomMatchRecordWrapper(match));
        }

        return wrappers;

    }
}
