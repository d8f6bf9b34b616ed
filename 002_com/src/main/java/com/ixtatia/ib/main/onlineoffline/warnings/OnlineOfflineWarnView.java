/*
 * Swing panel that renders an IOnlineOfflineWarnViewModel. The constructor lays out a white
 * content pane with a header label in its top row. update then restyles that header and appends
 * one label per message below it. Rows are counted from the pane's components, so messages stack
 * in list order under the header. Buttons live in the inherited button panel and are wired through
 * bindAction, which both binds and reveals them.
 */
package com.ixtatia.ib.main.onlineoffline.warnings;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Base implementation of the {@link IOnlineOfflineWarnView}, used by the concrete online-offline warnViews.
 */
public abstract class OnlineOfflineWarnView extends DefaultPanelView implements IOnlineOfflineWarnView {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPane;
	private final JLabel lblHeaderElement;
	private final ComponentFactory componentFactory;

	protected OnlineOfflineWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, false);
		this.componentFactory = componentFactory;
		// build the contentPane...
		this.contentPane = new JPanel();
		this.contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.contentPane.setBackground(Color.WHITE);
		final GridBagLayout gbl_contentPane = new GridBagLayout();
		// Column 0 gets all the extra width (weight 1.0), so the header and message labels, which
		// fill horizontally, stretch across the view.
		gbl_contentPane.columnWidths = new int[] { 0, 0, 0 };
		gbl_contentPane.rowHeights = new int[] { 0, 0 };
		gbl_contentPane.columnWeights = new double[] { 1.0, 0.0, Double.MIN_VALUE };
		gbl_contentPane.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		this.contentPane.setLayout(gbl_contentPane);
		// warning header
		this.lblHeaderElement = componentFactory.createLabel();
		// Placeholder text that stays until update replaces it with the model's header text.
		this.lblHeaderElement.setText(OnlineOfflineTBID.WARN.getDefaultText());
		this.contentPane.add(this.lblHeaderElement, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL)
				.setInsets(10, 0, 0, 5));
		// add the contentPane
		setContentPanel(this.contentPane);
	}

	private void setHeaderText(String headerText, Icon headerIcon) {
		this.lblHeaderElement.setText(headerText);
		this.lblHeaderElement.setIcon(headerIcon);
	}

	private void setHeaderFontStyle(float fontSize, int fontStyle, Color fontColor) {
		// A null colour falls back to the default text foreground from SwingDeliveryUI instead of
		// keeping the previous colour.
		this.lblHeaderElement.setForeground(fontColor != null ? fontColor : SwingDeliveryUI.getDefaultTextForeground());
		final Font font = this.lblHeaderElement.getFont();
		// Size and style are taken from the header model; a negative value keeps the label's own.
		this.lblHeaderElement.setFont(font.deriveFont(fontStyle >= 0 ? fontStyle : font.getStyle(), fontSize >= 0 ? fontSize : font.getSize2D()));
	}

	private void addTextElement(String text, Icon icon, int fontStyle, int topPadding) {
		// The header label is component 0, so the first message lands in row 1, the second in row
		// 2, and so on. Each call appends and never removes earlier labels, so a second update
		// call stacks the messages again.
		final int gridy = this.contentPane.getComponentCount();
		final JLabel lbl = this.componentFactory.createLabel();
		lbl.setText(text);
		lbl.setIcon(icon);
		final Font font = lbl.getFont();
		// Only the style changes and the size stays the label's own. fontStyle is passed as is, so
		// the default 0 from addMessage(String) gives Font.PLAIN.
		final float fontSize = font.getSize();
		lbl.setFont(font.deriveFont(fontStyle, fontSize));
		// topPadding becomes the top inset, the gap above this label; with the default of 5 there
		// are 5 pixels between consecutive messages.
		this.contentPane.add(lbl, new ExtGridBagConstraints(0, gridy).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL)
				.setInsets(topPadding, 0, 0, 0));
	}

	@Override
	public void bindAction(ButtonPanelElement buttonPanelElement, ButtonPanelAction action) {
		// Binding is followed by enabling and showing the button, so each bound element is ready
		// for the user.
		getButtonPanel().bindAction(buttonPanelElement, action);
		getButtonPanel().setButtonEnabledAndVisible(buttonPanelElement, true);
	}


	@Override
	public void update(IOnlineOfflineWarnViewModel model) {
		final OnlineOfflineWarnViewModel.OnlineOfflineWarnViewHeaderModel headerModel = model.getHeaderModel();
		// The header is applied before the messages are appended; its text getter turns null into
		// an empty string.
		setHeaderText(headerModel.getHeaderText(), headerModel.getHeaderIcon());
		setHeaderFontStyle(headerModel.getFontSize(), headerModel.getFontStyle(), headerModel.getFontColor());
		for (final OnlineOfflineWarnViewModel.OnlineOfflineWarnViewMessageModel messageModel : model.getMessageModelList()) {
			addTextElement(messageModel.getText(), messageModel.getIcon(), messageModel.getFontStyle(), messageModel.getTopPadding());
		}
	}
}
