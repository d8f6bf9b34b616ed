/*
 * Finds the loaded ASAM flash session that belongs to a flashware's link info. The public entry
 * first looks the session up directly by the link's stored loaded-session key. If there is no key
 * or the lookup fails, it scans every loaded session and builds a description from each flash key.
 * A session is kept when that description equals the link's delta description, or when it is of
 * type FULL_SW_10 and equals that description rebuilt from its target part number's main part. One
 * survivor is re-validated and then fetched by its origin base; several must be narrowed to an
 * exact match or an AsamAccessException is thrown.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.flashtactic.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashLinkType;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Searches the loaded ASAM FlashSessions for the FlashSession matching a linked FlashWare.
 */
public class FlashSessionFinderCore {
  
  private static final Logger logger = LogManager.getLogger(FlashSessionFinderCore.class);
  
  /**
   * Only forwarded to the link info logger factory; none of the matching below reads it.
   */
  private boolean softing;
  
  
  public FlashSessionFinderCore(boolean softing) {
    this.softing = softing; 
  }

  
  /**
   * returns MCDDbFlashSession from ASAM FlashSessions database by the given linked FlashWare
   * 
   * @param flashWare the FlashWare to look for / to link to
   * @param mcdDbFlashSessions the FlashSessions database to search in by the given flashWare
   * @return MCDDbFlashSession if found otherwise null
   * @throws AsamAccessException if a problem with access to the FlashSession was found
   * @throws MCDException 
   */
  protected MCDDbFlashSession findLoadedMcdDbFlashSessionByFlashWare(IFlashWare flashWare, MCDDbFlashSessions mcdDbFlashSessions) 
                                                                                              throws MCDException, AsamAccessException {
    // A null session database ends the search with null rather than an exception. The flashware
    // and its link info are used without a null check, so both must be present.
    if (mcdDbFlashSessions == null) {
      logger.error("No FlashSession to search in!");
      return null;
    }
    
    MCDDbFlashSession mcdDbFlashSesssion;
    final String loadedFlashSessionKey = flashWare.getLinkInfo().getLoadedFlashSessionKey();
    
    // The fast path runs only when an earlier load recorded a session key on the link info.
    if (loadedFlashSessionKey != null) {
      logger.debug("Using loadedFlashSessionKey: " + loadedFlashSessionKey);
      // Use fast search mechanism in asam with flashSessionKey
      mcdDbFlashSesssion = getDbFlashSessionByFlashKey(mcdDbFlashSessions, loadedFlashSessionKey);
      // getDbFlashSessionByFlashKey has already scanned every session for an identical key, so
      // this fallback switches to matching by description instead.
      if (mcdDbFlashSesssion == null) {
        // if flashSessionKey-Search doesn't find anything - search in all FlashSessions
        logger.debug("Still no FlashSession found... fallback search in all FlashSession.");
        mcdDbFlashSesssion = findLoadedFlashSession(flashWare, mcdDbFlashSessions);
      }
    } else {
      logger.debug("No loadedFlashSessionKey to use.");
      // if flashSessionKey not available - search in all FlashSessions
      mcdDbFlashSesssion = findLoadedFlashSession(flashWare, mcdDbFlashSessions);
    }
    
    logger.debug("Returning FlashSession: " + mcdDbFlashSesssion);
    return mcdDbFlashSesssion;
  }

