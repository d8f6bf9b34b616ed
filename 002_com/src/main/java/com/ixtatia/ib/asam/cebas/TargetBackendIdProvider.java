/*
 * Determines the target backend SKID for Cebas and, for ETM vehicles, the target ETM root SKID. It
 * reads the current values from the VSM through the context and sends them, with the VIN and
 * product-group category, in a ZKE online request; the response values become the targets.
 * Debug.ini values may then override those targets, and any difference between read and target
 * values is logged. determineTargetSKIds must run before the getters, because it clears and
 * records the failure state they consult. After a recorded failure, the getters throw unless
 * setMissingTargetSkidsAcceptedByUser was called, in which case they fall back to the VSM values
 * if those are present.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetZKEOnline;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.TargetBackendIdProviderContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class TargetBackendIdProvider implements ITargetBackendIdProvider {

  private static final IBProtocol logger = IBProtocol.getLogger(TargetBackendIdProvider.class);

  /**
   * Simple class name, used as the title of every log line here.
   */
  private final String title = getClass().getSimpleName();

  private final TargetBackendIdProviderContext context;

  /**
   * Backend SKID read from the VSM. It is sent in the ZKE request and is the fallback once the
   * user has accepted a failure.
   */
  private String readVsmBackendSkidForCebas;

  /**
   * Target backend SKID from the ZKE response, possibly replaced by a Debug.ini value. It stays
   * null until a request has succeeded.
   */
  private String targetBackendSKIdForCebas;

  /**
   * ETM root SKID read from the VSM, or null when the context reports none. It is sent in the
   * request and is the ETM fallback.
   */
  private String readVsmEtmRootSkidForEtm;

  /**
   * Target ETM root SKID from the response or Debug.ini. It is null when neither supplies one.
   */
  private String targetRootSkidForEtm;

  /**
   * Null after a successful determination and set when determination fails. Both getters branch on
   * it before using any target value.
   */
  private TargetBackendIdProviderException detectedTargetBackendException;

  /**
   * Is false by default. Set when the user accepts continuing with the skids read from the vsm
   * although the target skids could not be determined.
   */
  private boolean isTargetBackendExceptionAcceptedByUser;

  public TargetBackendIdProvider(TargetBackendIdProviderContext context) {
    this.context = context;
  }

  /**
   * Order matters: Debug.ini overrides run after the response is stored, so the difference log
   * compares the VSM values with the final targets. Only TargetBackendIdProviderException is
   * recorded. A ControlFlowException passes through with the failure field already cleared.
   */
  @Override
  public void determineTargetSKIds() throws ControlFlowException, TargetBackendIdProviderException {
    try {
      logger.debug(title, "start determineTargetSKIds");
      logger.logSeparationLong();
      // Cleared first so that a failure from an earlier call does not affect a later successful
      // run.
      detectedTargetBackendException = null;
      doBackendZkeRequest();
      doDebugIniHandling();
      checkAndLogDifferences();
      logger.debug(title, "finished determineTargetSKIds");
    } catch (TargetBackendIdProviderException e) {
      detectedTargetBackendException = e;
      logger.error(title, "Could not determine target SKID(s)", e);
      throw e;
    }
  }

  /**
   * Example: a failure is recorded, the user has accepted it and the VSM read gave "A", so "A" is
   * returned. If that read gave null, or the user has not accepted, it throws with the recorded
   * failure as cause. Without a failure it returns the target, which is null if determination
   * never ran.
   */
  @Override
  public String getTargetBackendSkid() throws TargetBackendIdProviderException {
    if (detectedTargetBackendException != null) {
      if (isTargetBackendExceptionAcceptedByUser) {
        if (readVsmBackendSkidForCebas != null) {
          return readVsmBackendSkidForCebas;
        } else {
          throw new TargetBackendIdProviderException(
              "missing zke target backend skid is accepted by user - but read vsm backend skid (for cebas) is missing too, which is not accepted!",
              detectedTargetBackendException);
        }
      } else {
        logger.warn(title, "user did not accept the missing zke backend response");
        throw new TargetBackendIdProviderException("missing zke response from backeend/ target backend skid",
            detectedTargetBackendException);
      }
    } else {
      return targetBackendSKIdForCebas;
    }
  }

  /**
   * Non-ETM vehicles always get an empty Optional, even after a failure. For ETM vehicles the
   * failure handling mirrors getTargetBackendSkid. On success the result is empty when neither the
   * response nor Debug.ini gave a root SKID.
   */
  @Override
  public Optional<String> getTargetEtmRootSkid() throws TargetBackendIdProviderException {
    if (context.isVehicleEtm()) {
      if (detectedTargetBackendException != null) {
        if (isTargetBackendExceptionAcceptedByUser) {
          if (readVsmEtmRootSkidForEtm != null) {
            return Optional.of(readVsmEtmRootSkidForEtm);
          } else {
            throw new TargetBackendIdProviderException(
                "missing zke target etm root skid is accepted by user - but read vsm etm root skid (for etm) is missing too, which is not accepted!",
                detectedTargetBackendException);
          }
        } else {
          logger.warn(title, "user did not accept the missing zke backend response");
          throw new TargetBackendIdProviderException("missing zke response from backend/ target etm root skid",
              detectedTargetBackendException);
        }
      } else {
        return Optional.ofNullable(targetRootSkidForEtm);
      }
    } else {
      return Optional.empty();
    }
  }

  /**
   * Converts product-group and backend errors into TargetBackendIdProviderException, which
   * determineTargetSKIds records before rethrowing.
   */
  private void doBackendZkeRequest() throws TargetBackendIdProviderException, ControlFlowException {
    try {
      doDetermineZKETargetBackendSKId();
    } catch (UnknownProductGroupException | IbBackendException e) {
      logger.error(title, "doBackendZkeRequest", e);
      throw new TargetBackendIdProviderException(e);
    }
  }

  /**
   * The Debug.ini root SKID is consulted only for ETM vehicles. The override step runs if either
   * value is present; an absent value is passed as null and leaves the ZKE value in place.
   */
  private void doDebugIniHandling() {
    Optional<String> optDebugIniTargetBackendSKId = context.getCertificateReplacementCebasBSKIDFromDebugIni();
    Optional<String> optDebugIniTargetRootSKId = buildCertificateReplacementEtmRootSKIDFromDebugIni();

    boolean useDebugIniConfiguration = optDebugIniTargetBackendSKId.isPresent()
        || optDebugIniTargetRootSKId.isPresent();

    if (useDebugIniConfiguration) {
      overwriteTargetSkidsViaDebubIniConfigIfRequired(optDebugIniTargetBackendSKId.orElse(null),
          optDebugIniTargetRootSKId.orElse(null));
    }
  }

  private void doDetermineZKETargetBackendSKId()
      throws ControlFlowException, UnknownProductGroupException, IbBackendException, TargetBackendIdProviderException {
    logger.info(title, "start  doDetermineZKETargetBackendSKId");

    IVehicleData vehicleData = context.getVehicleData();
    String vin = vehicleData.getFinLoadedFromVehicle();
    String category = getCategory(vehicleData);

    logger.debug(title, "readBackendSkIdFromVsm");
    // Both VSM reads happen before the request, so a request that fails still leaves the fallback
    // values set.
    readVsmBackendSkidForCebas = context.readBackendSkIdFromVsm();
    // An absent ETM root SKID is stored as null and sent to the request as null.
    readVsmEtmRootSkidForEtm = context.readRootSkidForEtmFromVsm().orElse(null);

    GetZKEOnline zkeOnlineExe = createGetZkeOnlineExecuter(vin, category, readVsmBackendSkidForCebas,
        readVsmEtmRootSkidForEtm);

    logger.debug(title, "online mode - perform zkeonline request");
    BackendResponseData.GetZKEResponse zkeResponse = zkeOnlineExe.execute();

    logZKEData(zkeResponse);

    targetBackendSKIdForCebas = zkeResponse.getSkidForCebas();
    logger.debug(title, "targetBackendSKIdForCebas=" + targetBackendSKIdForCebas);

    Optional<String> optRootSkidForEtm = zkeResponse.getRootSkidForEtm();
    // Null when the response has no ETM root SKID.
    targetRootSkidForEtm = optRootSkidForEtm.isPresent() ? optRootSkidForEtm.get() : null;

    logger.debug(title, "targetRootSkidForEtm=" + targetRootSkidForEtm);

    logger.info(title, "finished doDetermineZKETargetBackendSKId");
  }

  /**
   * Only logs; no state changes. The ETM comparison runs only when a target root SKID exists.
   */
  private void checkAndLogDifferences() {
    if (!readVsmBackendSkidForCebas.equals(targetBackendSKIdForCebas)) {
      logger.info(title, "requested/transmitted cebas BkSKId (read from vsm ecu) = " + readVsmBackendSkidForCebas
          + " differs from received BkSKId (zke response) = " + targetBackendSKIdForCebas);
      logger.info(title, "cebas certificate replacement is required for complete vehicle");
    }

    if (targetRootSkidForEtm != null) {
      if (!targetRootSkidForEtm.equals(readVsmEtmRootSkidForEtm)) {
        logger.info("requested/transmitted EtmRootSKId (read from vsm ecu) = " + readVsmEtmRootSkidForEtm
            + " differs from zke response EtmRootSKId (zke response) = " + targetRootSkidForEtm);
        logger.info(title, "Etm certificate replacement is required for complete vehicle");
      }
    }
  }

  /**
   * The backend SKID override applies to every vehicle, while the root SKID override applies only
   * to ETM vehicles.
   */
  private void overwriteTargetSkidsViaDebubIniConfigIfRequired(String optDebugIniTargetBackendSKId,
      String optDebugIniTargetRootSKId) {
    // Dev support: optionally override the target skid values from the ZKE response via DebugIni
    if (optDebugIniTargetBackendSKId != null) {
      logger.warn(title, "override the ZKE response (BkSKId) with the configured from DebugIni value="
          + optDebugIniTargetBackendSKId);
      targetBackendSKIdForCebas = optDebugIniTargetBackendSKId;
    } else {
      logger.info(title, "target BkSKId is used from ZKE response - No Debug.ini configuration available");
    }

    if (context.isVehicleEtm()) {
      if (optDebugIniTargetRootSKId != null) {
        logger.warn(title, "override the ZKE response (EtmRootSKId) with the configured from DebugIni value="
            + optDebugIniTargetRootSKId);
        targetRootSkidForEtm = optDebugIniTargetRootSKId;
      } else {
        logger.info(title, "the target EtmRootSKId is used from ZKE response - No Debug.ini configuration available");
      }
    }
  }

  /**
   * The category is the product group for the vehicle's brand. An UnknownProductGroupException
   * here ends up as a recorded TargetBackendIdProviderException.
   */
  private String getCategory(IVehicleData vehicleData) throws UnknownProductGroupException {
    Brand brand = vehicleData.getBrand();
    String category = vehicleData.getProductGroupProvider().getFinLogProductGroup(brand);
    return category;
  }

  private GetZKEOnline createGetZkeOnlineExecuter(String vin, String category, String skidForCebas,
      String optRootSkidForEtm) {
    return new GetZKEOnline(vin, category, skidForCebas, optRootSkidForEtm);
  }

  private void logZKEData(BackendResponseData.GetZKEResponse responseData) {
    logger.info(title, "Vin = " + responseData.getVin());
    logger.info(title, "received Cebas BkSKIdRequest = " + responseData.getSkidRequestForCebas());
    logger.info(title, "received Cebas BkSKIdResponse = " + responseData.getSkidForCebas());

    // The ETM fields are Optional in the response and are logged only when present.
    if (responseData.getRootSkidForEtm().isPresent()) {
      logger.info(title, "received Etm rootSKIdResponse = " + responseData.getRootSkidForEtm().get());
    }
    if (responseData.getRootSkidRequestForEtm().isPresent()) {
      logger.info(title, "received Etm rootSKIdRequest = " + responseData.getRootSkidRequestForEtm().get());
    }

    logger.info(title, "Version = " + responseData.getVersion());
    logger.info(title, "Whitelist = " + responseData.isWhitelist());
    logger.info(title, "Zksnr = " + responseData.getZksnr());
  }

  private Optional<String> buildCertificateReplacementEtmRootSKIDFromDebugIni() {
    // Returns empty for non-ETM vehicles so that a configured Debug.ini root SKID is ignored for
    // them.
    return context.isVehicleEtm() ? context.getCertificateReplacementEtmRootSKIDFromDebugIni() : Optional.empty();
  }

  @Override
  public void setMissingTargetSkidsAcceptedByUser() {
    // Nothing in this class resets the flag, so the acceptance holds for all later getter calls
    // and determinations.
    this.isTargetBackendExceptionAcceptedByUser = true;
  }

}
