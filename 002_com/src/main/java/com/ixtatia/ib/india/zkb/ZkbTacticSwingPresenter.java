/*
 * Shows the offline ZKB key entry screen as a Swing presenter and, once the user confirms, checks
 * the entered key and passes the unlock to ZkbEcuUnlocker. present() builds everything on the
 * event dispatch thread: it takes the model as a ZkbTactic, creates the ZkbUnlockData through
 * ZkbUnlockDataProvider and fills a control pane with an OfflineGuiPanel. The inner
 * KeyReadyListener uses the tactic, pane and unlock-data fields, so it depends on present() having
 * run before OK is pressed. ZkbTacticListener wraps tactic results and exceptions into presenter
 * events.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.zkb.KeyCalculationModel;
import com.ixtatia.ib.zkb.ui.OfflineGuiPanel;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlAdaptor;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

@Tactic
public class ZkbTacticSwingPresenter extends PresenterSupport {

	private static final IBProtocol logger = IBProtocol.getLogger(ZkbTacticSwingPresenter.class);

	/**
	 * Set by present() on the event dispatch thread; this field and the two below stay null until
	 * then.
	 */
	private ZkbTactic tactic;
	private BrowserPresenterControlPane pane;//inner panel that represents presenter
	private ZkbUnlockData zkbUnlockData;

  /**
   * Lets the offline panel enable or disable the OK button from any thread: on the event dispatch
   * thread the change is applied at once, and from any other thread it is queued with invokeLater.
   */
  public static class ContinueButtonStateHandler {
		final BrowserPresenterControlPane pane;

		public ContinueButtonStateHandler(BrowserPresenterControlPane pane) {
			this.pane = pane;
		}

		public void setEnabled(boolean enabled) {
			logger.debug(String.format("setEnabled(%s) was called. Setting enabled state of 'Continue-Button' to %s", Boolean
					.toString(enabled), Boolean.toString(enabled)));

			if (SwingUtilities.isEventDispatchThread()) {
				pane.setOkEnabled(enabled);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						pane.setOkEnabled(enabled);
					}
				});
			}
		}
	}


	//******************************************KeyReadyListener******************************************
	private class KeyReadyListener extends PresenterControlAdaptor {
		private final ZkbTactic zkbTactic;

		public KeyReadyListener(ZkbTactic tactic) {
			this.zkbTactic = tactic;
		}

		//ok button pressed
		@Override
		public void okAction(PresenterControlEvent event) {
			// The pane is disposed first; unlockOffline then removes the tactic from the
			// presentation and checks the key.
			logger.debug("okAction() was called. Disposing ZKB gui and calling unlockOffline()");
			super.okAction(event);
			disposePane();
			unlockOffline(zkbUnlockData);
		}

		private void disposePane() {
			// Disposal has to happen on the event dispatch thread, so a call from another thread
			// only queues it, and it may run after unlockOffline has started.
			if (SwingUtilities.isEventDispatchThread()) {
				pane.dispose();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						pane.dispose();
					}
				});
			}
		}

		void unlockOffline(ZkbUnlockData zkbUnlockData) {
			// remove tactic from presentation model
			getPresentation().removePresenterModel(zkbTactic, null);

			try {
				KeyCalculationModel model = zkbUnlockData.getKeyCalculationModel();

				logger.info("KeyCalculationModel: " + model);

				// The checksum the user typed is compared, ignoring case, with one calculated from
				// the entered key, so "a1f3" matches "A1F3". A mismatch ends the tactic with a
				// user-input error and no unlock is attempted.
				if (!compareChecksums(model.getKeyChecksum(), model.calculateKeyChecksum())) {
					String formattedMessage = String.format("User entered wrong Key or KeyChecksum. User input --> Key: %s / KeyChecksum: %s", model.getKey(), model.getKeyChecksum());
					logger.error(formattedMessage);
					finishTacticWithUserError(new ZkbTacticListener(), new Exception(formattedMessage));
				} else {
					unlockEcuComm(zkbUnlockData);
				}
			} catch (RuntimeException e) {
				logger.error("Uncaught exception. Could not unlock ECU. This is very likely a programming error, that should be fixed!", e);
        ZkbTacticUtil.finishTacticWithOtherError(tactic, new ZkbTacticListener(), e);
      }
		}

		private void finishTacticWithUserError(final TacticListener tacticListener, final Exception e) {
			ZkbTacticUtil.logError("Error on user input key", e);
			// When a flash process is active, the error goes through the error statistics
			// collector; otherwise the tactic completes with a fail result.
			ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC_USER_INPUT_KEY);
		}

		private boolean compareChecksums(String checksum, String otherChecksum) {
			return checksum.equalsIgnoreCase(otherChecksum);
		}

		private void unlockEcuComm(ZkbUnlockData zkbUnlockData) {
			// Each unlock gets its own context with a new ZkbTacticListener, so the unlocker's
			// outcome is passed on to this presenter.
			ZkbEcuUnlockerContext context = new ZkbEcuUnlockerContext(zkbTactic, new ZkbTacticListener());
			new ZkbEcuUnlocker(context).unlock(zkbUnlockData);
		}
	}


	//******************************************Forwards tactic results to the presenter******************************************
	private final class ZkbTacticListener implements TacticListener {

		/**
		 * The data provider, the unlocker and the error helpers all receive an instance of this
		 * listener, so their results reach the presenter here.
		 */
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// simply wrap the result
			notifyResult(new PresenterResultEvent(this, tacticResult));
		}

		@Override
		public void tacticException(ExceptionEvent exceptionEvent) {
			// simply wrap the exception
			presenterException(exceptionEvent);
		}
	}

	//UI interaction
	protected void present() {

		// build the UI on the event dispatch thread
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The model given to this presenter must be a ZkbTactic; any other type makes this
				// cast fail.
				tactic = (ZkbTactic) model;

				TacticContext tacticContext = getPresentation().getTacticContext();
        // Creates the unlock data once; the OK handler later reads the same object through the
        // zkbUnlockData field.
        zkbUnlockData = new ZkbUnlockDataProvider(tactic, tacticContext, new ZkbTacticListener()).createData();
				setupZkbOfflineGui(zkbUnlockData.getKeyCalculationModel());
			}
		});
	}

  //******************************************setup UI******************************************

	private void setupZkbOfflineGui(KeyCalculationModel keyCalculationModel) {
    //graphical UI
		pane = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createBrowserPresenterControlPane(this);
		pane.setName("ZkbTacticOfflineGui");
		pane.setBackground(Color.WHITE);

		// The panel receives the same key model that the OK handler checks later, so the user's
		// input must end up in this object.
		OfflineGuiPanel guiPanel = new OfflineGuiPanel(keyCalculationModel, getTextBlockMapper(), new ContinueButtonStateHandler(pane), false);
		pane.setBackEnabled(true);

		// scroll pane
		BrowserScrollPaneInDia scrollPane = new BrowserScrollPaneInDia(guiPanel);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.add(scrollPane, BorderLayout.CENTER);

    //Ok button listener
		KeyReadyListener listener = new KeyReadyListener(tactic);
		pane.addPresenterControlListener(listener);

		// final pane operations
		pane.revalidate();
		// The pane is revalidated after all its children are added, and only then given to the
		// presenter as content.
		addContent(pane);
	}

	private TextBlockMapper getTextBlockMapper() {
		TextBlockMapper textBlockMapper = new TextBlockMapper();
		return textBlockMapper;
	}
}
