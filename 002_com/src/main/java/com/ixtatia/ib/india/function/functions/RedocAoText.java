/*
 * Sends a field organisation text (aoText) for a vehicle to the redocumentation backend and
 * reports the outcome to a FunctionListener. process reads the VIN and the text from the input
 * folder. If the text is null or empty it reports success without sending anything; otherwise it
 * shortens, validates and hands the text to an async provider. Read, build and validation failures
 * go through showError, whose dialog result, handled by UserActionErrorHandler, decides whether
 * the listener gets success or an error, or whether process runs again.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocAoTextData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

public class RedocAoText {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocAoText.class);

	/**
	 * Longer texts are cut by StringUtils.limitLength with this cap before validation instead of
	 * being rejected.
	 */
	private static final int AO_TEXT_MAX_LENGTH = 900;

	private final SimpleInternalFolder inputFolder;

	private final FunctionListener<Void, Exception> outerListener;

	private final IViewManager viewManager;

	public RedocAoText(IViewManager viewManager, SimpleInternalFolder inputFolder, FunctionListener<Void, Exception> outerListener) {
		this.viewManager = viewManager;
		this.inputFolder = inputFolder;
		this.outerListener = outerListener;
	}

	/**
	 * The retry choice also calls this method, so each run reads the input folder again.
	 */
	public void process() {
		try {
			String vin = getVin();
			String aoText = getAoText();
			// Guava's check covers both null and "", so a missing text counts as success, not as
			// an error; the VIN is still read first and a failure to read it reaches the catch.
			if (!Strings.isNullOrEmpty(aoText)) {
				logger.debug("Preparing redocumentation for field organisation text");
				logger.debug("limit ao text length to max " + AO_TEXT_MAX_LENGTH);
				aoText = StringUtils.limitLength(aoText, AO_TEXT_MAX_LENGTH);
				RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_AO_TEXT, vin).buildAsync();
				RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
				RedocAoTextData redocAoTextData = new RedocAoTextData(vin, aoText);
				RedocumentationValidationDataContainer validatedRedocAoTextData = dataValidator.validate(redocAoTextData);

				// An invalid container is logged and turned into a backend error with code E0002
				// instead of being sent.
				if (validatedRedocAoTextData.isValid()) {
					logger.info("Starting " + RedocAoText.class.getSimpleName());
					ServiceJobTaskStep taskStep = ServiceJobTaskStep.AuthorRoutine;
					logger.debug("Setting task step as: " + taskStep);
					// The AuthorRoutine step is added only after validation passed, so the
					// validator sees the data without a task step.
					redocAoTextData.addTaskStep(taskStep);
					redocProvider.sendRequestData(redocAoTextData);
					// Success is reported as soon as sendRequestData returns; this method does not
					// wait for a backend answer.
					outerListener.functionSuccessful(null);
				} else {
					validatedRedocAoTextData.logStatus();
					showError(IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_AO_TEXT, BackendErrorCodeDefinition.E0002).build());
				}

			} else {
				logger.debug("Skip redocumentation for field organisation text - text is missing or empty");
				outerListener.functionSuccessful(null);
			}
		} catch (IbBackendException e) {
			logger.error("error occured while redocumentation for field organisation text", e);
			showError(e);
		}

	}

	/**
	 * Wraps an IndiaAccessException into an E0023 backend error whose additional info is the key
	 * "vin", so the error names the input that failed.
	 */
	private String getVin() throws IbBackendException {
		String tVin = "";
		try {
			tVin = getIndiaStringValue(inputFolder, "vin");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_AO_TEXT, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("vin").withThrowable(e).build();
		}
		return tVin;
	}

	/**
	 * Same pattern for "aoText"; a failed read stops the run here, while an empty text would only
	 * be skipped.
	 */
	private String getAoText() throws IbBackendException {
		String aoText = "";
		try {
			aoText = getIndiaStringValue(inputFolder, "aoText");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_AO_TEXT, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("aoText").withThrowable(e).build();
		}
		return aoText;
	}

	private String getIndiaStringValue(SimpleInternalFolder inputFolder, String request) throws IndiaAccessException {
		return IndiaAccessWithRelativePath.readString(inputFolder, request);
	}

	/**
	 * Builds an IbError from the exception, puts it with the view manager into a UI context and
	 * gets a presenter from the GUI business-layer service; outerListener is not called here but
	 * left to the user's choice.
	 */
	private void showError(IbBackendException e) {
		IbError ibError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(e)).build();
		ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();
		IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
				.createErrorPresenter(uiContext);
		IUserActionOnErrorListener resultListener = new UserActionErrorHandler(e, outerListener);
		errorPresenter.showError(resultListener, true, true);
	}

	/**
	 * Non-static so that RETRY can call process on the same instance, with the same input folder
	 * and listener.
	 */
	private class UserActionErrorHandler implements IUserActionOnErrorListener {
		private final FunctionListener<Void, Exception> outerListener;
		private final Exception exception;

		public UserActionErrorHandler(Exception e, FunctionListener<Void, Exception> outerListener) {
			this.exception = e;
			this.outerListener = outerListener;
		}

		@Override
		public void selectedAction(WorkflowBehavior selected) {
			// CONTINUE_DESPITE_ERROR and STOP_PROCESS both report success, so only choices outside
			// the three named cases end in functionError.
			switch (selected) {
			case CONTINUE_DESPITE_ERROR:
				logger.info("Process is okay despite error.");
				outerListener.functionSuccessful(null);
				break;
			case RETRY:
				logger.info("User selected retry.");
				process();
				break;
			case STOP_PROCESS:
				logger.info("Ignore stop process in this case");
				outerListener.functionSuccessful(null);
				break;
			default:
				logger.error("Definite fail, no retry selected by user.");
				// Uses a bare Exception when none was stored, so functionError never gets null.
				outerListener.functionError((exception != null) ? exception : new Exception());
				break;
			}
		}
	}

}
