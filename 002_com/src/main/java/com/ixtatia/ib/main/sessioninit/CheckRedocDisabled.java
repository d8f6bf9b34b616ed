/*
 * Decides during session initialization whether redocumentation is off by reading three sources:
 * the central tool's do-redoc flag, a flag in the session data model's local machine data, and an
 * optional setting in the debug ini. If any one of them reports disabled, a warning names each
 * source's value, the process model is marked as redoc-disabled and a Warn result is recorded.
 * Otherwise a Success result is recorded. The business layer services are fetched from the global
 * ServiceRegistry each time they are needed.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Implements one of the checks done within the SessionInitializer: determines whether
 * redocumentation is disabled via india, the global system settings or the debug ini.
 *
 */
class CheckRedocDisabled extends SessionInitTask {

  private final static IBProtocol logger = IBProtocol.getLogger(CheckRedocDisabled.class);

  private final InitResultCollector initResultCollector;
  private final IbSession ibSession;

  public CheckRedocDisabled(InitResultCollector initResultCollector, IbSession ibSession) {
    super("Check Redocumentation disabled");
    this.initResultCollector = initResultCollector;
    this.ibSession = ibSession;
  }

  @Override
  protected void checkPreconditions() {
  }

  @Override
  protected void run() throws ControlFlowException {
    checkRedocumentationDisabled();
  }

  /**
   * All three sources are always read before combining, so the warning can report each one's value
   * even when an earlier one already decided the outcome.
   */
  private void checkRedocumentationDisabled() throws ControlFlowException {
    DataModel dataModel = ibSession.getDataModel();
    IIbCentralToolAccess centralToolAccess = getCentralToolDataAccess();
    boolean disabledViaIndiaDoRedoc = disabledViaIndiaDoRedoc(centralToolAccess);
    boolean disabledViaGSS = dataModel.getLocalMachineData().isRedocumentationDisabledViaGSS();
    boolean disabledViaDebugIni = isDisabledRedocViaDebugIni();

    // Any single source is enough. For example, india false, GSS true and debug ini false give
    // true.
    boolean redocumentationDisabled = disabledViaIndiaDoRedoc
        || disabledViaDebugIni
        || disabledViaGSS;

    if (redocumentationDisabled) {
      logger.warn("redocumentation disabled"
          + " - via india: " + disabledViaIndiaDoRedoc
          + ", via GlobalSystemSettings: " + disabledViaGSS
          + ", via DebugIni: " + disabledViaDebugIni
          + " --> Endresult: " + redocumentationDisabled);

      // The process model flag is written only on this path and always with true. When every
      // source reports enabled, whatever value the process model already holds is left untouched.
      ibSession.getProcessModel().setRedocumentationDisabled(redocumentationDisabled);
      initResultCollector.addInitResult("Re-Documentation", InitResultType.Warn, "Disabled");
    } else {
      initResultCollector.addInitResult("Re-Documentation", InitResultType.Success, "Enabled");
    }
  }

  /**
   * Inverts the central tool's answer, so fetchDoRedoc returning true means not disabled. A
   * DataAccessException is logged at debug level and counts as not disabled, so an unreachable
   * central tool never turns redocumentation off. A ControlFlowException is not caught and
   * propagates to the caller.
   */
  private boolean disabledViaIndiaDoRedoc(IIbCentralToolAccess centralToolAccess)
      throws ControlFlowException {
    try {
      return !centralToolAccess.fetchDoRedoc();
    } catch (DataAccessException e) {
      logger.debug(e.getMessage(), e);
      return false;
    }
  }

  /**
   * Both the DebugIni and its redocumentation setting are optional. A missing ini or a missing
   * setting both count as not disabled.
   */
  private boolean isDisabledRedocViaDebugIni() {
    Optional<DebugIni> optDebugIni = getGlobalBlService().getDebugIni();
    if (optDebugIni.isPresent() && optDebugIni.get().isRedocumentationDisabled().isPresent()) {
      return optDebugIni.get().isRedocumentationDisabled().get();
    }
    return false;
  }

  private IIbCentralToolAccess getCentralToolDataAccess() {
    return getIndiaBlService().getCentralToolAccess();
  }

  private static IndiaBusinessLayerService getIndiaBlService() {
    return getBlService().getIndiaBlService();
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  private static GlobalBusinessLayerService getGlobalBlService() {
		ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
		GlobalBusinessLayerService globalBusinessLayerService =
				serviceRegistry.getService(GlobalBusinessLayerService.class);
		return globalBusinessLayerService;
  }
}
