/*
 * Lays out the legacy result panel for the case where new flashware was found, stacking components
 * in a single GridBagLayout column. The constructor adds them in a fixed order: a bold subheading,
 * a spacer, the FIN flash data, another spacer and the optional add-on notice. The safety heading
 * and hints, the optional telematic area and, only for the programming business case, a question
 * text follow. currentRow always holds the next free row. A last empty label with vertical weight
 * 1.0 takes the leftover height, so the content stays at the top.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Swing Panel implementation to display the available status of new update
 * instructions in the UpdateSwCalcApplication
 */

class NewUpdateInstructionsFoundPanelLegacy extends UpdateInstructionsPanelBase {

    private static final long serialVersionUID = 4959212710202032800L;


    /**
     * @param instructionInfoModel The information model to display
     * @param textBlockMapper      The translation interface implementation
     * @param componentFactory     The swing component factory implementation
     */
    public NewUpdateInstructionsFoundPanelLegacy(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, final ITextBlockMapper textBlockMapper,
                                                 ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNewFlashwareContent");
        int currentRow = 0;
        // The post-increment gives this component row 0 and moves currentRow on to 1. Every add
        // below relies on the same step to avoid sharing a cell.
        add(createSubheadingArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // Empty labels with weighty 0.1 act as spacers that receive a small share of extra
        // vertical space.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0,1.0));
        }
        add(createSafetyHeading(),new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // The base-class helpers add their own rows and return the next free row. Assigning the
        // result back is required, or the later components would land on rows already in use.
        currentRow = addSafetyHintsArea(currentRow);
        currentRow = addOptionalTelematicCdArea(currentRow);
        if (IbBusinessCase.PROGRAMMING.equals(instructionInfoModel.getBusinessCase())) {
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
            add(createTextArea(VP_RESULT_TBIDs.QUESTION), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        }
        // No increment is needed because this filler is the last row.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setWeight(0.0, 1.0));
    }

    private JTextArea createSubheadingArea() {
        String txtSubheading;
        // Only a count above 1 gives the plural text, so counts of 0 and 1 both show the singular
        // text.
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
