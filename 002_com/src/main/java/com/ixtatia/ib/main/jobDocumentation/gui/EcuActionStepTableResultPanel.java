/*
 * Builds a read-only Swing table that shows, for each ECU, the outcome of its programming, coding,
 * FBS and SecOC steps, and places it in a vertically scrolling pane. update is the entry point: it
 * clears the panel, turns the JobDocuModel into EcuStepResultTableEntry rows via
 * createTableEntries, orders them in sorted, and wraps them in a table set up by
 * createConfiguredResultTable. ECUs from the model's ECU map get resolved step states. ECUs from
 * the unexpected-response list get rows whose four results are all UNKNOWN. Long ECU names come
 * from the injected context, and cells are drawn by EcuResultBrowserTableCellRenderer plus a
 * separate renderer for the hint column.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.jobDocumentation.data.Hint;
import com.ixtatia.ib.main.jobDocumentation.data.IJobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableRowSorter;

/**
 * Each update rebuilds the whole content, and the three instance fields are final collaborators,
 * so no table state is kept between calls; parent is used only to trigger revalidation after the
 * swap.
 */
class EcuActionStepTableResultPanel extends JPanel {

    private static final long serialVersionUID = 2907991781158247356L;
    /**
     * logger
     */
    private static final IBProtocol logger = IBProtocol.getLogger(EcuActionStepTableResultPanel.class);
    /**
     * the parent
     */
    private final JComponent parent;
    /**
     * the component factory
     */
    private final ComponentFactory componentFactory;
    /**
     * the context
     */
    private final EcuActionStepTableResultPanelContext context;
    /**
     * the default width of the table viewport
     */
    private static final int TABLE_VIEWPORT_DEFAULT_WIDHT = 200;


    /**
     * @param parent
     * @param componentFactory
     * @param context
     */
    EcuActionStepTableResultPanel(final JComponent parent, final ComponentFactory componentFactory,
            final EcuActionStepTableResultPanelContext context) {
        this.parent = parent;
        this.componentFactory = componentFactory;
        this.context = context;
        // BorderLayout lets the scroll pane added in update fill the CENTER region.
        this.setLayout(new BorderLayout());
        this.setName("JobDocumentationViewGlobalResultTablePanel");
        this.setOpaque(false);
    }

