/*
 * Lays out the MB.OS result panel for the case where no new flashware was found, in a single
 * GridBagLayout column. It holds the not-found subheading, a coding line, a spacer, the FIN flash
 * data and the MB.OS and car package release lines. Those two lines are built with updateAvailable
 * false, so they use the "installed" labels. A spacer, two empty text areas and a filler row
 * follow. Each text area is built directly with the presenter background color. The coding line
 * always shows the no-newer-coding-data text, whatever the model's coding count.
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

class NoNewUpdateInstructionsFoundPanelMBOS extends UpdateInstructionsPanelBase {

    private static final long serialVersionUID = -8412956351744419767L;


    /**
     * @param instructionInfoModel The information model to display
     * @param componentFactory     The swing component factory implementation
     * @param textBlockMapper      The translation interface implementation
     */
    public NoNewUpdateInstructionsFoundPanelMBOS(UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, final ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNoNewFlashwareContent");

        final Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();
        int currentRow = 0;
        final JTextArea txtSubHeading = new IbBrowserTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND), presBGColor);

        add(txtSubHeading, new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // Unlike the new-updates MB.OS panel, this coding line is never chosen by count and is
        // never bold.
        add(new IbBrowserTextArea(getCodingInfo(textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // Passing false selects the INSTALLED_ version text blocks, and a missing release shows as
        // "-".
        add(new IbBrowserTextArea(MbosVersionService.getMbosVersion(false, instructionInfoModel, textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new IbBrowserTextArea(MbosVersionService.getCarPackageRelease(false, instructionInfoModel, textBlockMapper), presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));
        add(new IbBrowserTextArea("", presBGColor), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0));

        // The filler takes all leftover space in both directions and keeps the rows above it
        // packed at the top.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1.0, 1.0));
    }

    /**
     * Returns the fixed NO_NEWER_CODINGDATA_FOUND text through the mapper passed in, without
     * reading the info model.
     */
    private String getCodingInfo(ITextBlockMapper textBlockMapper) {
        final String codingInfo;
        codingInfo = textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_CODINGDATA_FOUND);
        return codingInfo;
    }
}
