/*
 * Bundles what FlashJobCreator needs: the ECU, the flash and common service clients, an optional
 * download module context and the multi-ECU flag. The package-private constructor takes both
 * clients from a download module context. The public one takes the clients directly, with no
 * module context and the multi-ECU flag false. Simulation questions go to the flash service
 * client's optional FlashSimulationProvider and are answered false when there is none. The ECU
 * name and ASAM access are looked up from the per-ECU client on every call.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.FlashJobData;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.Optional;
import java.util.logging.Level;

public class FlashJobCreatorContext {

  private final IEcuBl ecu;
  /**
   * This is empty only when the public constructor is used. In that case getCurrentFlashTryIndex
   * reports 0.
   */
  private final Optional<FlashDownloadModuleContext> moduleContext;
  private final IFlashServiceClient flashServiceClient;
  private final ICommonServiceClient commonServiceClient;
  private final boolean flashMultipleEcus;

  FlashJobCreatorContext(IEcuBl ecuBl, FlashDownloadModuleContext moduleContext, boolean flashMultipleEcus) {
    this.ecu = ecuBl;
    // Optional.of rejects null, so a null moduleContext fails here with a NullPointerException.
    this.moduleContext = Optional.of(moduleContext);
    this.flashServiceClient = moduleContext.getFlashServiceClient();
    this.commonServiceClient = moduleContext.getCommonServiceClient();
    this.flashMultipleEcus = flashMultipleEcus;
  }

  public FlashJobCreatorContext(IEcuBl ecu, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.moduleContext = Optional.empty();
    this.flashServiceClient = flashServiceClient;
    this.commonServiceClient = commonServiceClient;
    this.flashMultipleEcus = false;
  }

  public IEcuBl getEcu() {
    return ecu;
  }

  public String getDiogenesName() {
    return getCommonEcuServiceClientFor().getDiogenesName();
  }

  public IAsamAccess getAsamAcces() throws EcuBlServiceException {
    return getCommonEcuServiceClientFor().getAsamAccess();
  }

  public boolean isMultipleFlashEcus() {
    return flashMultipleEcus;
  }

  public int getCurrentFlashTryIndex() {
    return moduleContext.isPresent() ? moduleContext.get().getCurrentFlashTryIndex(ecu) : 0;
  }

  public boolean isSimMode() {
    // The provider is fetched from the flash service client twice: once for the presence check and
    // once to use it.
    return getFlashSimulationProvider().isPresent() ? getFlashSimulationProvider().get().isSimMode() : false;
  }

  public boolean isSimUnSuc(String diogenesName) {
    return getFlashSimulationProvider().isPresent() ? getFlashSimulationProvider().get().isSimUnSuc(diogenesName) : false;
  }

  /**
   * A simulated MCD error is keyed by the flash session key of the given FlashJobData.
   */
  public boolean shouldSimulateMcdErrorInFlashJob(FlashJobData flashJobContext) {
    return getFlashSimulationProvider().isPresent()
        ? getFlashSimulationProvider().get().shouldSimulateMcdErrorInFlashJob(flashJobContext.getFlashSessionKey())
        : false;
  }

  /**
   * An absent debug ini is passed on as null, and FlashLogLevelProviderContext turns it back into
   * an Optional. The level is computed fresh on each call, and this can scan the flashware ini
   * files.
   */
  public Level getFlashJobLogLevel() {
    DebugIni debugIni = commonServiceClient.getDebugIni().orElse(null);
    FlashLogLevelProviderContext context = new FlashLogLevelProviderContext(debugIni);
    return new FlashLogLevelProvider(context).getLevel();
  }

  private Optional<FlashSimulationProvider> getFlashSimulationProvider() {
    return flashServiceClient.getFlashSimulationProvider();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClientFor() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  public ICommonServiceClient getCommonServiceClient() {
    return commonServiceClient;
  }

}
