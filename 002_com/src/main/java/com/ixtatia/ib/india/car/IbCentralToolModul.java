/*
 * Starts a central tool session on the calling thread: it refuses to start while another session
 * is initializing or the business layer is interrupted, then loads the central tool and builds the
 * session, startup module and exit module. The presenter passed to the constructor feeds both the
 * adapter and the view manager. An early exit and a failed tool load both end the tactic with the
 * FINISHED result. The exit module created at the end of execute is the one that abort later
 * reaches, so abort depends on execute having run to completion.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInterruptBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.services.gui.ViewTrackingService;
import com.ixtatia.ib.common.session.IbSessionCreator;
import com.ixtatia.ib.common.session.IbSessionCreatorContext;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.car.centralTool.IbAdapter;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolAdapter;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitModule;
import com.ixtatia.ib.india.car.centralTool.IbCentralToolExitModuleContext;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticExecutorViewManager;
import com.ixtatia.ib.main.IbMainStartupModul;
import com.ixtatia.ib.services.InitialStartupProcessStatusService;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.lang.reflect.InvocationTargetException;
import java.time.ZoneId;

import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.xml.datatype.XMLGregorianCalendar;

@SuppressWarnings("squid:S1118")
class IbCentralToolModul {
	/**
	 * Shared logger for every instance; the title field below is passed as the log tag on most
	 * calls.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolModul.class);
	private final String title = getClass().getSimpleName();

	private final IbCentralToolSwingPresenter ibCentralToolPresenter;

	private IbCentralToolExitModule exitModuleListener;

	/**
	 * Logs the device time zone and, only when the system property checkEdtViolations parses as
	 * true, installs a global repaint manager that checks for event dispatch thread violations.
	 * That manager stays in place for the whole JVM.
	 */
	IbCentralToolModul(IbCentralToolSwingPresenter centralTool) {
		logger.info("System timezone of this device: " + ZoneId.systemDefault());
		ibCentralToolPresenter = centralTool;

		// Boolean.parseBoolean ignores case, so "TRUE" also enables the check, and any other
		// value, such as "yes", leaves it off.
		if (Boolean.parseBoolean(System.getProperty("checkEdtViolations", "false"))) {
			RepaintManager.setCurrentManager(new EdtViolationCheckingRepaintManager());
		}
	}

	/**
	 * Guards and session setup run in a fixed order, and each step feeds the next. The session
	 * start time and the view manager go into the session context. The session is created before
	 * the service client, startup module and exit module are built. The global state panel is
	 * wired before the startup module runs.
	 */
	void execute() throws MissingConfigurationDataException {
		// The adapter is built before the guards because every early exit needs it to end the
		// tactic.
		IbCentralToolAdapter ibCentralToolAccess = new IbCentralToolAdapter(ibCentralToolPresenter);

		if (IbSessionHandler.isAnySessionInitInProgress()) {
			logger.warn(title, "Another IB session is currently being initialized. Starting another IB session is not allowed during this time. - exit Tactic");
			IbCentralToolExitModule.exitTactic(ibCentralToolAccess, IbCentralToolReturnValue.FINISHED.getSimpleTacticResult());
			return;
		}
		if (getGlobalBlService().getInterruptBlService().isInterrupted()) {
			logger.warn(title, "IB was still interrupted- exit Tactic");
			IbCentralToolExitModule.exitTactic(ibCentralToolAccess, IbCentralToolReturnValue.FINISHED.getSimpleTacticResult());
			return;
		}

		// With no active session this run is the first one, so debug logging is switched on;
		// otherwise it is a nested run and a recursive-session notification is sent.
		int numberOfActiveSessions = IbSessionHandler.getNumberOfActiveSessions();
		if (numberOfActiveSessions == 0) {
			final DebugLogActivator debugLogActivator = new DebugLogActivator(new DebugLogActivatorContext());
			debugLogActivator.activate();
		} else {
			logger.info(title, "Starting recursive IB process.");
			new RecursiveSessionNotification().send();
		}

		logger.info(title, "IbCentralToolModul start (" + SystemTime.wallClockMillis() + ")");

		// Change the process status
		getGlobalBlService().getProcessStatusServiceAccess().requestProcessStatusChange(this.getClass().getName(),
				InitialStartupProcessStatusService.ProcessStatus.ACTIVE_RUNNING);

		// Captured before the view manager and the central tool are set up, so the session start
		// time reflects the moment this method began its setup.
		final XMLGregorianCalendar ibSessionStartTime = LogBookProvider.getTime();

		final IIndiaViewManager viewManager = new IndiaViewManager(ibCentralToolPresenter);
		// The view tracking service is notified each time the "currentlyDisplayedView" property of
		// this view manager changes.
		viewManager.addPropertyChangeListener("currentlyDisplayedView",
				ServiceRegistry.INSTANCE.getService(ViewTrackingService.class));

		// On failure an error dialog is shown through the real view manager and the tactic ends;
		// no session is created.
		boolean initCentralToolSuccess = ibCentralToolAccess.initialize();
		if (!initCentralToolSuccess) {
			final String message = "Central tool could not be loaded!";
			logger.error(title, message);
			showMessageBox(viewManager, message, "Fatal internal error!");
			IbCentralToolExitModule.exitTactic(ibCentralToolAccess, IbCentralToolReturnValue.FINISHED.getSimpleTacticResult());
			return;
		}

		ITextBlockMapper textBlockMapper = getGlobalBlService().getTextBlockMapper();
		final ISubTacticExecutor subTacticExecutor = new SubTacticExecutorViewManager(viewManager);
		final IIbCentralToolAccess centralToolAccess = ibCentralToolAccess.getCentralToolAccess();

		// The session receives the proxy built around the view manager, while the sub-tactic
		// executor keeps the unwrapped one.
		IIndiaViewManager proxyViewManager = (IIndiaViewManager) ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
				.getProxyViewManager(viewManager);
		IbSessionCreatorContext sessionCreatorContext = new IbSessionCreatorContext(ibSessionStartTime,
				proxyViewManager, subTacticExecutor, centralToolAccess, textBlockMapper);

		new IbSessionCreator(sessionCreatorContext).createIbSessionAndSetToBlService();

		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		IbMainStartupModuleContext ibMainStartupModuleContext = new IbMainStartupModuleContext(commonServiceClient);
		final IbMainStartupModul ibStartupModul = new IbMainStartupModul(ibMainStartupModuleContext);

		IbAdapter ibAdapter = new IbAdapter(commonServiceClient);
		IbCentralToolExitModuleContext ibCentralToolExitModuleContext = new IbCentralToolExitModuleContext(ibAdapter,
				ibCentralToolAccess);
		// Assigned only here, after every early return, so exitModuleListener stays null when
		// execute stops early.
		exitModuleListener = new IbCentralToolExitModule(ibCentralToolExitModuleContext);

		initGlobalStatePanel(commonServiceClient);

		// Hands control to the startup module, with the exit module as the listener that ends the
		// tactic.
		ibStartupModul.run(exitModuleListener);
	}

	/**
	 * Sets the global state panel on the view manager of the passed service client
	 * and connects it with the interrupt service.
	 *
	 * @param commonServiceClient
	 *            - the passed instance of {@link ICommonServiceClient}
	 */
	private void initGlobalStatePanel(ICommonServiceClient commonServiceClient) {
		// The controller is looked up by the session timestamp of the service client and becomes
		// the global state panel of that client's view manager.
		GlobalStatePanelController globalStatePanelController = getGlobalBlService()
				.getGlobalStatePanelController(commonServiceClient.getIbSessionTimestamp());
		commonServiceClient.getViewManager().setGlobalStatePanel(globalStatePanelController);
		IInterruptBlService interruptBlService = getGlobalBlService().getInterruptBlService();
		// The interrupt control is enabled only while the business layer is not interrupted.
		globalStatePanelController.setInterruptEnabled(!interruptBlService.isInterrupted());

		// Wiring runs in both directions: the interrupt service listens for interrupts raised from
		// the panel, and the panel follows the service's property changes.
		globalStatePanelController.addGlobalInterruptListener(interruptBlService);
		interruptBlService.addPropertyChangeListener(globalStatePanelController);
	}

	/**
	 * Forwards to the exit module; this requires a completed execute, because the field is null
	 * before that and after an early return.
	 */
	public void abort(AbortException abortException) {
		exitModuleListener.abort(abortException);
	}

	/**
	 * Wraps the message in HTML using the standard font at size 4 and shows a modal-style error
	 * dialog with a single OK option. For example, "X" becomes <HTML><font face="F"
	 * size="4">X</font></HTML>, where F is the font family. A null message leaves only the
	 * wrapper.
	 */
	private void showMessageBox(final IViewManager viewManager, final String message, final String usedTitle) {
		final StringBuffer dialogMessage = new StringBuffer();
		final String box_title = usedTitle;

		if (message != null) {
			dialogMessage.append(message);
		}
		dialogMessage
				.insert(0, "<font face=\"" + SwingDeliveryUI.getStandardFont().getFamily() + "\" size=\"" + "4" + "\">");
		dialogMessage.append("</font>");
		dialogMessage.insert(0, "<HTML>");
		dialogMessage.append("</HTML>");

		try {
			// invokeAndWait blocks until the dialog code has run on the event dispatch thread;
			// Swing rejects this call when it is made from that thread itself.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					Object options[] = { "OK" };

					StringBuffer sbDialogMessage = new StringBuffer(dialogMessage);

					getGlobalBlService().getGuiBlService().createDialogProvider(viewManager)
							.showOptionDialog(sbDialogMessage.toString(), box_title,
									DialogOptionType.DEFAULT_OPTION, DialogMessageType.ERROR_MESSAGE, null,
									options, options[0]);
				}
			});
		} catch (InterruptedException | InvocationTargetException e) {
			// An interruption or a failure inside the dialog is only logged, so the caller goes on
			// to exit the tactic either way.
			logger.error(title, message, e);
		}
	}

	/**
	 * Looks the service up in the registry on every call instead of caching it.
	 */
	private GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}
}
