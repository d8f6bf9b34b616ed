/*
 * Carries what one start-up copy run needs: thread info created for the COPY runner, the copy
 * worker, and the setter for the result strings.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.DataModel;

class IbStartupCopymoduleContext extends StartupModulThreadContext {

    private final CopymoduleWorker copymoduleWorker;
    private final CopymoduleTacticSwingPresenter.ResultSetter resultSetter;

    IbStartupCopymoduleContext(ICommonServiceClient commonServiceClient, CopymoduleWorker copymoduleWorker, CopymoduleTacticSwingPresenter.ResultSetter resultSetter) {
        // The two remaining base-context arguments are passed as null.
        super(commonServiceClient.createIbThreadInfo(IbRunner.COPY), commonServiceClient, null, null);
        this.copymoduleWorker = copymoduleWorker;
        this.resultSetter = resultSetter;
    }

    public CopymoduleWorker getCopymoduleWorker() {
        return copymoduleWorker;
    }

    /**
     * Read from the service client on each call rather than stored.
     */
    public DataModel getDataModel() {
        return commonServiceClient.getDataModel();
    }

    public CopymoduleTacticSwingPresenter.ResultSetter getResultSetter() {
        return resultSetter;
    }
}
