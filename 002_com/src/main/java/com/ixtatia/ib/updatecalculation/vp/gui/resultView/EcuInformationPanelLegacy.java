/*
 * Lays out ECU information as a two-column grid of titles and values. For each ECU in the model it
 * adds a heading with the ECU name, then rows for the current hardware and firmware numbers. It
 * then adds rows from VpResultSpecificEcuInfoProvider, which depend on the ECU's result. Every
 * helper takes the current row and returns the next free one, so the rows stack in call order.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;

import javax.swing.JTextArea;

class EcuInformationPanelLegacy extends EcuInformationPanel {

    private static final long serialVersionUID = -3247223488899914252L;

    private static final IBProtocol logger = IBProtocol.getLogger(EcuInformationPanelLegacy.class);

    /**
     * The left column holds titles (weight 0.4) and the right column holds values (weight 0.6).
     */
    private static final int NUMBER_OF_COLUMNS_LEGACY = 2;

    public EcuInformationPanelLegacy(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, ComponentFactory componentFactory,
            ITextBlockMapper textBlockMapper, String totalProgrammingTime) {
        super(ecuInfoModel, componentFactory, textBlockMapper, totalProgrammingTime, NUMBER_OF_COLUMNS_LEGACY);
    }

    @Override
    int buildEcuPresentation(UpdateSwCalcResultViewEcuInfoModel ecuInfoModel, int currentRow,
            String totalProgrammingTime) {
        int row = currentRow;

        // The model is iterated directly, and ECUs appear in its iteration order; an empty model
        // adds no rows.
        for (VpResultViewEcuData ecu : ecuInfoModel) {
            row = buildSingleEcuPresentation(ecu, row);
        }

        return row;
    }

    /**
     * For an ECU starting at row r, the heading takes r, hardware r+1 and firmware r+2; the
     * result-specific rows start at r+3.
     */
    private int buildSingleEcuPresentation(VpResultViewEcuData ecuViewData, int currentRow) {
        int row = currentRow;
        String ecuNameLong = ecuViewData.getEcuName();

        logger.debug("rightSide -> ECU: " + ecuNameLong);

        IbBrowserTextArea txtTableHeading = IbBrowserTextArea.createTableHeading(ecuNameLong);
        add(txtTableHeading,
                new EcuInfoPanelGBC(0, row++).setWeight(0.0, 0.0).setSpan(NUMBER_OF_COLUMNS_LEGACY, 1));

        row = addCurrentHWAndSWSSnr(ecuViewData, row);

        // The provider rows are placed after the number rows and must take their start row from
        // the value returned above.
        row = VpResultSpecificEcuInfoProvider.addInfo(this, ecuViewData, row, getTextBlockMapper());

        return row;
    }

    private int addCurrentHWAndSWSSnr(VpResultViewEcuData ecuViewData, int row) {
        int currentRow = row;
        currentRow = addCurrentHwSnr(currentRow, ecuViewData);

        currentRow = addCurrentFwSnr(currentRow, ecuViewData);
        return currentRow;
    }

    private int addCurrentHwSnr(int row, VpResultViewEcuData ecuViewData) {
        int currentRow = row;
        String strMbSnr = getText(VP_RESULT_TBIDs.MB_SNR_HW);
        JTextArea mbSnrTitle = new IbBrowserTextArea(strMbSnr, currentRow);
        // Title and value areas are named from the ECU name, the label text and TITLE_TAG or
        // VALUE_TAG, so each component gets a distinct name.
        mbSnrTitle.setName(ecuViewData.getEcuName() + strMbSnr + TITLE_TAG);

        add(mbSnrTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.4, 0.0));

        String currentHwSnr = ecuViewData.getCurrentHwSnr();

        // Needs a non-null string; an empty value shows the DETECTION_NOT_POSSIBLE text instead.
        String hwSnrToShow = (!currentHwSnr.isEmpty()) ? currentHwSnr :
            getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE);

        JTextArea mbSnr = new IbBrowserTextArea(hwSnrToShow, currentRow);
        mbSnr.setName(ecuViewData.getEcuName() + strMbSnr + VALUE_TAG);
        add(mbSnr, new EcuInfoPanelGBC(1, currentRow).setWeight(0.6, 0.0));

        return currentRow + 1;
    }

    private int addCurrentFwSnr(int row, VpResultViewEcuData ecuViewData) {
        int currentRow = row;
        String strAktFW = getText(VP_RESULT_TBIDs.AKTFW);
        JTextArea aktFw = new IbBrowserTextArea(strAktFW, currentRow);
        aktFw.setName(ecuViewData.getEcuName() + strAktFW + TITLE_TAG);
        add(aktFw, new EcuInfoPanelGBC(0, currentRow).setWeight(0.4, 0.0));

        String currentFwSnr = ecuViewData.getCurrentFwSnr();

        // The same empty-string fallback as for the hardware number applies to the firmware
        // number.
        String currentFwSnrToShow = (!currentFwSnr.isEmpty()) ? currentFwSnr
                : getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE);

        JTextArea fwSnrAct = new IbBrowserTextArea(currentFwSnrToShow, currentRow);
        fwSnrAct.setName(ecuViewData.getEcuName() + strAktFW + VALUE_TAG);
        add(fwSnrAct, new EcuInfoPanelGBC(1, currentRow).setWeight(0.6, 0.0));

        return currentRow + 1;
    }

}
