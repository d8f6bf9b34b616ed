/*
 * Fixed-size Swing panel with a login button and a label saying whether the user is fully
 * authenticated. bindAction attaches only an action whose command key is "btnLogin" and records
 * that button's original border and font size. update later switches the button and label between
 * that default style and a critical style with a red line border, running its work through
 * invokeLater.
 */
package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextDefaultConfiguration;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class OnlineOfflineUserInfoPanel extends JPanel implements
		IOnlineOfflineUserInfoPanel {

	private static final long serialVersionUID = 1L;

	private final JButton loginButton;
	private final JLabel loginStateLabel;

	private final ITextBlockMapper textBlockMapper;

	/**
	 * Captured on the first matching bindAction; -1 and null mean not captured yet.
	 * configureDefaultComponentStyle restores both, and the failed style reads the border, so
	 * bindAction has to run before update.
	 */
	private Border defaultButtonBorder;
	private int defaultButtonFontSize = -1;

	public OnlineOfflineUserInfoPanel() {

		PureSwingComponentFactory componentFactory = new PureSwingComponentFactory();
		textBlockMapper = ServiceRegistry.INSTANCE.getService(
				TextBlockMapperServiceAccess.class).getTextBlockMapper();

		setAlignmentY(Component.TOP_ALIGNMENT);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0 };
		setLayout(gridBagLayout);
		setBackground(Color.WHITE);
		setName("OnlineOfflineUserInfoPanel");

		// Preferred, minimum and maximum sizes are equal, so layouts keep the panel at 600 by 32
		// pixels.
		setPreferredSize(new Dimension(600, 32));
		setMinimumSize(new Dimension(600, 32));
		setMaximumSize(new Dimension(600, 32));

		loginButton = componentFactory.createButton("");
		loginButton.setName("btnLogin");
		// The button sits in column 0 on the west side and stretches vertically, with a 5 pixel
		// gap before the label in column 1.
		add(loginButton, new ExtGridBagConstraints(0, 0).setAnchor(
				GridBagConstraints.WEST).setFill(GridBagConstraints.VERTICAL)
				.setInsets(0, 0, 0, 5));

		loginStateLabel = componentFactory.createLabel("");
		loginStateLabel.setName("lLoginState");
		add(loginStateLabel,
				new ExtGridBagConstraints(1, 0)
						.setFill(GridBagConstraints.HORIZONTAL));

	}

	@Override
	public void bindAction(Action action) {

		// The action must carry a String command key; a null key makes the switch throw
		// NullPointerException, and any other key leaves the panel unchanged.
		final String actionCommandKey = (String) action.getValue(Action.ACTION_COMMAND_KEY);

		switch (actionCommandKey) {
		case "btnLogin":
			loginButton.setAction(action);

			// The border and font size are kept only from the first binding, so a later rebinding
			// while the red failed border is shown cannot record it as the default.
			defaultButtonBorder = defaultButtonBorder == null ? loginButton
					.getBorder() : defaultButtonBorder;
			defaultButtonFontSize = defaultButtonFontSize == -1 ? loginButton
					.getFont().getSize() : defaultButtonFontSize;

			break;
		default:
			break;

		}

	}

	@Override
	public void update(final OnlineOfflineDataModel dataModel) {
		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			boolean onlineUseCase = dataModel.getOnlineOfflineData()
					.isOnline();

			// Fully authenticated gives the OK text and the default style. Otherwise the NOK text
			// is shown, and the critical style applies only when the model is online and
			// highlights errors. For example, online without highlighting, or offline in any case,
			// keeps the default style.
			if (new UserFullyAuthenticatedChecker(dataModel
					.getLoginState()).execute() == IRuleChecker.CheckResult.PASSED) {
				loginStateLabel.setText(textBlockMapper
						.getText(OnlineOfflineTBID.USER_LOGIN_OK));
				configureDefaultComponentStyle();
			} else {
				loginStateLabel.setText(textBlockMapper
						.getText(OnlineOfflineTBID.USER_LOGIN_NOK));

				if (onlineUseCase) {
					if (dataModel.isHighlightErrors()) {
						configureFailedComponentStyle();
					} else {
						configureDefaultComponentStyle();
					}
				} else {
					configureDefaultComponentStyle();
				}

			}
		});
	}

	private void configureFailedComponentStyle() {
		TextComponentConfigurator
				.configure(loginStateLabel)
				.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		TextComponentConfigurator.configure(loginButton).as(
				new TextAttentionConfiguration(TextAttentionType.CRITICAL));

		// The default border's insets become an empty inner border, so the button keeps its usual
		// padding inside the 1 pixel red line.
		Insets borderInsets = defaultButtonBorder
				.getBorderInsets(loginButton);
		loginButton.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.RED, 1),
				BorderFactory.createEmptyBorder(borderInsets.top,
						borderInsets.left, borderInsets.bottom,
						borderInsets.right)));
	}

	private void configureDefaultComponentStyle() {
		TextComponentConfigurator.configure(loginStateLabel).as(
				new TextDefaultConfiguration());
		TextComponentConfigurator.configure(loginButton).as(
				new TextDefaultConfiguration(defaultButtonFontSize));
		// Puts back the border recorded in bindAction, removing any red failed border.
		loginButton.setBorder(defaultButtonBorder);
	}

	@Override
	public JPanel castToPanel() {
		return this;
	}

}
