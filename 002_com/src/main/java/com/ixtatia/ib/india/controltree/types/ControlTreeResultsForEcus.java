package com.ixtatia.ib.india.controltree.types;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The supplied map is kept as given. Its iteration order decides which error entry counts as last
 * and which master error is found first.
 */
public class ControlTreeResultsForEcus {

    private final ControlTreeResultsForEcusContext context;
    
    private final Map<IEcuBl, ControlTreeResult> resultMap;

    public ControlTreeResultsForEcus(ControlTreeResultsForEcusContext context,
            Map<IEcuBl, ControlTreeResult> resultMap) {
        this.context = context;
        this.resultMap = resultMap;
    }

    /**
     * @return boolean (true if current Result-State does Errors-View suppression)
     */
    public boolean errorsOnlyAborts() {
        // Stays true for an empty map or one with no default errors.
        boolean onlyAborts = true;
        Collection<ControlTreeResult> values = this.resultMap.values();
        for (ControlTreeResult ctResult : values) {
            final ControlTreeResultType resultType = ctResult.getResultType();
            // Only default errors are inspected, so successful entries never make this false.
            if (resultType.isPerDefaultAnError()) {
                boolean isUserAbort = ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW.equals(resultType);
                boolean isAbort = ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW.equals(resultType);
                if (!isAbort && !isUserAbort) {
                    onlyAborts = false;
                    break;
                }
            }
        }
        return onlyAborts;
    }

    /**
     * @return boolean (true if current Result-State is per default a success)
     * Returns false, for example, if there is at least one entry that is an {@link ControlTreeResultType#isPerDefaultAnError()}
     */
    public boolean isPerDefaultSuccess() {
        return !hasPerDefaultErrors();
    }

    /**
     * @return boolean (true if current Result-State is per default a error)
     * Returns true, for example, if there is at least one entry that is an {@link ControlTreeResultType#isPerDefaultAnError()}
     */
    private boolean hasPerDefaultErrors() {
        if (getLastCtErrorResultEntry() != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the first default-error entry, in map order, whose ECU is a master, or null. The
     * master lookup runs only for error entries.
     */
    public Entry<IEcuBl, ControlTreeResult> getCtErrorMasterEcuResultEntry() {
        Entry<IEcuBl, ControlTreeResult> retEntry = null;
        Set<Entry<IEcuBl, ControlTreeResult>> entrySet = resultMap.entrySet();
        for (Map.Entry<IEcuBl, ControlTreeResult> entry : entrySet) {
            IEcuBl ecu = entry.getKey();
            final ControlTreeResult ctResult = entry.getValue();
            final ControlTreeResultType resultType = ctResult.getResultType();
            boolean perDefaultAnError = resultType.isPerDefaultAnError();
            if (perDefaultAnError) {
                // check if current ecu is master
                if (this.context.isMasterEcu(ecu)) {
                    retEntry = entry;
                    break;
                }
            }
        }
        return retEntry;
    }
    
    /**
     * @return the last Map-Entry with ctResult that isPerDefaultAnError() or null, if none match
     */
    public Entry<IEcuBl, ControlTreeResult> getLastCtErrorResultEntry() {
        final Set<Entry<IEcuBl, ControlTreeResult>> entrySet = this.resultMap.entrySet();
        
        // iterate in reverse order, so the first match is the last error entry
        List<Entry<IEcuBl, ControlTreeResult>> ctEntryArray = new ArrayList<>(entrySet);
        Collections.reverse(ctEntryArray);
        
        Entry<IEcuBl, ControlTreeResult> retEntry = null;
        for (Entry<IEcuBl, ControlTreeResult> ctEntry : ctEntryArray) {
            final ControlTreeResult ctResult = ctEntry.getValue();
            final boolean perDefaultAnError = ctResult.getResultType().isPerDefaultAnError();
            if (perDefaultAnError) {
                retEntry = ctEntry;
                break;
            }
        }
        return retEntry;
    }

    /**
     * Returns the held map itself, so changes to it affect this object.
     */
    public Map<IEcuBl, ControlTreeResult> getResultMap() {
        return this.resultMap;
    }
    
    /**
     * Returns a new map with the same entries. It is detached from the held map, and its iteration
     * order is not guaranteed.
     */
    public Map<IEcuBl, ControlTreeResult> getResultMapBl() {
        return this.resultMap.entrySet().stream()
                .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
    }
    
    
}
