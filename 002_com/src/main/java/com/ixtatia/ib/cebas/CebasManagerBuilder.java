/*
 * Builds a ready ICebas from an ICebasContext by creating a CebasTool and CebasEcuManager,
 * deciding whether CEBAS functions are suppressed, and wrapping them all in a CebasManagerContext
 * for a new CebasManager. The suppression flag is computed once, here, and stays fixed for the
 * manager's lifetime.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.tools.SuppressCebasChecker;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Optional;

public final class CebasManagerBuilder {

  private final static IBProtocol logger = IBProtocol.getLogger(CebasManagerBuilder.class);

  private final ICebasContext cebasContext;

  /**
   * constructor
   * @param cebasContext
   */
  public CebasManagerBuilder(final ICebasContext cebasContext) {
    this.cebasContext = cebasContext;
  }

  /**
   * Each call creates a new tool, ECU manager and context, so managers built separately share no
   * state.
   */
  public ICebas build() {
    final CebasTool cebasTool = new CebasTool(cebasContext);
    final CebasEcuManager cebasEcuManager = new CebasEcuManager();

    final boolean shouldSuppressCebasFunctions = determineShouldSuppressCebasFunctions();

    final CebasManagerContext context = new CebasManagerContext(cebasContext,
        cebasTool,
        cebasEcuManager,
        shouldSuppressCebasFunctions);
    return new CebasManager(context);
  }

  /**
   * Combines development-vehicle detection from the ping manager with the forceCEBAS debug setting
   * and lets SuppressCebasChecker decide.
   */
  private boolean determineShouldSuppressCebasFunctions() {
    final EcuUtilityContext ecuUtilityContext = cebasContext.getEcuUtilityContext();
    final boolean isDevelopmentVehicleDetected = ecuUtilityContext.getPingManager().isDevelopmentVehicleDetected();

    final SuppressCebasChecker suppressCebasChecker = new SuppressCebasChecker(isDevelopmentVehicleDetected, isForceCebasViaDebugIni());
    final boolean shouldSuppressCebasFunctions = suppressCebasChecker.shouldSuppressCebasFunctions();
    logger.debug("ShouldSuppressCebasFunctions = " + shouldSuppressCebasFunctions);
    return shouldSuppressCebasFunctions;
  }

  /**
   * Returns false when no debug settings are present.
   */
  private boolean isForceCebasViaDebugIni() {
    final Optional<DebugIni> optDebugIni = cebasContext.getEcuUtilityContext().getDebugSettings();
    if (optDebugIni.isPresent()) {
      return isForceCebas(optDebugIni.get());
    }
    return false;
  }

  private boolean isForceCebas(final DebugIni debugIni) {
    // An absent forceCEBAS entry counts as false.
    return debugIni.forceCEBAS().isPresent() ? debugIni.forceCEBAS().get() : false;
  }

}
