/*
 * A Swing panel showing a bordered box with a title and two bullet rows, user id and inspector
 * name, each followed by a value label. The constructor builds the grid layout and fills every
 * label with the default text of its OnlineOfflineTBID. The setters then overwrite single labels,
 * which is how the controller puts in mapped and user-specific text. As an IView it returns itself
 * as its panel and does nothing when shown or cleaned up.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.userinformation;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class UserInformationView extends JPanel implements IView {

	private static final String USER_INFORMATION_VIEW_NAME = "UserInformationView";
	private static final long serialVersionUID = 1L;

	private final JLabel lblTitle;
	private final JLabel lblUserIdRow;
	private final JLabel lblUserId;
	private final JLabel lblUserNameRow;
	private final JLabel lblUserName;

	public UserInformationView() {
		setBackground(Color.WHITE);
		setAlignmentY(Component.TOP_ALIGNMENT);
		
		final GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		final JPanel panelContent = new JPanel();
		panelContent.setBackground(Color.WHITE);
		panelContent.setBorder(new LineBorder(Color.LIGHT_GRAY));

		// The outer grid holds only panelContent, at cell (0,0). It is stretched in both
		// directions and has a 5-pixel right inset.
		add(panelContent, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));
		final GridBagLayout gbl_panelContent = new GridBagLayout();
		// In the inner grid, column 0 holds the title and the row captions at their natural width,
		// and column 1, with weight 1.0, takes the extra width for the value labels. Rows 0, 1 and
		// 2 are the title, the user id and the user name; the trailing Double.MIN_VALUE entries
		// are the usual closing slot of these arrays.
		gbl_panelContent.columnWidths = new int[] { 0, 0, 0 };
		gbl_panelContent.rowHeights = new int[] { 0, 0, 0, 0 };
		gbl_panelContent.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gbl_panelContent.rowWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panelContent.setLayout(gbl_panelContent);

		final GuiComponentService componentService = ServiceRegistry.INSTANCE.getService(GuiComponentService.class);
		final ComponentFactory componentFactory = componentService.getComponentFactory();

		// These default texts stay visible until setTitleText and the other setters replace them.
		lblTitle = componentFactory.createLabel(OnlineOfflineTBID.USER_COMMON_INFORMATION.getDefaultText());
		lblTitle.setBorder(new EmptyBorder(5, 5, 0, 0));
		panelContent.add(lblTitle, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		lblUserIdRow = componentFactory.createBulletLabel(OnlineOfflineTBID.USER_ID.getDefaultText());
		lblUserIdRow.setBorder(new EmptyBorder(0, 5, 0, 0));
		panelContent.add(lblUserIdRow, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		// Both value labels start with the same no-information text and are passed the extra true
		// flag to the factory, which the captions are not.
		lblUserId = componentFactory.createLabel(OnlineOfflineTBID.USER_NO_INFORMATION_AVAILABLE.getDefaultText(), true);
		lblUserId.setBorder(new EmptyBorder(0, 0, 0, 5));
		panelContent.add(lblUserId, new ExtGridBagConstraints(1, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		// Only the user id value is top-aligned, so it sits at the top of its cell when the row is
		// taller than the label.
		lblUserId.setVerticalAlignment(SwingConstants.TOP);

		lblUserNameRow = componentFactory.createBulletLabel(OnlineOfflineTBID.USER_NAME_OF_INSPECTOR.getDefaultText());
		// This last caption gets its bottom spacing from a 5-pixel border instead of a bottom
		// inset.
		lblUserNameRow.setBorder(new EmptyBorder(0, 5, 5, 0));
		panelContent.add(lblUserNameRow, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

		lblUserName = componentFactory.createLabel(OnlineOfflineTBID.USER_NO_INFORMATION_AVAILABLE.getDefaultText(), true);
		lblUserName.setBorder(new EmptyBorder(0, 0, 0, 5));
		// The last value label gets default constraints beyond the fill and has no insets.
		panelContent.add(lblUserName, new ExtGridBagConstraints(1, 2).setFill(GridBagConstraints.HORIZONTAL));
	}

	public void setTitleText(final String text) {
		lblTitle.setText(text);
	}
	
	public void setUserIdRowText(final String text) {
		lblUserIdRow.setText(text);
	}

	public void setUserIdText(final String userId) {
		lblUserId.setText(userId);
	}

	public void setUserNameRowText(final String text) {
		lblUserNameRow.setText(text);
	}

	public void setUserNameText(final String userFullName) {
		lblUserName.setText(userFullName);
	}

	/**
	 * Returns the panel itself; all building already happened in the constructor.
	 */
	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public void viewHasBeenShown() {
		// Nothing to do
	}

	@Override
	public void cleanUp() {
		// Nothing to do
	}

	@Override
	public String getViewName() {
		return USER_INFORMATION_VIEW_NAME;
	}

}
