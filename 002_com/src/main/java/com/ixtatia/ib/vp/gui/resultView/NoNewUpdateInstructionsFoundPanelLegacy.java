package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Helper class for no newer flashware found case as an extension to FlashwareInfoPanel.
 */
class NoNewUpdateInstructionsFoundPanelLegacy extends UpdateInstructionsPanelBase {
    private static final long serialVersionUID = -8412956351744419767L;

    /**
     * Builds a single-column layout: sub heading, spacer, the optional addon warning, the FIN row,
     * another spacer, two empty text areas and a bottom glue label.
     */
    public NoNewUpdateInstructionsFoundPanelLegacy(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNoNewFlashwareContent");

        final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
        // Each add post-increments currentRow, so every component gets its own GridBag row. When
        // the addon panel is present, every row after it moves down by one.
        int currentRow = 0;

        // create the first sub heading part (informative message)
        JTextArea txtSubHeading = new IbBrowserTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND), presBGColor);
        add(txtSubHeading, new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));

        // The empty label with vertical weight 0.1 acts as a spacer that takes a share of any
        // extra height.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));

        // if addon is available and new fw loaded then a warning is shown corresponding to this
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        }

        // create the FIN area
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));

        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));

        // empty placeholder areas
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));

        // end of panel (glue)
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1.0, 1.0));
    }
}
