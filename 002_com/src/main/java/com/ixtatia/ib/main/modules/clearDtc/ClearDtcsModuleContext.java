/*
 * Supplies ClearDtcsModule with the ECUs whose DTCs are to be cleared, a progress presenter, the
 * text block mapper, a context per ECU and a way to record the task result. All lookups go through
 * the common service client; only the task result goes to the main service client.
 */
package com.ixtatia.ib.main.modules.clearDtc;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

import java.util.Map;

/**
 * ClearDtcsModuleContext provides data for one or more modules.
 *
 */
public class ClearDtcsModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final MainServiceClient mainServiceClient;

    /**
     * Instantiates a new clear dtcs module context.
     */
    ClearDtcsModuleContext(ICommonServiceClient commonServiceClient, MainServiceClient mainServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
    }

    private EcuManager getEcuManager() {
        return commonServiceClient.getIbManager().getEcuManager();
    }

    /**
     * ClearDtcsModule uses only the values of this map and keys its results by each ECU's Diogenes
     * name; an empty map still ends with a true task result.
     */
    public Map<String, IEcuBl> getClearDtcsList() {
        return getEcuManager().getDtcClearingEcus();
    }

    /**
     * The module asks for one presenter per run and shows and hides it once for each ECU.
     */
    IProgressPresenter createProgressPresenter() {
        return commonServiceClient.createProgressPresenter();
    }

    public ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    /**
     * Each call builds a fresh ECU context around the client obtained for that ECU.
     */
    ClearDtcsEcuContext createClearDtcsEcuContext(IEcuBl ecuBl) {
        return new ClearDtcsEcuContext(commonServiceClient.getCommonEcuServiceClientFor(ecuBl));
    }

    /**
     * Adds the task result.
     *
     * @param task
     *            the task
     * @param taskResult
     *            the task result
     */
    void addTaskResult(MainTask task, TaskResult taskResult) {
        mainServiceClient.addTaskResult(task, taskResult);
    }
}
