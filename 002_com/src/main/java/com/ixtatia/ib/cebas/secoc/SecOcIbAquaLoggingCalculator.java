/*
 * Reduces a list of single-ECU results to two flags: whether to log, and whether the SecOC IB
 * execution succeeded.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;
import java.util.stream.Collectors;

class SecOcIbAquaLoggingCalculator {

    private static final IBProtocol logger =  IBProtocol.getLogger(SecOcIbAquaLoggingCalculator.class);
    
    private final List<ICebasSingleEcuResult> secOcIbList;

    SecOcIbAquaLoggingCalculator(List<ICebasSingleEcuResult> secOcIbList) {
        this.secOcIbList = secOcIbList;
    }    
    
    /**
     * Keeps only entries whose type reports an execution type, and every entry's type must be a
     * SecOcIbResultType for the cast. doLogging is true when at least one kept entry exists.
     * Success is true when none of the kept entries is SEC_OC_IB_EXECUTION_FAILED. A null list
     * gives false and false. Example: one passing kept entry plus one failed kept entry gives
     * doLogging true and success false.
     */
    SecOcIbAquaLoggingCalculatorResult calculate() {    
        boolean doLogging = false;
        boolean secOcIbSuccess = false;
        if (secOcIbList != null) {
            logger.debug("Initial SecOcIbSingleEcuResultList " + secOcIbList.toString());
            List<ICebasSingleEcuResult> secOcExecutionList = secOcIbList
                    .stream()
                    .filter(result -> ((SecOcIbResultType) result.getType()).isSecOcIbExecutionType())
                    .collect(Collectors.toList());
            logger.debug("SecOcIbSingleEcuResultList after filtering for SecOc execution entries " + secOcExecutionList.toString());
            final boolean foundEntries = !secOcExecutionList.isEmpty();
            doLogging = foundEntries;
            if (foundEntries) {                
                secOcIbSuccess = !secOcExecutionList
                        .stream()
                        .anyMatch(result -> result.getType().equals(SecOcIbResultType.SEC_OC_IB_EXECUTION_FAILED));
            }
        }
        logger.debug("doLogging = " + doLogging + ", secOcIbSuccess = " + secOcIbSuccess);
        return new SecOcIbAquaLoggingCalculatorResult(doLogging, secOcIbSuccess);
    }    
}
