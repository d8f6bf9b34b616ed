/*
 * Gives the ZKB tactic code one access point to the current business layer: session checks, error
 * statistics, error dialogs, the vehicle's VIN, ECU names, the single ECU being flashed, and the
 * online and flash-process flags. The BusinessLayerService is held as an Optional built from a
 * possibly null argument. Each query reads the session or a manager from it at call time rather
 * than caching results. isIbSessionAvailable is the only member that checks whether the service
 * exists, and the other members assume it does.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorListener;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class ZkbTacticContext
{
    private static final String title = "ZKB_TACTIC";
    private static final IBProtocol logger = IBProtocol.getLogger(ZkbTactic.class);

    /**
     * Empty when the builder found no BusinessLayerService; get() on it then throws
     * NoSuchElementException, and every method except isIbSessionAvailable calls get().
     */
    private final Optional<BusinessLayerService> optBlService;
    private final GlobalBusinessLayerService globalBusinessLayerService;

    public ZkbTacticContext(final GlobalBusinessLayerService globalBusinessLayerService,
            final BusinessLayerService blService)
    {
        this.globalBusinessLayerService = globalBusinessLayerService;
        // ofNullable turns a null service into an empty Optional instead of failing here.
        optBlService = Optional.ofNullable(blService);
    }

    public boolean isIbSessionAvailable()
    {
        // True only when a service exists and it currently returns a non-null session; checking
        // presence first keeps get() from throwing.
        if (optBlService.isPresent() && optBlService.get().getIbSession() != null)
        {
            return true;
        }

        return false;
    }

    public void addPreFlashErrorZkbTactic(final AquaErrorStatisticsProcessStep step, final IEcuBl ecuFlash,
            final ErrorStatisticsCollectorListener listener)
    {
        // Looks up the statistics collector for this particular ECU and forwards all three
        // arguments to it.
        optBlService.get().getErrorStatisticsCollector(ecuFlash).addPreFlashErrorZkbTactic(step, ecuFlash, listener);
    }

    public void showError(final IbError ibError, final IUserActionOnErrorListener resultListener,
            final boolean supportRetry, final boolean notifyResultListenerOnXentryWorkThread)
    {
        final Optional<BusinessLayerService> blService = optBlService;
        final IViewManager viewManager = blService.get().getViewManager();

        // Builds the dialog context from the service's view manager and the error; the presenter
        // created from it does the actual display.
        final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();

        final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getGuiBlService().createErrorPresenter(uiContext);
        // supportRetry and the work-thread flag pass through unchanged, and resultListener
        // receives the user's reaction to the dialog.
        errorPresenter.showError(resultListener, supportRetry, notifyResultListenerOnXentryWorkThread);
    }

    public String getVin()
    {
        final DataModel dataModel = optBlService.get().getIbSession().getDataModel();
        // Each stage is checked in turn, so a missing data model, missing vehicle data or missing
        // VIN each raise NullPointerException with its own message instead of returning null.
        final IVehicleData vehicleData = Preconditions.checkNotNull(dataModel,
                "CentralTool was null, can't read vehicle data / vin. A valid vin is needed for online key calculation.")
                .getVehicleData();
        final String vin = Preconditions.checkNotNull(vehicleData,
                "VehicleData was null, can't read vin. A valid vin is needed for online key calculation.")
                .getFinLoadedFromVehicle();
        Preconditions.checkNotNull(vin, "Vin was null. A valid vin is needed for online key calculation.");

        return vin;
    }

    public String getDiogenesNameFromMasterTool() throws ControlFlowException
    {
        final EcuManager ecuManager = optBlService.get().getEcuManager();
        // Takes the initial master ECU recorded by the ECU manager and resolves its name through
        // the same helper that getEcuFlash uses.
        final IEcuBl masterEcu = ecuManager.getInitialMasterEcu();
        return getDiogenesName(masterEcu);

    }

    public boolean isZkbOnline()
    {
        // Defaults to online; only when both the process model and its ZKB process model exist
        // does the stored flag decide.
        boolean isOnline = true;
        final IbSession ibSession = optBlService.get().getIbSession();
        if (ibSession.getProcessModel() != null && ibSession.getProcessModel().getZkbProcessModel() != null)
        {
            isOnline = ibSession.getProcessModel().getZkbProcessModel().isZkbOnline();
        }

        return isOnline;
    }

    public IEcuBl getEcuFlash() throws ControlFlowException
    {
        IEcuBl ecu = null;
        logger.info(title, "Try Use existing IbSession/Flash Ecu");
        final List<IEcuBl> ecuBlsToFlash = optBlService.get().getFlashManager().getEcusToFlash();
        // Exactly one ECU is accepted; an empty list or several entries, for example a list of
        // size 3, log an error and return null.
        if (ecuBlsToFlash.size() == 1)
        {
            ecu = ecuBlsToFlash.get(0);
            // A single null entry in the list also yields null, with its own log message.
            if (ecu != null)
            {
                logger.info(title, new StringBuilder("use ECU from IbSession/FlashProcess ecu=")
                        .append(getDiogenesName(ecu)).toString());
            }
            else
            {
                logger.error("Ecu to flash was not found.");
                return null;
            }
        }
        else
        {
            logger.error("ParaFlashMode: Ecu to flash was not found.");
            return null;
        }
        return ecu;

    }

    private String getDiogenesName(final IEcuBl ecu) throws ControlFlowException
    {
        // Delegates to the business layer service; a ControlFlowException from it propagates
        // through getEcuFlash and getDiogenesNameFromMasterTool.
        return optBlService.get().getDiogenesName(ecu);
    }

    public boolean isFlashActive()
    {
        final IbSession ibSession = optBlService.get().getIbSession();
        final IbManager ibManager = ibSession.getIbManager();
        // True only when the session manager's active process equals FLASHEN.
        return ibManager.getActiveProcess().equals(ProcessModel.ProcessNames.FLASHEN);
    }
}
