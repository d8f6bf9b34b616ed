package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Helper class for no newer flashware found case as an extension to FlashwareInfoPanel.
 */
class NoNewUpdateInstructionsFoundPanelMBOS extends UpdateInstructionsPanelBase {
    private static final long serialVersionUID = -8412956351744419767L;

    /**
     * Uses the same row sequence as the legacy panel, plus a coding info row after the heading and
     * MBOS version and car package release rows after the FIN.
     */
    public NoNewUpdateInstructionsFoundPanelMBOS(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNoNewFlashwareContent");

        final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
        // The next free GridBag row. It is post-incremented by every add, so the optional addon
        // panel shifts all later rows by one.
        int currentRow = 0;

        // create the first sub heading part (informative message)
        JTextArea txtSubHeading = new IbBrowserTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND), presBGColor);
        add(txtSubHeading, new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));

        // create the coding info field
        add(new IbBrowserTextArea(getCodingInfo(textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        // The empty label with vertical weight 0.1 is a spacer. It takes a share of extra height
        // between the sections.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));

        // if addon is available and new fw loaded then a warning is shown corresponding to this
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        }

        // create the FIN area
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));

        // MBOS version and car package release areas
        add(new IbBrowserTextArea(MbosVersionService.getMbosVersion(instructionInfoModel, textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        // Both MBOS rows get their text from MbosVersionService, using the same model and text
        // block mapper as the rest of the panel.
        add(new IbBrowserTextArea(MbosVersionService.getCarPackageRelease(instructionInfoModel, textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));

        // empty placeholder areas
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));

        // end of panel (glue)
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1.0, 1.0));
    }

    // Returns the text shown when no newer coding data was found.
    private String getCodingInfo(ITextBlockMapper textBlockMapper) {
        // Always the NO_NEWER_CODINGDATA_FOUND text block, returned unchanged.
        String codingInfo = textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_CODINGDATA_FOUND);
        return codingInfo;
    }
}