    /**
     * update this panel with new data
     * 
     * @param jobDocumentationModel
     */
    public void update(final JobDocuModel jobDocumentationModel) {
        // Removes the previous scroll pane and table, so each update shows only the freshly built
        // table.
        this.removeAll();
        final JTable resultTable = this.createConfiguredResultTable(this.createTableEntries(jobDocumentationModel));

        // Repaints the table whenever its model fires a change event, so cells reflect model
        // changes made after this build.
        resultTable.getModel().addTableModelListener(e -> {
            resultTable.repaint();
        });


        // The horizontal scrollbar never appears, and the vertical one appears only when the rows
        // exceed the viewport height computed in createConfiguredResultTable.
        JScrollPane scrollPane = new JScrollPane(resultTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        this.add(scrollPane, BorderLayout.CENTER);
        // Revalidates the parent, not just this panel, so the surrounding layout picks up the new
        // preferred size derived from calcTableHight.
        this.parent.revalidate();
    }

    /**
     * @param jobDocumentationModel
     * @return create a list of table entries
     */
    private List<EcuStepResultTableEntry> createTableEntries(final JobDocuModel jobDocumentationModel) {
        final Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap = jobDocumentationModel
                .getJobDocumentationEcuDataMap();

        // Rows are added in the map's key iteration order, which survives only as the tie-break
        // order of the stable sort in sorted.
        List<IEcuBl> allEcus = new LinkedList<IEcuBl>(jobDocumentationEcuDataMap.keySet());
        final List<EcuStepResultTableEntry> entries = Lists.newArrayList();
        for (final IEcuBl ecu : allEcus) {
            final JobDocuEcuModel ecuData = jobDocumentationEcuDataMap.get(ecu);
            // ECUs without current data get no row at all, not even an UNKNOWN one.
            if (ecuData.hasCurrentEcuData()) {
                JobDocuEcuSingleData currentEcuData = ecuData.getCurrentEcuData();
                final JobDocuEcuActionSteps successfulActionSteps = currentEcuData.getSuccessfulActionSteps();
                logger.debug("add failed Specific results for ECU: " + currentEcuData.getEcuName() + " to gui view");
                final JobDocuEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();

                // programming
                final EcuActionStepResult programmingState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.PROGRAMMING, successfulActionSteps, failedActionSteps);

                // FA coding
                final EcuActionStepResult scnState = EcuActionStateResolver.getEcuActionState(EcuActionStep.SCN,
                        successfulActionSteps, failedActionSteps);
                final EcuActionStepResult manualCodingState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.MANUAL_CODING, successfulActionSteps, failedActionSteps);
                // Coding is the merged SCN and manual-coding state, resolved by
                // EcuActionStateResolver; only this merged value reaches the table.
                final EcuActionStepResult codingState = EcuActionStateResolver.getEcuCodingActionState(scnState,
                        manualCodingState);

                // FBS
                final EcuActionStepResult fbs4State = EcuActionStateResolver.getEcuActionState(EcuActionStep.FBS4,
                        successfulActionSteps, failedActionSteps);
                final EcuActionStepResult immobilizerState = EcuActionStateResolver.getEcuActionState(EcuActionStep.IMMOBILIZER,
                        successfulActionSteps, failedActionSteps);
                // FBS likewise merges the FBS4 and immobilizer states; the entry stores this
                // merged fbsState in its fbs4Result field.
                final EcuActionStepResult fbsState = EcuActionStateResolver.getEcuFbsActionState(fbs4State,
                        immobilizerState);

                // sec OC
                final EcuActionStepResult secOcState = EcuActionStateResolver.getEcuActionState(EcuActionStep.SEC_OC,
                        successfulActionSteps, failedActionSteps);

                // The row label is the long name looked up through the context for this ECU, not
                // the currentEcuData name that is logged above.
                String calculatedLastValidEcuName = this.context.getEcuNameLong(ecu);

                // Argument order matters: the constructor takes the name, the hint codes, then the
                // programming, coding, FBS and SecOC results.
                entries.add(new EcuStepResultTableEntry(calculatedLastValidEcuName, getEcuHintsCodes(currentEcuData),
                        programmingState, codingState, fbsState,
                        secOcState));
            }
        }

        final List<IJobDocuEcuSingleData> jobDocumentationUnexpectedResponseEcuDataList = jobDocumentationModel
                .getJobDocumentationUnexpectedResponseEcuDataList();
        // Unexpected-response ECUs have no resolved steps, so every result column is UNKNOWN,
        // which the cell renderer draws as a minus-dash icon; these rows are appended after all
        // regular ECU rows.
        for (IJobDocuEcuSingleData unexpectedResponseEcuSingleData : jobDocumentationUnexpectedResponseEcuDataList) {
            logger.debug(
                    "add unexpected response ecu data for: " + unexpectedResponseEcuSingleData.getDiogenesName() + " to gui view");
            entries.add(new EcuStepResultTableEntry(unexpectedResponseEcuSingleData.getEcuName(),
                    getEcuHintsCodes(unexpectedResponseEcuSingleData), EcuActionStepResult.UNKNOWN,
                    EcuActionStepResult.UNKNOWN, EcuActionStepResult.UNKNOWN, EcuActionStepResult.UNKNOWN));

        }


