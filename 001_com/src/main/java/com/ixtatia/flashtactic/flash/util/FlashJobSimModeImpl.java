/*
 * Simulates flash jobs without hardware. executeSimJob logs the ECU name and the job's database
 * names, then blocks the calling thread for the given delay. throwSimModeMcdError raises a
 * FlashModulException at the JobError step that wraps a simulated MCD exception.
 */
package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDException;
import asam.d.MCDFlashJob;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashJobSimModeImpl implements FlashProgrammingSimModeProvider {

	private static final Logger logger = LogManager.getLogger(FlashJobSimModeImpl.class);

	@Override
	public void executeSimJob(MCDFlashJob flashJob, String ecuName, long flashJobDelay) {
		logger.debug("Simulation Job is started - Simulation Mode-");
		logger.info("Start SW Simulation-Job for ecu=" + ecuName);
		logFlashJobInfo(flashJob);
		try {
			// wait for the simulated flash job duration
			Thread.sleep(flashJobDelay);
		} catch (InterruptedException e) {
			logger.debug("Simulation Flash job was interrupted", e);
		}
	}

	@Override
	public void throwSimModeMcdError(IFlashWare flashWareForDownload) throws FlashModulException {
		// The wrapped exception reports error code 0 and severity 222 through its getError.
		FlashJobSimulationMCDException mcdException = new FlashJobSimulationMCDException();
		throw new FlashModulException(FlashModulStep.JobError, flashWareForDownload,
				" Simulated Flash Job Error", mcdException);
	}

	private void logFlashJobInfo(MCDFlashJob flashJob) {
		String info = "";
		// A null job skips all job logging, although the start messages above are still written.
		if (flashJob == null) {
			return;
		} else {
			// The fields are read in turn, and the first MCDException skips all the ones after it,
			// whichever field it came from.
			try {
				info = flashJob.getDbObject().getShortName();
				logger.info("FlashJob shortName=" + info);
				info = flashJob.getDbObject().getLongName();
				logger.info("FlashJob longName=" + info);
				info = flashJob.getDbObject().getLongNameID();
				logger.info("FlashJob longNameID=" + info);
				info = flashJob.getDbObject().getDescription();
				logger.info("FlashJob desc=" + info);
				info = flashJob.getDbObject().getUniqueObjectIdentifier();
				logger.info("FlashJob objId=" + info);
				info = flashJob.getDbObject().getClass().getCanonicalName();
				logger.info("FlashJob classId=" + info);
			} catch (MCDException mcdex) {
				logger.debug("shortname not available", mcdex);
			}
		}
	}
}
