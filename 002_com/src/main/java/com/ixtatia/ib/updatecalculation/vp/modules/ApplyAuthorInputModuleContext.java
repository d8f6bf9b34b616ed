package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.india.util.IndiaUtil;
import com.ixtatia.ib.india.vp.authorinput.IVpAuthorInformation;
import com.ixtatia.ib.india.vp.authorinput.VpAuthorInformationFinlog;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * Copies author VP input from each ECU's India data into the FINLOG and records a task result for
 * every ECU.
 */
public class ApplyAuthorInputModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(ApplyAuthorInputModuleContext.class);

    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commServiceClient;

    /**
     * Only builder should be used to create this context. So constructor scope is package-private.
     */
    ApplyAuthorInputModuleContext(IVpServiceClient vpServiceClient, ICommonServiceClient commServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commServiceClient = commServiceClient;
    }

    public FinLogProvider getFinLogProvider() {
        return vpServiceClient.getFinLogProvider();
    }

    /**
     * Adds the result of the given VP task.
     * 
     * @param vpTask
     *            The task the result belongs to.
     * @param moduleResult
     *            The result which should be set.
     */
    void addResult(VpTask vpTask, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(vpTask, moduleResult);
    }

    /**
     * This function writes the VP input information for every VP relevant ECU involved into the FINLOG file.
     * @return True if vp input data are added.
     * @throws ControlFlowException
     */
    boolean writeVpInputForEnabledEcus() throws ControlFlowException {
        IFinLogData finLog = getFinLogData();
        List<IEcuBl> enabledEcus = getAuthoredProgrammingRelevantEcus();

        boolean vpInputAdded = false;

        // Each ECU is handled on its own. A DataAccessException for one ECU is logged and recorded
        // as a failed ECU task, and the loop goes on with the next one. An empty list adds
        // nothing, records nothing and returns false.
        for (IEcuBl ecu : enabledEcus) {
            try {
                IVpAuthorInformation authorInfo = new VpAuthorInformationFinlog(finLog, getCommonEcuServiceClient(ecu).getDiogenesName());

                // The non-short-circuit |= means every ECU is still written after an earlier one
                // returned true. The result is true if any ECU added input, e.g. false, true,
                // false gives true.
                vpInputAdded |= writeVpInputForEcu(ecu, authorInfo);

                // Only reached when the write did not throw, so success here means "no exception",
                // not "input added".
                addEcuTaskResult(VpTask.VP_APPLY_AUTHOR_INPUT_ECU, ecu, true);

            } catch (DataAccessException e) {
                logger.warn("Cannot access VP-Input structure. It seems that there is an old " +
                                    "InbetriebnahmeBasis-template in use." +
                                    "No VP-Input from author will be added.", e);

                addEcuTaskResult(VpTask.VP_APPLY_AUTHOR_INPUT_ECU, ecu, false);
            }
        }

        return vpInputAdded;
    }

    /**
     * @param ecu
     * @param isResultOk <code>true</code> if the task was successful (in our case: no exceptions thrown)
     */
    private void addEcuTaskResult(VpTask vpTask, IEcuBl ecu, boolean isResultOk) {
        getVpEcuServiceClient(ecu).addTaskResult(vpTask, isResultOk);
    }

    /**
     * To guard against the use of an outdated InbetriebnahmeBasis template with an incompatible VP-Author information
     * structure, we
     * have to check whether the VPInput node is readable. If not, the DataAccessException has to be caught by the
     * caller
     * and logged appropriately.
     * 
     * <p>
     * Attention: This method needs to be run on a separate worker thread.
     * </p>
     * 
     * @throws DataAccessException
     */
    private boolean writeVpInputForEcu(IEcuBl ecu, IVpAuthorInformation authorInfo) throws ControlFlowException, DataAccessException {
        // The India access runs on a worker thread while this thread blocks. DataAccessException
        // is passed as a class so that it reaches the caller's catch block instead of being lost
        // inside the lambda.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            boolean vpInputAdded = false;
            
            IbIndiaData ibIndiaData = commServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData();            
            IndiaFilepathProvider ecuFilepath = ibIndiaData.getEcuFilepathProvider();
            IndiaFolder folder = IndiaFolder.PROXY_SG_AS_PARAM_PROG_VP;
            
            // Only values overridden outside the templates are copied. An ECU with template values
            // only contributes nothing and yields false.
            if (IndiaUtil.isAtomOverriddenNotIncludingTemplates(ecuFilepath, folder)) {
                Map<String, String> readStringValues = IndiaEdgeCases.readStringValues(ecuFilepath,
                        folder,
                        AccessOptions.DEFAULT);

                // The values go into the FINLOG section of the ECU named by the diogenes name
                // given to authorInfo.
                authorInfo.writeToAttribSection(readStringValues);

                vpInputAdded = true;
            }
            
            return vpInputAdded;
        }, DataAccessException.class);
    }

    /**
     * Helper function to shorten the Workflow. It extracts the finlog from VpServiceClient.
     * 
     * @return the finlog data
     */
    private IFinLogData getFinLogData() {
        return vpServiceClient.getFinLogData();
    }

    /**
     * Helper function to shorten the Workflow. It extracts the authored programming relevant ECUs from
     * VpServiceClient.
     * 
     * @return the authored programming relevant ECUs
     */
    private List<IEcuBl> getAuthoredProgrammingRelevantEcus() {
        return vpServiceClient.getAuthoredProgrammingRelevantEcus();
    }

    /**
     * Helper function to shorten the Workflow. It extracts the common ECU service client from CommonServiceClient.
     * 
     * @return the common ECU service client of the given ECU
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * Helper function to shorten the Workflow. It extracts the VP ECU service client from VpServiceClient.
     * 
     * @return the VP ECU service client of the given ECU
     */
    private IVpEcuServiceClient getVpEcuServiceClient(IEcuBl ecu) {
        return vpServiceClient.getVpEcuServiceClientFor(ecu);
    }

}
