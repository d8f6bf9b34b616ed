/*
 * Builds the white main Swing view, stacking six sub-panels in a single grid-bag column (rows 0 to
 * 5), and enables and shows the Back and Next buttons. The sub-panels are created empty here and
 * exposed through getters, so a controller can fill them and attach behaviour. The view name and
 * the component name use the same literal.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase.BusinessCaseHintPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.ConnectionAvailabilityPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.OnlineOfflineParameterPanel;
import com.ixtatia.ib.india.asc.onlineoffline.module.views.main.OnlineOfflineMainHintPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationVedocEduPanel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * main view of the Online/Offline module.
 */
class OnlineOfflineMainView extends DefaultPanelView {

	private static final long serialVersionUID = 1L;

	/**
	 * Each panel field is created once in the constructor and returned unchanged by its getter, so
	 * a controller always works on the instance that is on screen.
	 */
	private final OnlineOfflineMainHintPanel mainHintTextPanel;

	private final ConnectionAvailabilityPanel connectionAvailabilityPanel;

	private final OnlineOfflineParameterPanel onlineOfflineChoicePanel;

	private final BusinessCaseHintPanel businessCaseHintPanel;

    private final RedocumentationPanel authoringHintPanel;

    private final RedocumentationVedocEduPanel authoringHintVedocEduPanel;

    /**
	 * Constructor.
	 *
	 * @param componentFactory
	 *            the component factory
	 * @param textBlockMapper
	 *            the text block mapper
	 */
	OnlineOfflineMainView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper, false);

		this.setName("IbOnlineOfflineGui");
		this.setBackground(Color.WHITE);

		JPanel panelMainContent = new JPanel();
		// A 5-pixel empty border on every side separates the content from the view's edge.
		panelMainContent.setBorder(new EmptyBorder(5, 5, 5, 5));
		panelMainContent.setBackground(Color.WHITE);
		GridBagLayout gbl_panelMainContent = new GridBagLayout();
		// All panels sit in column 0. Of the seven row weights, only row 3 (the business case
		// hint) has weight 1.0, so it takes any extra vertical space and the other rows keep their
		// preferred height.
		gbl_panelMainContent.columnWidths = new int[] { 10, 0, 0 };
		gbl_panelMainContent.columnWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
		gbl_panelMainContent.rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0 };
		panelMainContent.setLayout(gbl_panelMainContent);

        mainHintTextPanel = new OnlineOfflineMainHintPanel();
        // Insets are top, left, bottom, right, so 0,0,5,5 leaves a 5-pixel gap below and to the
        // right of the panel.
        panelMainContent.add(mainHintTextPanel, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		connectionAvailabilityPanel = new ConnectionAvailabilityPanel();
		// The north anchor keeps the panel at the top of its cell if the cell is taller than the
		// panel.
		panelMainContent.add(connectionAvailabilityPanel,
				new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5,
						5));

        onlineOfflineChoicePanel = new OnlineOfflineParameterPanel();
        // Fills in both directions, unlike the other rows, which fill horizontally only.
        panelMainContent.add(onlineOfflineChoicePanel, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.BOTH)
                .setInsets(0, 0, 5, 5));

		businessCaseHintPanel = new BusinessCaseHintPanel();
		// Row 3 is the weighted row, so this cell grows with the window; the north anchor keeps
		// the hint at its top.
		panelMainContent.add(businessCaseHintPanel, new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.NORTH)
				.setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		authoringHintPanel = new RedocumentationPanel();
        // The last two rows use a bottom inset of 0, since nothing follows them except each other.
        panelMainContent.add(authoringHintPanel, new ExtGridBagConstraints(0, 4).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 0, 5));

        authoringHintVedocEduPanel = new RedocumentationVedocEduPanel();
        panelMainContent.add(authoringHintVedocEduPanel,
                new ExtGridBagConstraints(0, 5).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

        // The assembled grid becomes the view's content before the inherited button panel is
        // configured.
        this.setContentPanel(panelMainContent);
		// Back and Next are both made enabled and visible when the view is built.
		this.getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
		this.getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
	}

	/**
	 * @return The hint text panel with the main hint texts of the view.
	 */
	public OnlineOfflineMainHintPanel getHintTextPanel() {
		return mainHintTextPanel;
	}

	/**
	 * @return Panel to display the connection availability.
	 */
	public ConnectionAvailabilityPanel getConnectionAvailabilityPanel() {
		return connectionAvailabilityPanel;
	}

	/**
	 * @return The panel with the Online/Offline parameters.
	 */
	public OnlineOfflineParameterPanel getOnlineOfflineChoicePanel() {
		return onlineOfflineChoicePanel;
	}

	/**
	 * @return The panel for the business case hint.
	 */
	public BusinessCaseHintPanel getBusinessCaseHintPanel() {
		return businessCaseHintPanel;
	}

	/**
	 * @return The panel for the re-documentation.
	 */
	public RedocumentationPanel getRedocumentationPanel() {
		return authoringHintPanel;
	}

    /**
     * @return The panel for the re-documentation with VeDoc EDU.
     */
    public RedocumentationVedocEduPanel getRedocumentationVedocEduPanel() {
        return authoringHintVedocEduPanel;
    }

    @Override
    public String getViewName() {
        // Returns the same literal set as the component name in the constructor.
        return "IbOnlineOfflineGui";
    }
}
