package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IFlashWareLoader;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashLinkType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.flashJob.FlashJobCreator;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Link flashwares
 * This is only implemented against one ECU at a time
 * 
 */
public final class FlashWareLinker {
	private final static IBProtocol logger = IBProtocol.getLogger(FlashWareLinker.class);

	private final String title = this.getClass().getSimpleName();

	private final FlashWareLinkerContext moduleContext;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public FlashWareLinker(FlashWareLinkerContext context) {
		this.moduleContext = context;
	}

	/**
	 * Link all flashwares necessary for ecu
	 * 
	 * @return FlashSession size in byte, this can be used for progress
	 *         percentage calculation
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 * @throws FlashModulException
	 * @throws EcuBlServiceException
	 */
	public long linkFlashWareForEcu()
	throws
		AsamAccessException,
		ControlFlowException,
		FlashModulException,
		EcuBlServiceException {

		FlashWareList flashWaresToLinkForEcu = moduleContext.getSortedFlashWaresToLinkForEcu();

		logger.logSeparationShort();

		String diogenesName = moduleContext.getDiogenesNameForEcu();

		logger.info(title, "try link flashware for ecu=" + diogenesName );

		// Stays -1 only when there is nothing to link, so callers can tell "no flashware" apart
		// from a linked session whose summed size is 0.
		long sumFlashSessionByteSize = -1;

		if (flashWaresToLinkForEcu.isEmpty() == false) {

			logger.info(title, "try link flashware (size=" + flashWaresToLinkForEcu.size() + ") for ecu=" + diogenesName);

			// Both maps are keyed by main part and ZGS. A later flashware with the same key
			// overwrites the earlier entry.
			Map<String, FlashWareLinkInfo> fullSwFlashWareMap = Maps.newLinkedHashMap();
			Map<String, Long> flashWareSizes = Maps.newLinkedHashMap();

			// first step = link all necessary flashwares
			initialLinkAllNecessaryFlashWares(flashWaresToLinkForEcu, fullSwFlashWareMap, flashWareSizes);

			logger.info("sort the linked flashware");
			// The repair pass walks the list in this order, and the first full SW it meets
			// switches every later delta entry. The sort order therefore decides which entries are
			// relinked.
			Collections.sort(flashWaresToLinkForEcu);

			// second step = check consistency of delta Flashware chain and switch (if required)
			boolean foundAnyDeltaSw = isContainingAnyDeltaSoftware(flashWaresToLinkForEcu);
			// Without any delta entry there is no chain to repair, so the second pass is skipped.
			if (foundAnyDeltaSw) {
				switchDeltaToFullSwIfChainIsBrokenAfterLinking(flashWaresToLinkForEcu, fullSwFlashWareMap, flashWareSizes);
			}

			sumFlashSessionByteSize = calculateFlashSessionByteSize(flashWaresToLinkForEcu, flashWareSizes);

		} else {
			logger.warn(title, "no flashware (size=0) available to link for ecu=" + diogenesName );
		}

		logger.info(title, "finished try link flashware for ecu=" + diogenesName);

		return sumFlashSessionByteSize;
	}

	private static boolean isContainingAnyDeltaSoftware(FlashWareList flashwares)
	{
		// Entries without link info are ignored here, so an all-unlinked list counts as having no
		// delta SW.
		return flashwares.stream()
							.filter(x -> x.getLinkInfo() != null)
							.anyMatch(x -> x.getLinkInfo().isDeltaSw());
	}

	private void initialLinkAllNecessaryFlashWares(
			FlashWareList flashWaresToLinkForEcu,
			Map<String, FlashWareLinkInfo> fullSwFlashWareMap,
			Map<String, Long> flashWareSizes)
					throws
					AsamAccessException,
					ControlFlowException,
					FlashModulException,
					EcuBlServiceException{

		for (final IFlashWare flashWareToLink : flashWaresToLinkForEcu) {

			List<FlashWareLinkInfo> flashWareInfos =
					moduleContext.createFlashWareLinkInfosForEcu(flashWareToLink);

			// The code treats index 0 as the full SW candidate and the last index as the highest
			// version. Index 0 is still checked with isFullSw() before it is used as a fallback.
			Collections.sort(flashWareInfos);

			// An empty candidate list leaves the flashware unlinked and adds no size entry. The
			// size sum later warns and skips it.
			if (flashWareInfos.size() > 0) {

				String mainPartAndZgs = moduleContext.getMainPartAndZgs(flashWareToLink);

				FlashWareLinkInfo shouldBeFullSoftwareFlashWareLinkInfo = flashWareInfos.get(0);
				// Stored before the link attempt, so the repair pass can relink with full SW even
				// when the delta link succeeded.
				fullSwFlashWareMap.put(mainPartAndZgs, shouldBeFullSoftwareFlashWareLinkInfo);

				// Exceptions not handled by the fallback propagate and stop linking of all
				// remaining flashwares.
				long singleFlashSessionByteSize = try2LinkHighestVersionOfDeltaFilesOrFullSwFlashWare(flashWareToLink, flashWareInfos);

				flashWareSizes.put(mainPartAndZgs, singleFlashSessionByteSize);
			}
		}
	}

