/*
 * Context for the flash-results module, which reads the programming result from the shared process
 * results and writes the flash flag through the central tool access of the common service client.
 */
package com.ixtatia.ib.main.modules.jobdocu.saveflashresultstoindia;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class JobDocuSaveFlashResultsToIndiaModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IbProcessResults commonIbProcessResults;

    public JobDocuSaveFlashResultsToIndiaModuleContext(ICommonServiceClient commonServiceClient,
        IbProcessResults commonIbProcessResults) {
        this.commonServiceClient = commonServiceClient;
        this.commonIbProcessResults = commonIbProcessResults;
    }

    /**
     * A ControlFlowException from the central tool access propagates unchanged to the module's run
     * method.
     */
    public void setFlashSuccessful(boolean success) throws ControlFlowException {
        commonServiceClient.getCentralToolAccess().setFlashSuccessful(success);
    }

    public Optional<IbResult> getProgrammingResult() {
        return commonIbProcessResults.getProgrammingResult();
    }
}
