/*
 * Builds the panel shown when new update instructions exist for vehicles with the legacy
 * instructions provider. Rows appear in this order: a bold subheading, the FIN flash data area,
 * the total programming time and an optional addon notice. After them come the safety heading and
 * hints, an optional telematics area and, for the PROGRAMMING business case, a closing question.
 * Empty labels with vertical weight 0.1 act as spacers, and a last label with weight 1,1 absorbs
 * leftover space.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * 
 * This class is representing the panel that is shown if the vp result is the new update instructions for
 * vehicles with legacy instructions provider.
 */
class NewUpdateInstructionsFoundPanelLegacy extends UpdateInstructionsPanelBase {

    /** Refer to the {@link Serializable} documentation for additional information regarding this attribute. */
    private static final long serialVersionUID = 4959212710202032800L;

    public NewUpdateInstructionsFoundPanelLegacy(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, final ITextBlockMapper textBlockMapper,
        final ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNewFlashwareContent");
        // One counter runs through all rows; each add post-increments it.
        int currentRow = 0;

        add(createSubheadingArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        // The label is a fixed prefix joined with the model's total programming time.
        add(createTextArea("Gesamtdauer: " + instructionInfoModel.getTotalProgrammingTime()), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
        // The addon notice row exists only when the flag is set, and its weight 1,1 lets it grow.
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 1));
        }
        add(createSafetyHeading(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));

        // The helper may add several rows; its result must replace currentRow so later rows do not
        // overlap.
        currentRow = addSafetyHintsArea(currentRow);

        currentRow = addOptionalTelematicCdArea(currentRow);
        // Calling equals on the constant means a null business case skips the question.
        if (IbBusinessCase.PROGRAMMING.equals(instructionInfoModel.getBusinessCase())) {
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
            add(createTextArea(VP_RESULT_TBIDs.QUESTION), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        }
        // No post-increment is needed because this filler is the final row.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setWeight(1, 1));
    }


    private JTextArea createSubheadingArea() {
        String txtSubheading;
        // Only counts above 1 pick the plural text: 3 gives plural, and both 1 and 0 give
        // singular.
        if (getInstructionInfoModel().getProgRelEcuCount() > 1) {
            txtSubheading = getText(VP_RESULT_TBIDs.NEWFWFOUND_PLURAL);
        } else {
            txtSubheading = getText(VP_RESULT_TBIDs.NEWFWFOUND_SINGULAR);
        }
        IbBrowserTextArea txtSubHeading = createTextArea(txtSubheading);
        txtSubHeading.setFontBold();
        return txtSubHeading;
    }

}