	// this method was implemented to check/to repair the fact,
	// that the FlashWareList cannot be used for downloading a flash session!!!
	// it is possible that a linking do not fail,
	// but the link process cannot accept a flash link type DELTA_CDF (or also named DELTA_SW),
	// while there is no matching "older" FULL_SW existing.
	// in this case a detected flash link type DELTA_SW is wrong and shall be identified as FULL_SW
	private void switchDeltaToFullSwIfChainIsBrokenAfterLinking(
			FlashWareList flashWaresToLinkForEcu,
			Map<String, FlashWareLinkInfo> fullSwFlashWareMap,
			Map<String, Long> flashWareSizes)
					throws
					AsamAccessException,
					ControlFlowException,
					FlashModulException,
					EcuBlServiceException{

		logger.info(title, "start repair (if required) consistency of delta Flashware chain is broken by a fullSw");

		// Becomes true at the first non-delta entry and never resets. Example with order [delta A,
		// full B, delta C]: A keeps its delta link, while C is relinked with B's main part full
		// SW.
		boolean switchToFullModeForAllOtherFlashWares = false;

		for (final IFlashWare flashWareToLink : flashWaresToLinkForEcu) {

			SoftwarePartnumber partnumber = flashWareToLink.getPartnumber();
			String mainPartAndZgs = partnumber.getMainPartAndZgs();
			FlashWareLinkInfo linkInfo = flashWareToLink.getLinkInfo();
			if (linkInfo == null) {
				continue;
			}

			// The first full SW and any later full SW entries are not relinked. Only delta entries
			// after it are.
			if (linkInfo.isDeltaSw() && switchToFullModeForAllOtherFlashWares) {

				FlashWareLinkInfo fullSwFlashWareLinkInfoCandiate = fullSwFlashWareMap.get(mainPartAndZgs);

				// hint: not found may happen if the Ecu is not able to flash the swIds!!!
				if (fullSwFlashWareLinkInfoCandiate.isFullSw()) {

					// use the full SW instead of delta SW
					// => create a new list containing only the fullSwFlashWareLinkInfoCandiate
					List<FlashWareLinkInfo> flashWareInfos = Lists.newArrayList(fullSwFlashWareLinkInfoCandiate);

					//TODO: if link to full SW failed we should try
					//  - slicing of full SW firstly???
					//  - after this KUG split??? NO

					logger.info(title, "try switch/link from delta SW to full SW for flashWare linkInfo=" + linkInfo.toString());

					long singleFlashSessionByteSize = try2LinkHighestVersionOfDeltaFilesOrFullSwFlashWare(flashWareToLink, flashWareInfos);
					// Replaces the size recorded for the delta link, so the session sum reflects
					// the full SW.
					flashWareSizes.put(mainPartAndZgs, singleFlashSessionByteSize);

					logger.info(title, "Switched to Full SW");

				} else {

					// The delta link and its recorded size are kept. Only a warning is written.
					String message = "Failed switch to full SW - No Full Sw was found type=" + fullSwFlashWareLinkInfoCandiate.toString();
					logger.warn(message);
				}

			} else if (linkInfo.isDeltaSw() == false
					&& switchToFullModeForAllOtherFlashWares == false) {

				logger.info(title, "detected  a full SW in the delta file chain for flashWare linkInfo=" + linkInfo.toString());
				logger.info(title, "rule = chain has to be consistent => now flash all following delta flashWares as fullSW, too");

				switchToFullModeForAllOtherFlashWares = true;
			}
		}

		logger.info(title, "end checking Consistency of delta Flashware chain");
	}

