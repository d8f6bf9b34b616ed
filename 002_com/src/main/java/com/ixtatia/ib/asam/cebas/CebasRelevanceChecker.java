/*
 * Answers whether the ECU is a CEBAS ECU. It first asks the resolver context whether the model
 * supports Cebas mode, then asks the optional SDG resolver for the Cebas entry. Only a text that
 * NoYesResult maps to Yes gives true. Nothing is cached, so every call asks the context again, and
 * checkSecureCodingRelevant gives the same answer.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.NoYesResult;
import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;

import java.util.Optional;

/**
 * Tells from the ECU's special data groups whether the ECU is configured as part of the CEBAS
 * security system (SDG Cebas=Yes). Only a model that supports Cebas is asked.
 */
public class CebasRelevanceChecker {
  private final static IBProtocol logger = IBProtocol.getLogger(CebasRelevanceChecker.class);
  private static final String CEBAS = "Cebas";
  private final CebasMcdSDGsResolverContext context;

  public CebasRelevanceChecker(CebasMcdSDGsResolverContext context) {
    this.context = context;
  }

  /**
   * False when Cebas mode is unsupported, no resolver exists, or the SDG is absent or not "Yes".
   */
  public boolean isConfiguredAsCebasEcu() {
    // Checked first, so for an unsupported model the resolver is never asked.
    if (!context.supports(IbMode.Cebas)) {
      logger.info("Cebas: model is not cebas relevant");
      return false;
    }
    final Optional<McdSDGsResolver> optResolver = context.getOptResolver();
    if (optResolver.isPresent()) {
      final Optional<String> cebasOpt = optResolver.get().getSDGContentFor(CEBAS);
      logger.info("Cebas SDG=" + cebasOpt.orElse("not present"));
      // An absent entry gives false without mapping anything; any text that does not map to Yes
      // also gives false.
      return cebasOpt.isPresent() && NoYesResult.getFor(cebasOpt.get()) == NoYesResult.Yes;
    }
    logger.info("Cebas: McdSDGsResolver is not present");
    return false;
  }

  /**
   * Secure coding is needed for the ECUs that are part of the CEBAS security system.
   */
  public boolean checkSecureCodingRelevant() {
    return isConfiguredAsCebasEcu();
  }

}
