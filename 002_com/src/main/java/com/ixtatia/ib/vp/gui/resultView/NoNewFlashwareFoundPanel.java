/*
 * Lays out the result panel for the case with no newer flashware in a GridBagLayout. It stacks a
 * subheading text block, an optional addon notice, the FIN label and value side by side, spacer
 * rows and a bottom filler. currentRow is post-incremented after each row, so every component gets
 * its own grid row.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Result panel for case when no newer flashware was found.
 */
class NoNewFlashwareFoundPanel extends JPanel {

    private static final long serialVersionUID = -8412956351744419767L;

    public NoNewFlashwareFoundPanel(final UpdateSwCalcResultViewFlashwareModel flashwareInfoModel,
            ITextBlockMapper textBlockMapper) {

        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());

        setName("VpResultViewNoNewFlashwareContent");

        // Fetched once per construction and passed to every IbBrowserTextArea, so all text areas
        // share the presenter background.
        Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();

        int currentRow = 0;
        JTextArea txtSubHeading = new IbBrowserTextArea(
                textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND), presBGColor, false);

        add(txtSubHeading, new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));
        // The addon notice takes a row only when the model flag is set; with weighty 0.0 here it
        // gets no extra height.
        if(flashwareInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0,
                    0.0));
        }
        JTextArea txtFin = new IbBrowserTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.FIN), presBGColor, false);
        // Label and value share one row in columns 0 and 1; the row advances only after the value,
        // and the 0.3/0.7 weights split spare width.
        add(txtFin, new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(0.3, 0.0));
        String finLoadedFromVehicle = flashwareInfoModel.getFinLoadedFromVehicle();

        JTextArea txtFinValue = new IbBrowserTextArea(finLoadedFromVehicle, presBGColor, false);
        add(txtFinValue, new FlashwareInfoPanelGBC(1, currentRow++).setSpan(1, 1).setWeight(0.7, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));
        add(new IbBrowserTextArea("", presBGColor, false), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1)
                .setWeight(0.0, 0.0));
        add(new IbBrowserTextArea("", presBGColor, false), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1)
                .setWeight(0.0, 0.0));
        // Its vertical weight of 1.0 makes this last filler absorb leftover height, keeping the
        // content at the top; no increment follows because nothing comes after it.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(1, 1).setWeight(1.0, 1.0));
    }
}
