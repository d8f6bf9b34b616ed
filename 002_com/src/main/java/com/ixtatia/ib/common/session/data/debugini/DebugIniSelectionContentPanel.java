/*
 * Swing panel that lets the user pick one of the found debug.ini files or none, writing the choice
 * into a DebugIniSelectionDataModel. It lays out a header, a question label and a vertical list of
 * radio buttons in one column. The buttons share a group and this panel as item listener. On
 * selection the listener identifies the button by its component name and stores either the
 * matching file path or the no-file choice in the model.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.constants.GuiNames;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

class DebugIniSelectionContentPanel extends JPanel implements ItemListener {

	private static final long serialVersionUID = -2829203371286824317L;

	/**
	 * Gaps in pixels: 5 below the subheader and radio list and above each radio label, 10 below
	 * the header and each radio label.
	 */
	private static final int DEFAULT_WIDTH = 5;
	private static final int EXTENDED_WIDTH = 10;

	private final ComponentFactory componentFactory;
	private final DebugIniSelectionDataModel dataModel;
	
	DebugIniSelectionContentPanel(ITextBlockMapper textBlockMapper, DebugIniSelectionDataModel dataModel) {
		// Assigned first because preselecting the no-file button during construction already fires
		// itemStateChanged, which writes to the model.
		this.dataModel = dataModel;
		componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

		setName("debuginiselection.panel");
		GridBagLayout gridBagLayout = new GridBagLayout();
		// One column with weight 1.0 takes all extra width, so rows added with HORIZONTAL fill
		// stretch across the panel.
		gridBagLayout.columnWidths = new int[] { 1 };
		gridBagLayout.rowHeights = new int[1];
		gridBagLayout.columnWeights = new double[] { 1.0 };
		gridBagLayout.rowWeights = new double[] { 0.0 };
		setLayout(gridBagLayout);
		setBackground(Color.WHITE);
		
		GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
		
		JLabel header = guiUtilities.createFormattedHeaderLabel("Debug.ini selection");
		header.setName("debuginiselection.header");
		add(header, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, EXTENDED_WIDTH, 0));
		
		JLabel label = componentFactory.createLabel("Found at least one debug.ini file. Use it?", true);
		label.setName("debuginiselection.subheader");
		add(label, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, DEFAULT_WIDTH, 0));
		
		JPanel radioButtonsPanel = new JPanel();
		radioButtonsPanel.setBackground(Color.WHITE);
		radioButtonsPanel.setLayout(new BoxLayout(radioButtonsPanel, BoxLayout.PAGE_AXIS));
		// The group keeps at most one button selected, so choosing a file deselects the previous
		// button; only the SELECTED event of the new choice is acted on.
		ButtonGroup radioButtonsGroup = new ButtonGroup();
		
		// Added first and preselected, so the panel opens with no file chosen, matching the
		// model's initial value.
		JRadioButton doNotUseFileRadioBtn = createNoFileSelectedRadioButton();
		radioButtonsPanel.add(doNotUseFileRadioBtn);
		radioButtonsGroup.add(doNotUseFileRadioBtn);
		
		List<String> debugIniFiles = dataModel.getDebugIniFiles();
		for (String debugIniFile : debugIniFiles) {
			JRadioButton useFileRadioBtn = createFileSelectedRadioButton(debugIniFile);
			radioButtonsPanel.add(useFileRadioBtn);
			radioButtonsGroup.add(useFileRadioBtn);
		}
		
		add(radioButtonsPanel, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, DEFAULT_WIDTH, 0));
	}

	private JRadioButton createNoFileSelectedRadioButton() {
		JRadioButton radioButton = componentFactory.createRadioButton("Do not use debug.ini file");
		radioButton.setName("debuginiselection.nofileselection");
		radioButton.setBorder(new EmptyBorder(DEFAULT_WIDTH, 0, EXTENDED_WIDTH, 0));
		radioButton.addItemListener(this);
		radioButton.setBackground(Color.WHITE);
		radioButton.setSelected(true);
		return radioButton;
	}

	private JRadioButton createFileSelectedRadioButton(String filepath) {
		JRadioButton radioButton = componentFactory.createRadioButton("Use '" + filepath + "'");
		radioButton.setName(GuiNames.DebugIniSelectionView.labelNameForFileSelectionButton(filepath));
		radioButton.setBorder(new EmptyBorder(DEFAULT_WIDTH, 0, EXTENDED_WIDTH, 0));
		radioButton.addItemListener(this);
		radioButton.setBackground(Color.WHITE);
		return radioButton;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED && event.getSource() != null
				&& event.getSource() instanceof JRadioButton) {
			JRadioButton button = (JRadioButton) event.getSource();
			// The no-file name resets the model; any other name is compared with the GuiNames
			// label name of each listed file and the matching path is stored. If no file matches,
			// the model stays unchanged.
			if (!"debuginiselection.nofileselection".equals(button.getName())) {
				List<String> debugIniFiles = dataModel.getDebugIniFiles();
				for (String debugIniFile : debugIniFiles) {
					if(GuiNames.DebugIniSelectionView.labelNameForFileSelectionButton(debugIniFile).equals(button.getName())){
						dataModel.setSelectedFile(debugIniFile);
					}
				}
				return;
			}
			dataModel.setSelectedNoFile();
		}
	}
}
