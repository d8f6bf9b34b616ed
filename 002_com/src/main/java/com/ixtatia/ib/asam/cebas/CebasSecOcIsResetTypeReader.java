/*
 * Reads the SecOC_IS_Reset value from the SDG content of the context's resolver, only when the
 * Cebas mode is supported. It has the same outcomes as the trust model reader. When the model is
 * not relevant, no resolver exists or no entry is found, it logs a message and returns an empty
 * string, so an empty result alone does not tell the caller which case occurred.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;

import java.util.Optional;

public class CebasSecOcIsResetTypeReader {
  private final static IBProtocol logger = IBProtocol.getLogger(CebasSecOcIsResetTypeReader.class);
  private static final String SEC_OC_IS_RESET = "SecOC_IS_Reset";
  private final CebasMcdSDGsResolverContext context;

  public CebasSecOcIsResetTypeReader(CebasMcdSDGsResolverContext context) {
    this.context = context;
  }

  public String getSecOcIsResetType() {
    final boolean isModelCebasRelevant = isModelCebasRelevant();
    if (isModelCebasRelevant) {
      return readSDGSecOcIsResetType();
    } else {
      logger.info("SecOC-IS-Reset Type: model is not cebas relevant");
      return "";
    }
  }

  private String readSDGSecOcIsResetType() {

    final Optional<McdSDGsResolver> optResolver = context.getOptResolver();
    if (optResolver.isPresent()) {
      // The key is looked up as written, and an entry that is present but empty is returned
      // unchanged.
      Optional<String> ecuSecOcIsResetTypeOpt = optResolver.get().getSDGContentFor(SEC_OC_IS_RESET);
      if (ecuSecOcIsResetTypeOpt.isPresent()) {
        return ecuSecOcIsResetTypeOpt.get();
      } else {
        logger.info("SecOC-IS-Reset Type is not present");
        return "";
      }
    } else {
      logger.info("SecOC-IS-Reset Type: McdSDGsResolver is not present");
      return "";
    }

  }

  private boolean isModelCebasRelevant() {
    return context.supports(IbMode.Cebas);
  }


}
