/*
 * Builds the correction form for incomplete vehicle data: a heading, a spacer, an error hint, a
 * help text and labelled text fields for VIN and Baumuster, all texts taken from the text block
 * mapper. The presenter fills the fields through update and attaches document listeners to them.
 * Through the warning setters it turns a field's background red, or back to the default.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

public class IndiaPreparationVehicleDataValidationContentPanel extends JPanel {

	/**
	 * Rigid spacer of 10 by 20 pixels placed below the heading.
	 */
	private static final Dimension spaceBetweenComponents = new Dimension(10, 20);
	private static final long serialVersionUID = 7508353956008513746L;
	private static final Color WARNING_COLOR=Color.RED;
	private final ITextBlockMapper textBlockMapper;

	private final ComponentFactory componentFactory;
	/**
	 * Default text-field background captured while the panel is built, so the warning setters can
	 * restore it when a warning clears. It ends up holding the Baumuster field's background, read
	 * after both fields were placed in the panel.
	 */
	private Color BACKGROUND_COLOR_DEFAULT;
	private JTextField textfieldBaumuster;
	private JTextField textfieldVin;

	public IndiaPreparationVehicleDataValidationContentPanel() {
		super();
		this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
		this.componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

		setLayout(new BorderLayout());
		// The text fields exist only after this call, so every other method relies on the
		// constructor having built the main panel.
		JPanel mainPanel = createMainPanel(componentFactory, textBlockMapper, "ToolTipText");
		add(mainPanel, BorderLayout.CENTER);
	}

	private JPanel createMainPanel(final ComponentFactory componentFactory, ITextBlockMapper tbm, String ecuName) {
		JPanel headingPanel = componentFactory.createPresentationPane();
		JLabel headingLabel = componentFactory.createLabel(tbm.getText(TBIDs.INCOMPLETE_DATA));
		TextComponentConfigurator.configure(headingLabel).as(new Configurator[] { new HeadingConfiguration() });
		headingPanel.add(headingLabel);

		JPanel spacePanel = new JPanel();
		spacePanel.setLayout(new BoxLayout(spacePanel,BoxLayout.PAGE_AXIS));
		spacePanel.setBackground(Color.white);
		spacePanel.add(Box.createRigidArea(spaceBetweenComponents));

		JLabel commonErrorLabel = componentFactory.createLabel(tbm.getTexts(new ITextBlock[] { TBIDs.INPUT_INVALID, TBIDs.VALIDATE_INPUT }));
		
		JPanel errorContentPanel = componentFactory.createPresentationPane();
		JLabel missingDataLabel = componentFactory.createLabel(tbm.getTexts(new ITextBlock[] { TBIDs.MISSING_DATA, TBIDs.CORRECTING_DATA, TBIDs.NO_LOWER_CASE }), true);
		errorContentPanel.add(missingDataLabel);

		JLabel lblVINForInput = componentFactory.createLabel(tbm.getText(TBIDs.FAHRZEUG_IDENTIFIZIERUNGSNUMMER));

		textfieldVin = componentFactory.createTextField();
		textfieldVin.setName("txtVin");
		BACKGROUND_COLOR_DEFAULT = textfieldVin.getBackground();
		// The label shows the BM text followed, in parentheses, by the example text and the sample
		// 204.054, the dotted form that is stored as Baumuster mit Punkt.
		JLabel lblBaumusterForInput = componentFactory
				.createLabel(String.format("%s (%s 204.054)", tbm.getText(TBIDs.BM), tbm.getText(TBIDs.BM_EXAMPLE)));
		textfieldBaumuster = componentFactory.createTextField();
		textfieldBaumuster.setName("txtBaumuster");
		

		JPanel jPanel = IbPanelHelper.createPanelWithPassedComponents(new JComponent[] { headingPanel, spacePanel, commonErrorLabel, errorContentPanel, lblVINForInput,
				textfieldVin, lblBaumusterForInput, textfieldBaumuster });
		BACKGROUND_COLOR_DEFAULT = textfieldBaumuster.getBackground();
		return jPanel;
	}

	/**
	 * Setting the text fires any document listeners already added to the fields, so they write
	 * these same values back into the data object. Focus then goes to the VIN field.
	 */
	public void update(PreparationVehicleData data) {
		textfieldBaumuster.setText(data.getBaumuster());
		textfieldVin.setText(data.getVin());
		textfieldVin.requestFocusInWindow();
	}

	/**
	 * true paints the VIN field red; false restores the captured default background.
	 */
	public void setVinWarning(boolean b) {
		if(b) {
			textfieldVin.setBackground(WARNING_COLOR);
		}else {
			textfieldVin.setBackground(BACKGROUND_COLOR_DEFAULT);
		}
		
	}

	public void setBaumusterWarning(boolean b) {
		if(b) {
			textfieldBaumuster.setBackground(WARNING_COLOR);
		}else {
			textfieldBaumuster.setBackground(BACKGROUND_COLOR_DEFAULT);
		}
	}
	
	/**
	 * The listener sees every change to the field's text, including the changes made by update.
	 */
	public void addVinListener(DocumentListener vinListener) {
		textfieldVin.getDocument().addDocumentListener(vinListener);
	}
	
	public void addBaumusterListener(DocumentListener baumusterListener) {
		textfieldBaumuster.getDocument().addDocumentListener(baumusterListener);
	}
	
}