        return sorted(entries);
    }

    /**
     * @param currentEcuData
     * @return all hints codes for the give singleEcuData
     */
    private List<String> getEcuHintsCodes(final IJobDocuEcuSingleData currentEcuData) {
        // Codes follow the order HintUtil.getUniqueSortedList returns, and their count also sets
        // the row height in calcTableHight.
        final List<Hint> hintList = HintUtil.getUniqueSortedList(currentEcuData.getHints());
        return hintList.stream().map(ecuHint -> ecuHint.getCode())
                .collect(Collectors.toList());
    }

    /**
     * sort the given entries
     * 
     * @param entries
     * @return the sorted and given entries resp.
     */
    private List<EcuStepResultTableEntry> sorted(final List<EcuStepResultTableEntry> entries) {
        // Sorts in place with List.sort, which is stable, and compares enum results by declaration
        // order: programming first, then coding, SecOC and finally FBS. For example, two rows with
        // equal programming results but codings FAILED and SUCCESS are ordered by whichever
        // constant is declared first in EcuActionStepResult, while rows equal on all four keys
        // keep their insertion order.
        entries.sort((final EcuStepResultTableEntry o1, final EcuStepResultTableEntry o2) -> {
            // prog
            int result = o1.getProgrammingResult().compareTo(o2.getProgrammingResult());
            if (result != 0) {
                return result;
            }

            // fa
            result = o1.getCodingResult().compareTo(o2.getCodingResult());

            if (result != 0) {
                return result;
            }

            // sec oc
            result = o1.getSecOcResult().compareTo(o2.getSecOcResult());
            if (result != 0) {
                return result;
            }

            // fbs
            return o1.getFbs4Result().compareTo(o2.getFbs4Result());

        });

        // Returns the same list instance it was given, now reordered.
        return entries;
    }

    /**
     * @param entries
     * @return a new configured table of the given entries
     */
    private JTable createConfiguredResultTable(final List<EcuStepResultTableEntry> entries) {

        final EcuStepsResultTableModel resultTableModel = new EcuStepsResultTableModel(entries);
        // Table creation is delegated to the component factory; only the model comes from this
        // class.
        final JTable resultTable = this.componentFactory.createTable(resultTableModel);
        resultTable.setName("JobDocumentationViewGlobalResultTable");

        // renderer
        resultTable.setDefaultRenderer(Object.class, new EcuResultBrowserTableCellRenderer(this.componentFactory));

        // set columns size
        resultTable.getColumnModel().getColumn(resultTableModel.getSgNameColIndex()).setPreferredWidth(150);
        resultTable.getColumnModel().getColumn(resultTableModel.getProgColIndex()).setPreferredWidth(130);
        resultTable.getColumnModel().getColumn(resultTableModel.getScnColIndex()).setPreferredWidth(130);

        // The hint, FBS and SecOC columns are optional in the model, so their widths are set only
        // when the model reports an index; the hint column also replaces the Object default
        // renderer with EcuResultHintBrowserTableCellRenderer.
        if (resultTableModel.getHintColIndex().isPresent()) {
            int colIndex = resultTableModel.getHintColIndex().get();
            resultTable.getColumnModel().getColumn(colIndex).setPreferredWidth(40);
            resultTable.getColumnModel().getColumn(colIndex)
                    .setCellRenderer(new EcuResultHintBrowserTableCellRenderer(this.componentFactory));
        }

        if (resultTableModel.getFbsColIndex().isPresent()) {
            int colIndex = resultTableModel.getFbsColIndex().get();
            resultTable.getColumnModel().getColumn(colIndex).setPreferredWidth(130);
        }

        if (resultTableModel.getSecOcColIndex().isPresent()) {
            int colIndex = resultTableModel.getSecOcColIndex().get();
            resultTable.getColumnModel().getColumn(colIndex).setPreferredWidth(360);
        }

        // The viewport height is the sum of the per-row heights from calcTableHight, so the scroll
        // pane asks for room to show every row, while the width is the fixed 200-pixel default.
        resultTable.setPreferredScrollableViewportSize(new Dimension(TABLE_VIEWPORT_DEFAULT_WIDHT,
                calcTableHight(resultTable.getRowHeight(), entries)));

        resultTable.setCellSelectionEnabled(false);


        // The sorter starts with no sort keys, so rows first appear in the order produced by
        // sorted; because the view order can later differ from the model order,
        // EcuResultBrowserTableCellRenderer converts view rows to model rows.
        final TableRowSorter<EcuStepsResultTableModel> sorter = new TableRowSorter<>(resultTableModel);
        resultTable.setRowSorter(sorter);

        return resultTable;
    }

    /**
     * @param entries
     * @return the calculated table hight of the given entries
     */
    private int calcTableHight(int defaultRowHight, final List<EcuStepResultTableEntry> entries) {
        // Sums a height per entry: rows without hints add the table's row height, and rows with
        // hints add (warning icon height + 4) for each hint code. For example, with a row height
        // of 16 and a 16-pixel icon, entries with 0, 1 and 3 hints give 16 + 20 + 60 = 96.
        int tableHeight = 0;

        for (EcuStepResultTableEntry entry : entries) {
            if (entry.getEcuHints().isEmpty()) {
                tableHeight += defaultRowHight;
            } else {
                tableHeight += (IbIcons.getWarning().getIconHeight() + 4) * entry.getEcuHints().size();
            }
        }

        // An empty entry list yields 0, so the preferred viewport height is zero.
        return tableHeight;
    }

}
