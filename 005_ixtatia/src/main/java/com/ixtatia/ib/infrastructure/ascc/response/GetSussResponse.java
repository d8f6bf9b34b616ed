/*
 * Adapts a recommended-updates reply to the backend interfaces. Each symptom match becomes a
 * wrapper, and each wrapper turns its match records into record wrappers when asked. The update
 * list is built once in the constructor, whereas getMatches rebuilds its list on every call. Null
 * or empty source lists yield the list from the project's own Collections.emptyList(), not the
 * java.util one.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.ssus.v1xx.GetRecommendedUpdatesResponseBO;
import com.ixtatia.ascc.json.ssus.v1xx.SymptomMatch;
import com.ixtatia.ascc.json.ssus.v1xx.SymptomMatchRecord;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class GetSussResponse extends Response implements BackendResponseData.IGetSussResponse {

    /**
     * Exposes one match record's path to root and symptom id straight from the bound record.
     */
    private static class SymptomMatchRecordWrapper implements BackendResponseData.ISymptomMatchRecord {
        private final SymptomMatchRecord symptomMatchRecord;

        public SymptomMatchRecordWrapper(SymptomMatchRecord symptomMatchRecord) {
            this.symptomMatchRecord = symptomMatchRecord;
        }

        @Override
        public List<String> getPathToRoot() {
            return symptomMatchRecord.getPathtoroot();
        }

        @Override
        public String getSymptomId() {
            return symptomMatchRecord.getSymptomid();
        }
    }

    private static class SymptomMatchWrapper implements BackendResponseData.ISymptomMatch {
        private final SymptomMatch symptomMatch;

        public SymptomMatchWrapper(SymptomMatch symptomMatch) {
            this.symptomMatch = symptomMatch;
        }

        @Override
        public String getErgDiogname() {
            return symptomMatch.getErgdiogname();
        }

        @Override
        public List<BackendResponseData.ISymptomMatchRecord> getMatches() {
            List<SymptomMatchRecord> matches = symptomMatch.getMatches();
            // Null or empty matches return the newly obtained list unchanged. Otherwise one record
            // wrapper is added per match in source order, so three records give three wrappers.
            List<BackendResponseData.ISymptomMatchRecord> wrappers = Collections.emptyList();
            if (Collections.isNullOrEmpty(matches)) {
                return wrappers;
            }
            for (SymptomMatchRecord match : matches) {
                wrappers.add(new SymptomMatchRecordWrapper(match));
            }
            return wrappers;
        }
    }

    private final List<BackendResponseData.ISymptomMatch> updates;

    public GetSussResponse(GetRecommendedUpdatesResponseBO serviceResponseBO) {
        // Requires a non-null response, although its update list may be null or empty.
        this.updates = wrapSymptomMatches(serviceResponseBO.getUpdates());
    }

    /**
     * Wraps each symptom match in source order, so two matches give a two-element list; nothing is
     * added for null or empty input.
     */
    private List<BackendResponseData.ISymptomMatch> wrapSymptomMatches(List<SymptomMatch> updates) {
        List<BackendResponseData.ISymptomMatch> list = Collections.emptyList();
        if (Collections.isNullOrEmpty(updates)) {
            return list;
        }

        for (SymptomMatch symptomMatch : updates) {
            list.add(new SymptomMatchWrapper(symptomMatch));
        }
        return list;
    }

    @Override
    public List<BackendResponseData.ISymptomMatch> getUpdates() {
        return updates;
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
