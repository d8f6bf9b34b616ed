/*
 * Finds the MCD database flash session that belongs to a flashware among a collection of loaded
 * sessions. The protected entry point first looks up the session key already stored in the
 * flashware's link info. When there is no stored key, or that lookup finds nothing, it scans every
 * session: it rebuilds a flashware description from each session's flash key and keeps those that
 * match the link's expected description, either directly or through a FULL_SW_10 main-part
 * rebuild. A single candidate is checked once more before lookup, and several candidates are
 * resolved by an exact origin-key match or end in an AsamAccessException. Every lookup by key
 * falls back to a linear scan when the collection's own key search returns nothing.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashLinkType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescriptionComparator;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.List;
import java.util.Set;

@SuppressWarnings("checkstyle:MagicNumber")
public class FlashSessionFinderCore {
	/**
	 * Placed between the steps collected for one session, so that each session's progress is
	 * written as a single trace line.
	 */
	private static final String SEPARATOR = " ### ";
	
   private static final IBProtocol logger = IBProtocol.getLogger(FlashSessionFinderCore.class);

   /**
    * Static, so it is shared by all instances. An invalid session key is warned about only when
    * add reports it as newly added, so a key already in the set produces no further warning.
    */
   private static final Set<String> loggedInvalidKeys = Collections.emptySet();

   /**
    * Used only to choose the link-info logger once candidates are found.
    */
   private final boolean softing;

   /**
    * 
    * @param softing
    *           if its softing
    */
   public FlashSessionFinderCore(final boolean softing) {
      this.softing = softing;
   }

   /**
    * @param flashWare
    *           FlashWare
    * @param mcdDbFlashSessions
    *           McdDbFlashSessions
    * @return a loaded flash session
    */
   protected final MCDDbFlashSession findLoadedMcdDbFlashSessionByFlashWare(final IFlashWare flashWare,
                                                                            final MCDDbFlashSessions mcdDbFlashSessions)
         throws MCDException, AsamAccessException {

      // A null collection gets the same result as finding nothing: the error is logged and null is
      // returned.
      if (mcdDbFlashSessions == null) {
         logger.error("No FlashSession to search in!");
         return null;
      }
      MCDDbFlashSession mcdDbFlashSesssion;
      // A non-null key stored in the link info is looked up directly first, and the full candidate
      // scan is the only route when there is no key.
      final String loadedFlashSessionKey = flashWare.getLinkInfo().getLoadedFlashSessionKey();

      if (loadedFlashSessionKey != null) {
         logger.debug("Using loadedFlashSessionKey: "+loadedFlashSessionKey);
         mcdDbFlashSesssion = getDbFlashSessionByFlashKey(mcdDbFlashSessions, loadedFlashSessionKey);
         if (mcdDbFlashSesssion == null) {
        	logger.trace("Still no FlashSession found... fallback search in all FlashSession.");
            // Reached only when the stored key found no session through both the direct lookup and
            // the linear-scan fallback inside getDbFlashSessionByFlashKey.
            mcdDbFlashSesssion = findLoadedFlashSession(flashWare, mcdDbFlashSessions);
         } 
      } else {
    	 logger.trace("No loadedFlashSessionKey to use.");
         mcdDbFlashSesssion = findLoadedFlashSession(flashWare, mcdDbFlashSessions);
      }
      return mcdDbFlashSesssion;
   }

   private MCDDbFlashSession findLoadedFlashSession(final IFlashWare flashWare, final MCDDbFlashSessions mcdDbFlashSessions)
         throws MCDException, AsamAccessException {

      // Candidates come back in session index order. This matters below, because the single path
      // takes the last element and the redundant path keeps the last exact match.
      final List<FlashWareDescription> loadedFlashSessionsDescCandidates = findLoadedFlashSessionDescriptions(flashWare,
                                                                                                              mcdDbFlashSessions);

      MCDDbFlashSession retFlashSession = null;

      if (!loadedFlashSessionsDescCandidates.isEmpty()) {

         final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
         // Link info is logged only when at least one candidate exists, with the logger chosen by
         // the softing flag.
         IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo, softing).log();

         // With more than one candidate the scan alone cannot decide. That branch either picks the
         // candidate whose origin key equals the link's search key or throws.
         final boolean redundantLoadedFlashSessionsFound = loadedFlashSessionsDescCandidates.size() > 1;
         if (redundantLoadedFlashSessionsFound) {
            logger.trace("Redundant FlashSessions found!");
            retFlashSession = handleRedundantLoadedFlashSessions(mcdDbFlashSessions, loadedFlashSessionsDescCandidates, linkInfo);
         } else {
            logger.trace("No redundant FlashSessions found.");
            retFlashSession = handleLoadedFlashSession(flashWare, mcdDbFlashSessions, loadedFlashSessionsDescCandidates);
         }
      }else {
    	 logger.trace("No candidates found!");
      }
      logger.trace("Returning FlashSession: "+retFlashSession);
      return retFlashSession;
   }

   private MCDDbFlashSession handleLoadedFlashSession(final IFlashWare flashWare, final MCDDbFlashSessions mcdDbFlashSessions,
                                                      final List<FlashWareDescription> loadedFlashSessionsDescCandidates)
         throws MCDException {

      MCDDbFlashSession retFlashSession = null;
      // The list has exactly one element here, since an empty list and a list of more than one
      // element take other branches, so size minus one is index 0.
      final FlashWareDescription linkedFlashSessionDescCandidate = loadedFlashSessionsDescCandidates
            .get(loadedFlashSessionsDescCandidates.size() - 1);

      // The candidate was admitted by the comparator match or the FULL_SW_10 rule, but here it
      // must equal the link description, or its FULL_SW_10 rebuild outside delta mode. A
      // comparator-only match can therefore still yield null.
      final FlashWareDescription linkedflashWareDescription = validateSessionCandidate(flashWare, linkedFlashSessionDescCandidate);
      if (linkedflashWareDescription != null) {
         // The final lookup uses the origin description base as the flash key, not the search key.
         final String linkedFlashSessionKey = linkedflashWareDescription.getOriginFlashwareDescriptionBase();

         retFlashSession = getDbFlashSessionByFlashKey(mcdDbFlashSessions, linkedFlashSessionKey);
      }
      return retFlashSession;
   }

   private MCDDbFlashSession handleRedundantLoadedFlashSessions(final MCDDbFlashSessions mcdDbFlashSessions,
                                                                final List<FlashWareDescription> loadedFlashSessionsDescCandidates,
                                                                final FlashWareLinkInfo linkInfo)
         throws MCDException, AsamAccessException {

      logger.warn("potential conflict - found more than one matching loaded Asam FlashSession Candidate");
      FlashWareDescription exactMatchingFwd = null;

      // If several candidates have an origin base equal to the link's search key, the last one
      // wins, because later matches overwrite exactMatchingFwd. For example, origin bases A and B
      // with search key B select B, while search key C matches neither and leads to the exception
      // below.
      for (final FlashWareDescription fwdCandidateFlashSessionDesc : loadedFlashSessionsDescCandidates) {
         final String originBase = fwdCandidateFlashSessionDesc.getOriginFlashwareDescriptionBase();
         final String flashKey = fwdCandidateFlashSessionDesc.getSearchFlashSessionKey();
         logger.warn("redundant loaded Asam FlashSessions found flashKeyDesc=" + originBase + " flashKey=" + flashKey);

         final String searchFlashSessionKey = linkInfo.getFlashWareDescription().getSearchFlashSessionKey();
         // equals is called on the link's search key, so that key must be non-null here.
         if (searchFlashSessionKey.equals(originBase)) {
            exactMatchingFwd = fwdCandidateFlashSessionDesc;
         }
      }

      if (exactMatchingFwd != null) {
         final String message = "found and use the exact matching redundant out of the redundant loaded Asam FlashSessions "
               + "flashKeyDesc=" + exactMatchingFwd.getOriginFlashwareDescriptionBase() + " flashKey="
               + exactMatchingFwd.getSearchFlashSessionKey();
         final String linkedFlashSessionKey = exactMatchingFwd.getOriginFlashwareDescriptionBase();
         logger.warn(message);
         
         final MCDDbFlashSession retFlashSession = getDbFlashSessionByFlashKey(mcdDbFlashSessions, linkedFlashSessionKey);
         logger.trace("Returning FlashSession: "+retFlashSession);
         return retFlashSession;
      }
      
      final String message = "found no exact matching FlashSession out of the redundant loaded Asam FlashSessions"
            + " LinkInfo FlashKeyDesc=" + linkInfo.getFlashWareDescription().getOriginFlashwareDescriptionBase() + " flashKey="
            + linkInfo.getFlashWareDescription().getSearchFlashSessionKey();
      logger.warn(message);
      // Ambiguity without an exact match is raised as an internal error, whereas the other
      // no-match paths in this class return null.
      throw new AsamAccessException(message, IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build());

   }

   private List<FlashWareDescription> findLoadedFlashSessionDescriptions(final IFlashWare flashWare,
                                                                         final MCDDbFlashSessions mcdDbFlashSessions)
         throws MCDException {

      // Gathers the matching descriptions in session index order for the caller to resolve.
      List<FlashWareDescription> retList = Collections.emptyList();
      final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
      final FlashWareDescription expectedFlashwareDescription = linkInfo.getFlashWareDescription();

      // A failed count read yields 0, so the loop is skipped and the empty list tells the caller
      // there are no candidates.
      final long flashSessionCount = retrieveFlashSessionCount(linkInfo, mcdDbFlashSessions);
      logger.trace("Handling "+flashSessionCount+" FlashSessions");

      for (int indexFlashSessions = 0; indexFlashSessions < flashSessionCount; indexFlashSessions++) {
    	
         final MCDDbFlashSession flashSession = mcdDbFlashSessions.getItemByIndex(indexFlashSessions);
         final String flashSessionKey = flashSession.getFlashKey();
         final StringBuilder logMessageCollector = new StringBuilder();
         logMessageCollector.append("Handling FlashSession # "+indexFlashSessions+" with key: "+flashSessionKey).append(SEPARATOR);

         final String dioNameFromLinkInfo = linkInfo.getDiogenesName();
         // A new factory and service client are created for each session. The description is built
         // from the link info's getDiogenesName value together with this session's flash key.
         final FlashWareDescription fwDescFromFlashSessionKey = new FlashwareDescBuilderFactory(new CommonServiceClient())
               .buildFwDescriptionFor(dioNameFromLinkInfo, flashSessionKey);
      	
         if (fwDescFromFlashSessionKey.isValid()) {
        	logMessageCollector.append("Current built FlashWareDescription is valid.").append(SEPARATOR);
            // The comparator match is tried first, and the FULL_SW_10 special case only when it
            // fails.
            final boolean isFlashSessionAlreadyLinked = isFlashSessionAlreadyLinked(
                                                                                    fwDescFromFlashSessionKey,
                                                                                    expectedFlashwareDescription);
            if (isFlashSessionAlreadyLinked) {
            	logMessageCollector.append("Current flash session key is already linked. value="+flashSessionKey).append(SEPARATOR);
               retList.add(fwDescFromFlashSessionKey);
            } else if (FlashLinkType.FULL_SW_10.equals(fwDescFromFlashSessionKey.getFlashLinkType())) {
            	
               // special case - we ignore description of the version
            	logMessageCollector.append("Found special case for flash session key value="+flashSessionKey).append(SEPARATOR);
               // For a key of link type FULL_SW_10, the expected description is rebuilt from its
               // target main part only. The session counts as a candidate when that rebuilt
               // description equals this session's description.
               final FlashWareDescription fwDeltaDescription2LinkAsFullSw10 = FlashWareUtil.getFlashWareDescriptionAsFullSw10(expectedFlashwareDescription);
               
               final boolean foundFullSw10 = fwDescFromFlashSessionKey.equals(fwDeltaDescription2LinkAsFullSw10);
               if (foundFullSw10) {                              
                  retList.add(fwDescFromFlashSessionKey);
               } else {
            	   logMessageCollector.append("Couldn't handle special case appropriately.").append(SEPARATOR);
               }
            } else {
               // Current flashSessionKey is unequal to the already linked one.
            	logMessageCollector.append("Current flashSessionKey is unequal to the already linked one. value="+flashSessionKey).append(SEPARATOR);
            }
         } else if (loggedInvalidKeys.add(flashSessionKey)) {
            // Invalid descriptions never become candidates, and this warning is skipped for keys
            // the set already holds.
            logger.warn("we ignore the loaded Asam FlashSession => FlashDescription Description is not valid => loadedFlashSessionKey= "
                  + flashSessionKey);
         }
         // Written once per session, whichever branch was taken.
         logger.trace(logMessageCollector.toString());
      }
      logger.trace("Returning list of FlashWareDescriptions: "+retList);
      return retList;
   }

   private boolean isFlashSessionAlreadyLinked(final FlashWareDescription currentFlashwareDescription,
                                               final FlashWareDescription expectedFlashwareDescription) {

      // The match rule comes entirely from FlashWareDescriptionComparator, with the current
      // description passed first and the expected one second.
      final boolean match = new FlashWareDescriptionComparator(currentFlashwareDescription, expectedFlashwareDescription).isMatch();
      return match;
   }

   private long retrieveFlashSessionCount(final FlashWareLinkInfo linkInfo, final MCDDbFlashSessions mcdDbFlashSessions) {

      long flashSessionCount = 0;
      // Unlike the other ASAM calls in this class, an MCDException from getCount is caught here
      // and logged with the link's flash session search key instead of being propagated.
      try {
         flashSessionCount = mcdDbFlashSessions.getCount();
      } catch (final MCDException e) {
         final String loadedFlashSessionSearchKey = linkInfo.getFlashSessionSearchKey();
         logger.warn("Could not retrieve flashsession count flashWare=" + loadedFlashSessionSearchKey,
                     e);
      }
      return flashSessionCount;
   }

   private MCDDbFlashSession getDbFlashSessionByFlashKey( final MCDDbFlashSessions flashSessionsToSearchIn,
                                                         final String flashKeyToSearchFor) throws MCDException {
      logger.trace("FlashKey to search for: "+flashKeyToSearchFor);
      // The collection's own key lookup is tried first, and the linear scan runs only if it
      // returns null.
      final MCDDbFlashSession foundFlashSession = flashSessionsToSearchIn.getDbFlashSessionByFlashKey(flashKeyToSearchFor);
      if (foundFlashSession == null) {
         logger.warn("MCDDbFlashSessions internal mechanism to find flashware didn't find result. Checking with alternative mechanism.");
         // Workaround: getDbFlashSessionByFlashKey sometimes doesn't find a session with a matching flash key,
         // so all sessions are compared one by one.
         final long count = flashSessionsToSearchIn.getCount();

         // Compares each session's flash key exactly and returns the first session whose key is
         // equal.
         for (long i = 0; i < count; i++) {
        	logger.trace("Checking FlashSession with index: "+i);
            final MCDDbFlashSession flashSession = flashSessionsToSearchIn.getItemByIndex(i);
            logger.trace("FlashSession contains flashkey: "+flashSession.getFlashKey());
            if (flashKeyToSearchFor.equals(flashSession.getFlashKey())) {
               logger.info("Found definite match with fallback mechanism!");
               logger.trace("Returning MCDDbFlashSession: "+flashSession);
               return flashSession;
            }
         }
         logger.trace("Fallback mechanism didn't find anything as well.");
      }else if( !flashKeyToSearchFor.equals(foundFlashSession.getFlashKey()) ) {
    	 // A session whose key differs from the requested one is only warned about and is still
    	 // returned, so callers can receive a session with a different key.
    	 logger.warn("Flashkey in FlashSession doesn't match expected FlashKey. Found FlashSession with key: "+foundFlashSession.getFlashKey());
      }else {
    	  logger.trace("Found definite match with standard mechanism!");
      }
      logger.trace("Returning MCDDbFlashSession: "+foundFlashSession);
      // Null here means that neither the direct lookup nor the linear scan found the key.
      return foundFlashSession;
   }
   
   /**
    * Returns the candidate when it equals the link description. Outside delta flash mode, it
    * returns the candidate when it equals the link description's FULL_SW_10 main-part rebuild.
    * Otherwise it returns null.
    */
   private FlashWareDescription validateSessionCandidate(final IFlashWare flashWare, final FlashWareDescription linkedFlashSessionDescriptionCandidate) {
	   
	   final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();

	   final FlashWareDescription flashWare2LinkDescription = linkInfo.getFlashWareDescription();
	   FlashWareDescription ret = null;
      if (flashWare2LinkDescription.equals(linkedFlashSessionDescriptionCandidate)) {
         ret = linkedFlashSessionDescriptionCandidate;
      } else if (!linkInfo.isDeltaFlashMode()) {
         final FlashWareDescription flashWareDeltaDescription2LinkAsFullSw10 = FlashWareUtil
               .getFlashWareDescriptionAsFullSw10(flashWare2LinkDescription);
         final boolean foundFullSw10 = linkedFlashSessionDescriptionCandidate.equals(flashWareDeltaDescription2LinkAsFullSw10);
         if (foundFullSw10) {
         	// we found the FlashSession if we ignore the version as FULL SW 10
         	ret = linkedFlashSessionDescriptionCandidate;
         } 
      }
      logger.trace("Returning FlashWareDescription: " + ret);
      return ret;
   }
}
