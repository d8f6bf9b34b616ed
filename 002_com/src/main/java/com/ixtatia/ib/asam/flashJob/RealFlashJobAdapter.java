/*
 * Adapts a real MCD flash job, taken from FlashJobData, to IFlashJobAdapter. Each parameter setter
 * and the removal are forwarded to IAsamAccess together with the ECU name. Progress, name and info
 * are read straight from the MCDFlashJob; progress and name fall back to a cached or fixed value
 * on MCDException. Executers created here are wrapped, so that a flash job log file, opened from
 * the FlashJobLogFileInfo given at construction, stays open until the executer is closed.
 */
package com.ixtatia.ib.asam.flashJob;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamExecuterParameterModel;
import com.ixtatia.ib.asam.FlashJobData;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.JobStateFlashJob;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.flashjoblog.FlashJobLogContext;
import com.ixtatia.ib.flash.flashjoblog.FlashJobLogFileInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * FlashJobAdapater for Real FlashJob
 *
 */
public class RealFlashJobAdapter extends AbstractFlashJobAdapterBase {

	private final static IBProtocol logger = IBProtocol.getLogger(RealFlashJobAdapter.class);

	private final IAsamAccess ecuAsamAccess;

	/**
	 * Last progress value read successfully; it is 0 until the first successful read, because
	 * short fields start at zero.
	 */
	private short currentProgress;
	private final FlashJobLogFileInfo flashJobLogFileInfo;

	/**
	 * ecuAsamAccess serves every forwarding call, while flashJobLogFileInfo is used only when an
	 * executer is created.
	 */
	public RealFlashJobAdapter(IAsamAccess ecuAsamAccess, String ecuDiogenesName, FlashJobData flashJobData, FlashJobLogFileInfo flashJobLogFileInfo) {
		super(ecuDiogenesName, flashJobData);
		this.ecuAsamAccess = ecuAsamAccess;
		this.flashJobLogFileInfo = flashJobLogFileInfo;
	}

