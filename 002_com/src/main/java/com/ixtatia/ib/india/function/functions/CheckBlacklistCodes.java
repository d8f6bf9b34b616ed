/*
 * Checks the codes a user added or deleted against a blacklist read from a properties file and
 * reports the outcome to a FunctionListener. process loads the blacklist and reads the
 * pipe-separated strings "addedCodes" and "deletedCodes" from the input folder. If none of those
 * codes is blacklisted, it calls functionSuccessful; otherwise it shows an error view, and the
 * user's chosen action decides the outcome. Failures while loading properties or reading the
 * folder go to functionError. A retry runs process again, which reloads the blacklist and resets
 * the collected invalid codes.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesNRCCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.codeinputblacklist.CodeInputBlackListProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.codeinputblacklist.CodeInputBlackListPropertiesLoader;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.ArrayList;
import java.util.List;

public class CheckBlacklistCodes {
	
	private final SimpleInternalFolder inputFolder;
	private final FunctionListener<Void, Exception> outerListener;
	private final IViewManager viewManager;
	/**
	 * Not final because every call to loadBlackListCodes replaces it.
	 */
	private CommaSeparatedValuesData blackListCodes;
	/**
	 * Collects every blacklisted code found in one run; both checks share it, and process clears
	 * it at the start of each run.
	 */
	private final List<String> invalidCodes;
	private static final IBProtocol logger = IBProtocol.getLogger(CheckBlacklistCodes.class);

	public CheckBlacklistCodes(SimpleInternalFolder inputFolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
		this.invalidCodes = new ArrayList<>();
		this.blackListCodes = new CommaSeparatedValuesData("");
		this.inputFolder = inputFolder;
		this.viewManager = viewManager;
		this.outerListener = outerListener;
	}
	
	public void process() {
		invalidCodes.clear();
		try {
			loadBlackListCodes();
			final String addedCodes = getIndiaStringValue(inputFolder, "addedCodes");
			final String deletedCodes = getIndiaStringValue(inputFolder, "deletedCodes");
			
			// Because invalidCodes accumulates, the deleted-codes check would also fail if the
			// added codes did; && skips it entirely in that case.
			if(checkBlackListCodes(addedCodes) && checkBlackListCodes(deletedCodes)) {
				outerListener.functionSuccessful(null);
			} else {
				showError();
			}
		} catch (PropertyLoaderException | IndiaAccessException e) {
			logger.error("Could not process check blacklist codes", e);
			outerListener.functionError(e);
		}
	}
	
	private String getIndiaStringValue(final SimpleInternalFolder inputFolder, final String request) throws IndiaAccessException {
		return IndiaAccessWithRelativePath.readString(inputFolder, request);
	}
	
	private boolean checkBlackListCodes(final String codes) {
		// For example, " A | B||C " yields A, B and C: entries are trimmed and empty pieces are
		// dropped, so an empty string yields no codes at all.
		final List<String> codeList = Lists.newArrayList(Splitter.on("|").trimResults().omitEmptyStrings().split(codes));
		for(final String code : codeList) {
			if(blackListCodes.contains(code)) {
				invalidCodes.add(code);
			}
		}
		// Reports on everything collected so far in this run, not just the codes from this call.
		return invalidCodes.isEmpty();
	}
	
	private void showError() {
		final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesNRCCodes.CHECK_BLACKLIST_CODES).build();
		final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();
		final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext);
		// The handler is given the same outer listener, so the user's choice completes this check.
		final IUserActionOnErrorListener resultListener = new UserActionErrorHandler(outerListener);
		errorPresenter.showError(resultListener, true, true);
	}
	
	private class UserActionErrorHandler implements IUserActionOnErrorListener {
		
		private final FunctionListener<Void, Exception> outerListener;

		/**
		 * Creates new instance of {@link UserActionErrorHandler} class. It makes a callback for the outer listener possible.
		 * @param outerListener
		 * 		outerListener registered in {@link CheckBlacklistCodes} class.
		 */
		public UserActionErrorHandler(final FunctionListener<Void, Exception> outerListener) {
			this.outerListener = outerListener;
		}
		
		@Override
		public void selectedAction(WorkflowBehavior selected) {
			// Maps the user's choice to a listener call: continue counts as success, retry re-runs
			// the check, and stop becomes an abort.
			switch (selected) {
			case CONTINUE_DESPITE_ERROR:
				logger.info("Process is okay despite error.");
				outerListener.functionSuccessful(null);
				break;
			case RETRY:
				logger.info("User selected retry.");
				// process clears invalidCodes and reloads the blacklist, so the error view appears
				// again if the codes are still blacklisted.
				process();
				break;
			case STOP_PROCESS:
				logger.info("Process is stopped.");
				outerListener.functionAborted(new IbAbortCauseFromGui("Abbruch durch User!"));
				break;
			// Any other workflow behaviour is treated as a failure carrying a message-less
			// exception.
			default:
				logger.error("Definite fail, no retry selected by user.");
				outerListener.functionError(new Exception());
				break;
			}
		}		
	}

	/**
	 * Loads black-list codes from file.
	 */	
	private void loadBlackListCodes() throws PropertyLoaderException {

		final InitResultCollector initResultCollector = new InitResultCollector();
		// The file path comes from configuration on each call, so a change in the configured path
		// takes effect on the next run or retry.
		final String codeInputBlackListPropertiesFilePathAndName = ServiceRegistry.INSTANCE
				.getService(ConfiguredConstantsService.class).getCodeInputBlackListPropertiesPath();

		final CodeInputBlackListProperties codeInputBlackListProperties = CodeInputBlackListPropertiesLoader
				.load(codeInputBlackListPropertiesFilePathAndName, initResultCollector);
		
		// Replaces the blacklist set in the constructor with the codes loaded from the file.
		this.blackListCodes = codeInputBlackListProperties.getCodes();
	}

}
