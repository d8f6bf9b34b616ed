package com.ixtatia.ib.main.modules.dtlupdate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

/**
 * This class defines the context needed to run the DtlUpdateModule.
 *
 */
public class DtlUpdateModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final GlobalCallBackContext globalCallbackContext;

    /**
     * Constructor for DtlUpdateModuleContext class.
     *
     * @param csc
     *            The common service client needed in this module
     * @param msc
     *            The main service client needed in this module
     * @param gcc
     *            The GlobalCallBackContext
     */
    DtlUpdateModuleContext(final ICommonServiceClient csc, final IMainServiceClient msc,
            final GlobalCallBackContext gcc) {
        commonServiceClient = csc;
        mainServiceClient = msc;
        globalCallbackContext = gcc;
    }

    /**
     * Add the result of the DtlUpdateModule to the main processing.
     *
     * @param taskResult The result of the DtlUpdateModule
     */
    void addTaskResult(final ModuleResult taskResult) {
        // The result is stored under MainTask.DtlUpdateModule, so each call files under the same
        // task key.
        mainServiceClient.addTaskResult(MainTask.DtlUpdateModule, taskResult);
    }

    /**
     * Run a given global callback.
     *
     * @param callback The global callback to run
     * @throws ControlFlowException
     * @throws DataAccessException
     * @throws ControlTreeResultException
     */
    void executeGlobalCallback(final GlobalCallback callback) throws DataAccessException, ControlFlowException,
            ControlTreeResultException {
        // A new executor is built for each call, but every executor shares this context's
        // GlobalCallBackContext.
        GlobalCallbackExecutor callbackExec = new GlobalCallbackExecutor(globalCallbackContext);
        callbackExec.execute(callback);
    }

    /**
     * Get the absolute path of the DTL folder inside the FBV.
     *
     * @return The DTL input directory
     * @throws MissingConfigurationDataException
     */
    String getDtlInputDirectory() throws MissingConfigurationDataException {
        // The DTL folder is resolved under the FBV path. For example, an FBV of "/ib/fbv" gives
        // "/ib/fbv/DTL". A relative FBV is made absolute against the working directory. The folder
        // is not checked for existence.
        File fbv = getFbv();
        String dtlFolderName = "DTL";
        File dtlFolder = new File(fbv,dtlFolderName);
        String inputDirectory = dtlFolder.getAbsolutePath();

        return inputDirectory;
    }

    /**
     * Write the new DTL input directory via the central tool access.
     *
     * @param inputDirectory The DTL input directory
     * @throws ControlFlowException
     * @throws DataAccessException
     */
    void writeDtlInputDirectory(final String inputDirectory) throws ControlFlowException, DataAccessException {
        // The central tool access is fetched from the service client on every write rather than
        // cached.
        IIbCentralToolAccess centralToolAccess = commonServiceClient.getCentralToolAccess();
        centralToolAccess.setDtlInputDirectory(inputDirectory);
    }

    /**
     * Get the FBV from the system settings.
     *
     * @return The FBV
     * @throws MissingConfigurationDataException
     */
    private File getFbv() throws MissingConfigurationDataException {
        // A missing FBV configuration surfaces as MissingConfigurationDataException, which callers
        // must handle or declare.
        return new File(GlobalSystemSettings.INSTANCE.getIbFbvPath());
    }
}
