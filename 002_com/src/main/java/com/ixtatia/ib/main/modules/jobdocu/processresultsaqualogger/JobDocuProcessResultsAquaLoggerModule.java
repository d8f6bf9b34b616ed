/*
 * Module that has its context build a new process-results logger and immediately calls logToAqua
 * on it, so each run logs the current results once; it always returns null.
 */
package com.ixtatia.ib.main.modules.jobdocu.processresultsaqualogger;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsAquaLogger;

public class JobDocuProcessResultsAquaLoggerModule implements IModule<Void> {

    private final JobDocuProcessResultsAquaLoggerModuleContext moduleContext;

    public JobDocuProcessResultsAquaLoggerModule(
        JobDocuProcessResultsAquaLoggerModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public Void run() {
        IbProcessResultsAquaLogger processResultsAquaLogger = moduleContext.createIbProcessResultsAquaLogger();
        processResultsAquaLogger.logToAqua();
        return null;
    }
}
