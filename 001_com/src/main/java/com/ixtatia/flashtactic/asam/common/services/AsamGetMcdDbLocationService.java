package com.ixtatia.flashtactic.asam.common.services;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.ixtatia.flashtactic.asam.AbstractAsamCore;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Responsible service to get the DB location.
 */
public class AsamGetMcdDbLocationService {

  /**
   * Logger for this class
   */
  private static final Logger logger = LogManager.getLogger(AsamGetMcdDbLocationService.class);

  /**
   * The Asam3D Link to be used
   */
  private final ICAsam3dLink activeAsam3dLink;

  /**
   * Fusoko wrapper which we use to get other required information.
   */
  private FusokoComWrapper fusokoComm;

  /**
   * Ctor.
   *
   * @param activeAsam3dLink the Asam 3D Link to use
   */
  public AsamGetMcdDbLocationService(ICAsam3dLink activeAsam3dLink) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.fusokoComm = new FusokoComWrapper();
  }

  /**
   * Takes the wrapper ready-made so a replacement can be supplied instead of the default one.
   */
  public AsamGetMcdDbLocationService(ICAsam3dLink activeAsam3dLink,
      FusokoComWrapper fusokoComm) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.fusokoComm = fusokoComm;
  }

  /**
   * Execute the operation:
   * <ul>
   * <li>In case we use SOFTING as the tactic source, get the location from the DB object of the
   * active logical link
   * <li>In any other case (CaesarFactory), use the Fusoko wrapper
   * {@link FusokoComWrapper#getMCDDbLocation(ICAsam3dLink)}
   * </ul>
   * 
   * @return the used database location.
   * @throws MCDException
   *           communication error from the ASAM system
   * @throws AsamAccessException
   *           if we are unable to get the DB object.
   */
  public MCDDbLocation execute() throws MCDException, AsamAccessException {
    final MCDDbLocation retVal;

    // BRANCH: used asam solution
    if (AbstractAsamCore.isSofting(this.activeAsam3dLink)) {
      // Softing reads the location through the link's logical link; any failure there reaches the
      // caller as AsamAccessException.
      retVal = getMcdDbLocation();
    } else {
      // Non-Softing links delegate to the wrapper and pass its result on unchanged, null included,
      // so callers must check for null.
      retVal = this.fusokoComm.getMCDDbLocation(this.activeAsam3dLink);
    }

    // POST: return db location
    return retVal;
  }

  /**
   * Use the active asam3D-LINK to get the DB object.
   * 
   * @return the current db location.
   * @throws AsamAccessException
   *           any exception while trying to get the db.
   */
  private MCDDbLocation getMcdDbLocation() throws AsamAccessException {
    final MCDDbLocation dbLocation;

    try {
      // MCDException and CommunicationException from any step of this chain are both turned into
      // AsamAccessException.
      dbLocation = getMcdLogicalLink().getDbObject().getDbLocation();
    } catch (MCDException | CommunicationException e) {
      // Logged here at error level and then rethrown, so a caller that also logs the exception
      // adds a second entry.
      logger.error("Could not retrieve MCDDbLocation", e);
      throw new AsamAccessException("Could not retrieve MCDDbLocation", e);
    }

    // POST: return db location
    return dbLocation;
  }

  /**
   * Get activeAsam3dLink's MCDLogicalLink com object.
   * 
   * @return the MCD interface link
   * @throws AsamAccessException
   *           if the link returned no logical link.
   * @throws CommunicationException
   *           if the active link fails to provide its logical link.
   */
  private MCDLogicalLink getMcdLogicalLink() throws AsamAccessException, CommunicationException {
    // Logged at info level on every call, using the link's string form.
    logger.info("Using " + this.activeAsam3dLink + "  Active Asam3dLink to get MCDLogicalLink");

    final MCDLogicalLink mcdLogicalLink = this.activeAsam3dLink.getMCDLogicalLink();

    // A missing logical link is reported as AsamAccessException instead of failing later on a null
    // dereference.
    if (mcdLogicalLink == null) {
      logger.error("Logical Link (NULL) Error");
      throw new AsamAccessException("Logical Link (NULL) Error");
    }

    // POST: return logical-link
    return mcdLogicalLink;
  }

}
