package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.google.common.base.Preconditions;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of IFlashWareLoader which takes an instance of
 * {@link IAsamAccess} on construction.
 *
 *
 */
public class FlashwareLoaderImpl extends AbstractMcdFlashSessionsLogger implements IFlashWareLoader {

	private final static Logger logger = LogManager.getLogger(FlashwareLoaderImpl.class);
	private final PhysicalFlashwareLinker linker;
	private final FlashSessionSizeCalculator flashSessionSizeCalculator;
	private final FlashwareTypeExtractor flashwareTypeExtractor;
	private final FlashSessionFinder flashSessionFinder;
	private final FlashwareChecker flashwareChecker;
	private final IAsamAccess asamAccess;
	private final boolean softing;
	/**
	 * Built from the same collaborators as this loader so both share one checker, type extractor
	 * and server kind.
	 */
	private  FlashwareLoaderHelper flashwareloaderhelper;

	/**
	 * Uses the default size calculator, type extractor and checker.
	 */
	public FlashwareLoaderImpl(final IAsamAccess asamAccess, final PhysicalFlashwareLinker linker,FlashSessionFinder flashSessionFinder,final boolean softing) {
		
		this(asamAccess,linker,new FlashSessionSizeCalculatorImpl(),new FlashwareTypeExtractorImpl(), flashSessionFinder , new FlashWareCheckerImpl(),softing);
	}

	public FlashwareLoaderImpl(final IAsamAccess asamAccess, final PhysicalFlashwareLinker linker,
			FlashSessionSizeCalculator flashSessionSizeCalculator, FlashwareTypeExtractor flashwareTypeExtractor,
			FlashSessionFinder flashSessionFinder, FlashwareChecker flashwareChecker,final boolean softing) {

		super(asamAccess);

		this.linker = linker;
		this.flashSessionSizeCalculator = flashSessionSizeCalculator;
		this.flashwareTypeExtractor =flashwareTypeExtractor;
		this.flashSessionFinder = flashSessionFinder;
		this.flashwareChecker = flashwareChecker;
		this.asamAccess = asamAccess;
		this.softing = softing;
		this.flashwareloaderhelper = new FlashwareLoaderHelper(flashwareTypeExtractor,flashwareChecker,softing,asamAccess);
	}
	/**
	 * This method links the flash file contained in the link info of
	 * {@code flashWare} via the {@link PhysicalFlashwareLinker}.
	 *
	 * @param flashWare
	 *            flashWare to link
	 * @throws AsamAccessException
	 *             In case of errors during linking
	 * @throws FlashwareLoaderException
	 *             If no flash file path is available for loading
	 */
	@Override
	public void loadFlashFile(final IFlashWare flashWare) throws FlashwareLoaderException, AsamAccessException {
		final FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
		logger.info("Try linking FlashFile: " + linkInfo.getFlashSessionSearchKey());

		// An empty path is reported as FlashwareLoaderException. A linker failure becomes
		// AsamAccessException with its cause kept.
		final Optional<String>  filenameAndPathToLink = linkInfo.getFilePathForLoadingFlashFile();
		if(filenameAndPathToLink.isPresent()) {

			try {
				linker.link(filenameAndPathToLink.get());
				logger.info("Linked FlashFile successfully");
			} catch (PhysicalFlashwareLinkerException e) {

				logger.error("Linking FlashFile failed" , e);
				throw new AsamAccessException("Linking FlashFile failed", e);
			}
		} else {

			throw new FlashwareLoaderException ("Flash file does not exist in the Configured FBV ");
		}
	}
	/**
	 * This method searches the FlashSession of {@code flashWare} via
	 * {@link FlashWareLinkInfo#getFlashSessionSearchKey}. If it is not found,
	 * the flash file gets loaded and the search is repeated. The key of the
	 * found FlashSession is then added to the link info of {@code flashWare}.
	 * If adding fails, the problematic flashware gets deleted.
	 *
	 * @param flashWare
	 *            flashWare to load
	 * @throws AsamAccessException
	 *             In case of errors during loading or reading FlashSessionKey
	 */
	@Override
	public void loadFlashWare(IFlashWare flashWare) throws AsamAccessException, InvalidChecksumException {
		// Checked first because getLinkInfo is called on the flashware right after.
		if (flashWare == null) {
			throw new AsamAccessException("No flashware available - nothing to link");
		}
		final String loadedFlashSessionSearchKey = flashWare.getLinkInfo().getFlashSessionSearchKey();
		// This first search decides the path: a session found means no linking. A null result is
		// handled like an empty one.
		final Optional<MCDDbFlashSession> loadedFlashWare =flashSessionFinder.findByFlashWare(flashWare);
		try {
			if (loadedFlashWare != null && loadedFlashWare.isPresent()) {
				logger.info("FlashWare '" + flashWare.getLinkInfo().getFlashSessionSearchKey() + "' (searchKey) is already loaded");

				flashwareloaderhelper.addFlashSessionKey2LinkedInfo( flashWare, flashWare.getLinkInfo(), loadedFlashWare.get());
				logger.debug("flashware:", flashWare);
			} else {
				logger.info("FlashWare '" + loadedFlashSessionSearchKey + "' (searchKey) is not loaded");
				
				loadFlashFile(flashWare);
				logger.info("FlashWare '" + loadedFlashSessionSearchKey
						+ "' (searchKey) loaded. Now trying to add FlashSessionKey to Link Info");
				
				// After linking, the session must be searched again, because the earlier result
				// predates the link.
				tryAddFlashSessionKey2LinkedInfo(flashWare, flashWare.getLinkInfo());
				logger.debug("flashware:", flashWare);
			}

		} catch (AsamAccessException e) {
			// Runs checks, then deletes the flash file, passing false for the MD5 flag. If this
			// throws InvalidChecksumException, that exception replaces the AsamAccessException.
			flashwareloaderhelper.checkAndForceDelete(flashWare, false);
			logAndThrowAsamAccessException(e);

		} catch (FlashwareLoaderException e) {
			// A missing path leaves nothing to delete, so the exception is only converted.
			logAndThrowAsamAccessException(e);
		}

	}

