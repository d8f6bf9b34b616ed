/*
 * Exposes a JSON-bound symptom match record through the SUSS response interface, returning its
 * path to root and symptom id straight from the bound object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.json.ssus.v1xx.SymptomMatchRecord;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

class SymptomMatchRecordWrapper implements BackendResponseData.GetSussResponse.SymptomMatchRecord {
    private final SymptomMatchRecord object2wrap;

    public SymptomMatchRecordWrapper(SymptomMatchRecord symptomMatchRecord) {
        this.object2wrap=symptomMatchRecord;
    }

    @Override
    public List<String> getPathToRoot() {
        // The list is passed on exactly as the bound object returns it, not copied.
        return object2wrap.getPathtoroot();
    }

    @Override
    public String getSymptomId() {
        return object2wrap.getSymptomid();
    }
}