	private long calculateFlashSessionByteSize(
			FlashWareList flashWaresToLinkForEcu,
			Map<String, Long> flashWareSizes) {

		long sumFlashSessionByteSize = 0;

		for (final IFlashWare flashWareToLink : flashWaresToLinkForEcu) {
			SoftwarePartnumber partnumber = flashWareToLink.getPartnumber();
			String mainPartAndZgs = partnumber.getMainPartAndZgs();
			// A missing size (no candidates were found) is skipped rather than failing, so the sum
			// can under-count the session.
			Long toBeAdded = flashWareSizes.get(mainPartAndZgs);
			if (toBeAdded == null) {
				logger.warn("Flashware has no given size!");
				continue;
			}
			sumFlashSessionByteSize += toBeAdded;
		}
		return sumFlashSessionByteSize;
	}

	private long try2LinkHighestVersionOfDeltaFilesOrFullSwFlashWare(
			IFlashWare flashWareToLink
			, List<FlashWareLinkInfo> flashWareInfos)
			throws
			AsamAccessException,
			ControlFlowException,
			FlashModulException,
			EcuBlServiceException {

		long retFlashSessionByteSize = 0;

		// Precondition: the list is non-empty, otherwise get(size-1) throws. Both callers only
		// pass non-empty lists.
		int size = flashWareInfos.size();
		// select the highest version
		// list is sorted! and last index = highest version!
		FlashWareLinkInfo shouldBeDeltaSoftwareFlashWareLinkInfo = flashWareInfos.get(size-1);

		try {

			// Only AsamAccessException triggers the fallback. Other exceptions propagate
			// unchanged.
			retFlashSessionByteSize =
					try2LinkAndInitFlashWare(flashWareToLink, shouldBeDeltaSoftwareFlashWareLinkInfo);

		} catch (AsamAccessException e) {

			// fallback mode = handle the multiple different flashwareLinkInfos
			retFlashSessionByteSize =
					handleLinkAndInitException(flashWareToLink, shouldBeDeltaSoftwareFlashWareLinkInfo, flashWareInfos, e);
		}

		return retFlashSessionByteSize;
	}

	private long handleLinkAndInitException(
			IFlashWare flashWareToLink,
			FlashWareLinkInfo flashWareLinkInfo,
			List<FlashWareLinkInfo> flashWareInfos,
			AsamAccessException e)
					throws
					ControlFlowException,
					AsamAccessException,
					FlashModulException,
					EcuBlServiceException {

		String failed2LinkDeltaText = "FAILED TO LINK AND INIT DELTA SW";
		String failed2LinkFullSwText = "FAILED TO LINK AND INIT FULL SW";
		boolean softing = moduleContext.isSoftingForEcu();
		long retFlashSessionByteSize = 0;

		// hint: list sorted => highest = last in list / full sw = first in list
		// Fallback mode now we handle subsequently it the remaining FlashWares,
		// since the list contains more than one flashware for this MainPartAndZgs!
		// e.g. with this, we want to switch to full sw, if loading delta sw was not
		// able to complete.

		int size = flashWareInfos.size();
		// Only with more than one candidate is there an alternative to the failed entry.
		if (size > 1) {
			// only write full details to LOG since this is only a warning state!
			logger.warn(title, failed2LinkDeltaText, e);

			// try the full SW FlashWareLinkInfo
			FlashWareLinkInfo shouldBeFullSoftwareFlashWareLinkInfo = flashWareInfos.get(0);
			IFlashWareLinkInfoLogger linkInfoLogger = 
										IFlashWareLinkInfoLogger.Factory
											  					 .getLogger(shouldBeFullSoftwareFlashWareLinkInfo, softing);

			boolean isFullSw = shouldBeFullSoftwareFlashWareLinkInfo.isFullSw();
			// If index 0 is not a full SW, there is nothing to fall back to and the original
			// exception is rethrown.
			if (isFullSw) {

				linkInfoLogger.log(failed2LinkDeltaText, true);

				// log the exception to LOG file only, for details!!!
				logger.error(e.getMessage(), e);

				logger.info(title, "Fallback mode - now we try link and init FULL SW");

				try {

					// This resets the flashware's link info to the full SW entry, even if this
					// attempt fails.
					retFlashSessionByteSize =
							try2LinkAndInitFlashWare(flashWareToLink, shouldBeFullSoftwareFlashWareLinkInfo);

				} catch (AsamAccessException e1) {

					// we stop here without loading any FlashWare!!!
					// e.g. workshop has to reset or flash those Ecu manually...

					logger.error(title, e1.getMessage(), e1);
					linkInfoLogger.log(failed2LinkFullSwText, true);
					// throw the new exception, since it may have more details...
					throw e1;
				}

			} else {

				String errorMessage = failed2LinkFullSwText + "- no full sw available";
				logger.info(title, errorMessage);
				linkInfoLogger.log(errorMessage, true);

				// we stop here without loading any FlashWare!!!
				throw e;
			}

		} else {

			// With a single candidate, the failed entry's own description decides which failure
			// text is logged.
			boolean isFullSw = flashWareLinkInfo.getFlashWareDescription().isFullSw();

			IFlashWareLinkInfoLogger linkInfoLogger = 
										IFlashWareLinkInfoLogger.Factory
            											.getLogger(flashWareLinkInfo, softing);

			String failedText = isFullSw ? failed2LinkFullSwText : failed2LinkDeltaText;
			linkInfoLogger.log(failedText, true);

			// we stop here without loading any FlashWare!!!
			// e.g. workshop has to reset or flash those Ecu manually...
			throw e;
		}

		// Reached only after a successful full SW fallback. Every other path throws.
		return retFlashSessionByteSize;
	}

