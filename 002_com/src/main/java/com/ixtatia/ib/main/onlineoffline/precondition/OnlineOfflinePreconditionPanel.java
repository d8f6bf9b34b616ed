/*
 * Shows a one-row status strip with a details button, a refresh button and a label that summarises
 * the offline preconditions. update may be called from any thread; it queues doUpdate on the Swing
 * event thread, which reads the model when it runs, not when it was queued. doUpdate shows an
 * in-progress text while a connection refresh is busy; otherwise it runs one fresh checker per
 * precondition and shows a bold red failure text if any returns FAILED, else the normal success
 * text. The buttons start empty and take their text, icon and behaviour from the actions later
 * bound by command key.
 */
package com.ixtatia.ib.main.onlineoffline.precondition;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.checks.OnOffPreconCheckerFactory;
import com.ixtatia.ib.main.onlineoffline.checks.OnOffRuleChecker;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel that shows offline mode preconditions to the user. The precondition
 * status is shown, a detail view can be reached and a new check of the
 * preconditions can be started here (@see {@link RefreshConnectionStateAction}).
 * 
 *
 */
@SuppressWarnings({"PMD.ExcessiveImports", "PMD.DanglingJavaDoc"})
public class OnlineOfflinePreconditionPanel extends JPanel implements IOnlineOfflinePreconditionPanel {

	private static final long serialVersionUID = 1L;

	// Used as preferred, minimum and maximum size, so the strip stays at 600 by 32 pixels whatever
	// the parent layout offers.
	private static final Dimension PANEL_DIMENSION = new Dimension(600, 32);

	// These three are assigned in initComponents; bindAction later replaces the action on the two
	// buttons.
	private JLabel lblConnectionState;
	private JButton refreshConnenctionButton;
	private JButton showConnectionDetailButton;

	/** global ui factory which must be pure swing */
	private transient final ComponentFactory componentFactory = new PureSwingComponentFactory();
	// Fetched from the registry while the panel is being built, so the text mapper service must be
	// registered before this panel is created.
	private transient final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
			.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

	// Captured from the label right after it is created, so the busy and success states can
	// restore its original look after a failure made it bold and red.
	private Font defaultFont;
	private Color defaultColor;
	private Font failFont;

	/**
	 * Create the panel.
	 */
	public OnlineOfflinePreconditionPanel() {
		super();

		initComponents();
	}

	private void initComponents() {
		setAlignmentY(Component.TOP_ALIGNMENT);

		final GridBagLayout gridBagLayout = new GridBagLayout();
		// Only the third column has a non-zero weight, so it takes all spare width and the label
		// grows while both buttons keep their own width.
		gridBagLayout.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		// The single row takes all spare height.
		gridBagLayout.rowWeights = new double[] { 1.0 };
		setLayout(gridBagLayout);

		setBackground(Color.WHITE);
		setName("OnOffPreConPanel");

		setPreferredSize(PANEL_DIMENSION);
		setMinimumSize(PANEL_DIMENSION);
		setMaximumSize(PANEL_DIMENSION);

		// Created without text; the bound action supplies the text and behaviour.
		showConnectionDetailButton = componentFactory.createButton("");
		add(showConnectionDetailButton,
				new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.VERTICAL)
						.setInsets(0, 0, 0, 5));

		refreshConnenctionButton = componentFactory.createButton("");

		add(refreshConnenctionButton,
				new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));

		lblConnectionState = componentFactory.createLabel("");
		lblConnectionState.setName("OnOffPreConPanelHints");

		add(lblConnectionState,
				new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		// Must run after the label exists, since the defaults come from the label the factory
		// produced.
		defaultFont = lblConnectionState.getFont();
		defaultColor = lblConnectionState.getForeground();
		failFont = defaultFont.deriveFont(Font.BOLD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void update(final OnlineOfflineDataModel dataModel) {
		// Each call queues a separate redraw; because the lambda reads the model when it runs, the
		// queued redraws all show the latest state.
		SwingUtilities.invokeLater(() -> doUpdate(dataModel));
	}

	private void doUpdate(final OnlineOfflineDataModel dataModel) {
		// The busy check takes precedence, so no checker runs while a refresh is in progress.
		if (dataModel.isConnectionRefreshBusy()) {
			lblConnectionState.setFont(defaultFont);
			lblConnectionState.setForeground(defaultColor);
			lblConnectionState.setText(textBlockMapper.getText(OnlineOfflineTBID.PRECONDITION_REFRESH_IN_PROGRESS));
		} else {
			final int numPreconFailed = countPreconditionFails(dataModel);

			// A single failure is enough: a count of 1 already gives the bold red failure text.
			if (numPreconFailed > 0) {
				lblConnectionState.setFont(failFont);
				lblConnectionState.setForeground(Color.RED);
				lblConnectionState.setText(textBlockMapper.getText(OnlineOfflineTBID.PRECONDITION_NOK));
			} else {
				lblConnectionState.setFont(defaultFont);
				lblConnectionState.setForeground(defaultColor);
				lblConnectionState.setText(textBlockMapper.getText(OnlineOfflineTBID.PRECONDITION_OK));
			}
		}
	}

	// Checks all six precondition definitions with new checkers on every call, so the result lies
	// between 0 and 6; only FAILED is counted, so other results leave the count unchanged.
	private int countPreconditionFails(final OnlineOfflineDataModel datamodel) {
		int count = 0;

		count = incrementIf(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.USER_ONLINE_AUTHENTICATED,
				datamodel), IRuleChecker.CheckResult.FAILED, count);
		count = incrementIf(
				OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.HINTS_READ, datamodel),
				IRuleChecker.CheckResult.FAILED, count);
		count = incrementIf(
				OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.FLASH_ACCESS_AUTHORITY, datamodel),
				IRuleChecker.CheckResult.FAILED, count);
		count = incrementIf(
				OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.ONLINE_CONFIG, datamodel),
				IRuleChecker.CheckResult.FAILED, count);
		count = incrementIf(
				OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.MAINTENANCE_STOP_MESSAGE, datamodel),
				IRuleChecker.CheckResult.FAILED, count);
		count = incrementIf(
				OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.REPAIR_ORDER_NUMBER, datamodel),
				IRuleChecker.CheckResult.FAILED, count);

		return count;
	}

	private int incrementIf(final OnOffRuleChecker checker, final IRuleChecker.CheckResult toExpect, final int offset) {
		// For example, an offset of 2 and a checker returning FAILED gives 3; any other result
		// returns 2.
		return checker.execute() == toExpect ? offset + 1 : offset;
	}

	@Override
	public void bindAction(final Action action) {
		// The action must carry a non-null String command, because a switch on a null String
		// throws a NullPointerException.
		switch ((String) action.getValue(Action.ACTION_COMMAND_KEY)) {
		// These keys match the commands set by the refresh and show-details action constructors.
		case "btnOnOffPreConRefresh":
			refreshConnenctionButton.setAction(action);
			break;
		case "btnOnOffPreConShowDetail":
			showConnectionDetailButton.setAction(action);
			break;
		// Actions with any other command are ignored and not bound to a button.
		default:
			break;
		}
	}

	@Override
	public JPanel castToPanel() {
		// Lets callers that hold only the interface add this panel to a Swing container.
		return this;
	}
}
