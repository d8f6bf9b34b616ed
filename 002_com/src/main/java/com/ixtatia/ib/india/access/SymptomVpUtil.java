/*
 * Looks up the enabled SymptomVpTactic atom and asks its session's Configuration service for the
 * value stored under "Config_SymptomVpTactic". When that value exists, its ECU list is returned;
 * when it is absent, a new empty list is returned.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.SymptomVpTactic;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import java.util.List;

final class SymptomVpUtil {

    public static List<Ecu> getSymptomVpEcuList(IndiaFile indiaFile) throws DataAccessException {
        SymptomVpTactic indiaAtom = IndiaAccessDirect.getEnabledAtom(indiaFile, IndiaNode.SYMPTOM_VP_TACTIC, SymptomVpTactic.class);
        // The Configuration service is fetched from the atom's own session rather than from a
        // global one.
        Configuration c = (Configuration) indiaAtom.getSession().getService(Configuration.serviceSelector);
        // The configured value must be a SymptomVp at runtime, because it is cast before use.
        SymptomVp symptomVp = (SymptomVp) c.getValue(indiaAtom, "Config_SymptomVpTactic");
        if (symptomVp != null) {
            return symptomVp.getEcuList();
        }

        // Returns a fresh mutable list, so callers may add to it without affecting any shared
        // state.
        return Lists.newArrayList();
    }
    
    private SymptomVpUtil() {
    }

}
