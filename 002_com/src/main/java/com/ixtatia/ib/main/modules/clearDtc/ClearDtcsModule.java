package com.ixtatia.ib.main.modules.clearDtc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Returns one entry per processed ECU: OK, NOK or SKIPPED. Entries are keyed by Diogenes name, not
 * by the keys of the input map.
 */
public class ClearDtcsModule implements IModule<Map<String, ClearDtcResult>> {

    private static final IBProtocol logger = IBProtocol.getLogger(ClearDtcsModule.class);
    private final ClearDtcsModuleContext moduleContext;

    /**
     * Instantiates a new clear dtcs module.
     *
     * @param moduleContext the module context
     */
    public ClearDtcsModule(ClearDtcsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Runs this module.
     *
     * @return the map of ecu and Clear Dtc result
     * @throws ControlFlowException the control flow exception
     * @throws EcuBlServiceException the ecu bl service exception
     */
    @Override
    public Map<String, ClearDtcResult> run() throws ControlFlowException, EcuBlServiceException {
        final Map<String, IEcuBl> mapClearDtcsList = moduleContext.getClearDtcsList();
        // One presenter serves every ECU and is shown and hidden once per ECU.
        final IProgressPresenter progressPresenter = moduleContext.createProgressPresenter();

        final Map<String, ClearDtcResult> processEcus = processEcus(mapClearDtcsList, progressPresenter);
        // Recorded as true even when some ECUs ended NOK or SKIPPED, and also when the list is
        // empty. It is not reached if any ECU throws. Per-ECU outcomes exist only in the returned
        // map.
        moduleContext.addTaskResult(MainTask.ClearDtcsModule, new TaskResult(true));

        return processEcus;
    }

    /**
     * Process each ecu
     *
     * @param mapClearDtcsList list of ecu
     * @param progressPresenter progress view presenter
     * @return map of ecu and Clear Dtc result
     * @throws ControlFlowException the control flow exception
     * @throws EcuBlServiceException the ecu bl service exception
     */
    private Map<String, ClearDtcResult> processEcus(Map<String, IEcuBl> mapClearDtcsList,
            final IProgressPresenter progressPresenter) throws ControlFlowException, EcuBlServiceException {

        final Map<String, ClearDtcResult> results = Maps.newHashMap();
        final List<IEcuBl> ecuList = new ArrayList<IEcuBl>();
        // The loop walks a copy of the values, and the input keys are ignored. Two ECUs with the
        // same Diogenes name leave only the later result in the map.
        ecuList.addAll(mapClearDtcsList.values());
        for (IEcuBl ecuBl : ecuList) {

            final ClearDtcsEcuContext clearDtcContectForEcu = moduleContext.createClearDtcsEcuContext(ecuBl);
            final String diogenesName = clearDtcContectForEcu.getDiogenesName();
            // ECUs that need a boot-mode context get no tree call and no progress view. If this
            // check throws EcuBlServiceException, the loop stops and the whole run aborts.
            if (clearDtcContectForEcu.isInBootmodeEcuContextRequired()) {
                logger.info("Skipping clear DTC of ecu '" + diogenesName + "' because it is in Bootmode.");
                results.put(diogenesName, ClearDtcResult.SKIPPED);
                continue;
            }

            final ClearDtcResult result = processEcu(clearDtcContectForEcu, progressPresenter);
            results.put(diogenesName, result);
        }

        logger.info("ClearDtcModule results: " + results);
        return results;
    }

    /**
     * Process one ecu
     *
     * @param clearDtcContectForEcu information about ecu
     * @param progressPresenter progress view presenter
     * @return ecu result
     * @throws ControlFlowException the control flow exception
     */
    private ClearDtcResult processEcu(ClearDtcsEcuContext clearDtcContectForEcu,
            final IProgressPresenter progressPresenter) throws ControlFlowException {

        ITextBlockMapper textBlockMapper = moduleContext.getTextBlockMapper();
        progressPresenter.setIndeterminate(true);
        logger.info("Processing ECU: " + clearDtcContectForEcu.getDiogenesName());
        progressPresenter.setText(
                textBlockMapper.getText(TBIDs.CLEAR_DTC_OF_ECU, new String[]{clearDtcContectForEcu.getEcuNameLong()}));

        // If the tree call throws, the exception propagates after the view is hidden, so this
        // default never reaches the caller.
        ClearDtcResult result = ClearDtcResult.NOK;
        try {
            progressPresenter.show();

            logger.debug("Calling control tree: " + IsLocalCallbacks.CB_PROGRAMMING_CLEAR_DTC);
            final ControlTreeResult ctResult = clearDtcContectForEcu.callControlTree(
                    IsLocalCallbacks.CB_PROGRAMMING_CLEAR_DTC);

            result = processResult(ctResult);
        }
        finally {
            logger.trace("Removing view.");
            progressPresenter.hide();
        }
        return result;
    }

    /**
     * Processes the tree result.
     *
     * @param ctResult the control tree result.
     * @return ecu result
     */
    private ClearDtcResult processResult(final ControlTreeResult ctResult) {
        final ClearDtcResult result;
        // Only result types marked as success by default count as OK; every other type gives NOK.
        boolean isPerDefaultSuccess = ctResult.getResultType().isPerDefaultSuccess();
        if (isPerDefaultSuccess) {
            logger.info("Tree finished without errors.");
            result = ClearDtcResult.OK;
        }
        else {
            logger.error("Tree finished with error! ResultType: " + ctResult.getResultType());
            result = ClearDtcResult.NOK;
        }
        return result;
    }

}
