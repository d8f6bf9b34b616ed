/*
 * Shows the operator a coding tool holding the fragments that the merge coding module marked for
 * manual merging. present reads the tool and the fragments from the container tactic model.
 * doManualMerge builds a Codingtool on the same ASAM3D link, adds it under the MergeCodingTool,
 * loads the fragments, sets a logging checkpoint and runs it. The inner listener logs the outcome
 * and then hands the result or exception to the presenter's default handling.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.support.codingtool.MCTUtilities;
import com.teradyne.ds.gradex.codingtool.Codingtool;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.service.logging.LoggingService;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collection;

@Tactic
public class MergeCodingToolContainerTacticSwingPresenter extends PresenterSupport{

	private static final IBProtocol logger = IBProtocol.getLogger(MergeCodingToolContainerTacticSwingPresenter.class);

	/**
	 * Shows a coding tool with all fragments which have to be merged manually.
	 */
	@Override
	protected void present() { 
		MergeCodingToolContainerTactic mctCodingtool = (MergeCodingToolContainerTactic) model;

		MergeCodingTool mct = mctCodingtool.getMergeCodingTool();
		// Read from the module shared by the container tactic, so the fragments are whatever that
		// module currently holds.
		Collection<ExtendedFragment> fragmentsToMergeManually = mctCodingtool.getFragmentsToMergeManually();

		logger.info("Display Manually MergeCoding GUI - Show all fragments which are required to merge manually");
		// Show all fragments which are required to merge manually
		doManualMerge(mct, fragmentsToMergeManually);
	}

	/**
	 * @param mct
	 *            the merge coding tool the coding tool is added to
	 * @param fragmentsToMergeManually
	 *            fragments shown in the coding tool
	 */
	private void doManualMerge(MergeCodingTool mct,
			Collection<ExtendedFragment> fragmentsToMergeManually) {
		IAsam3dLinkAccess asamLink = mct.getAsam3dLinkAccess();
		Codingtool codingTool = createAndInitCodingTool(asamLink);
		mct.add(codingTool);
		addFragmentsToMergeToCodingTool(codingTool, fragmentsToMergeManually, true);

		// The checkpoint is created before execute; without a LoggingService the run still
		// proceeds, with only an error logged.
		createCheckPoint();
		MergeCodingToolListener codingToolListener = new MergeCodingToolListener(mct, codingTool, fragmentsToMergeManually);
		try {
			codingTool.execute(getContext().getTacticContext(),
					codingToolListener);
		} catch (Exception e) {
			logger.error("Running CodingTool failed!", e);
			codingToolListener.tacticException(new ExceptionEvent(this, e));
		}
	}

	private void createCheckPoint() {
		LoggingService logging = (LoggingService) getSession().getService(
				LoggingService.serviceSelector);
		if (logging == null) {
			logger.error("No LoggingService found.");
		} else {
			final String checkPointDescription = "Display CodingTool to mechanic";
			logging.newCheckpoint(checkPointDescription);
		}
	}

	private Codingtool createAndInitCodingTool(IAsam3dLinkAccess asamLink) {
		Codingtool codingTool = new Codingtool();
		// Fixed identifier, which also appears in the completion and failure log lines written by
		// the listener.
		codingTool.setIdentifier("MergeCodingToolSlave");
		codingTool.setAsam3d(asamLink);
		return codingTool;
	}

	private void addFragmentsToMergeToCodingTool(Codingtool codingTool,
			Collection<ExtendedFragment> fragments, boolean doAdd) {
		for (ExtendedFragment ef : fragments) {
			// Called here only with true, so each fragment is added in iteration order.
			if (doAdd) {
				codingTool.add(ef);
			}
		}
	}

	private final class MergeCodingToolListener implements TacticListener {
		private final Codingtool codingTool;
		private final Collection<ExtendedFragment> fragmentsToMergeManually;

		private MergeCodingToolListener(MergeCodingTool mct, Codingtool codingTool,
				Collection<ExtendedFragment> fragmentsToMergeManually) {
			this.codingTool = codingTool;
			this.fragmentsToMergeManually = fragmentsToMergeManually;
		}

		@Override
		public void tacticComplete(TacticResult tacticResult) {
			logger.info("CodingTool finished: " + codingTool.getIdentifier()
					+ " with result: " + tacticResult.getTacticResultType());
			MCTUtilities.logFragmentValues(fragmentsToMergeManually);

			// call default behavior
			notifyResult(tacticResult);
		}

		@Override
        public void tacticException(ExceptionEvent ee) {
			Exception e = ee.getException();
			logAbortIfRequired(ee, e);

			// call default behavior
			presenterException(e);
		}

		private void logAbortIfRequired(ExceptionEvent ee, Exception e) {
			// An AbortException is logged as an abort by the user, with an extra warning; any
			// other exception is logged as a coding tool failure. Both then reach
			// presenterException.
			boolean aborted = e instanceof AbortException;
			if (aborted) {
				logger.error("Merge CodingTool by User: "
						+ codingTool.getIdentifier() + " with exception: " + ee,
						e);
				logger.warn("No MergeCoding (manual/atumatic done - aborted by user");
			} else {
				logger.error("CodingTool failed: " + codingTool.getIdentifier()
						+ " with exception: " + ee, e);
			}
		}
	}


}
