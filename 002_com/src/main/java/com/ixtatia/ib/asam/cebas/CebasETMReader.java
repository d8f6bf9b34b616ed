/*
 * Reads the ECU trust model text from the SDG content of the context's resolver, but only when the
 * Cebas mode is supported. When no value can be produced, each path logs the reason and returns an
 * empty string instead of null.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;

import java.util.Optional;

public class CebasETMReader {
  private final static IBProtocol logger = IBProtocol.getLogger(CebasETMReader.class);
  private static final String ECU_TRUST_MODEL = "ECU_Trust_Model";
  private final CebasMcdSDGsResolverContext context;

  public CebasETMReader(CebasMcdSDGsResolverContext context) {
    this.context = context;
  }

  public String getEcuTrustModel() {
    final boolean isModelCebasRelevant = isModelCebasRelevant();
    if (isModelCebasRelevant) {
      return readSDGEcuTrustModel();
    } else {
      logger.info("ETM: model is not cebas relevant");
      return "";
    }
  }

  private String readSDGEcuTrustModel() {

    // The resolver is optional because the context builder stores null when none could be built.
    Optional<McdSDGsResolver> optResolver = context.getOptResolver();
    if (optResolver.isPresent()) {
      Optional<String> ecuTrustModelOpt = optResolver.get().getSDGContentFor(ECU_TRUST_MODEL);
      if (ecuTrustModelOpt.isPresent()) {
        return ecuTrustModelOpt.get();
      } else {
        logger.info("ETM: ecu trust model is not present");
        return "";
      }
    } else {
      logger.info("ETM: McdSDGsResolver is not present");
      return "";
    }
  }

  private boolean isModelCebasRelevant() {
    return context.supports(IbMode.Cebas);
  }

}
