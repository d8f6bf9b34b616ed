/*
 * Decides which workflow state follows an ECU exchange and shows the user the matching view. run()
 * first has the context calculate the new master ECU, then reads the exchange result type. A
 * successful exchange where the old master tool still works sets the normal state and continues. A
 * successful exchange where it does not shows the exchange view, and a failed exchange shows an
 * error view with retry or stop. Every path records a TaskResult through the context, which fails
 * only when a GUI reaction has no mapping.
 */
package com.ixtatia.ib.main.modules.checkexchangedecus;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.util.XentryUserInteractionController;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.guis.ExchangeViewGuiReaction;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckExchangedEcusModule implements IModule<CheckExchangedEcusModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckExchangedEcusModule.class);

	private final CheckExchangedEcusModuleContext moduleContext;

	public CheckExchangedEcusModule(final CheckExchangedEcusModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public CheckExchangedEcusModuleResult run() throws ControlFlowException {
		// Called before any other query on the provider; the returned flag is the only input that
		// separates the two success paths below.
		final boolean oldMasterToolIsStillUsable = moduleContext.calculateNewMasterEcu();
		final IbResultType resultType = moduleContext.getIbExchangeResultType();
		CheckExchangedEcusModuleResult moduleResult = null;
		if (IbResultType.SUCCESS.equals(resultType)) {
			// check if critical ecu exchange A->B
			if (!oldMasterToolIsStillUsable) {
				final boolean identifiedNewMasterEcuAfterExchange = moduleContext.identifiedNewMasterEcuAfterExchange();
				// Both outcomes only differ in the log text; either way the same critical state
				// and exchange view follow.
				if (identifiedNewMasterEcuAfterExchange) {
					logger.warn("after exchange => found one matching new Ecu component - show warning exchange View");
				} else {
					logger.warn(
							"after exchange => found more than one matching new Ecu component - show warning exchange View");
				}
				XentryUserInteractionController.setCriticalState("Initial Startup - Ecu Exchange");
				moduleResult = showExchangeView();
			} else {
				final String entryEcuDiogenesNameAfterChange = moduleContext.getEntryEcuDiogenesNameAfterChange();
				logger.warn(
						"after exchange => found one matching same ecu component which is still enabled (same) name= "
								+ entryEcuDiogenesNameAfterChange + " continue with ecu");
				XentryUserInteractionController.setNormalState();
				// No view is shown on this path, so the user interaction state is reset to normal
				// before returning.
				moduleResult = CheckExchangedEcusModuleResult.State28EnableVehicleAccessAfterExchange;
			}
		} else {
			// no usable ecu found after the exchange
			XentryUserInteractionController.setCriticalState("Initial Startup - Ecu Exchange");
			logger.warn("after exchange => found no new usable ecu - show error exchange view");
			moduleResult = showExchangeErrorView();
		}
		// Only EXIT_RUNNER, produced by an unmapped GUI reaction, counts as failure. For example,
		// STOP_PROCESS yields State76PreJobDocumentation and is still recorded as a successful
		// task.
		final boolean success = moduleResult != CheckExchangedEcusModuleResult.EXIT_RUNNER;
		moduleContext.addTaskResult(MainTask.CheckExchangedEcusModule, new TaskResult(success));

		return moduleResult;
	}

	private CheckExchangedEcusModuleResult showExchangeErrorView() throws ControlFlowException {
		final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_EXCHANGE_CHECK_FAILED).build();
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
				.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

		final EcuExchangeProvider ecuExchangeProvider = moduleContext.getEcuExchangeProvider();
		final String exchangedDiogenesName = ecuExchangeProvider.getEntryEcuDiogenesNameBeforeChange();
		final String addedDiogenesName = getNewDiogenesName(ecuExchangeProvider);

		// Hints are added only when a new name was found and differs from the name before the
		// change. For example, before "A" and after "A" adds no hints, while before "A" and after
		// "B" adds two.
		if (!Strings.isNullOrEmpty(addedDiogenesName) && !exchangedDiogenesName.equals(addedDiogenesName)) {
			// Chooses singular or plural text blocks for both hints, depending on whether more
			// than one new ECU was detected.
			final boolean detectedExactOneNewEcu = !ecuExchangeProvider.detectedMoreThanOneNewEcu();
			final ErrorCodeMessages errorCodeMessages = error.getErrorCodeDefinition().getErrorCodeMessages();

			final String ecuExchangedText = detectedExactOneNewEcu ? textBlockMapper.getText(TBIDs.REMOVED_SG)
					: textBlockMapper.getText(TBIDs.REMOVED_SGS);
			errorCodeMessages.addMessage(ErrorCodeMessageType.HINT,
					Joiner.on(" ").join(ecuExchangedText, exchangedDiogenesName));
			final String ecuAddedText = detectedExactOneNewEcu ? textBlockMapper.getText(TBIDs.INSTALLED_SG)
					: textBlockMapper.getText(TBIDs.INSTALLED_SGS);
			errorCodeMessages.addMessage(ErrorCodeMessageType.HINT,
					Joiner.on(" ").join(ecuAddedText, addedDiogenesName));
		}

		// Passing true asks the error view to support retry, so RETRY can come back alongside
		// STOP_PROCESS.
		final WorkflowBehavior guiReaction = moduleContext.showErrorAndWait(error, true);

		return processErrorGuiReaction(guiReaction);
	}

	/**
	 * Returns "" when the entry ECU is not usable after the ping, or when exactly one new ECU was
	 * found but its name did not change. With one new ECU and a changed name it returns the name
	 * after the change, and with several it returns the provider's formatted list of new names.
	 */
	private String getNewDiogenesName(final EcuExchangeProvider ecuExchangeProvider) {
		final boolean detectedExactOneNewEcu = !ecuExchangeProvider.detectedMoreThanOneNewEcu();
		final boolean entryEcuStillUsableAfterPing = ecuExchangeProvider.isEntryEcuStillUsableAfterPing();
		String addedDiogenesName = "";
		if (entryEcuStillUsableAfterPing) {
			if (detectedExactOneNewEcu) {
				if (ecuExchangeProvider.hasEntryEcuDiogenesNameChanged()) {
					addedDiogenesName = ecuExchangeProvider.getEntryEcuDiogenesNameAfterChange();
				}
			} else {
				addedDiogenesName = ecuExchangeProvider.getFormattedNewDetectedEcuDiogenesNames();
			}
		}
		return addedDiogenesName;
	}

	private CheckExchangedEcusModuleResult showExchangeView() throws ControlFlowException {
		final IExchangedEcuViewPresenter presenter = moduleContext.getExchangedEcuPresenter();
		// The reaction is read only after present() returns, so the presenter must be shown first.
		presenter.present();
		final ExchangeViewGuiReaction guiReaction = presenter.getReaction();
		return processExchangeGuiReaction(guiReaction);
	}

	/**
	 * RETRY shows the retry presenter and leads to State201CheckIgnitionOnAfterExchange.
	 * STOP_PROCESS marks the session to show job documentation and leads to
	 * State76PreJobDocumentation. Any other reaction is logged as an error and returns
	 * EXIT_RUNNER.
	 */
	private CheckExchangedEcusModuleResult processErrorGuiReaction(final WorkflowBehavior guiReaction)
			throws ControlFlowException {
		switch (guiReaction) {
		case RETRY:
			// retry ecu exchange via the retry presenter
			logger.info("'retry exchange' pressed -> ...");
			IExchangedEcuViewPresenter presenter = moduleContext.getExchangedEcuRetryPresenter();
			presenter.present();
			presenter.getReaction();
			return CheckExchangedEcusModuleResult.State201CheckIgnitionOnAfterExchange;
		case STOP_PROCESS:
			// route to JobDocumentation
			logger.info("'abort exchange => route to JobDocu' pressed -> ...");
			XentryUserInteractionController.setCriticalState("Initial Startup - Ecu Exchange");
			// Sets the session flag before returning, so the State76 path finds job documentation
			// requested.
			moduleContext.setShowJobDocumentation();
			return CheckExchangedEcusModuleResult.State76PreJobDocumentation;
		default:
			logger.error("no reaction defined for guiReaction=" + guiReaction.name());
			return CheckExchangedEcusModuleResult.EXIT_RUNNER;
		}

	}

	/**
	 * CONTINUE_BUTTON is the only mapped reaction and leads to State40GatePreFlash. Any other
	 * reaction returns EXIT_RUNNER, which run() records as a failed task.
	 */
	private CheckExchangedEcusModuleResult processExchangeGuiReaction(final ExchangeViewGuiReaction guiReaction) {
		switch (guiReaction) {
		case CONTINUE_BUTTON:
			logger.info(
					"continue 'a new ecu was found (A=>B) route to ReadECUContextOfAllEnabledEcus than JobDocu' ");
			XentryUserInteractionController.setCriticalState("Initial Startup - Ecu Exchange");
			return CheckExchangedEcusModuleResult.State40GatePreFlash;
		default:
			logger.error("no reaction defined for guiReaction=" + guiReaction.name());
			return CheckExchangedEcusModuleResult.EXIT_RUNNER;
		}
	}

}
