/*
 * Supports the flashware loader with steps on one flashware and its MCDDbFlashSession: checking a
 * flash file and deleting it, storing the session's flash key and freshly built job data in the
 * link info, and copying the session's priority and data-block type onto the flashware. The
 * checker and type extractor are injected, while the job data builder is created anew on each key
 * call from the stored ASAM access. The softing flag chooses which link-info logger and log title
 * are used.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.ixtatia.flashtactic.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareType;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.india.flash.util.FileUtil;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashwareLoaderHelper  {


	private final static Logger logger = LogManager.getLogger(FlashwareLoaderHelper.class);
	private FlashwareChecker flashwareChecker;
	/**
	 * Not set by the constructor; each call of addFlashSessionKey2LinkedInfo replaces it with a
	 * new builder, so it stays null until the first such call.
	 */
	private FlashJobDataBuilder flashJobDataBuilder;
	private boolean softing;
	private FlashwareTypeExtractor flashwareTypeExtractor;
	private IAsamAccess asamAccess;

	public FlashwareLoaderHelper(FlashwareTypeExtractor flashwareTypeExtractor,
			FlashwareChecker flashwareChecker, boolean softing, IAsamAccess asamAccess) {
this.flashwareTypeExtractor=flashwareTypeExtractor;
this.flashwareChecker=flashwareChecker;
this.softing=softing;
this.asamAccess=asamAccess;
	}

	/**
	 * The flash file is deleted whether the checks pass or throw; an InvalidChecksumException from
	 * the MD5 check still reaches the caller, but only after the delete has run.
	 */
	public void checkAndForceDelete(final IFlashWare flashWare, final boolean doMd5Check) throws InvalidChecksumException {
		try {
			flashwareChecker.checkAndLogReasonFlashWareIsNotLoadable(flashWare);
			flashwareChecker.doMd5Check(flashWare, doMd5Check);
		} finally {
			deleteProblematicFlashware(flashWare);
		}
	}

	public void deleteProblematicFlashware(final IFlashWare flashWare) {
		final Optional<TFile> brokenFlashfileNameOp = getFlashfileAsOptionalString(flashWare);
		FileUtil.checkAndDeleteFiles(brokenFlashfileNameOp);
	}

	/**
	 * The returned Optional is empty when the link info holds no path and file name.
	 */
	public Optional<TFile> getFlashfileAsOptionalString(final IFlashWare flashWare) {
		final Optional<String> deleteFileOps = flashWare.getLinkInfo().getLinkPathAndFileName();
		return deleteFileOps.map(TFile::new);
	}

	/**
	 * This method gets the FlashSessionKey via the mcdFlashJob und adds it to
	 * the FlashWareLinkInfo
	 *
	 * @param flashWare
	 *            flashWare to add the loadedFlashSessionKey
	 * @param linkInfo
	 *            linkInfo of flashWare
	 * @param flashSession
	 *            flashSession of flashWare with information about the session
	 *
	 * @throws AsamAccessException
	 *             In case of errors during reading the key from link
	 */
	public void addFlashSessionKey2LinkedInfo(final IFlashWare flashWare, final FlashWareLinkInfo linkInfo,
			final MCDDbFlashSession flashSession) throws AsamAccessException {
		FlashJobData jobData = null;
		try {
			final String loadedFlashSessionKey = flashSession.getFlashKey();
			// A null key is thrown as AsamAccessException here, outside the MCDException catch, so
			// the link info gets no key but the finally block still logs it.
			if (loadedFlashSessionKey == null) {
				logger.error("No FlashSessionKey available");
				throw new AsamAccessException("No FlashSessionKey available");
			}
			// The key is stored before the job data is built, so if building throws MCDException
			// the link info keeps the key without any job data.
			linkInfo.setLoadedFlashSessionKey(loadedFlashSessionKey);
			
			flashJobDataBuilder = new FlashJobDataBuilder(asamAccess);
			jobData = flashJobDataBuilder.build(flashWare, flashSession);
			linkInfo.setFlashJobData(jobData);
		} catch (final MCDException e) {
			logger.error("No FlashSessionKey available");
			throw new AsamAccessException("No FlashSessionKey available", e);
		} finally {
			// Runs on success and on every failure, so the link info is logged under the Softing
			// or Caesar title in all cases.
			final String title = softing ? "AsamAccessSofting" : "AsamAccessCaesar";
			IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo, softing).log(title, true);
		}
	}

	public void addPrio2FlashWare(final IFlashWare flashWare, MCDDbFlashSession flashSession,
			String flashSessionSearchKey) {
		try {
			final long lPrio = flashSession.getPriority();
			flashWare.setFlashwarePriority(lPrio);
			logger.info("FF (FlashFile) priority: " + flashSessionSearchKey + " FF Prio: " + lPrio);
		} catch (final MCDException e) {
			// A failed priority read is only logged; the flashware keeps its previous priority and
			// the caller carries on.
			logger.error("Exception occuerred while getting flash prio", e);
		}
	}

	public void addDataBlock2FlashWare(final IFlashWare flashWare, MCDDbFlashSession  flashSession,
			String flashSessionSearchKey) {
		final Optional<FlashWareType> flashwareSessionType = flashwareTypeExtractor.extractFlashwareTypeFrom(flashSession);
		if (flashwareSessionType.isPresent()) {
			logger.info("FlashWareType of id=" + flashSessionSearchKey + " is " + flashwareSessionType.get());
			flashWare.setFlashwareType(flashwareSessionType.get());
		} else {
			// With no detectable type the flashware keeps the type it already had, which is only
			// reported here.
			logger.warn("Can't detect Flashware Session-type (from MCDDbFlashDataBlock) for " + flashSessionSearchKey
					+ " - Ib uses default " + flashWare.getFlashwareType());
		}
	}
}
