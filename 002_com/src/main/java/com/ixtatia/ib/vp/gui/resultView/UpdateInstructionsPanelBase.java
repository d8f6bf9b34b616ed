/*
 * Provides the shared building blocks for the update instruction panels: a subclass passes the
 * info model, text mapper and component factory to the constructor, then calls the helpers to fill
 * its own grid. Every text comes from the mapper and every condition from the model. The helpers
 * that add rows take the next free row of this panel's grid and return the next free row after
 * what they added, so a caller can chain them with one running row counter. Text areas made here
 * all use the presenter background color.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base Class for the Update/Clone Instruction panels. It contains common functions.
 */
abstract class UpdateInstructionsPanelBase extends JPanel {
    private static final long serialVersionUID = 1472689768462661498L;

    /**
     * Read once when the class is initialized, so every panel uses the color captured at that
     * moment, not a later value.
     */
    private static final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();

    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;


    UpdateInstructionsPanelBase(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper,
            ComponentFactory componentFactory) {
        this.instructionInfoModel = instructionInfoModel;
        this.textBlockMapper = textBlockMapper;
        this.componentFactory = componentFactory;
    }

    final UpdateSwCalcResultViewInstructionInfoModel getInstructionInfoModel() {
        return instructionInfoModel;
    }

    final IbBrowserTextArea createFinFlashDataArea() {
        // Joins the translated FIN label, ": " and the FIN read from the vehicle; by Java string
        // concatenation a null FIN shows as the text "null".
        final String strFin = textBlockMapper.getText(VP_RESULT_TBIDs.FIN) + ": " +instructionInfoModel.getFinLoadedFromVehicle();
        return createTextArea(strFin);
    }

    /**
     * Looks the text up in the mapper and delegates to the String overload, so both overloads
     * yield the same kind of area.
     */
    final IbBrowserTextArea createTextArea(ITextBlock textBlockId) {
        return createTextArea(textBlockMapper.getText(textBlockId));
    }

    final IbBrowserTextArea createTextArea(String text) {
        final IbBrowserTextArea textArea = new IbBrowserTextArea(text, presBGColor);
        return textArea;
    }

    /**
     * Uses the safety hint text block and makes it bold; the caller decides where the heading
     * goes.
     */
    final IbBrowserTextArea createSafetyHeading() {
        final IbBrowserTextArea txtSafetyHeading = createTextArea(VP_RESULT_TBIDs.SAFETY_HINT);
        txtSafetyHeading.setFontBold();
        return txtSafetyHeading;
    }

    /**
     * Builds a two-column sub-panel with the hint number on the left and the wrapped hint text on
     * the right, one inner row per hint. Six hints are always shown; the motor hint is added as a
     * seventh only when the model asks for it, so numbering runs 1 to 6 or 1 to 7. The whole
     * sub-panel takes a single row of this panel, so the result is always startingRow + 1; for
     * example, a start of 4 returns 5.
     */
    final int addSafetyHintsArea(int startingRow) {
        int hint = 1;
        int externalRow = startingRow;
        int internalRow = 0;
        final JPanel saftyHintsPanel = new JPanel(new GridBagLayout());
        saftyHintsPanel.setBackground(presBGColor);

        // The post-increment shows 1 here and leaves hint at 2 for the next entry; internalRow is
        // advanced only on the text call, so number and text share a row.
        JLabel label = componentFactory.createLabel(String.valueOf(hint++));
        saftyHintsPanel.add(label, createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(
                VP_RESULT_TBIDs.SAFETYHINT_ONBOARD_POWER_SUPPLY_CONNECT_CHARGER), true),
                createConstraintForHintText(internalRow++));

        saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_CONSUMER), true),
                createConstraintForHintText(internalRow++));

        saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_DIAGPLUG), true),
                createConstraintForHintText(internalRow++));

        saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_CAR), true),
                createConstraintForHintText(internalRow++));

        saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_SECURE_AREA_WITH_MOVABLE_PARTS), true),
                createConstraintForHintText(internalRow++));

        saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
        saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_CLEAR_AREA_FROM_OBJECTS), true),
                createConstraintForHintText(internalRow++));

        // This is the last hint, so internalRow is not advanced after it.
        if (instructionInfoModel.isShowMotorHint()) {
            saftyHintsPanel.add(componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForHintNumber(internalRow));
            saftyHintsPanel.add(componentFactory.createLabel(textBlockMapper.getText(VP_RESULT_TBIDs.SAFETYHINT_MOTOR), true),
                    createConstraintForHintText(internalRow));
        }
        // The sub-panel is placed with a horizontal weight of 0.95.
        add(saftyHintsPanel, new FlashwareInfoPanelGBC(0, externalRow++).setWeight(0.95, 0.0));

        return externalRow;
    }

    /**
     * The number column has no weight, so it stays as narrow as its label; the bottom inset of 5
     * separates the hint rows.
     */
    private ExtGridBagConstraints createConstraintsForHintNumber(int row) {
        return new ExtGridBagConstraints(0, row).setAnchor(GridBagConstraints.NORTHWEST).setWeight(0.0, 0.0).setInsets(0, 0, 5, 0);
    }

    /**
     * The text column gets all extra space and fills it, and it keeps a 5 pixel gap from the
     * number.
     */
    private ExtGridBagConstraints createConstraintForHintText(int row) {
        return new ExtGridBagConstraints(1, row).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.BOTH)
                .setWeight(1.0, 1.0).setInsets(0, 5, 5, 0);
    }

    /**
     * Adds nothing and returns row unchanged when the telematics CD value is null, empty or
     * "NOT_FOUND". Otherwise it adds a spacer row and a text row, returning row + 2; for example,
     * 3 becomes 5.
     */
    final int addOptionalTelematicCdArea(int row) {
        int rowIndex = row;
        final String telematikCds = instructionInfoModel.getTotalTelCds();
        if (telematikCds != null && !"".equals(telematikCds) && !"NOT_FOUND".equals(telematikCds)) {
            // add separating space for telematics area
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, rowIndex++).setWeight(1.0, 0.1));

            // get the overall telematic difference phrase in read only mode
            String telematicString = textBlockMapper.getText(VP_RESULT_TBIDs.TELEMATIC);
            // the phrase contains placeholders for the telematic text variant and the telematic cds
            String TEXT_TELEMATICS = "Telematics";
            // The pattern is a regex, so the brace is escaped. replaceFirst fills only the first
            // {0} with the fixed word, while replaceAll fills every {1} with the CD value.
            telematicString = telematicString.replaceFirst("\\{0}", TEXT_TELEMATICS);
            telematicString = telematicString.replaceAll("\\{1}", instructionInfoModel.getTotalTelCds());

            // create the telematic cds area
            add(createTextArea(telematicString), new FlashwareInfoPanelGBC(0, rowIndex++).setSpan(2, 1).setWeight(1.0, 0.0));
        }
        // Points to the first row after any rows added above.
        return rowIndex;
    }

    final String getText(VP_RESULT_TBIDs tbid) {
        return textBlockMapper.getText(tbid);
    }
}
