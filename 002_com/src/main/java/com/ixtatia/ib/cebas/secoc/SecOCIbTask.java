/*
 * Retriable task that runs one SecOC teach-in for the ECU in its context and reports completion on
 * the progress bar. call logs the ECU and use case, runs the teach-in module, then sets the
 * localized success text. A teach-in exception is rethrown as a CebasTaskException with the same
 * message, cause and error definition.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOCIbTask implements RetriableCebasTask<SecOcDataResultModel> {

	private static final IBProtocol logger = IBProtocol.getLogger(SecOCIbTask.class);

	private final SecOCIbTaskContext context;

	SecOCIbTask(SecOCIbTaskContext secOCIbTaskContext) {
		this.context = secOCIbTaskContext;
	}

	@Override
	public SecOcDataResultModel call() throws CebasTaskException, ControlFlowException {
		SecOcDataResultModel secOcDataResultModel;
		try {
			logger.logSeparationShort();
			String ecuInfo = context.getDiogenesName() + "[useCase=" + context.getUseCase() + "]";
			logger.info("SEC_OC IB will now be performed for ECU=" + ecuInfo);

			secOcDataResultModel = context.getSecOcTeachInModul().run();

			// Reached only when run returns normally, so the success text never appears after a
			// failed teach-in.
			context.getProgressPresenter().setText(getProgressBarText());
			logger.logSeparationShort();
		} catch (SecOcIbTeachInException e) {
			// A teach-in exception without an error definition yields a CebasTaskException with a
			// null definition.
			throw new CebasTaskException(e.getMessage(), e, e.getErrCodeDefinition().orElse(null));
		}
		return secOcDataResultModel;
	}

	@Override
	public CebasTaskKey getTaskId() {
		return CebasTaskKey.SECOCIB_UPDATE;
	}

	private String getProgressBarText() {
		ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
		String progress = context.getProgress();

		// The ECU name is the only argument to this text block. The progress bar text then joins
		// the progress value, the teach-in success text and this ECU text.
		String ecuTextAndValue = textBlockMapper.getText(TBIDs.SEC_OC_ECU, new String[] { context.getEcuName() });

		String secoc = textBlockMapper.getText(TBIDs.SEC_OC_IB);

		String processSuccess = textBlockMapper.getText(TBIDs.PROCESS_COMPLETED_SUC);
		String secocIbText = secoc + " " + processSuccess;
		return SecOcUtil.buildProgressBarText(progress, secocIbText, ecuTextAndValue);
	}

}