	private long try2LinkAndInitFlashWare(
			IFlashWare flashWareToLink,
			FlashWareLinkInfo flashWareLinkInfo)
			throws
			AsamAccessException,
			ControlFlowException,
			FlashModulException,
			EcuBlServiceException {

		// Link info is set before loading, so the flashware keeps this entry even when loading
		// fails.
		flashWareToLink.setLinkInfo(flashWareLinkInfo);
		FlashLinkType flashLinkType = flashWareLinkInfo.getFlashLinkType();

		IFlashWareLoader loader = moduleContext.getFlashWareLoaderForEcu();

		try {

			// A load failure is rethrown as AsamAccessException carrying the load error code, with
			// the original as cause.
			loader.loadFlashWare(flashWareToLink);

		} catch (AsamAccessException e) {
			String infos = getLinkInfos(flashWareLinkInfo, flashLinkType);
			String errorMessage = "link flashWare failed ecu=" + infos;
			logger.error(title, errorMessage);

			IbError ibError = moduleContext.buildIbError(IbErrorCodesFlash.PRE_FLASH_LOAD_DOWNLOAD_ECU_FLASHWARE_FAILED);

			throw new AsamAccessException(errorMessage, ibError, e);
		}

		// The communication check runs only after a successful load, and before the flash job
		// check and session data.
		moduleContext.checkAndDoEcuStartCommunicationForEcu();

		FlashJobCreator flashJobCreator = moduleContext.getFlashJobCreatorForEcu();
		String infos = getLinkInfos(flashWareLinkInfo, flashLinkType);

		flashJobCreator.checkFlashJobCreation(flashWareToLink);

		try {
			loader.addFlashSessionData(flashWareToLink);
		} catch (AsamAccessException e) {
			// Session data failures get their own error code, separate from load failures.
			String errorMessage = "failed to add session Data prio,datablock,length for ecu=" + infos;
			logger.error(errorMessage);

			IbError ibError = moduleContext.buildIbError(IbErrorCodesFlash.PRE_FLASH_CREATE_ECU_SESIONDATA_FAILED);

			throw new AsamAccessException(errorMessage, ibError, e);
		}

		// The size of this single flashware's session. Callers store it per main part and ZGS.
		long retFlashSessionByteSize = flashWareToLink.getLengthOfFlashSession();

		return retFlashSessionByteSize;
	}

	private String getLinkInfos(
			FlashWareLinkInfo flashWareLinkInfo,
			FlashLinkType flashLinkType)
		{
			// Example result: "<diogenesName> required FlashKey=<searchKey> (not found)
			// [type=<linkType>]" when no loaded key is set.
			String format = 
			"%s required FlashKey=%s [type=%s]";

			String flashSessionKeyToLink = flashWareLinkInfo.getLoadedFlashSessionKey();
			if (flashSessionKeyToLink == null) {
				flashSessionKeyToLink =
					flashWareLinkInfo.getFlashSessionSearchKey() + " (not found)";
			}
			return String.format(format,
								 moduleContext.getDiogenesNameForEcu(),
								 flashSessionKeyToLink,
								 flashLinkType);
		}
}
