/*
 * Runs the closing performance logging for a business case through a
 * PerformanceLoggingModuleContext. doFinalPerformanceLoggings closes the log book and has the
 * context calculate module, function, author callback and flash job units. It writes each set of
 * units to its own log and then passes them back to the context for logging.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceIllegalUnitsException;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnits;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnitsException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PerformanceLoggingModule {

    private final static IBProtocol logger = IBProtocol.getLogger(PerformanceLoggingModule.class);
    private final PerformanceLoggingModuleContext context;

    PerformanceLoggingModule(PerformanceLoggingModuleContext context) {
        this.context = context;
    }

    void doFinalPerformanceLoggings() throws ControlFlowException {
        LogBookProvider lbp = context.getLogBookProvider();
        boolean isLogBookAvailable = (lbp != null);
        // Without a log book provider, or without the data the context requires, nothing is closed
        // or logged.
        if (isLogBookAvailable && context.isNecessaryDataPresent()) {
            lbp.closeLogBook();
            try {
                PerformanceUnits pms = context.calculatePerformanceModules();
                pms.logUnits();

                PerformanceUnits pfs = context.calculatePerformanceFunctions();
                pfs.logUnits();

                PerformanceUnits pcbs = context
                        .calculatePerformanceAuthorCallBacks();
                pcbs.logUnits();

                PerformanceUnits pfjs = context
                        .calculateFlashJobUnits();

                // Units reach the context only after all four calculations succeed, so an
                // exception in any of them means none is passed on; null flash job units are
                // skipped.
                context.logPerformanceUnits(pms);
                context.logPerformanceUnits(pfs);
                context.logPerformanceUnits(pcbs);
                if (pfjs != null) {
                    context.logPerformanceUnits(pfjs);
                }
            } catch (PerformanceIllegalUnitsException e) {
                logger.warn("Performance Unit calculation is not possible", e);
                context.logToAqua(e);
            } catch (PerformanceUnitsException e) {
                logger.warn("Performance calculation is not possible", e);
            }
        }
    }
}
