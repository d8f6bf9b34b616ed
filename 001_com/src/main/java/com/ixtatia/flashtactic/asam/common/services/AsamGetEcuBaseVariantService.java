package com.ixtatia.flashtactic.asam.common.services;

import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AbstractAsamCore;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Retrieves the ECU's base variant name from the Asam 3D MCD API.
 */
public class AsamGetEcuBaseVariantService implements IAsamGetEcuBaseVariantService {

  /**
   * Logger for this class
   */
  private static final Logger logger = LogManager.getLogger(AsamGetEcuBaseVariantService.class);

  /**
   * Marker used in the log when no ECU name could be retrieved.
   */
  private static final String NO_ECU_IDENTIFIED = "NO_ECU_IDENTIFIED";

  /**
   * The Asam3D Link to be used
   */
  private final ICAsam3dLink activeAsam3dLink;

  /**
   * The service we use to check if communications has been established yet.
   */
  private final AsamIsCommunicationStartedService asamIsCommunicationStarted;

  /**
   * Flag showing if we report failed library call events at warn level (if true),
   * or only at debug level (if false).
   */
  private final boolean isEventLoggingEnabled;

  /**
   * The responsible service we use to get the required DB location.
   */
  private final AsamGetMcdDbLocationService dbLocationService;

  /**
   * Ctor.
   *
   * @param activeAsam3dLink the Asam 3D Link to use
   * @param tacticContextAndModel the tactic context and tactic model.
   */
  public AsamGetEcuBaseVariantService(ICAsam3dLink activeAsam3dLink,
                                      WorkingDataModel tacticContextAndModel) {
    // Defaults to event logging on, so failures are reported at warn level.
    this(activeAsam3dLink, tacticContextAndModel, true);
  }

  /**
   * Ctor.
   *
   * @param activeAsam3dLink the Asam 3D Link to use
   * @param tacticContextAndModel the tactic context and tactic model.
   * @param enableEventLogging Flag showing if we report failed library call events at warn
   *     level (if true), or only at debug level (if false).
   */
  public AsamGetEcuBaseVariantService(ICAsam3dLink activeAsam3dLink,
                                      WorkingDataModel tacticContextAndModel,
                                      boolean enableEventLogging) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.isEventLoggingEnabled = enableEventLogging;
    this.asamIsCommunicationStarted =
        new AsamIsCommunicationStartedService(activeAsam3dLink, tacticContextAndModel);
    this.dbLocationService = new AsamGetMcdDbLocationService(activeAsam3dLink);
  }

  /**
   * Takes the collaborators ready-made instead of building them from the link.
   */
  public AsamGetEcuBaseVariantService(ICAsam3dLink activeAsam3dLink,
      WorkingDataModel tacticContextAndModel,
      boolean enableEventLogging,
      AsamIsCommunicationStartedService isCommStarted,
      AsamGetMcdDbLocationService dbLocationService) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.isEventLoggingEnabled = enableEventLogging;
    this.asamIsCommunicationStarted = isCommStarted;
    this.dbLocationService = dbLocationService;
  }

  /**
   * Retrieve the detected ECU basevariant name.
   *
   * @return the basevariant as string, or null if we were unable to retrieve it.
   */
  @Override
  public String execute(){

    // Stays null on every failure path, so callers get null rather than an exception. Only
    // MCDException and AsamAccessException are caught here; other exceptions propagate.
    String retVal = null;

    try {
      // PRE-1: Check if we are using CaesarFactory solution
      boolean isCaesar = !AbstractAsamCore.isSofting(this.activeAsam3dLink);

      // PRE-2: Check if communication previously established
      boolean preConditionIsOk = (true == isCaesar) || (this.asamIsCommunicationStarted.execute());

      // Because of the short-circuit OR, the communication-started check runs only for Softing
      // links; for any other link it is skipped entirely.
      if (true == preConditionIsOk) {

        // GET: RECEIVE active dblocation
        final MCDDbLocation mcdDbLocation = this.dbLocationService.execute();

        // GET: ECUNAME
        if (mcdDbLocation != null) {
          // A null location leaves retVal null; the base variant read from the access key is
          // returned as given, null included.
          retVal = mcdDbLocation.getAccessKey().getEcuBaseVariant();
        }
      } else {
        log("failed precondition - required communication was not established");
      }
    } catch (MCDException |
        AsamAccessException e) {
      // POST: Any mcd or communication exception -> log, and exit
      log("Failed to retrieve ecuName / ecuBaseVariant", e);
    }

    // This single check covers every failure: failed precondition, caught exception, null location
    // or null base variant. So a failure with an exception or a failed precondition is logged
    // twice.
    if (retVal == null) {
      log("Failed to retrieve ecuName / ecuBaseVariant val=null (" + NO_ECU_IDENTIFIED + ")");
    }

    // POST: return result
    return retVal;
  }

  /**
   * Log helper: wrapper to report warns/debugs to the target-chosen log level.
   *
   * @param message the message to report
   */
  private void log(String message) {
    // The level is fixed per instance at construction; the message text is the same either way.
    if (this.isEventLoggingEnabled) {
      logger.warn(message);
    } else {
      logger.debug(message);
    }
  }

  /**
   * Log helper: wrapper to report warns/debugs to the target-chosen log level.
   *
   * @param message the message to report
   * @param e the exception that was thrown
   */
  private void log(String message, Exception e) {
    if (this.isEventLoggingEnabled) {
      logger.warn(message, e);
    } else {
      logger.debug(message, e);
    }
  }
}
