/*
 * Shared base for flash job adapters. It holds the ECU name and FlashJobData given at
 * construction, a running flag that callers set and read, and a debug dump of the flash job's
 * database object. Subclasses reach the name and the data through the public getters.
 */
package com.ixtatia.ib.asam.flashJob;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;

import com.ixtatia.ib.asam.FlashJobData;
import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.common.logger.IBProtocol;

abstract class AbstractFlashJobAdapterBase implements IFlashJobAdapter {

	private final static IBProtocol logger = IBProtocol.getLogger(AbstractFlashJobAdapterBase.class);

	/**
	 * Taken from the runtime class, so in a RealFlashJobAdapter it reads "RealFlashJobAdapter"; it
	 * serves as the log title.
	 */
	protected final String title = this.getClass().getSimpleName();

	private final String ecuDiogenesName;
	private final FlashJobData flashJobData;
	/**
	 * Plain field, false until setFlashJobRunning is called; no logic in this class changes it.
	 */
	private boolean isFlashJobRunning;

	AbstractFlashJobAdapterBase(String ecuDiogenesName, FlashJobData flashJobData) {
		this.ecuDiogenesName = ecuDiogenesName;
		this.flashJobData = flashJobData;
	}

	@Override
	public void logFlashJobShortName() {
		// info is reused for each attribute in turn. After the first MCDException the remaining
		// attributes are skipped, while the lines already written stay in the log.
		String info = "";
		try {
			MCDFlashJob flashJob = getFlashJobData().getMcdFlashJob();

			MCDDbDiagComPrimitive dbObject = flashJob.getDbObject();

			info = dbObject.getShortName();
			logger.debug(title, "FlashJob shortName=" + info);

			info = dbObject.getLongName();
			logger.debug(title, "FlashJob longName=" + info);

			info = dbObject.getLongNameID();
			logger.debug(title, "FlashJob longNameID=" + info);

			info = dbObject.getDescription();
			logger.debug(title, "FlashJob desc=" + info);

			info = dbObject.getUniqueObjectIdentifier();
			logger.debug(title, "FlashJob objId=" + info);

			info = dbObject.getClass().getCanonicalName();
			logger.debug(title, "FlashJob classId=" + info);

		} catch (MCDException e) {
			logger.debug("shortname not available", e);
		}
	}


	public String getEcuDiogenesName() {
		return ecuDiogenesName;
	}

	public FlashJobData getFlashJobData() {
		return flashJobData;
	}

	@Override
	public boolean isFlashJobRunning() {
		return isFlashJobRunning;
	}

	@Override
	public void setFlashJobRunning(boolean isFlashJobRunning) {
		this.isFlashJobRunning = isFlashJobRunning;
	}



}
