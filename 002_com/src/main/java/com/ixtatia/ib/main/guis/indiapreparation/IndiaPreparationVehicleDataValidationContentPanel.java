/*
 * Builds the Swing panel where a user corrects a vehicle's VIN and Baumuster. The constructor
 * creates a heading, a spacer, error texts and the two labelled fields, and combines them in that
 * order into one panel through IbPanelHelper. It keeps references to both text fields. Later calls
 * fill the fields from PreparationVehicleData, move focus, colour a field red as a warning or
 * restore its default background, and attach document listeners. The display changes are queued
 * through invokeLaterTolerant, while listeners are attached at once.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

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
     * A rigid area 10 wide by 20 high inside the white spacer panel, giving a fixed gap below the
     * heading.
     */
    private static final Dimension spaceBetweenComponents = new Dimension(10, 20);
    private static final long serialVersionUID = 7508353956008513746L;

    private static final Color WARNING_COLOR = Color.RED;
    /**
     * Background restored when a warning is cleared. It is assigned from the VIN field and then
     * from the Baumuster field, so the later value is the one used for both fields.
     */
    private Color BACKGROUND_COLOR_DEFAULT;

    /**
     * Both fields are created in createMainPanel during construction, so every public method can
     * rely on them being set.
     */
    private JTextField textfieldBaumuster;
    private JTextField textfieldVin;

    public IndiaPreparationVehicleDataValidationContentPanel(ComponentFactory componentFactory,
            ITextBlockMapper textBlockMapper) {
        setLayout(new BorderLayout());

        JPanel mainPanel = createMainPanel(componentFactory, textBlockMapper, "ToolTipText");
        add(mainPanel, BorderLayout.CENTER);
    }

    private JPanel createMainPanel(ComponentFactory componentFactory, ITextBlockMapper tbm, String ecuName) {

        JPanel headingPanel = componentFactory.createPresentationPane();

        JLabel headingLabel = componentFactory.createLabel(tbm.getText(TBIDs.INCOMPLETE_DATA));
        TextComponentConfigurator.configure(headingLabel).as(new Configurator[] { new HeadingConfiguration() });
        headingPanel.add(headingLabel);

        JPanel spacePanel = new JPanel();
        {
            // A page-axis BoxLayout lets the rigid area alone decide the spacer's height.
            spacePanel.setLayout(new BoxLayout(spacePanel, BoxLayout.PAGE_AXIS));
            spacePanel.setBackground(Color.white);
            spacePanel.add(Box.createRigidArea(spaceBetweenComponents));

        }

        JLabel commonErrorLabel = componentFactory.createLabel(
                tbm.getTexts(new ITextBlock[] { TBIDs.INPUT_INVALID, TBIDs.VALIDATE_INPUT }));

        JPanel errorContentPanel = componentFactory.createPresentationPane();

        JLabel missingDataLabel = componentFactory
                .createLabel(tbm.getTexts(new ITextBlock[] { TBIDs.MISSING_DATA, TBIDs.CORRECTING_DATA, TBIDs.NO_LOWER_CASE }), true);

        errorContentPanel.add(missingDataLabel);

        JLabel lblVINForInput = componentFactory.createLabel(tbm.getText(TBIDs.FAHRZEUG_IDENTIFIZIERUNGSNUMMER));
        textfieldVin = componentFactory.createTextField();
        textfieldVin.setName("txtVin");

        BACKGROUND_COLOR_DEFAULT = textfieldVin.getBackground();

        // The label joins the BM text and the BM_EXAMPLE text, with a fixed sample value inside
        // the brackets.
        JLabel lblBaumusterForInput = componentFactory.createLabel(String.format("%s (%s 204.054)", tbm.getText(TBIDs.BM), tbm.getText(TBIDs.BM_EXAMPLE)));
        textfieldBaumuster = componentFactory.createTextField();
        textfieldBaumuster.setName("txtBaumuster");

        // Components are passed in display order: heading, spacer, common error text, missing-data
        // text, then each label followed by its field.
        JPanel panel = IbPanelHelper.createPanelWithPassedComponents(new JComponent[] { headingPanel, spacePanel,
                commonErrorLabel, errorContentPanel, lblVINForInput, textfieldVin, lblBaumusterForInput, textfieldBaumuster });

        BACKGROUND_COLOR_DEFAULT = textfieldBaumuster.getBackground();
        return panel;
    }

    /**
     * JTextField.setText replaces the document content. This fires the removeUpdate and
     * insertUpdate events of any listeners added through addVinListener and addBaumusterListener,
     * so those listeners see the new values too.
     */
    public void update(final PreparationVehicleData data) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            textfieldBaumuster.setText(data.getBaumuster());
            textfieldVin.setText(data.getVin());
        });
    }

    public void setFocusToFinInput() {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> textfieldVin.requestFocusInWindow());
    }

    public void setVinWarning(boolean warningVisible) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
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
     * Registered directly on the field's document rather than queued. Every later edit, including
     * those made by update, reaches the listener.
     */
    public void addVinListener(DocumentListener vinListener) {
        textfieldVin.getDocument().addDocumentListener(vinListener);
    }

    public void addBaumusterListener(DocumentListener baumusterListener) {
        textfieldBaumuster.getDocument().addDocumentListener(baumusterListener);
    }
}
