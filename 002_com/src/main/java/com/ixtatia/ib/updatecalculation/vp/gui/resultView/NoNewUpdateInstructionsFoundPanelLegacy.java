/*
 * Lays out the legacy result panel for the case where no new flashware was found, in a single
 * GridBagLayout column. It builds the not-found subheading directly as a text area with the
 * presenter background color. A spacer and the optional add-on notice follow, then the FIN flash
 * data and another spacer. Two empty text areas and a filler label that takes the remaining space
 * close the column. Unlike the panel for new flashware, it shows no safety hints and no question.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Swing Panel implementation to display that no new update instructions are
 * available in the UpdateSwCalcApplication
 */

class NoNewUpdateInstructionsFoundPanelLegacy extends UpdateInstructionsPanelBase {

    private static final long serialVersionUID = -8412956351744419767L;


    /**
     * @param instructionInfoModel The information model to display
     * @param componentFactory     The swing component factory implementation
     * @param textBlockMapper      The translation interface implementation
     */
    public NoNewUpdateInstructionsFoundPanelLegacy(UpdateSwCalcResultViewInstructionInfoModel
                                                           instructionInfoModel, final ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNoNewFlashwareContent");

        // The presenter background color is read once and shared by every text area this
        // constructor creates directly.
        final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
        int currentRow = 0;
        final JTextArea txtSubHeading = new IbBrowserTextArea(
                textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND), presBGColor);

        add(txtSubHeading, new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        // The add-on notice comes before the FIN flash data here, while the new-flashware legacy
        // panel places it after.
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0,0.0));
        }
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        // These two empty text areas each take a row with zero weight, so they receive no extra
        // space when the panel grows.
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));

        // The filler occupies a single cell and, with weights of 1.0 in both directions, takes all
        // leftover width and height.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1,1).setWeight(1.0, 1.0));
    }
}
