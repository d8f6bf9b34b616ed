/*
 * Decides whether the vehicle's VsmData calls for Cebas handling. The constructor wraps data that
 * may be null in an Optional, and isCebasRelevant returns false with a warning when that Optional
 * is empty. Otherwise a VsmModeCalculator computes a mode, and a switch maps it to true or false.
 * Any mode outside the listed cases raises an EcuUtilityException carrying an internal-error
 * IbError tagged with the data's Diogenes name.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmModeCalculator;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;

import java.util.Optional;

public class VsmCebasRelevanceChecker {

  private final static IBProtocol logger = IBProtocol.getLogger(VsmCebasRelevanceChecker.class);

  private final String title = this.getClass().getSimpleName();

  /**
   * Empty when the constructor got null, so isCebasRelevant can tell missing data apart from data
   * that is present.
   */
  private final Optional<VsmData> vsmData;

  public VsmCebasRelevanceChecker(VsmData vsmData) {
    this.vsmData = Optional.ofNullable(vsmData);
  }

  public boolean isCebasRelevant() throws EcuUtilityException {
    if (vsmData.isPresent()) {
      return isVsmCebasRelevant(vsmData.get());
    }
    logger.warn("No VsmData available");
    return false;
  }

  @SuppressWarnings("fallthrough")
  private boolean isVsmCebasRelevant(VsmData vsmData) throws EcuUtilityException {
    var vsmMode = new VsmModeCalculator(vsmData).calculate();

    // CASE1, CASE2 and CASE4 fall through to one true branch. CASE3 and CASE5 share one
    // log-and-false branch, and CASE6 logs its own message before returning false.
    switch (vsmMode) {

      case CASE1_VSM_IS_OK_HAS_CEBAS:
        //$FALL-THROUGH$
      case CASE2_VSM_IS_NOT_OK_HAS_CEBAS:
        //$FALL-THROUGH$
      case CASE4_VSM_IS_NOT_OK_HAS_PERHAPS_CEBAS:
        return true;

      case CASE3_VSM_IS_OK_HAS_NO_CEBAS:
        //$FALL-THROUGH$
      case CASE5_VSM_DOES_NOT_EXIST:
        logger.info(title, "No Cebas vehicle - Found EZS useCase=" + vsmMode.getUseCase()
            + " german description= " + vsmMode.getDescription());
        return false;

      case CASE6_VSM_IS_NOT_OK_HAS_CEBAS_GW_IS_NOK:
        logger.info(title,
            "Cebas vehicle - EZS not found, gateway not ok, useCase=" + vsmMode.getUseCase()
                + " german description= " + vsmMode.getDescription());
        return false;

      default:
        String message = "VsmLoader returned undefined mode=" + vsmMode;
        logger.debug(title, message);
        var ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.INTERNAL_ERROR)
            .withDiogenesName(vsmData.getVsmDiogenesName()).build();
        throw new EcuUtilityException(message, ibError);
    }
  }
}
