/*
 * Gives the OnlineOfflineGetFdok module a narrow set of package-private operations over a common
 * and a main service client. Each getter resolves its target through the common client on every
 * call, so nothing is cached here: the session, task presenter, view manager, data model and
 * vehicle data are fetched fresh. The two Aqua methods write to the same diagnostic function and
 * process step and differ only in the item logged. Task results are forwarded to the main client.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetfdok;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

import java.util.Set;

public class OnlineOfflineGetFdokModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineGetFdokModuleContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;

    /**
     * Package-private, so only code in this package, such as the builder, can create a context.
     */
    OnlineOfflineGetFdokModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
    }

    /**
     * Looks up the EXECUTING_REQUEST text through the text block mapper and shows it as the
     * current task presenter's description.
     */
    void setDescription_TBIDs_EXECUTING_REQUEST() {
        final ITaskPresenter taskPresenter = getIbSession().getTaskPresenter();
        taskPresenter.setDescription(commonServiceClient.getTextBlockMapper().getText(TBIDs.EXECUTING_REQUEST));
    }

    IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    private IVehicleData getVehicleData() {
        return getDataModel().getVehicleData();
    }

    /**
     * Reads the identifier from the vehicle data held in the common client's DataModel, the same
     * model the module later saves the response into.
     */
    String getFinLoadedFromVehicle() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    DataModel getDataModel() {
        return commonServiceClient.getDataModel();
    }

    void setVedocDiogenesNamesFromStartOfSession(Set<String> diogenesNames) {
        getIbSession().setVedocDiogenesNamesFromStartOfSession(diogenesNames);
    }

    private IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

    /**
     * Logs the VeDoc release version to Aqua under UPDATE_CALCULATION and POST_UPDATE_REQUEST, the
     * same pair the release id uses, so both entries sit under one step. A debug line with the
     * value is written first.
     */
    void logCarPackageReleaseVersionToAqua_VeDoc(String carPackageReleaseVersion){

        logger.debug("Aqua Logging of carPackageReleaseVersion (from VeDoc): " + carPackageReleaseVersion);
        commonServiceClient.getAquaLogger().log(
                AquaDiagFunction.UPDATE_CALCULATION,
                AquaProcessStep.POST_UPDATE_REQUEST,
                AquaItems.CAR_PACKAGE_RELEASE_VERSION_VEDOC,
                carPackageReleaseVersion
        );

    }

    void logCarPackageReleaseIdToAqua_VeDoc(String carPackageReleaseId){

        logger.debug("Aqua Logging of carPackageReleaseID (from VeDoc): " + carPackageReleaseId);
        commonServiceClient.getAquaLogger().log(
                AquaDiagFunction.UPDATE_CALCULATION,
                AquaProcessStep.POST_UPDATE_REQUEST,
                AquaItems.CAR_PACKAGE_RELEASE_ID_VEDOC,
                carPackageReleaseId
        );
    }

}
