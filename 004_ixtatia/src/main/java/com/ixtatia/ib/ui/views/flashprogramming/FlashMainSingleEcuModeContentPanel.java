/*
 * Builds the progress view for flashing one ECU at a time, as rows of a GridBagLayout. The rows
 * are a header, optional telematic notices, a tries table, the remaining time, and for each ECU a
 * name row plus an overall bar and a current-block progress bar. When the view data reports the
 * telematic flash way, the notices for the first ECU are shown and the progress bars are left out.
 * Progress bars are registered as listeners on each ECU's data. If an IbBrowserProgressBar is
 * already registered there, it is reused instead of replaced, together with its text area. Row
 * helpers take the next free row and return the row after their last one.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.components.config.TableColumnAdjuster;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>
 * Panel showing the progress for a single ECU that is flashed.
 *
 */
class FlashMainSingleEcuModeContentPanel extends BaseFlashMainContentPanel {

    @SuppressWarnings("unused")
    private static final int _10 = 10;

    private static final long serialVersionUID = 2361359484166774814L;

    /**
     * Used for all localized labels; the same mapper is also passed to the superclass and to
     * GuiUtilities.
     */
    private final ITextBlockMapper textBlockMapper;
    /**
     * Creates every table, text area and progress bar in this panel.
     */
    private final GuiUtilities guiUtilities;

    /**
     * Constructor.
     * 
     * @param flashProgrammingViewData
     *            flash programming view data {@link IFlashProgrammingViewData}
     * @param componentFactory
     *            componentFactory to create components
     * @param textBlockMapper
     *            mapper interface to handle the language texts
     */
    FlashMainSingleEcuModeContentPanel(IFlashProgrammingViewData flashProgrammingViewData,
            ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper);
        this.guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
        this.textBlockMapper = textBlockMapper;

        // Panel mit Übersichtstabelle
        GridBagLayout layout = initDefaultGridBagLayout(this);
        // Example without telematic flashing, for one ECU with three flash wares: header 0, tries
        // 1, remaining time 2, spacer 3, ECU name 4, overall label and bar 5 and 6, block label
        // and bar 7 and 8, spacer 9, secondary part 10.
        int row = 0;

        // Header Panel is added to first position
        header(layout, this, row++);

        if (flashProgrammingViewData.isFlashWayTelematic()) {
            // Only the first ECU is used for the notices, so the list must hold at least one entry
            // in telematic mode.
            IFlashProgrammingViewEcuData ecuToFlashData = flashProgrammingViewData.getEcuDatas().get(0);
            row = telematicViewPart(layout, this, row, ecuToFlashData);

            absatz(layout, this, row++);
        }

        // Panel with current and maximum program tries
        progTries(layout, this, row++, flashProgrammingViewData);

        // Panel with labels and text areas showing the remaining time
        remainingTime(layout, this, row++);

        absatz(layout, this, row++);

        // Don't add progress bars if telematic way
        boolean addProgressBars = !flashProgrammingViewData.isFlashWayTelematic();
        // In telematic mode no bars are built here and no listeners are attached to the ECU data.
        if (addProgressBars) {
            String textEcu = textBlockMapper.getText(TBIDs.ECU_COLON);
            for (IFlashProgrammingViewEcuData ecuToFlashData : flashProgrammingViewData.getEcuDatas()) {
                // Clears the ECU's parallel-flash listeners before this panel attaches its own
                // overall and single listeners below.
                ecuToFlashData.removeParaFlashProgressListeners();

                String ecuName = ecuToFlashData.getEcuName();
                // A one-row, two-column table holding the localized ECU label and the ECU name,
                // with empty column headers.
                String[][] rowDataEcu = { { textEcu, ecuName } };
                String[] columnNamesEcu = { "", "" };
                JTable ecuTable = createTable(rowDataEcu, columnNamesEcu);
                IbGuiLayout.addComponentInsetsX(this, layout, ecuTable, 1, row++,
                        new IbWHParameter(2, 1, 0.0, 0.0));
                // Progress Bar
                row = createCompleteProgressBar(layout, this, row, ecuToFlashData);
                // The overall section uses zero or two rows depending on the flash-ware count,
                // while the current-block section always uses two; both return the next free row.
                row = createSingleProgressBar(layout, this, row, ecuToFlashData);
            }
        }

        absatz(layout, this, row++);

