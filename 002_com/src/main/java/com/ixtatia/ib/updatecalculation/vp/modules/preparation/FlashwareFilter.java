/*
 * Reduces an ECU's flashware list for a flashware calculation request in two passes. The first
 * pass keeps one entry per getFlashWareIdAndZgs key. The second applies a fingerprint filter whose
 * builder comes from the FlashwareFilterContext.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.updatecalculation.common.preparation.FlashwareFilterByFingerprintBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlashwareFilter {

    private final FlashwareFilterContext moduleContext;

    public FlashwareFilter(FlashwareFilterContext context) {
        moduleContext = context;
    }

    public EcuContextFlashwareList getFilteredFlashWareListForFlashwareCalculationRequest(EcuContextFlashwareList flashWareList) throws ControlFlowException {

        // An empty input yields an empty prefiltered list, which still goes through the
        // fingerprint filter.
        EcuContextFlashwareList prefilteredFlashWareList = filterRedundantFlashWareList(flashWareList);

        FlashwareFilterByFingerprintBuilder fwFilterByFingerprintBuilder = moduleContext.createFlashwareFilterByFingerprintBuilder();
        EcuContextFlashwareList fwFilteredByFingerprint = fwFilterByFingerprintBuilder.build().filter(prefilteredFlashWareList);

        return fwFilteredByFingerprint;
    }

    /**
     * Keeps one entry per getFlashWareIdAndZgs key, in order of first appearance. A later
     * duplicate replaces the kept entry only if it is used for the ECU version ident view, and the
     * LinkedHashMap keeps the key's original position. For A(k,false), B(k,true), C(k,false), the
     * result holds B where A was.
     */
    private EcuContextFlashwareList filterRedundantFlashWareList(EcuContextFlashwareList flashWareList) {

        Map<String, IEcuContextFlashware> map = new LinkedHashMap<>();
        for (IEcuContextFlashware ecuContextFlashWare : flashWareList) {
            String key = ecuContextFlashWare.getFlashWareIdAndZgs();
            if (map.containsKey(key)) {
                if (ecuContextFlashWare.isUsedForEcuVersionIdentView()) {
                    map.put(key, ecuContextFlashWare);
                }
            } else {
                map.put(key, ecuContextFlashWare);
            }
        }

        EcuContextFlashwareList filteredFlashWareList = new EcuContextFlashwareList();
        filteredFlashWareList.addAll(map.values());

        return filteredFlashWareList;
    }

}
