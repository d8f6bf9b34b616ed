/*
 * Carries what CopymoduleWorker and the copymodule builder need. The four property strings, the
 * service client, the JSON writer and the force flag are fixed at construction in final fields.
 * Other values are looked up on every call rather than stored: the model range and view manager
 * through the BusinessLayerService from ServiceRegistry, the startup properties through the
 * ConfigurationBusinessLayerService, and the FBV path from GlobalSystemSettings. Each call to the
 * factory methods creates new progress presenters, session data or a new copymodule.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ConfigurationBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyErrorAquaLogging;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;

import java.io.File;

class CopymoduleWorkerContext {

    /**
     * loadLateboundsToRdsForTheseDioNames is filled from the constructor's
     * ignoreLateboundsForTheseDiogenesNames argument. The worker uses it as the pipe-separated
     * name list that selects the FBV/RDS latebound target.
     */
    private final String currentSoftware, newSoftware, loadLateboundsToRdsForTheseDioNames, extension;
    private final ICommonServiceClient commonServiceClient;
    private final CopyInformationJsonWriter copyInformationJsonWriter;
    /**
     * When true, the worker gives every FwInfo the FBV/RDS latebound target, whatever the name
     * list says.
     */
    private final boolean forceLateboundDownloadOverride;


    CopymoduleWorkerContext(String currentSoftware,
                            String newSoftware,
                            String ignoreLateboundsForTheseDiogenesNames,
                            String extension,
                            ICommonServiceClient commonServiceClient,
                            CopyInformationJsonWriter copyInformationJsonWriter,
                            boolean forceLateboundDownload) {
        this.currentSoftware = currentSoftware;
        this.newSoftware = newSoftware;
        this.loadLateboundsToRdsForTheseDioNames = ignoreLateboundsForTheseDiogenesNames;
        this.extension = extension;
        this.commonServiceClient = commonServiceClient;
        this.copyInformationJsonWriter = copyInformationJsonWriter;
        this.forceLateboundDownloadOverride = forceLateboundDownload;
    }

    public CopyInformationJsonWriter getCopyInformationJsonWriter() {
        return copyInformationJsonWriter;
    }

    String getCurrentSoftware() {
        return currentSoftware;
    }

    String getNewSoftware() {
        return newSoftware;
    }

    String getLoadLateboundsToRdsForTheseDioNames() {
        return loadLateboundsToRdsForTheseDioNames;
    }

    String getExtension() {
        return extension;
    }

    /**
     * Read through the registry on each call, so it reflects the vehicle data current at that
     * moment.
     */
    String getModelRange() {
        return getBlService().getVehicleData().getModelRange();
    }

    String getFwMbos() {
        return commonServiceClient.getFwMbos();
    }

    /**
     * Builds a new Copymodule on each call, with this context as the builder's input.
     */
    Copymodule buildCopymodule() throws IbCoreCopyModuleException, MissingConfigurationDataException {
        return new CopymoduleTacticBuilder(this).build();
    }

    IInitialStartupProperties getInitialStartupProperties() {
        return getConfigBlService().getInitialStartupProperties().getProperties();
    }

    /**
     * Each call pairs the current view manager with a fresh CopyErrorAquaLogging.
     */
    public SessionData createSessionData() {
        return new SessionData(getViewManager(), new CopyErrorAquaLogging());
    }

    /**
     * Each call returns a new presenter that already shows the WAIT text and is set to
     * indeterminate progress; the search presenter below is set up the same way.
     */
    IProgressExtendedPresenter createProgressCopyPresenter() {
        IProgressExtendedPresenter progressExtendedPresenter = commonServiceClient.createProgressExtendedPresenter();
        progressExtendedPresenter.setTextId(TBIDs.WAIT);
        progressExtendedPresenter.setIndeterminate(true);
        return progressExtendedPresenter;
    }

    IProgressSearchPresenter createProgressSearchPresenter() {
        IProgressSearchPresenter progressSearchPresenter = commonServiceClient.createProgressSearchPresenter();
        progressSearchPresenter.setTextId(TBIDs.WAIT);
        progressSearchPresenter.setIndeterminate(true);
        return progressSearchPresenter;
    }

    /**
     * The path lookup can throw MissingConfigurationDataException; the File is only constructed
     * here, and the path is not checked for existence.
     */
    File getFbv() throws MissingConfigurationDataException {
        return new File(GlobalSystemSettings.INSTANCE.getIbFbvPath());
    }

    private IViewManager getViewManager() {
        return getBlService().getViewManager();
    }

    /**
     * Static and uncached: the service is fetched from the registry each time it is needed.
     */
    private static ConfigurationBusinessLayerService getConfigBlService() {
        return ServiceRegistry.INSTANCE.getService(ConfigurationBusinessLayerService.class);
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    public ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    public boolean isForceLateboundDownloadOverride() {
        return forceLateboundDownloadOverride;
    }
}
