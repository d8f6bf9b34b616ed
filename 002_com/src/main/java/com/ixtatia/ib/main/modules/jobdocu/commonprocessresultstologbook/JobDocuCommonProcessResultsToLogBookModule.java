/*
 * Hands a set of common process results to the log book: run takes the provider from the context
 * when one was supplied, otherwise logs a warning and falls back to
 * LogBookProvider.getLogBookProvider(), then calls setCommonProcessResults on whichever provider
 * it chose.
 */
package com.ixtatia.ib.main.modules.jobdocu.commonprocessresultstologbook;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

public class JobDocuCommonProcessResultsToLogBookModule implements IModule<Void> {

    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuCommonProcessResultsToLogBookModule.class);

    private final JobDocuCommonProcessResultsToLogBookModuleContext moduleContext;

    public JobDocuCommonProcessResultsToLogBookModule(JobDocuCommonProcessResultsToLogBookModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public Void run() {
        Optional<LogBookProvider> logBookProviderOpt = moduleContext.getLogBookProvider();
        LogBookProvider logBookProvider;
        if (logBookProviderOpt.isPresent()) {
            logBookProvider = logBookProviderOpt.get();
        } else {
            logger.warn("LogBookProvider not present in commonprocessresultstologbook module, get it directly");
            logBookProvider = LogBookProvider.getLogBookProvider();
        }
        logBookProvider.setCommonProcessResults(moduleContext.getCommonIbProcessResults());
        // IModule<Void> needs a return value, and null is the only value a Void can hold.
        return null;
    }
}