	/**
	 * The new exception carries only the message. The cause appears in the log only.
	 */
	private void logAndThrowAsamAccessException(Exception e) throws AsamAccessException {
		final String errorMessage = e.getMessage();
		logger.error(errorMessage, e);
		throw new AsamAccessException(errorMessage);
	}

	private void tryAddFlashSessionKey2LinkedInfo(final IFlashWare flashWare, final FlashWareLinkInfo linkInfo) throws AsamAccessException {

		logger.debug("Searching for correct FlashSession for FlashKey : " + flashWare.getLinkInfo().getFlashSessionSearchKey());

		final Optional<MCDDbFlashSession> loadedFlashWare =
				flashSessionFinder.findByFlashWare(flashWare);

		if (loadedFlashWare != null && loadedFlashWare.isPresent()) {
			logger.info("Found correct FlashSession " + loadedFlashWare);

			flashwareloaderhelper.addFlashSessionKey2LinkedInfo( flashWare, linkInfo, loadedFlashWare.get());
		} else {
			logger.debug("Still found no correct FlashSession. Logging current FlashSession...");
			// Dumps every available session so the log shows why no match was found.
			logAllAvailableFlashSessions();

			throw new AsamAccessException(
					"Even though loading the FlashFile worked, no FlashSession to the FlashWare was found!");

		}
	}

	/**
	 * This method gets data on a FlashSession from ECU and writes the data to
	 * the given flashware: - priority of the FlashSession - FlashWare type -
	 * length of the FlashSession
	 *
	 * @param flashWare
	 *            flashWare to add information
	 * @throws AsamAccessException
	 *             If no FlashSession for the flashware is found
	 */
	@Override
	public void addFlashSessionData(IFlashWare flashWare) throws AsamAccessException {

		final String flashSessionSearchKey = flashWare.getLinkInfo().getFlashSessionSearchKey();
		
		Optional<MCDDbFlashSession> flashSession = flashSessionFinder.findByFlashWare(flashWare);
		if (!flashSession.isPresent()) {
			final String errorMessage = "No FlashSessions for flashWare found key=" + flashSessionSearchKey;
			throw new AsamAccessException(errorMessage);
		}
		final MCDDbFlashSession mcdDbFlashSession = flashSession.orElse(null);
		Preconditions.checkNotNull(mcdDbFlashSession,
				"mcdDbFlashSession is null for search key: " + flashSessionSearchKey);

		logger.info("Length of Flashkey: " + flashSessionSearchKey + " Length: " + flashSessionSearchKey.length());
		// Order is priority, type, then size. Priority and type failures are logged without
		// aborting. Only the size step can still fail the call.
		flashwareloaderhelper.addPrio2FlashWare(flashWare, flashSession.get(), flashSessionSearchKey);
		flashwareloaderhelper.addDataBlock2FlashWare(flashWare, flashSession.get(), flashSessionSearchKey);
		flashWare.setLengthOfFlashSession(flashSessionSizeCalculator.getSizeOfFlashSession(mcdDbFlashSession));
	}
}
