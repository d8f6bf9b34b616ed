/*
 * Abstract Swing panel base that builds update-instruction text areas, all painted in the
 * presenter background color, from text blocks and the instruction model. Subclasses reach the
 * model and text lookup through package-level helpers and fill this panel row by row.
 * addSafetyHintsArea and addOptionalTelematicCdArea each take the next free row index and return
 * the row after what they added. Chain them by passing each returned row to the next call, or rows
 * overlap. The safety hints sit in their own nested two-column grid, while the telematic text is
 * added only when the model holds telematic codes.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

abstract class UpdateInstructionsPanelBase extends JPanel {

    private static final long serialVersionUID = 1472689768462661498L;
    /**
     * Read once when the class loads and shared by every instance and every text area created
     * here, so all areas match the presenter background.
     */
    private static final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;

    UpdateInstructionsPanelBase(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        this.instructionInfoModel = instructionInfoModel;
        this.textBlockMapper = textBlockMapper;
        this.componentFactory = componentFactory;
    }

    final UpdateSwCalcResultViewInstructionInfoModel getInstructionInfoModel(){
        return this.instructionInfoModel;
    }

    final IbBrowserTextArea createFinFlashDataArea() {
        // The label and the model value are joined with a colon and space; a label "Label" and
        // value "ABC" give "Label: ABC".
        String strFin = this.textBlockMapper.getText(VP_RESULT_TBIDs.FIN) + ": " + this.instructionInfoModel.getFinLoadedFromVehicle();
        return createTextArea(strFin);
    }

    /**
     * Resolves the block id through the mapper, then delegates to the string overload so both
     * paths share one color.
     */
    final IbBrowserTextArea createTextArea(ITextBlock textBlockId) {
        return createTextArea(this.textBlockMapper.getText(textBlockId));
    }

    final IbBrowserTextArea createTextArea(String text){
        return new IbBrowserTextArea(text,
                presBGColor);
    }

    final IbBrowserTextArea createSafetyHeading() {
        IbBrowserTextArea txtSafetyHeading = createTextArea(VP_RESULT_TBIDs.SAFETY_HINT);
        txtSafetyHeading.setFontBold();
        return txtSafetyHeading;
    }

    /**
     * Hints are numbered from 1 in a nested grid whose rows start at 0, with the number in column
     * 0 and the text in column 1. Six hints are always added, and the motor hint is added as
     * number 7 only when the model asks for it. However many hints there are, the nested panel
     * fills one row of this panel, so the result is always startingRow + 1.
     */
    int addSafetyHintsArea(int startingRow){
        int hint = 1;
        int row = 0;
        int externalRow = startingRow;

        GridBagLayout gridBagLayout = new GridBagLayout();
        JPanel saftyHintsPanel = new JPanel(gridBagLayout);
        saftyHintsPanel.setBackground(presBGColor);

        // 1
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        // The post-increment runs only after the label has used the same row, so number and text
        // share a row and the next hint moves down one.
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_ONBOARD_POWER_SUPPLY_CONNECT_CHARGER), createConstraintForHintText(row++));

        // 2
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CONSUMER), createConstraintForHintText(row++));

        // 3
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_DIAGPLUG), createConstraintForHintText(row++));

        // 4
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CAR), createConstraintForHintText(row++));

        // 5
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_SECURE_AREA_WITH_MOVABLE_PARTS), createConstraintForHintText(row++));

        // 6
        saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
        saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CLEAR_AREA_FROM_OBJECTS), createConstraintForHintText(row++));

        // 7
        if(this.instructionInfoModel.isShowMotorHint()){
            saftyHintsPanel.add(this.componentFactory.createLabel(String.valueOf(hint++)), createConstraintsForRow(row));
            saftyHintsPanel.add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_MOTOR), createConstraintForHintText(row++));
        }

        // Post-increment places the nested panel at startingRow and returns the row below it.
        add(saftyHintsPanel, new FlashwareInfoPanelGBC(0, externalRow++));
        return externalRow;
    }

    private ExtGridBagConstraints createConstraintsForRow(int row) {
        // The number column neither fills nor takes extra width, so it keeps its preferred size;
        // the 5-pixel bottom inset spaces the hints apart.
        return new ExtGridBagConstraints(0, row).setFill(GridBagConstraints.NONE).setAnchor(GridBagConstraints.NORTHWEST).setWeight(0, 0).setInsets(0, 0, 5, 0);
    }

    private ExtGridBagConstraints createConstraintForHintText(int row) {
        // The text column takes all extra horizontal space and sits 5 pixels right of its number.
        return new ExtGridBagConstraints(1, row).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 5, 5, 0);
    }

    /**
     * Adds either nothing or two rows, a spacer and the telematic text. The row comes back
     * unchanged when the codes are null, empty or the literal "NOT_FOUND".
     */
    final int addOptionalTelematicCdArea(int row){
        int rowIndex = row;
        String telematikCds = this.instructionInfoModel.getTotalTelCds();
        if (telematikCds != null && !"".equals(telematikCds) && !"NOT_FOUND".equals(telematikCds)) {

            // The empty label takes a share of the extra vertical space (weight 0.1), which pushes
            // the telematic text down from the rows above.
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, rowIndex++).setWeight(1, 0.1));

            String telematicString = this.textBlockMapper.getText(VP_RESULT_TBIDs.TELEMATIC);
            String TEXT_TELEMATICS = "Telematics";
            // Fills the first "{0}" placeholder with a fixed word and every "{1}" with the codes.
            // For example, "{0}: {1}" with codes "A1,B2" becomes "Telematics: A1,B2".
            telematicString = telematicString.replaceFirst("\\{0}", TEXT_TELEMATICS);
            telematicString = telematicString.replaceAll("\\{1}", this.instructionInfoModel.getTotalTelCds());

            // Spans two columns so the text can use the full width of the panel.
            add(createTextArea(telematicString), new FlashwareInfoPanelGBC(0, rowIndex++).setSpan(2, 1).setWeight(1, 0));
        }
        return rowIndex;
    }

    final String getText(VP_RESULT_TBIDs tbid) {
        return this.textBlockMapper.getText(tbid);
    }

}
