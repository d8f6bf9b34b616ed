/*
 * Holds the common service client and the process result container, and combines them into a
 * process-results logger for the module.
 */
package com.ixtatia.ib.main.modules.jobdocu.processresultsaqualogger;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsAquaLogger;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsAquaLoggerContext;

public class JobDocuProcessResultsAquaLoggerModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IbProcessResultContainer processResults;

    public JobDocuProcessResultsAquaLoggerModuleContext(
        ICommonServiceClient commonServiceClient,
        IbProcessResultContainer processResults) {
        this.commonServiceClient = commonServiceClient;
        this.processResults = processResults;
    }

    /**
     * Each call builds a new logger context from the service client and pairs it with the same
     * result container given to the constructor, so repeated calls log the same results object.
     */
    IbProcessResultsAquaLogger createIbProcessResultsAquaLogger() {
        IbProcessResultsAquaLoggerContext context = new IbProcessResultsAquaLoggerContext(
            commonServiceClient);
        return new IbProcessResultsAquaLogger(context, processResults);
    }


}
