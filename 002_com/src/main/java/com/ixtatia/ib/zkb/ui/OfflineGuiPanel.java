/*
 * Builds a white grid form that shows data read once from the key calculation model (vehicle type,
 * Diogenes name, vin, variant, seed, access type, seed checksum) and takes a key and its checksum
 * from the user. Label and instruction texts come from the text block mapper by numeric id. Each
 * input field gets a hex upper-case document whose listener writes the typed text into the model,
 * and the model's key and keyChecksum property changes drive a BackgroundColorHandler that colors
 * the checksum field and switches the continue button. The button starts disabled, and the
 * expected-checksum row is added only when showExpectedChecksum is true.
 */
package com.ixtatia.ib.zkb.ui;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.india.zkb.ZkbTacticSwingPresenter;
import com.ixtatia.ib.ui.components.config.HexUpperCaseDocument;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.zkb.KeyCalculationModel;
import com.ixtatia.ib.zkb.util.TextblockVariableResolver;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel which provides gui components for offline mode.
 */
public class OfflineGuiPanel extends JPanel {

    /**
     * Ids passed to textBlockMapper.getText; each lookup falls back to an empty string.
     */
    private static final int VARIANT = 32743;
    private static final int PRUEFZIFFER = 13266;
    private static final int ZUGRIFFSMODUS = 51760;
    private static final int FIN = 12697;
    private static final int STEUERGERAET = 405;
    private static final int FAHRZEUGBAUMUSTER = 7830;
    private static final int ENTER_KEY = 51759;
    private static final int CALL_UHD = 51763;
    private static final int REQUEST_KEY = 51764;

    /**
     * Erzeugt panel.
     *
     * @param model the model
     * @param textBlockMapper the text block mapper
     * @param continueButtonHandler the continue button handler
     * @param showExpectedChecksum the show checksum
     */
    public OfflineGuiPanel(final KeyCalculationModel model, final TextBlockMapper textBlockMapper, final ZkbTacticSwingPresenter.ContinueButtonStateHandler continueButtonHandler, final boolean showExpectedChecksum) {

        setLayout(new GridBagLayout());
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // The heading reuses the key entry text with every colon removed, while the key input
        // label further down keeps it unchanged.
        BrowserTextAreaInDia heading = new BrowserTextAreaInDia(textBlockMapper.getText(ENTER_KEY, "").replaceAll(":", ""));
        heading.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());

        // heading grid 
        JLabel vehicleLabel = createLabel(concat(textBlockMapper.getText(FAHRZEUGBAUMUSTER, ""), " ", model.getVehicleType()));
        // The heading row carries label and value in one string; ecuLabel and ecu below show the
        // same data as two columns.
        JLabel ecuLabelInfo = createLabel(concat(textBlockMapper.getText(STEUERGERAET, ""), ": ", model.getDiogenesName()));

        final JTextArea infoTextArea = createTextArea();
        infoTextArea.setText(concat(textBlockMapper.getText(REQUEST_KEY, ""), " ", textBlockMapper.getText(CALL_UHD, "")));
        // header value grid

        JLabel vinLabel = createLabel(textBlockMapper.getText(FIN, ""));
        JLabel vin = createLabel(model.getVin());

        JLabel ecuLabel = createLabel(concat(textBlockMapper.getText(STEUERGERAET, ""), ": "));
        JLabel ecu = createLabel(model.getDiogenesName());

        final String variantTextBlock = textBlockMapper.getText(VARIANT, "");
        // Removes a placeholder {0} wrapped in double quotes or in doubled single quotes, together
        // with the space before it, so a text block of the form X "{0}" becomes the label X: after
        // the colon is appended.
        final String replacedVariantTextblock = variantTextBlock.replaceAll(" (\"|'')\\{0\\}(\"|'')", "");
        JLabel variantLabel = createLabel(concat(replacedVariantTextblock, ": "));
        JLabel variant = createLabel(model.getVariant());

        JLabel seedLabel = createLabel("Seed: ");
        // key input grid
        final JTextArea seed = createTextArea();
        // Shown in a line-wrapped text area so a long seed breaks across lines within its column.
        seed.setText(model.getSeed());
        seed.setName("txtFieldSeed");
        JLabel accessModeLabel = createLabel(textBlockMapper.getText(ZUGRIFFSMODUS, ""));
        JLabel accessMode = createLabel(model.getAccessTypeAsPaddedString());
        // The checksum text block is resolved with 1: here and with 2: for the key checksum label,
        // so the two labels differ only in that argument.
        JLabel seedChecksumLabel = createLabel(TextblockVariableResolver.resolve(textBlockMapper.getText(PRUEFZIFFER, ""), "1:"));

        // Computed once at construction; this label does not follow later model changes.
        JLabel seedChecksum = createLabel(String.valueOf(model.calculateSeedChecksum()));
        JLabel keyInputLabel = createLabel(textBlockMapper.getText(ENTER_KEY, ""));
        final JTextField keyTextField = createTextField();
        // The document has to be set before the listener is added, because addDocumentListener
        // attaches to the current document and would otherwise stay on the field's replaced
        // default document.
        keyTextField.setDocument(new HexUpperCaseDocument());
        keyTextField.getDocument().addDocumentListener(new KeyDatabindingListener(model));
        keyTextField.setName("txtFieldKey");

