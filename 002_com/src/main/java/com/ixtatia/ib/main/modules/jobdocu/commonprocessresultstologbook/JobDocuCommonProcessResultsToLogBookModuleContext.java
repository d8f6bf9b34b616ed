/*
 * Holds, in final fields set once by the constructor, the inputs for the results-to-log-book
 * module: an optional log book provider and the common process results to hand over.
 */
package com.ixtatia.ib.main.modules.jobdocu.commonprocessresultstologbook;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;

import java.util.Optional;

public class JobDocuCommonProcessResultsToLogBookModuleContext {

    private final Optional<LogBookProvider> logBookProvider;
    private final IbProcessResults commonIbProcessResults;

    public JobDocuCommonProcessResultsToLogBookModuleContext(Optional<LogBookProvider> logBookProvider, IbProcessResults commonIbProcessResults) {
        this.logBookProvider = logBookProvider;
        this.commonIbProcessResults = commonIbProcessResults;
    }

    public Optional<LogBookProvider> getLogBookProvider() {
        return logBookProvider;
    }

    /**
     * Protected, so only classes in this package, such as the module, and subclasses can read the
     * results.
     */
    protected IbProcessResults getCommonIbProcessResults() {
        return commonIbProcessResults;
    }
}
