/*
 * Exposes session-wide values that pre-SCN cleanup needs: the session, vehicle data, enabled ECUs,
 * view managers, process model, startup properties, release stamp, CebasManager, shutdown hooks,
 * FIN and mode flags. The class has no fields. Every getter fetches the business-layer service
 * from the registry anew and returns that service's value unchanged, so each result reflects the
 * service at the moment of the call.
 */
package com.ixtatia.ib.scn.modules.preScnCleanup;

import com.ixtatia.ib.cebas.CebasManager;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.shutdown.ShutdownHookManager;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingProgressBarAdapter;

import java.util.List;
import java.util.Optional;

public class PreScnCleanupContextIbSession {

  /**
   * Static so it can be used without an instance; every getter below goes through this lookup.
   */
  public static BusinessLayerService bLService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  public IbSession getIbSession() {
    return bLService().getIbSession();
  }

  public IVehicleData getVehicleData() {
    return bLService().getVehicleData();
  }

  /**
   * Returns the service's list as is; this class neither copies nor filters it.
   */
  public List<IEcu> getEnabledIbScopeEcus() {
    return bLService().getEnabledIbScopeEcus();
  }

  /**
   * The generic IViewManager; getIndiaViewManager below returns the India-specific manager through
   * a separate service method.
   */
  public IViewManager getViewManager() {
    return bLService().getViewManager();
  }

  public IIndiaViewManager getIndiaViewManager() {
    return bLService().getIndiaViewManager();
  }

  public ProcessModel getProcessModel() {
    return bLService().getProcessModel();
  }

  public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties() {
    return bLService().getInitialStartupEcuDataProperties();
  }

  /**
   * A fresh service query on each call, so the flag can differ between calls if the service's
   * answer changes.
   */
  public boolean isPduSimulationMode() {
    return bLService().isPduSimulationMode();
  }

  public String getReleaseBundleStamp() {
    return bLService().getReleaseBundleStamp();
  }

  /**
   * Wrapped in Optional, so callers must handle a missing CebasManager instead of checking for
   * null.
   */
  public Optional<CebasManager> getCebasManager() {
    return bLService().getCebasManager();
  }

  public ShutdownHookManager getShutdownHookManager() {
    return bLService().getShutdownHookManager();
  }

  public String getFinLoadedFromVehicle() {
    return bLService().getFinLoadedFromVehicle();
  }

  public boolean isScnOnline() {
    return bLService().isScnOnline();
  }

  public CheckCodingProgressBarAdapter getCheckCodingProgressBarAdapter() {
    return bLService().getCheckCodingProgressBarAdapter();
  }
}