        addDefaultContent2SecViewPart(this, layout, row++);
    }

    /**
     * Shows two localized notices on consecutive rows at column 0 and returns row + 2. In each
     * notice, every single-digit placeholder such as {0} is replaced by the ECU name; a two-digit
     * one such as {10} does not match the pattern and stays as it is.
     */
    private int telematicViewPart(GridBagLayout gblControlPane, JPanel jPanel, int row,
            IFlashProgrammingViewEcuData ecuToFlashData) {
        String updateProcessText = textBlockMapper.getText(TBIDs.PLEASE_WAIT_UNTIL_UPDATE_ON_SCREEN_FINISHED);
        String ecuName = ecuToFlashData.getEcuName();
        updateProcessText = updateProcessText.replaceAll("\\{\\d}", ecuName);
        JTextArea updateProcessTextArea = guiUtilities.createTextArea(new String[] { updateProcessText },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(updateProcessTextArea), 0,
                row++, new IbWHParameter(2, 1, 1.0, 0.0));

        String cdText = textBlockMapper.getText(TBIDs.THE_INSERTED_CD_MAY_NOT_BE_REMOVED);
        cdText = cdText.replaceAll("\\{\\d}", ecuName);
        JTextArea cdTextArea = guiUtilities.createTextArea(new String[] { cdText },
                SwingDeliveryUI.getPresenterBackgroundColor(), false);
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(cdTextArea), 0, row++,
                new IbWHParameter(2, 1, 1.0, 0.0));

        return row;
    }

    /**
     * Adds one two-row table, holding the current try index and the maximum number of tries, at
     * the given row. It returns nothing, so the caller advances the row counter itself.
     */
    private void progTries(GridBagLayout gblControlPane, JPanel jPanel, int row,
            IFlashProgrammingViewData flashProgrammingViewData) {
        String textCurrentTries = textBlockMapper.getText(TBIDs.NUMBER_OF_TRIES);
        String textMaxTries = textBlockMapper.getText(TBIDs.MAX_NUMBER_OF_TRIES);

        String[][] rowDataProg = {
                { textCurrentTries, guiUtilities.convertIntToStr(flashProgrammingViewData.getCurrentFlashTryIndex()) },
                { textMaxTries, guiUtilities.convertIntToStr(flashProgrammingViewData.getMaxNumberOfTries()) } };
        String[] columnNames = { "", "" };
        JTable progTable = createTable(rowDataProg, columnNames);
        progTable.setName("tblTries");
        // The table is always added, but it is only visible when the view data reports single
        // mode.
        progTable.setVisible(flashProgrammingViewData.isSingleMode());
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, progTable, 1, row,
                new IbWHParameter(2, 1));
    }

    /**
     * With more than one flash ware, the visible overall section is built. With one or fewer, for
     * example getMaxFlashWares 1, a bar is still created and registered as the ECU's overall
     * listener, but it is never added to the panel and row comes back unchanged.
     */
    private int createCompleteProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int row,
            IFlashProgrammingViewEcuData ecuToFlashData) {

        if (ecuToFlashData.getMaxFlashWares() > 1) {
            row = createProgressBarForSingleFlashAndMultipleFlashWares(gblControlPane, jPanel, ecuToFlashData, row);
        } else {
            // Dummy for passing to gui
            JTextArea txtProgressGesamtDummy = guiUtilities.createTextArea(new String[] { "", "" },
                    SwingDeliveryUI.getPresenterBackgroundColor(), false);
            IbBrowserProgressBar progressBarListenerGesamtDummy = guiUtilities.createIbBrowserProgressBar(0, 100,
                    txtProgressGesamtDummy);

            // GESAMTFORTSCHRITT
            JProgressBar progressBarGesamt = progressBarListenerGesamtDummy.getBrowserProgressBar();
            // Unlike the multi-ware case, this bar's name carries no ECU suffix.
            progressBarGesamt.setName("progressTotal");
            int height = progressBarGesamt.getSize().height;
            Dimension dimensionProgressbar = new Dimension(10, height);
            progressBarGesamt.setPreferredSize(dimensionProgressbar);
            progressBarGesamt.setIndeterminate(false);

            // Listener auf Modell
            ecuToFlashData.addOverallProgressListener(progressBarListenerGesamtDummy);
        }

        return row;
    }

    /**
     * Adds a label row and a bar row at column 0 and returns row + 2. The bar row has vertical
     * weight 1.0 so it takes spare height, while the current-block bar row below it uses 0.0.
     */
    private int createProgressBarForSingleFlashAndMultipleFlashWares(GridBagLayout gblControlPane, JPanel jPanel,
            IFlashProgrammingViewEcuData ecuToFlashData, int row) {

        String strTemp = textBlockMapper.getText(TBIDs.OVERALL_PROCESS);
        JTextArea txtProgressGesamt;
        IbBrowserProgressBar progressBarListenerGesamt;

        IProgressBar progressOverAllListener = ecuToFlashData.getOverallProgressListener();

        // do we already have a listener or do we have to create a new one?
        boolean isInit = !(progressOverAllListener instanceof IbBrowserProgressBar);

        if (isInit) {
            // No there isn't
            txtProgressGesamt = guiUtilities.createTextArea(new String[] { strTemp, "" },
                    SwingDeliveryUI.getPresenterBackgroundColor(), false);
            progressBarListenerGesamt = guiUtilities.createIbBrowserProgressBar(0, 100, txtProgressGesamt);

        } else {
            // yes there is already a listener, reuse it!
            progressBarListenerGesamt = (IbBrowserProgressBar) progressOverAllListener;

            // A reused bar keeps its own text area, so the label row shows whatever that area
            // already holds rather than the freshly looked-up overall text.
            txtProgressGesamt = progressBarListenerGesamt.getIbBrowserTextArea();
        }

        // GESAMTFORTSCHRITT
        JProgressBar progressBarGesamt = progressBarListenerGesamt.getBrowserProgressBar();
        // The bar is renamed with an ECU-specific name and resized on both paths.
        progressBarGesamt.setName("progressTotal_" + ecuToFlashData.getDiogenesName());
        int height = progressBarGesamt.getSize().height;
        Dimension dimensionProgressbar = new Dimension(10, height);
        progressBarGesamt.setPreferredSize(dimensionProgressbar);
        // Indeterminate mode is reset only on a freshly created bar; a reused bar keeps its
        // current mode.
        if (isInit) {
            progressBarGesamt.setIndeterminate(false);
        }
        JPanel subPanelProgressBarGesamt = new JPanel();
        // Listener auf Modell
        ecuToFlashData.addOverallProgressListener(progressBarListenerGesamt);

        subPanelProgressBarGesamt.setBackground(Color.white);
        subPanelProgressBarGesamt.setLayout(new BoxLayout(subPanelProgressBarGesamt, BoxLayout.LINE_AXIS));
        subPanelProgressBarGesamt.add(Box.createRigidArea(new Dimension(10, 1)));
        subPanelProgressBarGesamt.add(progressBarGesamt);

        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgressGesamt), 0, row++,
                new IbWHParameter(2, 1, 1.0, 0.0));
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBarGesamt, 0, row++,
                new IbWHParameter(2, 1, 0.0, 1.0));

        return row;
    }

    /**
     * Adds the current-block label row and bar row at column 0, applying the same reuse rule as
     * the overall bar, and returns row + 2. Unlike the overall section, this one is built for
     * every ECU regardless of its flash-ware count.
     */
    private int createSingleProgressBar(GridBagLayout gblControlPane, JPanel jPanel, int row,
            IFlashProgrammingViewEcuData ecuToFlashData) {

        String progText = textBlockMapper.getText(TBIDs.PROGRESS_COLON);
        JTextArea txtProgressSingle;
        IbBrowserProgressBar progressBarListenerSingle;

        IProgressBar progressListener = ecuToFlashData.getSingleProgressListener();
        boolean isInit = !(progressListener instanceof IbBrowserProgressBar);
        if (isInit) {
            // not yet initialized
            txtProgressSingle = guiUtilities.createTextArea(new String[] { progText, "" },
                    SwingDeliveryUI.getPresenterBackgroundColor(), false);
            progressBarListenerSingle = guiUtilities.createIbBrowserProgressBar(0, 100, txtProgressSingle);
        } else {
            progressBarListenerSingle = (IbBrowserProgressBar) progressListener;
            txtProgressSingle = progressBarListenerSingle.getIbBrowserTextArea();

        }
        // The label row is added before the bar is renamed and resized; on reuse it shows the
        // existing text area.
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, guiUtilities.getTextItem(txtProgressSingle), 0, row++,
                new IbWHParameter(2, 1, 1.0, 0.0));

        JProgressBar progressBarSingle = progressBarListenerSingle.getBrowserProgressBar();
        progressBarSingle.setName("progressCurrentBlock_" + ecuToFlashData.getDiogenesName());
        int height = progressBarSingle.getSize().height;
        Dimension dimensionProgressbar = new Dimension(10, height);
        progressBarSingle.setPreferredSize(dimensionProgressbar);
        // As with the overall bar, only a newly created bar is forced out of indeterminate mode.
        if (isInit) {
            progressBarSingle.setIndeterminate(false);
        }

        // Listener auf Modell
        ecuToFlashData.addSingleProgressListener(progressBarListenerSingle);

        JPanel subPanelProgressBar = new JPanel();
        subPanelProgressBar.setBackground(Color.white);
        subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
        subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
        subPanelProgressBar.add(progressBarSingle);
        IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, subPanelProgressBar, 0, row++,
                new IbWHParameter(2, 1, 0.0, 0.0));

        return row;
    }

    /**
     * Builds a read-only display table with a plain DefaultTableCellRenderer for all Object cells
     * and no grid. The table is disabled for user input and has 10 pixels of horizontal spacing
     * and no vertical spacing between cells.
     */
    private JTable createTable(String[][] rowData, String[] columnNames) {
        JTable table = guiUtilities.createTable(rowData, columnNames);

        // Set the cell renderer to cell renderer
        DefaultTableCellRenderer defaultCellRenderer = new DefaultTableCellRenderer();
        table.setDefaultRenderer(Object.class, defaultCellRenderer);

        table.setShowGrid(false);
        table.setEnabled(false);
        table.setIntercellSpacing(new Dimension(10, 0));

        // The column adjuster runs last, after the renderer and spacing are set, so it works on
        // the table as it will be shown.
        TableColumnAdjuster tca = new TableColumnAdjuster(table, 20);
        tca.adjustColumns();

        return table;
    }

}
