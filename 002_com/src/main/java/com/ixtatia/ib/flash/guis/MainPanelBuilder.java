/*
 * Builds the Swing panel shown during flash programming from the view data, adding rows to one
 * GridBagLayout through a running row counter. Each helper takes the next free row and returns or
 * advances it, so the order of calls fixes the order on screen. Progress bars already held by the
 * view data as IbBrowserProgressBar are reused, and new ones are created otherwise, and the bars
 * are registered back on the view data as progress listeners. In single mode the panel is returned
 * directly, and otherwise it is wrapped in a scroll pane.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewData;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingViewEcuData;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class MainPanelBuilder {

    private final FlashProgrammingGuiAdapter guiAdapter;
    private final GuiUtilities guiUtilities;
    /**
     * Taken from the adapter, so the adapter keeps the reference and can update the shown
     * remaining time; remainingTime places this same component into its sub-panel.
     */
    private final JTextArea textRemainingTime;

    public MainPanelBuilder(final FlashProgrammingGuiAdapter guiAdapter) {
        this.guiAdapter = guiAdapter;
        guiUtilities = guiAdapter.getGuiUtilities();
        textRemainingTime = guiAdapter.getTextRemainingTime();
    }

    public JComponent build(final FlashProgrammingViewData flashProgrammingViewData) {
        if (flashProgrammingViewData.isSingleMode()) {
            return createMainPanel(flashProgrammingViewData);
        } else {
            JComponent jMainContentPanel = createMainPanel(flashProgrammingViewData);
            return guiAdapter.wrapContentToScrollPane(jMainContentPanel);
        }
    }

    /**
     * Row trace for one non-telematic ECU with at most one flash ware: header 0, tries 1,
     * remaining time 2, spacer 3, ECU table 4, progress text 5 and bar 6, spacer 7, security panel
     * 8.
     */
    private JComponent createMainPanel(final FlashProgrammingViewData flashProgrammingViewData) {
        JPanel jPanel = new JPanel();
        GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(jPanel);
        int row = 0;

        this.header(layout, jPanel, row++);

        // Only telematic single mode reads the first ECU entry, so there the view data must hold
        // at least one.
        if (flashProgrammingViewData.isFlashWayTelematic() && flashProgrammingViewData.isSingleMode()) {
            FlashProgrammingViewEcuData ecuToFlashData = flashProgrammingViewData.getEcuDatas().get(0);
            row = telematicViewPart(layout, jPanel, row, ecuToFlashData);
            guiAdapter.absatz(layout, jPanel, row++);
        }

        this.progTries(layout, jPanel, row++, flashProgrammingViewData);

        this.remainingTime(layout, jPanel, row++);

        guiAdapter.absatz(layout, jPanel, row++);

        // Telematic flashing adds no per-ECU tables or progress bars, only the telematic text rows
        // above.
        final boolean addProgressBars = !flashProgrammingViewData.isFlashWayTelematic();
        if (addProgressBars) {
            String textEcu = guiAdapter.getText(TBIDs.ECU_COLON);

            for (FlashProgrammingViewEcuData ecuToFlashData : flashProgrammingViewData.getEcuDatas()) {
                String ecuName = ecuToFlashData.getEcuName();
                String[][] rowDataEcu = {{textEcu, ecuName}};
                String[] columnNamesEcu = {"", ""}; //$NON-NLS-1$

                JTable ecuTable = guiAdapter.createTable(rowDataEcu, columnNamesEcu);
                IbGuiLayout.addComponentInsetsX(jPanel, layout, ecuTable, 1, row++, new IbWHParameter(2, 1, 0.0, 0.0));

                // Each helper returns the next free row; the overall bar uses zero or two rows and
                // the single bar always two.
                row = createCompleteProgressBar(layout, jPanel, row, ecuToFlashData);
                row = createSingleProgressBar(layout, jPanel, row, ecuToFlashData);
            }
        }

        guiAdapter.absatz(layout, jPanel, row++);

        // Always the last row, after the trailing spacer.
        addDefaultContent2SecViewPart(jPanel, layout, row++);

        return jPanel;
    }

    private void addDefaultContent2SecViewPart(JPanel jPanel, GridBagLayout layout, int row) {
        JPanel securityViewPartJPanelToShow = guiAdapter.getSecurityViewPanel();
        guiAdapter.addDefaultContent2SecViewPart(securityViewPartJPanelToShow);
        IbGuiLayout.addComponentNoInsets(jPanel, layout, securityViewPartJPanelToShow, 0, row, new IbWHParameter(2, 1, 0.0, 0.0));
    }

    /**
     * Puts the programming title in row iy across two columns, in bold at font size 20.
     */
    private void header(GridBagLayout gblControlPane, JPanel jPanel, int iy) {
        final String progText = guiAdapter.getText(TBIDs.UC_PROG);
        String progStepText = guiAdapter.getText(TBIDs.UC_PROG_STEPS);
        progStepText = "";
        String[] textList = {progText, progStepText};

        JTextArea txtProgramming = guiUtilities.createTextArea(textList, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        guiUtilities.setFontSize(txtProgramming, 20.0F);
        guiUtilities.setFontWight(txtProgramming, Font.BOLD);

        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgramming), 0, iy, new IbWHParameter(2, 1, 1.0, 0));
    }

    private int telematicViewPart(GridBagLayout gblControlPane, JPanel jPanel, final int startRow, final FlashProgrammingViewEcuData ecuToFlashData) {
        int row = startRow;
        String updateProcessText = guiAdapter.getText(TBIDs.PLEASE_WAIT_UNTIL_UPDATE_ON_SCREEN_FINISHED);
        String ecuName = ecuToFlashData.getEcuName();
        // The regex matches a brace holding one digit, so both {0} and {1} become the ECU name,
        // while {10} is left as it is.
        updateProcessText = updateProcessText.replaceAll("\\{\\d}", ecuName);
        JTextArea updateProcessTextArea = guiUtilities.createTextArea(new String[] {updateProcessText}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(updateProcessTextArea), 0, row++, new IbWHParameter(2, 1, 1.0, 0));

        String cdText = guiAdapter.getText(TBIDs.THE_INSERTED_CD_MAY_NOT_BE_REMOVED);
        cdText = cdText.replaceAll("\\{\\d}", ecuName);
        JTextArea cdTextArea = guiUtilities.createTextArea(new String[] {cdText}, SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(cdTextArea), 0, row++, new IbWHParameter(2, 1, 1.0, 0));
        return row;
    }

    /**
     * Two table rows, current try index and maximum tries, converted to text through guiUtilities.
     */
    private void progTries(GridBagLayout gblControlPane, JPanel jPanel, int iy, FlashProgrammingViewData flashProgrammingViewData) {
        String textCurrentTries = guiAdapter.getText(TBIDs.NUMBER_OF_TRIES);
        String textMaxTries = guiAdapter.getText(TBIDs.MAX_NUMBER_OF_TRIES);
        String[][] rowDataProg = {{textCurrentTries, guiUtilities.convertIntToStr(flashProgrammingViewData.getCurrentFlashTryIndex())},
                                        {textMaxTries, guiUtilities.convertIntToStr(flashProgrammingViewData.getMaxNumberOfTries())}};
        String[] columnNames = {"", ""}; //$NON-NLS-1$

        JTable progTable = guiAdapter.createTable(rowDataProg, columnNames);
        // The name lets the table be found by its component name.
        progTable.setName("tblTries");
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, progTable, 1, iy, new IbWHParameter(2, 1, 0.0, 0.0));
    }

    private void remainingTime(GridBagLayout gblControlPane, JPanel jPanel, int iy) {

        final String textRemainingTimeDescription = guiAdapter.getText(TBIDs.DETERMINED_REMAINING_TIME);
        final JTextArea textPrefix =
                guiUtilities.createTextArea(new String[] { textRemainingTimeDescription }, SwingDeliveryUI.getPresenterBackgroundColor(), false);


        // A nested panel with its own layout keeps the label and the time value together in one
        // cell of the outer grid.
        final JPanel remainingTimePanel = new JPanel();
        remainingTimePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(remainingTimePanel);

        IbGuiLayout.addComponentInsetsX(remainingTimePanel, layout, textPrefix, 0, 1, new IbWHParameter(1, 1, 0.5, 0.0));
        // Swing lets a component have only one parent, so adding the shared text area here moves
        // it out of any panel built earlier.
        IbGuiLayout.addComponentInsetsX(remainingTimePanel, layout, textRemainingTime, 1, 1, new IbWHParameter(1, 1, 1.0, 0.0));
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, remainingTimePanel, 1, iy, new IbWHParameter(1, 1, 0.0, 0.0));
    }

    /**
     * Adds a visible overall bar only when the ECU has more than one flash ware. Otherwise it
     * registers a hidden bar and returns iRow unchanged.
     */
    protected int createCompleteProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int iRow, final FlashProgrammingViewEcuData ecuToFlashData) {
        int row = iRow;
        if (ecuToFlashData.getMaxFlashWares() > 1) {
            String strTemp = guiAdapter.getText(TBIDs.OVERALL_PROCESS);
            IProgressBar progressOverAllListener = ecuToFlashData.getOverallProgressListener();
            // A listener that is already an IbBrowserProgressBar means the bar was built before;
            // reusing it and its text area keeps the shown progress when the panel is rebuilt.
            boolean isInit = !(progressOverAllListener instanceof IbBrowserProgressBar);

            JTextArea txtProgressGesamt;
            IbBrowserProgressBar progressBarListenerGesamt;

            if (isInit) {
                txtProgressGesamt = guiUtilities.createTextArea(new String[] { strTemp, "" }, SwingDeliveryUI.getPresenterBackgroundColor(), false);
                // New bars get the range 0 to 100 and are linked to the text area above.
                progressBarListenerGesamt = guiUtilities.createIbBrowserProgressBar(0, 100, txtProgressGesamt);
            } else {
                progressBarListenerGesamt = (IbBrowserProgressBar) progressOverAllListener;
                txtProgressGesamt = progressBarListenerGesamt.getIbBrowserTextArea();
            }

            JProgressBar progressBarGesamt = progressBarListenerGesamt.getBrowserProgressBar();
            // The Diogenes name suffix gives each ECU's bar its own component name.
            progressBarGesamt.setName("progressTotal_" + ecuToFlashData.getDiogenesName());
            int height = progressBarGesamt.getSize().height;
            // Only the preferred width is fixed at 10; the bar's current height is kept.
            Dimension dimensionProgressbar = new Dimension(10, height);
            progressBarGesamt.setPreferredSize(dimensionProgressbar);
            if (isInit) {
                // Only new bars are set to determinate; a reused bar keeps its current mode.
                progressBarGesamt.setIndeterminate(false);
            }

            JPanel subPanelProgressBarGesamt = new JPanel();
            ecuToFlashData.addOverallProgressListener(progressBarListenerGesamt);
            subPanelProgressBarGesamt.setBackground(Color.white);
            subPanelProgressBarGesamt.setLayout(new BoxLayout(subPanelProgressBarGesamt, BoxLayout.LINE_AXIS));
            // The 10 by 1 rigid area indents the bar from the left edge.
            subPanelProgressBarGesamt.add(Box.createRigidArea(new Dimension(10, 1)));
            subPanelProgressBarGesamt.add(progressBarGesamt);

            IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgressGesamt), 0, row++, new IbWHParameter(2, 1, 1.0, 0));
            IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBarGesamt, 0, row++, new IbWHParameter(2, 1, 0.0, 1.0));
        } else {
            // The hidden bar is registered as the overall listener but never added to the panel,
            // so it takes no rows.
            JTextArea txtProgressGesamtDummy = guiUtilities.createTextArea(new String[] { "", "" }, SwingDeliveryUI.getPresenterBackgroundColor(), false);
            IbBrowserProgressBar progressBarListenerGesamtDummy = guiUtilities.createIbBrowserProgressBar(0, 100, txtProgressGesamtDummy);
            JProgressBar progressBarGesamt = progressBarListenerGesamtDummy.getBrowserProgressBar();
            progressBarGesamt.setName("progressTotal");
            int height = progressBarGesamt.getSize().height;
            Dimension dimensionProgressbar = new Dimension(10, height);
            progressBarGesamt.setPreferredSize(dimensionProgressbar);
            progressBarGesamt.setIndeterminate(false);
            ecuToFlashData.addOverallProgressListener(progressBarListenerGesamtDummy);
        }
        return row;
    }

    /**
     * Always adds two rows, the progress text and then the bar. A bar that already exists is
     * reused by the same rule as for the overall bar, and a new one is created otherwise.
     */
    private int createSingleProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int iRow, FlashProgrammingViewEcuData ecuToFlashData) {
        int row = iRow;
        final String progText = guiAdapter.getText(TBIDs.PROGRESS_COLON);
        IProgressBar progressListener = ecuToFlashData.getSingleProgressListener();
        boolean isInit = !(progressListener instanceof IbBrowserProgressBar);

        JTextArea txtProgressSingle;
        IbBrowserProgressBar progressBarListenerSingle;

        if (isInit) {
            txtProgressSingle = guiUtilities.createTextArea(new String[] { progText, "" }, SwingDeliveryUI.getPresenterBackgroundColor(), false);
            progressBarListenerSingle = guiUtilities.createIbBrowserProgressBar(0, 100, txtProgressSingle);
        } else {
            progressBarListenerSingle = (IbBrowserProgressBar) progressListener;
            txtProgressSingle = progressBarListenerSingle.getIbBrowserTextArea();
        }

        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgressSingle), 0, row++, new IbWHParameter(2, 1, 1.0, 0));

        JProgressBar progressBarSingle = progressBarListenerSingle.getBrowserProgressBar();
        progressBarSingle.setName("progressCurrentBlock_" + ecuToFlashData.getDiogenesName());
        int height = progressBarSingle.getSize().height;
        Dimension dimensionProgressbar = new Dimension(10, height);
        progressBarSingle.setPreferredSize(dimensionProgressbar);
        if (isInit) {
            progressBarSingle.setIndeterminate(false);
        }
        // Registered after the name and size are set, so the view data holds the bar that is
        // placed in the panel below.
        ecuToFlashData.addSingleProgressListener(progressBarListenerSingle);

        JPanel subPanelProgressBar = new JPanel();
        subPanelProgressBar.setBackground(Color.white);
        subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
        subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
        subPanelProgressBar.add(progressBarSingle);

        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBar, 0, row++, new IbWHParameter(2, 1, 0.0, 0));
        return row;
    }

}