	@Override
	public void removeService() throws AsamAccessException, ControlFlowException {
		MCDFlashJob mcdFlashJob = getFlashJobData().getMcdFlashJob();
		try {
			ecuAsamAccess.removeService(mcdFlashJob);
		} catch (MCDException e) {
			String errorMessage = "could not remove FlashJobService for ecu=" + getEcuDiogenesName();
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED).withDiogenesName(getEcuDiogenesName()).build();
			throw new AsamAccessException(errorMessage, ibError, e);
		}
	}

	@Override
	public void setDebugParameter2FlashJob(String debugParameter) throws AsamAccessException, ControlFlowException {
		MCDFlashJob mcdFlashJob = getFlashJobData().getMcdFlashJob();
		ecuAsamAccess.setDebugParameter2FlashJob(mcdFlashJob, debugParameter, getEcuDiogenesName());
	}

	@Override
	public void setJobStateParameter2FlashJob(JobStateFlashJob flashJobState) throws AsamAccessException, ControlFlowException {
		// The enum is converted to its ASAM value before it is passed to IAsamAccess.
		ecuAsamAccess.setJobStateParameter2FlashJob(getFlashJobData().getMcdFlashJob(), flashJobState.getAsamValue(), getEcuDiogenesName());
	}

	@Override
	public void setFlashSignaturePath2FlashJob(String flashSignaturePath) throws AsamAccessException, ControlFlowException {
		ecuAsamAccess.setFlashSignaturePath2FlashJob(getFlashJobData().getMcdFlashJob(), flashSignaturePath, getEcuDiogenesName());
	}

	@Override
	public void setSuppressHardResetParameter2FlashJob(boolean suppressHardReset) throws AsamAccessException, ControlFlowException {
		logger.debug("[HARD_RESET_SUPPRESSION] setting suppressHardReset on IAsamAccess with value: " + suppressHardReset);
		ecuAsamAccess.setSuppressHardResetParameter2FlashJob(getFlashJobData().getMcdFlashJob(), suppressHardReset, getEcuDiogenesName());
	}

	@Override
	public boolean isFlashJobUsable() {
		if (getFlashJobData().getMcdFlashJob() != null) {
			return true;
		}
		return false;
	}

	@Override
	public short getProgress() {
		try {
			this.currentProgress = getFlashJobData().getMcdFlashJob().getProgress();
			return currentProgress;
		} catch (MCDException e) {
			logger.debug(title, "Error retrieve JobProgress- return last measured progress= " + currentProgress, e);
		}
		return currentProgress;
	}

	@Override
	public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService() throws ControlFlowException {
		IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuterByService = ecuAsamAccess.createDiagCommPrimitiveExecuterByService(getFlashJobData().getMcdFlashJob());
		return new McdFlashJobAsamAccessDiagCommPrimitiveExecuter(diagCommPrimitiveExecuterByService, flashJobLogFileInfo);
	}

	@Override
	public String getJobName(String title) {
		final MCDFlashJob flashJob = getFlashJobData().getMcdFlashJob();
		String jobName = "(unknown)";

		try {
			if (flashJob != null && flashJob.getDbObject() != null && flashJob.getDbObject().getShortName() != null)
				jobName = flashJob.getDbObject().getShortName();
		} catch (MCDException e) {
			logger.debug(title, "Ignoring Exception", e);
		}
		return jobName;
	}

	@Override
	public String getJobInfo() throws MCDException {
		return getFlashJobData().getMcdFlashJob().getJobInfo();

	}

	/**
	 * Decorator that forwards every call unchanged to the executer obtained from IAsamAccess. Its
	 * only addition is the flash job log context, which is opened in the constructor and closed in
	 * close.
	 */
	private static class McdFlashJobAsamAccessDiagCommPrimitiveExecuter implements IAsamAccessDiagCommPrimitiveExecuter {

		private final IAsamAccessDiagCommPrimitiveExecuter originalExecuter;
		private final FlashJobLogContext flashJobLogContext;

		McdFlashJobAsamAccessDiagCommPrimitiveExecuter(IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuterByService, FlashJobLogFileInfo flashJobLogFileInfo) {
			originalExecuter = diagCommPrimitiveExecuterByService;
			// The log file is opened here, so it is open for the whole lifetime of the executer
			// and not only during execution.
			flashJobLogContext = FlashJobLogContext.openLogFile(flashJobLogFileInfo);
		}

		@Override
		public MCDResult executeSync(MutableInt countTries) throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync(countTries);
		}

		@Override
		public MCDResult executeSync(MutableInt countTries, IMcdErrorTranslator mcdErrorTranslator) throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync(countTries, mcdErrorTranslator);
		}

		@Override
		public MCDResult executeSync() throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync();
		}

		@Override
		public MCDResult executeSync(int maxTries) throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync(maxTries);
		}

		@Override
		public MCDResult executeSync(int maxTries, int pauseBetweeenTries) throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync(maxTries, pauseBetweeenTries);
		}

		@Override
		public MCDResult executeSync(AsamExecuterParameterModel parameterModel) throws AsamAccessException, ControlFlowException {
			return originalExecuter.executeSync(parameterModel);
		}

		@Override
		public void close() throws ControlFlowException {
			flashJobLogContext.close();
			originalExecuter.close();
		}

		@Override
		public void addRequestParameter(String parameterId, byte[] ecuCertificate) throws AsamAccessException, ControlFlowException {
			originalExecuter.addRequestParameter(parameterId, ecuCertificate);
		}

		@Override
		public void addRequestParameter(String parameterId, String data) throws AsamAccessException, ControlFlowException {
			originalExecuter.addRequestParameter(parameterId, data);
		}

		@Override
		public MCDDiagComPrimitive getDiagCommPrimitive() throws AsamAccessException, ControlFlowException {
			return originalExecuter.getDiagCommPrimitive();
		}

		@Override
		public void addRequestParametersForByteArray(String parameterId, List<byte[]> data) throws AsamAccessException, ControlFlowException {
			originalExecuter.addRequestParametersForByteArray(parameterId, data);
		}

	}

}
