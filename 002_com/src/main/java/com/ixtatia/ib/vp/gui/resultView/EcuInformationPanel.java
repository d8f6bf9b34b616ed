/*
 * Builds a white grid panel that lists each ECU of the model in turn. Each ECU gets a name
 * heading, rows for its current hardware and firmware numbers, result-specific rows from
 * VpResultSpecificEcuInfoProvider, and an optional coding notice. Every helper takes the next free
 * row and returns the row after what it added, so one counter runs through all ECUs. Cell names
 * are built from the ECU name, the label text and a TITLE or VALUE tag.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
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
 * This class represents the ecu information part of the vp result.
 * 
 */
class EcuInformationPanel extends JPanel {

    /** Refer to the {@link Serializable} documentation for additional information regarding this attribute. */
    private static final long serialVersionUID = -3247212488899914252L;

    /**
     * Kept so the helpers, which run during construction, can look up texts.
     */
    private final ITextBlockMapper textBlockMapper;

    private static final String TITLE_TAG = "TITLE";
    private static final String VALUE_TAG = "VALUE";


    private static final IBProtocol logger = IBProtocol.getLogger(EcuInformationPanel.class);

    /**
     * currentRow starts at 0 and keeps growing across all ECUs; with an empty ECU list only the
     * filler label is added, at row 0.
     */
    public EcuInformationPanel(final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, final ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
        setLayout(new GridBagLayout());
        setBackground(Color.WHITE);
        setName("VpResultViewEcuContent");
        int currentRow = 0;

        for (final VpResultViewEcuData ecu : ecuInfoModel.getEcuDataList()) {
            currentRow = buildEcuPresentation(ecu, currentRow);
        }
        // Weight 1,1 on this last empty label makes it take all leftover space, which keeps the
        // ECU rows packed at the top.
        add(new JLabel(""), new EcuInfoPanelGBC(0, currentRow).setWeight(1, 1).setSpan(2, 1));
    }

    /**
     * Rows appear in call order: heading, hardware and firmware numbers, result-specific info,
     * coding notice.
     */
    private int buildEcuPresentation(final VpResultViewEcuData ecuViewData, final int row) {
        int currentRow = row;
        String ecuNameLong = ecuViewData.getEcuName();
        logger.debug("rightSide -> ECU: " + ecuNameLong);

        // Heading: ECU module name
        IbBrowserTextArea txtTableHeading = new IbBrowserTextArea(ecuNameLong, SwingDeliveryUI.getColumnHeadingBackground());
        txtTableHeading.setFontTableHeading();
        // The heading spans both columns and takes one row.
        add(txtTableHeading, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        // insert the current installed hw and sw snr
        currentRow = addCurrentHWAndSWSSnr(ecuViewData, currentRow);

        // Delegates the result-specific rows, passing this panel and the current row; its returned
        // row must replace currentRow so later rows do not overlap.
        currentRow = VpResultSpecificEcuInfoProvider.addInfo(this, ecuViewData, currentRow, textBlockMapper);
        currentRow = addCodingInfo(ecuViewData, currentRow);
        return currentRow;
    }

    private int addCodingInfo(final VpResultViewEcuData ecuViewData, final int row) {
        int currentRow = row;
        // A row is added only when isOnlyCodingDemand is true; otherwise the row comes back
        // unchanged.
        if (ecuViewData.isOnlyCodingDemand()) {
            final String msg = textBlockMapper.getText(VP_RESULT_TBIDs.NEW_CODING_PRESENT);
            final IbBrowserTextArea mbSnrTitle = new IbBrowserTextArea(new String[] { msg }, currentRow);
            mbSnrTitle.setName(ecuViewData.getEcuName() + msg + TITLE_TAG);
            add(mbSnrTitle, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        }
        return currentRow;
    }

    /**
     * The hardware row is added before the firmware row, and each takes exactly one row.
     */
    private int addCurrentHWAndSWSSnr(final VpResultViewEcuData ecuViewData, final int row) {
        int currentRow = row;
        currentRow = addCurrentHwSnr(currentRow, ecuViewData);
        currentRow = addCurrentFwSnr(currentRow, ecuViewData);
        return currentRow;
    }

    private int addCurrentHwSnr(final int row, final VpResultViewEcuData ecuViewData) {
        int currentRow = row;
        final String strMbSnr = textBlockMapper.getText(VP_RESULT_TBIDs.MB_SNR_HW);
        final JTextArea mbSnrTitle = new IbBrowserTextArea(new String[] { strMbSnr }, currentRow);
        mbSnrTitle.setName(ecuViewData.getEcuName() + strMbSnr + TITLE_TAG);
        // Title in column 0 with weight 0.4 and value in column 1 with weight 0.6 split spare
        // width 40:60.
        add(mbSnrTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.4, 0));

        final String currentHwSnr = ecuViewData.getCurrentHwSnr();
        // An empty number is replaced by the DETECTION_NOT_POSSIBLE text; a null value would make
        // isEmpty throw a NullPointerException.
        final String hwSnrToShow = !currentHwSnr.isEmpty() ? currentHwSnr : textBlockMapper
            .getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE);
        final JTextArea mbSnr = new IbBrowserTextArea(new String[] { hwSnrToShow }, currentRow);
        mbSnr.setName(ecuViewData.getEcuName() + strMbSnr + VALUE_TAG);
        add(mbSnr, new EcuInfoPanelGBC(1, currentRow).setWeight(0.6, 0));
        // Both cells share one row, so the counter goes up by one only after both are added.
        currentRow++;
        return currentRow;
    }

    private int addCurrentFwSnr(final int row, final VpResultViewEcuData ecuViewData) {
        int currentRow = row;
        final String strAktFW = textBlockMapper.getText(VP_RESULT_TBIDs.AKTFW);
        final JTextArea aktFw = new IbBrowserTextArea(new String[] { strAktFW }, currentRow);
        aktFw.setName(ecuViewData.getEcuName() + strAktFW + TITLE_TAG);
        add(aktFw, new EcuInfoPanelGBC(0, currentRow).setWeight(0.4, 0));
        final String currentFwSnr = ecuViewData.getCurrentFwSnr();
        // Same empty-value fallback as for the hardware number.
        final String currentFwSnrToShow = !currentFwSnr.isEmpty() ? currentFwSnr : textBlockMapper
            .getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE);
        final JTextArea fwSnrAct = new IbBrowserTextArea(new String[] { currentFwSnrToShow }, currentRow);
        fwSnrAct.setName(ecuViewData.getEcuName() + strAktFW + VALUE_TAG);
        add(fwSnrAct, new EcuInfoPanelGBC(1, currentRow).setWeight(0.6, 0));
        currentRow++;

        return currentRow;
    }

}
