/*
 * Thin adapter that gives PerformanceLoggingModule its dependencies. Performance calculations,
 * unit logging and the data check go to the performance logging service client, while the log book
 * provider and the Aqua logger come from the common service client. It holds no state beyond these
 * two clients.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceIllegalUnitsException;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnit;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnits;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnitsException;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PerformanceLoggingModuleContext {

    /**
     * Target of every calculation, of logPerformanceUnits, of isNecessaryDataPresent and of the
     * name lookup for Aqua entries.
     */
    private final IPerformanceLoggingServiceClient plServiceClient;
    private final ICommonServiceClient commonServiceClient;

    PerformanceLoggingModuleContext(IPerformanceLoggingServiceClient plSc, ICommonServiceClient commonServiceClient) {
        this.plServiceClient = plSc;
        this.commonServiceClient = commonServiceClient;
    }

    PerformanceUnits calculatePerformanceModules() throws ControlFlowException, PerformanceUnitsException,
            PerformanceIllegalUnitsException {
        return plServiceClient.calculatePerformanceModules();
    }

    PerformanceUnits calculatePerformanceFunctions()
            throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
        return plServiceClient.calculatePerformanceFunctions();
    }

    PerformanceUnits calculatePerformanceAuthorCallBacks() throws ControlFlowException, PerformanceUnitsException,
            PerformanceIllegalUnitsException {
        return plServiceClient.calculatePerformanceAuthorCallBacks();
    }

    PerformanceUnits calculateFlashJobUnits() throws ControlFlowException, PerformanceUnitsException,
            PerformanceIllegalUnitsException {
        return plServiceClient.calculateFlashJobUnits();
    }

    void logPerformanceUnits(PerformanceUnits pUnits) {
        plServiceClient.logPerformanceUnits(pUnits);
    }

    boolean isNecessaryDataPresent() {
        return plServiceClient.isNecessaryDataPresent();
    }

    void logToAqua(PerformanceIllegalUnitsException e) {
        // Records a failed unit calculation as an abnormality at the end of the business case; the
        // free text joins the abnormality and the module with an equals sign, so abnormality X in
        // module M gives X=M.
        commonServiceClient.getAquaLogger().log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.PERFORMANCE_CALCULATION,
                getDiogenesName(e), AquaItems.ABNORMALITIES,
                e.getAbnormality().concat("=").concat(e.getModule()));
    }

    /**
     * Returned unchecked; PerformanceLoggingModule treats a null provider as no log book.
     */
    LogBookProvider getLogBookProvider() {
        return commonServiceClient.getLogBookProvider();
    }

    private String getDiogenesName(PerformanceIllegalUnitsException e) {
        // A missing performance unit is passed on as null, leaving it to the service client to
        // choose a name for that case.
        return plServiceClient.getDiogenesName(e.getPmUnit().orElse(null));
    }
}