  /**
   * Returns null when no session matches. It throws AsamAccessException only from the
   * several-candidates branch, when none of them matches exactly.
   */
  private MCDDbFlashSession findLoadedFlashSession(IFlashWare flashWare, MCDDbFlashSessions mcdDbFlashSessions) throws MCDException, AsamAccessException {
    List<FlashWareDescription> loadedFlashSessionsDescCandidates = findLoadedFlashSessionDescriptions(flashWare, mcdDbFlashSessions);
    MCDDbFlashSession retFlashSession = null;
    if (!loadedFlashSessionsDescCandidates.isEmpty()) {
      final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
      // The link info is logged only when at least one candidate exists, so a search with no
      // candidates leaves no link-info entry.
      IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo, softing).log();
      // For example, three loaded sessions of which two match give a size of 2, which takes the
      // redundant branch.
      final boolean redundantLoadedFlashSessionsFound = loadedFlashSessionsDescCandidates.size() > 1;
      if (redundantLoadedFlashSessionsFound) {
        logger.debug("Redundant FlashSessions found!");
        retFlashSession = handleRedundantLoadedFlashSessions(mcdDbFlashSessions, loadedFlashSessionsDescCandidates, linkInfo);
      } else {
        logger.debug("No redundant FlashSessions found.");
        retFlashSession = handleLoadedFlashSession(flashWare, mcdDbFlashSessions, loadedFlashSessionsDescCandidates);
      }
    } else {
      logger.debug("No candidates found!");
    }
    logger.debug("Returning FlashSession: " + retFlashSession);
    return retFlashSession;
  }
  
  /**
   * Handles exactly one candidate. A null from validation or from the key lookup is passed
   * straight back to the caller.
   */
  private MCDDbFlashSession handleLoadedFlashSession(IFlashWare flashWare, 
                                                     MCDDbFlashSessions mcdDbFlashSessions, 
                                                     List<FlashWareDescription> loadedFlashSessionsDescCandidates) throws MCDException {
    MCDDbFlashSession retFlashSession = null;
    final FlashWareDescription linkedFlashSessionDescCandidate = loadedFlashSessionsDescCandidates.get(0);
    // The candidate already passed the scan's equality checks, but validation also looks at the
    // flash mode. A candidate accepted only through the FULL_SW_10 rebuild is rejected here when
    // the link is in delta flash mode.
    final FlashWareDescription linkedflashWareDescription = validateSessionCandidate(flashWare, linkedFlashSessionDescCandidate);
    if (linkedflashWareDescription != null) {
      // The session is fetched by the candidate's origin description base, not by the key the link
      // info stored.
      final String linkedFlashSessionKey = linkedflashWareDescription.getOriginFlashwareDescriptionBase();
      retFlashSession = getDbFlashSessionByFlashKey(mcdDbFlashSessions, linkedFlashSessionKey);
    }
    return retFlashSession;
  }
  
  /**
   * Several sessions matched by description, so one is chosen by comparing each candidate's origin
   * base with the search key of the link's delta description.
   */
  private MCDDbFlashSession handleRedundantLoadedFlashSessions(MCDDbFlashSessions mcdDbFlashSessions, List<FlashWareDescription> loadedFlashSessionsDescCandidates, 
                                                               final FlashWareLinkInfo linkInfo) throws MCDException, AsamAccessException {
    logger.warn("potential conflict - found more than one matching loaded Asam FlashSession Candidate");
    FlashWareDescription exactMatchingFwd = null;
    // Every candidate is logged, and the loop does not stop at a hit. If more than one origin base
    // equals the search key, the last one in list order wins.
    for (FlashWareDescription fwdCandidateFlashSessionDesc : loadedFlashSessionsDescCandidates) {
      final String originBase = fwdCandidateFlashSessionDesc.getOriginFlashwareDescriptionBase();
      final String flashKey = fwdCandidateFlashSessionDesc.getSearchFlashSessionKey();
      logger.warn("redundant loaded Asam FlashSessions found " + "flashKeyDesc=" + originBase + " flashKey=" + flashKey);
      final String searchFlashSessionKey = linkInfo.getFlashWareDeltaDescription().getSearchFlashSessionKey();
      // searchFlashSessionKey is dereferenced here, so a null search key on the delta description
      // raises a NullPointerException rather than a clean no-match.
      if (searchFlashSessionKey.equals(originBase)) {
        exactMatchingFwd = fwdCandidateFlashSessionDesc;
      }
    }
    
    // The chosen session is then looked up by its origin base, the same way as in the
    // single-candidate path.
    if (exactMatchingFwd != null) {
      final String message = "found and use the exact matching redundant out of the redundant loaded Asam FlashSessions " + "flashKeyDesc=" + exactMatchingFwd.getOriginFlashwareDescriptionBase() + " flashKey=" + exactMatchingFwd.getSearchFlashSessionKey();
      
      final String linkedFlashSessionKey = exactMatchingFwd.getOriginFlashwareDescriptionBase();
      logger.warn(message);
      final MCDDbFlashSession retFlashSession = getDbFlashSessionByFlashKey(mcdDbFlashSessions, linkedFlashSessionKey);
      logger.debug("Returning FlashSession: " + retFlashSession);
      return retFlashSession;
    } else {
      // exception because we found more than one FlashSessions but we can not find the definite match between the redundant loaded FlashSessions.
      final String message = "found no exact matching FlashSession out of the redundant loaded Asam FlashSessions " + "LinkInfo " + "FlashKeyDesc=" + linkInfo.getFlashWareDeltaDescription().getOriginFlashwareDescriptionBase() + " flashKey=" + linkInfo.getFlashWareDeltaDescription().getSearchFlashSessionKey();
      
      logger.warn(message);
      // Thrown when sessions matched but none can be told apart, so the caller gets an error
      // rather than a guess.
      throw new AsamAccessException(message);
    }
  }
  
  /**
   * Builds the candidate list that findLoadedFlashSession branches on. The list is empty, never
   * null, when nothing matches.
   */
  private List<FlashWareDescription> findLoadedFlashSessionDescriptions(final IFlashWare flashWare, 
                                                                        final MCDDbFlashSessions mcdDbFlashSessions) 
                                                                            throws MCDException {
    List<FlashWareDescription> retList = new ArrayList<>();
    final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
    // check how many FlashSessions are loaded
    final long flashSessionCount = retrieveFlashSessionCount(linkInfo, mcdDbFlashSessions);
    logger.debug("Handling " + flashSessionCount + " FlashSessions");
    // Sessions are visited by index, so candidates keep the database order that
    // handleRedundantLoadedFlashSessions later depends on.
    for (int indexFlashSessions = 0; indexFlashSessions < flashSessionCount; indexFlashSessions++) {
      MCDDbFlashSession flashSession = mcdDbFlashSessions.getItemByIndex(indexFlashSessions);
      
      final String loadedFlashSessionKey = flashSession.getFlashKey();
      logger.debug("Handling FlashSession # " + indexFlashSessions + " with key: " + loadedFlashSessionKey);
      
      // The description is built from the session's flash key, so only sessions whose key parses
      // into a valid description can become candidates.
      final FlashWareDescription flashWareDescriptionLoadedFlashSession = FlashWareDescBuilder.build(loadedFlashSessionKey);
      if (flashWareDescriptionLoadedFlashSession.isValid()) {
        logger.debug("Built FlashWareDescription is valid.");
        final FlashWareDescription flashWareDeltaDescription2Link = linkInfo.getFlashWareDeltaDescription();
        // The link's delta description is the reference for both the plain equality check and the
        // FULL_SW_10 rebuild.
        final boolean foundFlashSessionIsStillLinked = flashWareDeltaDescription2Link.equals(flashWareDescriptionLoadedFlashSession);
        if (foundFlashSessionIsStillLinked) {
          logger.debug("Found newly built FlashWareDescription to be equal to the already linked one.");
          retList.add(flashWareDescriptionLoadedFlashSession);
        } else if (FlashLinkType.FULL_SW_10.equals(flashWareDescriptionLoadedFlashSession.getFlashLinkType())) {
          logger.debug("Found special case.");
          // Rebuilt once per FULL_SW_10 session. The result depends only on the link, so every
          // iteration produces the same value.
          final FlashWareDescription fwDeltaDescription2LinkAsFullSw10 = FlashWareUtil.getFlashWareDescriptionAsFullSw10(flashWareDeltaDescription2Link);
          final boolean foundFullSw10 = flashWareDescriptionLoadedFlashSession.equals(fwDeltaDescription2LinkAsFullSw10);
          if (foundFullSw10) {
            // ok, we can go on with this flashSession
            retList.add(flashWareDescriptionLoadedFlashSession);
          } else {
            logger.debug("Couldn't handle special case appropriately.");
          }
        } else {
          logger.debug("Newly built FlashWareDescription"
              + " is unequal to the already linked one.");
        }
      } else {
        // - if the FlashWareDescription is NOT valid, we cannot take this FlashSession into consideration.
        logger.warn("we ignore the loaded Asam FlashSession => FlashDescription" 
                                                                   + " Description is not valid => loadedFlashSessionKey= "+loadedFlashSessionKey);
      }
    }
    logger.debug("Returning list of FlashWareDescriptions: " + retList);
    return retList;
  }

  /**
   * returns count of loaded ASAM FlashSessions
   * @param linkInfo
   * @param mcdDbFlashSessions
   * @return count
   */
  private long retrieveFlashSessionCount(FlashWareLinkInfo linkInfo, final MCDDbFlashSessions mcdDbFlashSessions) {
    // Starts at 0 so that an MCDException from getCount is only logged and reads as "no sessions
    // loaded".
    long flashSessionCount = 0;
    try {
      flashSessionCount = mcdDbFlashSessions.getCount();
    } catch (MCDException e) {
      // The link's flash session search key appears in the warning only to identify which
      // flashware the failed count belongs to.
      final String loadedFlashSessionSearchKey = linkInfo.getFlashSessionSearchKey();
      logger.warn("Could not retrieve flashsession count flashWare=" + loadedFlashSessionSearchKey, e);
    }
    return flashSessionCount;
  }  

  /**
   * Method to retrieve a {@link MCDDbFlashSession} object from an {@link MCDDbFlashSessions} object by it's flashKey.
   * @param flashSessionsToSearchIn {@link MCDDbFlashSessions} object containing all FlashSessions available.
   * @param flashKeyToSearchFor Flashkey to search the FlashSession for.
   * @return  FlashSession corresponding to the given flashKey, if nothing is found returns null.
   * @throws MCDException if internal mechanism throws an exception.
   */
  private MCDDbFlashSession getDbFlashSessionByFlashKey(final MCDDbFlashSessions flashSessionsToSearchIn, final String flashKeyToSearchFor) throws MCDException {
    logger.debug("FlashKey to search for: " + flashKeyToSearchFor);
    // The database's own key lookup is tried first. Its result is checked below, because a session
    // whose key differs from the requested one can come back.
    MCDDbFlashSession foundFlashSession = flashSessionsToSearchIn.getDbFlashSessionByFlashKey(flashKeyToSearchFor);
    // The fallback compares keys by exact string equality across all sessions and returns the
    // first hit in index order, or null.
    if (foundFlashSession == null) {
      logger.warn("MCDDbFlashSessions internal mechanism to find flashware didn't find result. " + "Checking with alternative mechanism.");
      // Unlike retrieveFlashSessionCount, an MCDException here is not caught and propagates to the
      // caller.
      long count = flashSessionsToSearchIn.getCount();
      for (long i = 0; i < count; i++) {
        logger.debug("Checking FlashSession with index: " + i);
        final MCDDbFlashSession flashSession = flashSessionsToSearchIn.getItemByIndex(i);
        logger.debug("FlashSession contains flashkey: " + flashSession.getFlashKey());
        if (flashKeyToSearchFor.equals(flashSession.getFlashKey())) {
          logger.info("Found definite match with fallback mechanism!");
          logger.debug("Returning MCDDbFlashSession: " + flashSession);
          return flashSession;
        }
      }
      logger.debug("Fallback mechanism didn't find anything as well.");
    } else {
      // A session with a different key is still returned; the mismatch is only logged as a
      // warning.
      if (!flashKeyToSearchFor.equals(foundFlashSession.getFlashKey())) {
        logger.warn("Flashkey in FlashSession doesn't match expected FlashKey. Found FlashSession with key: " + foundFlashSession.getFlashKey());
      } else {
        logger.debug("Found definite match with standard mechanism!");
      }
    }
    logger.debug("Returning MCDDbFlashSession: " + foundFlashSession);
    return foundFlashSession;
  }
  
  /**
   * Returns the candidate when it equals the linked description. In full flash mode it also returns
   * the candidate when it equals the linked description rebuilt from the target main part.
   * Otherwise it returns null, always in delta mode without equality.
   */
  private FlashWareDescription validateSessionCandidate(IFlashWare flashWare, FlashWareDescription linkedFlashSessionDescriptionCandidate) {
    // Repeats the scan's equality tests for a single candidate, but the rebuild branch is gated on
    // flash mode rather than on the candidate's link type.
    final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
    final FlashWareDescription flashWare2LinkDescription = linkInfo.getFlashWareDeltaDescription();
    FlashWareDescription ret = null;
    // Plain equality is accepted in both delta and full flash mode.
    if (flashWare2LinkDescription.equals(linkedFlashSessionDescriptionCandidate)) {
      ret = linkedFlashSessionDescriptionCandidate;
    } else if (!linkInfo.isDeltaFlashMode()) { // we're at full flashmode here!
      // In full flash mode the candidate is also accepted when it equals the link description cut
      // down to its target main part. A candidate that passes neither test yields null.
      final FlashWareDescription flashWareDeltaDescription2LinkAsFullSw10 = FlashWareUtil.getFlashWareDescriptionAsFullSw10(flashWare2LinkDescription);
      final boolean foundFullSw10 = linkedFlashSessionDescriptionCandidate.equals(flashWareDeltaDescription2LinkAsFullSw10);
      if (foundFullSw10) {
        // ok, we can go on with this flashSession
        ret = linkedFlashSessionDescriptionCandidate;
      }
    }
    logger.debug("Returning FlashWareDescription: " + ret);
    return ret;
  }




}
