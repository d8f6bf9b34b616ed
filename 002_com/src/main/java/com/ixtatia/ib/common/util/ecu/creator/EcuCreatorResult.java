/*
 * Collects the outcome of one ECU creation run: the created ECU, an optional Diogenes name, and
 * one result per EcuInitTask in the order the results were added. isOK and logProtocol both
 * classify each result through doCheckErrors, so the pass/fail verdict and the info/error log
 * level always agree.
 */
package com.ixtatia.ib.common.util.ecu.creator;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

public class EcuCreatorResult {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreatorResult.class);
    private IEcuBl ecu;
    private String diogenesName;
    
    /**
     * LinkedHashMap keeps insertion order for logProtocol; adding a result for the same task again
     * replaces its value but keeps its first position.
     */
    private final Map<EcuInitTask, ModuleResultType> checkResults = Maps.newLinkedHashMap();
    
    public void setEcu(final IEcuBl ecu) {
        this.ecu = ecu;
    }
    
    public Optional<IEcuBl> getEcu() {
        return Optional.ofNullable(ecu);
    }
    
    public void setDiogenesName(String val) {
        diogenesName = val;
    }
    
    /**
     * Returns the live field rather than a copy, so changes made through it affect isOK and
     * logProtocol.
     */
    public Map<EcuInitTask, ModuleResultType> getMap() {
        return checkResults;
    }
    
    public void addResult(EcuInitTask check, ModuleResultType result) {
        checkResults.put(check, result);
    }
    
    /**
     * True only when an ECU was set and no recorded result counts as an error; an ECU with an
     * empty result map counts as OK.
     */
    public boolean isOK() {
        final boolean isOk = getEcu().isPresent() && !hasResultErrors();
        return isOk;
    }
    
    private boolean hasResultErrors() {
        return checkResults.values().stream().anyMatch(type -> doCheckErrors(type));
    }
    /**
     * PASSED and FAILED_IGNORE_ERROR are the only non-errors; a null result stored through
     * addResult would make this switch throw NullPointerException.
     */
    private boolean doCheckErrors(final ModuleResultType type) {
        boolean retVal = true;
        switch (type) {
        case PASSED, FAILED_IGNORE_ERROR:
            retVal = false;
            break;
        default:
            // all other results count as errors
            retVal = true;
            break;
        }
        return retVal;
    }
    
    public void logProtocol(String creationPurpose) {
        logger.logSeparationLong();
        logger.info("EcuCreation Protocol [purpose=" + creationPurpose + "]");
        if (diogenesName != null) {
            logger.info("diogenesName=" + diogenesName);
        }
        logger.logSeparationShort();
        for (final Map.Entry<EcuInitTask, ModuleResultType> entry : checkResults.entrySet()) {
            final ModuleResultType value = entry.getValue();
            final boolean isError = doCheckErrors(value);
            final String message = "ecuTask=" + entry.getKey().name() + " result=" + value.getId();
            if (!isError) {
                logger.info(message);
            } else {
                logger.error(message);
            }
        }
    }
}
