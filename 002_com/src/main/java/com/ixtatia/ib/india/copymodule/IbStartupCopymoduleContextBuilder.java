/*
 * Builds the start-up context from a copy tactic. It shares one new CommonServiceClient between
 * the worker context and the thread context. It also adds a result setter that writes the copied
 * and missing strings into the tactic's response variables.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.india.exception.IndiaAccessException;

class IbStartupCopymoduleContextBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(IbStartupCopymoduleContextBuilder.class);

    private final CopymoduleTactic copymoduleTactic;

    IbStartupCopymoduleContextBuilder(CopymoduleTactic copymoduleTactic) {
        this.copymoduleTactic = copymoduleTactic;
    }

    IbStartupCopymoduleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        CopymoduleWorkerContext copymoduleWorkerContext = new CopymoduleWorkerContextBuilder(copymoduleTactic, commonServiceClient).build();
        CopymoduleWorker copymoduleWorker = new CopymoduleWorker(copymoduleWorkerContext);
        // An IndiaAccessException is only logged, so the runner still goes on to report PASSED
        // after a failed write.
        CopymoduleTacticSwingPresenter.ResultSetter resultSetter = (copied, missing) -> {
            try {
                copymoduleTactic.fillResponseVariablesInIndia(copied, missing);
            } catch (IndiaAccessException e) {
                logger.error(e.getMessage(), e);
            }
        };
        return new IbStartupCopymoduleContext(commonServiceClient, copymoduleWorker, resultSetter);
    }
}
