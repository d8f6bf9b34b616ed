/*
 * Lays out the incomplete-vehicle-data form, built once in the constructor: a heading, a spacer,
 * error hints, and labelled text fields for the VIN and the Baumuster. Callers fill the fields
 * with update, move focus to the VIN field, and turn either field red or back to its default
 * colour through the warning setters; these operations hand their Swing work to
 * invokeLaterTolerant instead of running it inline. Edits reach the outside only through
 * DocumentListeners attached to the two fields' documents.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

class IndiaPreparationVehicleDataValidationContentPanel extends JPanel {
	private static final Dimension spaceBetweenComponents = new Dimension(10, 20);
	private static final long serialVersionUID = 7508353956008513746L;
	private static final Color WARNING_COLOR = Color.RED;
	/**
	 * Background that both warning setters restore. It is assigned twice in createMainPanel, and
	 * the value read from the Baumuster field after the panel is assembled is the one kept.
	 */
	private Color BACKGROUND_COLOR_DEFAULT;
	private JTextField textfieldBaumuster;
	private JTextField textfieldVin;

	IndiaPreparationVehicleDataValidationContentPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		setLayout(new BorderLayout());

		JPanel mainPanel = createMainPanel(componentFactory, textBlockMapper);
		add(mainPanel, BorderLayout.CENTER);
	}
	
	private JPanel createMainPanel(ComponentFactory componentFactory, ITextBlockMapper tbm) {
		
		JPanel headingPanel = componentFactory.createPresentationPane();
		JLabel headingLabel = componentFactory.createLabel(tbm.getText(TBIDs.INCOMPLETE_DATA));
		TextComponentConfigurator.configure(headingLabel).as(new HeadingConfiguration());
		headingPanel.add(headingLabel);
		
		// White vertical box holding a single 10 by 20 rigid area, used as fixed spacing after the
		// heading.
		JPanel spacePanel = new JPanel();
		spacePanel.setLayout(new BoxLayout(spacePanel, BoxLayout.PAGE_AXIS));
		spacePanel.setBackground(Color.white);
		spacePanel.add(Box.createRigidArea(spaceBetweenComponents));
		
		
		JLabel commonErrorLabel = componentFactory.createLabel( tbm.getTexts( TBIDs.INPUT_INVALID, TBIDs.VALIDATE_INPUT) );
		
		JPanel errorContentPanel = componentFactory.createPresentationPane();

		// The second argument to createLabel is set to true only for this multi-text hint.
		JLabel missingDataLabel = componentFactory.createLabel(tbm.getTexts(
				TBIDs.MISSING_DATA, TBIDs.CORRECTING_DATA, TBIDs.NO_LOWER_CASE), true);
		
		errorContentPanel.add( missingDataLabel );

		JLabel lblVINForInput = componentFactory.createLabel( tbm.getText(TBIDs.FAHRZEUG_IDENTIFIZIERUNGSNUMMER));

		textfieldVin = componentFactory.createTextField();
		textfieldVin.setName("txtVin");
		BACKGROUND_COLOR_DEFAULT = textfieldVin.getBackground();
		
		// Joins the Baumuster text block and the example text block, with a fixed sample value
		// inside the parentheses.
		JLabel lblBaumusterForInput = componentFactory.createLabel(
				String.format("%s (%s 204.054)", tbm.getText(TBIDs.BM), tbm.getText(TBIDs.BM_EXAMPLE)));

		textfieldBaumuster = componentFactory.createTextField();
		textfieldBaumuster.setName("txtBaumuster");
		
		JPanel jPanel = IbPanelHelper.createPanelWithPassedComponents(
				headingPanel,
				spacePanel,
				commonErrorLabel,
				errorContentPanel,
				lblVINForInput,
				textfieldVin,
				lblBaumusterForInput,
				textfieldBaumuster
				);
		
		BACKGROUND_COLOR_DEFAULT = textfieldBaumuster.getBackground();
		
		return jPanel;
	}

	void update(IPreparationVehicleData data) {
		// Setting the text fires the document listeners added through addVinListener and
		// addBaumusterListener, so registered observers receive these same values back.
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(()-> {
			textfieldBaumuster.setText(data.getBaumuster());
			textfieldVin.setText(data.getVin());
		});
	}

	void setFocusToFinInput() {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> textfieldVin.requestFocusInWindow());
	}

	public void setVinWarning(boolean warningVisible) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			// True paints the field red and false restores BACKGROUND_COLOR_DEFAULT; the same rule
			// applies to the Baumuster field below.
			if (warningVisible) {
				textfieldVin.setBackground(WARNING_COLOR);
			} else {
				textfieldVin.setBackground(BACKGROUND_COLOR_DEFAULT);
			}
		});
	}

	public void setBaumusterWarning(boolean warningVisible) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			if (warningVisible) {
				textfieldBaumuster.setBackground(WARNING_COLOR);
			} else {
				textfieldBaumuster.setBackground(BACKGROUND_COLOR_DEFAULT);
			}
		});
	}

	/**
	 * Each call adds one more listener and none is removed here, so every listener added is
	 * notified on each VIN edit.
	 */
	void addVinListener(DocumentListener vinListener) {
		textfieldVin.getDocument().addDocumentListener(vinListener);
	}

	void addBaumusterListener(DocumentListener baumusterListener) {
		textfieldBaumuster.getDocument().addDocumentListener(baumusterListener);
	}
}