        JLabel keyChecksumLabel = createLabel(TextblockVariableResolver.resolve(textBlockMapper.getText(PRUEFZIFFER, ""), "2:"));
        final JTextField keyChecksumTextField = createTextField();
        keyChecksumTextField.setDocument(new HexUpperCaseDocument());
        keyChecksumTextField.getDocument().addDocumentListener(new KeyChecksumDatabindingListener(model));
        keyChecksumTextField.setName("txtFieldKeyChecksum");

        // Disabled before any listener can fire, so the button stays off until the checksum first
        // matches.
        continueButtonHandler.setEnabled(false);
        JTextField expectedKeyChecksum = null;
        BackgroundColorHandler backgroundColorHandler;
        // With showExpectedChecksum the handler also gets a read-only field that it fills with the
        // model's computed key checksum.
        if (showExpectedChecksum) {
            expectedKeyChecksum = createTextField();
            expectedKeyChecksum.setEditable(false);
            backgroundColorHandler = new BackgroundColorHandler(model, keyChecksumTextField, continueButtonHandler, expectedKeyChecksum);
        } else {
            backgroundColorHandler = new BackgroundColorHandler(model, keyChecksumTextField, continueButtonHandler);
        }
        // Both property names lead to the same handler, so a change to either the key or the
        // checksum re-evaluates the match.
        model.addPropertyChangeListener("key", backgroundColorHandler);
        model.addPropertyChangeListener("keyChecksum", backgroundColorHandler);

        // Column 0 holds labels and column 1 values; rows 0 to 2 are heading, header info and
        // instructions, rows 3 to 8 the read-only data, rows 9 and 10 the key inputs.
        add(heading, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.NONE)
                .setAnchor(GridBagConstraints.NORTHWEST).setInsets(0, 0, 5, 0));

        add(vehicleLabel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.WEST));
        add(ecuLabelInfo, new ExtGridBagConstraints(1, 1).setAnchor(GridBagConstraints.EAST));
        // Spans both columns and takes all horizontal weight, so this row's width decides how far
        // the wrapped instruction text stretches.
        add(infoTextArea, new ExtGridBagConstraints(0, 2).setSpan(2, 1).setFill(GridBagConstraints.HORIZONTAL)
                .setAnchor(GridBagConstraints.WEST)
                .setInsets(20, 0, 20, 0).setWeight(1.0, 0.0));

        add(vinLabel, new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.WEST));
        add(vin, new ExtGridBagConstraints(1, 3).setAnchor(GridBagConstraints.WEST));
        add(ecuLabel, new ExtGridBagConstraints(0, 4).setAnchor(GridBagConstraints.WEST));
        add(ecu, new ExtGridBagConstraints(1, 4).setAnchor(GridBagConstraints.WEST));
        add(variantLabel, new ExtGridBagConstraints(0, 5).setAnchor(GridBagConstraints.WEST));
        add(variant, new ExtGridBagConstraints(1, 5).setAnchor(GridBagConstraints.WEST));
        add(seedLabel, new ExtGridBagConstraints(0, 6).setAnchor(GridBagConstraints.NORTHWEST));
        add(seed, new ExtGridBagConstraints(1, 6).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST));

        add(accessModeLabel, new ExtGridBagConstraints(0, 7).setAnchor(GridBagConstraints.WEST));
        add(accessMode, new ExtGridBagConstraints(1, 7).setAnchor(GridBagConstraints.WEST));
        add(seedChecksumLabel, new ExtGridBagConstraints(0, 8).setAnchor(GridBagConstraints.WEST));
        add(seedChecksum, new ExtGridBagConstraints(1, 8).setAnchor(GridBagConstraints.WEST));

        add(keyInputLabel, new ExtGridBagConstraints(0, 9).setInsets(20, 0, 0, 0).setAnchor(GridBagConstraints.WEST));
        add(keyTextField, new ExtGridBagConstraints(1, 9).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 0, 0));

        add(keyChecksumLabel, new ExtGridBagConstraints(0, 10).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 0, 0));
        add(keyChecksumTextField, new ExtGridBagConstraints(1, 10).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 0, 0));
        // Tracks the last used row so the glue lands directly below row 10, or row 11 when the
        // expected-checksum row was added.
        int row = 10;
        if (showExpectedChecksum) {
            row++;
            add(createLabel("Expected Keychecksum: "), new ExtGridBagConstraints(0, row).setInsets(25, 0, 0, 0).setAnchor(GridBagConstraints.WEST));
            add(expectedKeyChecksum, new ExtGridBagConstraints(1, row).setInsets(25, 0, 0, 0).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.WEST));
        }

        // Glue holding all vertical weight in the last row pushes the form to the top of the
        // panel.
        add(Box.createVerticalGlue(), new ExtGridBagConstraints(0, ++row).setWeight(0.0, 1.0).setFill(GridBagConstraints.VERTICAL));
    }

    /**
     * Joins the parts in order with no separator; a null part is appended by StringBuilder as the
     * text null.
     */
    private String concat(String... strings) {
        final StringBuilder sb = new StringBuilder(128);
        for (final String string : strings) {
            sb.append(string);
        }
        return sb.toString();
    }

    /**
     * Components come from the registry's GuiComponentService factory, looked up again on each
     * call.
     */
    private JTextField createTextField() {
        return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createTextField();
    }

    private JTextArea createTextArea() {
        final JTextArea createBrowserTextArea = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createTextArea();
        createBrowserTextArea.setLineWrap(true);
        return createBrowserTextArea;
    }

    private JLabel createLabel(final String string) {
        return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createLabel(string);
    }
}
