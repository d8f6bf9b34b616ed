package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Flash sessions loader. This class handles loading tactic flash sessions, using the
 * ASAM library, from:
 * <ul>
 * <li>MCDDbLocation (the active location)
 * <li>MCDDbEcuMem (single ECU)
 * <li>MCDDbEcuMems (ECUs collection)
 * </ul>
 */
public class FlashSessionsLoader {

  /**
   * Logger for this class
   */
  private static final Logger logger = LogManager.getLogger(FlashSessionsLoader.class);

  /**
   * Ctor.
   */
  public FlashSessionsLoader() {
    super();
  }

  /**
   * Get the flash session collection from the active MCDLOCATION.
   * 
   * @param mcdDbLocation the location to get the flash-sessions from
   * @return the flash-sessions of that location
   * @throws AsamAccessException
   *           in case of any error while executing ASAM api calls.
   */
  public MCDDbFlashSessions loadFlashSessionsFrom(MCDDbLocation mcdDbLocation)
      throws AsamAccessException {

    try {
      // mcdDbLocation must not be null; a null here throws NullPointerException, which is not
      // caught. An MCDException from getShortName is wrapped like one from getDbFlashSessions.
      logger.debug("Using MCDDbLocation: " + mcdDbLocation.getShortName());
      return mcdDbLocation.getDbFlashSessions();
    } catch (MCDException e) {
      // Failed to get flash sessions from mcdDbLocation.getDbFlashSessions()
      logger.error("Exception occured while getting flash sessions - ", e);
      // Unlike the other two overloads, this one wraps MCDException instead of letting it
      // propagate.
      throw new AsamAccessException("Could not get flash sessions", e);
    }
  }

  /**
   * Get the flash session collection from the specific ECU object provided.
   * 
   * @param mcdDbEcuMem
   *          the ECU to get the flash-sessions from
   * @return the flash-sessions summary of that ECU
   * @throws MCDException
   *           in case of any error while executing ASAM api calls.
   */
  public MCDDbFlashSessions loadFlashSessionsFrom(MCDDbEcuMem mcdDbEcuMem) throws MCDException {
    // No null check: a null mcdDbEcuMem throws NullPointerException.
    logger.debug("Using EcuMem: " + mcdDbEcuMem.getShortName());

    // GET: flash summary
    final MCDDbFlashSessions mcdDbFlashSessions; 

    // MCDException propagate.
    mcdDbFlashSessions = mcdDbEcuMem.getFlashSessions();

    // POST: return ds result
    return mcdDbFlashSessions;
  }

  /**
   * Get all the flash sessions for all ECUs related to the given MCDDbEcuMems object.
   * 
   * @param mcdDbEcuMems
   *          the ECUs list to get flash sessions from.
   * @return the flash-sessions summary of each ECU, or an empty list if no ECUs were given
   * @throws MCDException
   *           in case of any error while executing ASAM api calls.
   */
  public List<MCDDbFlashSessions> loadFlashSessionsFrom(MCDDbEcuMems mcdDbEcuMems)
      throws MCDException {

    // INIT: flash summaries List
    final List<MCDDbFlashSessions> mCDDbFlashSessionsList = Lists.newArrayList();

    // PRE-1: got any ECUs?
    if (mcdDbEcuMems != null) {
      // Count and index are both long, matching getItemByIndex. A count of 0 yields an empty list.
      final long ecuMemsCount = mcdDbEcuMems.getCount();
      logger.debug("Got " + ecuMemsCount + " EcuMems to log.");

      // BRANCH: scan all ECUs
      for (long ecuMemsIndex = 0; ecuMemsIndex < ecuMemsCount; ecuMemsIndex++) {
        // An MCDException for any single ECU aborts the whole scan; no partial list is returned.
        final MCDDbEcuMem ecuMem = mcdDbEcuMems.getItemByIndex(ecuMemsIndex);
        logger.info("EcuMem: " + ecuMem.getShortName());

        // GET: flash summary
        final MCDDbFlashSessions flashSessions = loadFlashSessionsFrom(ecuMem);

        // ADD: flash summary
        mCDDbFlashSessionsList.add(flashSessions);
      }
    } else {
      // A null collection returns an empty list, the same result as zero ECUs.
      logger.debug("MCDDbEcuMems is null.");
    }

    // POST: return flash summaries List
    return mCDDbFlashSessionsList;
  }
}
