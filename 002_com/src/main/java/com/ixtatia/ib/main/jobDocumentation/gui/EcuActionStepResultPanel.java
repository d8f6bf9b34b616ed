/*
 * Builds a Swing table with one row per ECU that has current data, showing the results of its
 * programming, coding, FBS and SecOC steps in a vertically scrolling pane. update clears the
 * panel, turns the model into row entries with createTableEntries, and wraps them in a configured
 * table with createConfiguredResultTable. It then asks the parent container to lay out again. The
 * coding state combines the SCN and manual coding results, and the FBS state combines the FBS4 and
 * immobilizer results; EcuActionStateResolver does both.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

class EcuActionStepResultPanel extends JPanel {
    private static final long serialVersionUID = 2907991781158247356L;
    private static final IBProtocol logger = IBProtocol.getLogger(EcuActionStepResultPanel.class);
    /**
     * Width in pixels of the preferred scrollable viewport; the height is instead derived from the
     * row count in createConfiguredResultTable.
     */
    private static final int TABLE_VIEWPORT_DEFAULT_WIDHT = 200;
    /**
     * The container revalidated after each update, so the new scroll pane's preferred size reaches
     * the surrounding layout.
     */
    private final JComponent parent;
    private final ComponentFactory componentFactory;

    EcuActionStepResultPanel(JComponent parent, ComponentFactory componentFactory) {
        this.parent = parent;
        this.componentFactory = componentFactory;
        setLayout(new BorderLayout());
        setName("JobDocumentationViewGlobalResultTablePanel");
        setOpaque(false);
    }

    /**
     * Can be called repeatedly: removeAll discards the previous scroll pane and table, so only the
     * latest model's results are ever shown.
     */
    public void update(JobDocumentationModel jobDocumentationModel) {
        removeAll();
        JTable resultTable = createConfiguredResultTable(createTableEntries(jobDocumentationModel));

        // Horizontal scrolling is never offered, so columns must share the visible width, while a
        // vertical bar appears only when rows overflow.
        JScrollPane scrollPane = new JScrollPane(resultTable, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        add(scrollPane, BorderLayout.CENTER);
        parent.revalidate();
    }

    private List<EcuStepResultTableEntry> createTableEntries(JobDocumentationModel jobDocumentationModel) {
        Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuDataMap = jobDocumentationModel.getJobDocumentationEcuDataMap();
        // Rows follow the iteration order of the map's key set, copied here into a list.
        List<IEcuBl> allEcus = new LinkedList<>(jobDocumentationEcuDataMap.keySet());

        List<EcuStepResultTableEntry> entries = Lists.newArrayList();

        for (IEcuBl ecu : allEcus) {
            JobDocumentationEcuModel ecuData = jobDocumentationEcuDataMap.get(ecu);

            // ECUs without current data produce no row, so the table can have fewer rows than the
            // map has keys; an empty map yields an empty table.
            if (ecuData.hasCurrentEcuData()) {

                JobDocumentationEcuSingleData currentEcuData = ecuData.getCurrentEcuData();
                JobDocumentationEcuActionSteps successfulActionSteps = currentEcuData.getSuccessfulActionSteps();

                logger.debug(new StringBuilder("add failed Specific results for ECU: ")
                        .append(currentEcuData.getEcuName())
                        .append(" to gui view")
                        .toString());
                JobDocumentationEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();
                EcuActionStepResult programmingState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.PROGRAMMING, successfulActionSteps, failedActionSteps);
                EcuActionStepResult scnState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.SCN, successfulActionSteps, failedActionSteps);
                EcuActionStepResult manualCodingState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.MANUAL_CODING, successfulActionSteps, failedActionSteps);
                // SCN and manual coding are folded into the single coding column, so the table
                // shows no separate manual coding state.
                EcuActionStepResult codingState = EcuActionStateResolver.getEcuCodingActionState(scnState, manualCodingState);
                EcuActionStepResult fbs4State = EcuActionStateResolver.getEcuActionState(EcuActionStep.FBS4, successfulActionSteps,
                        failedActionSteps);
                EcuActionStepResult immobilizerState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.IMMOBILIZER, successfulActionSteps, failedActionSteps);
                // FBS4 and immobilizer results are likewise merged into one FBS column.
                EcuActionStepResult fbsState = EcuActionStateResolver.getEcuFbsActionState(fbs4State, immobilizerState);
                EcuActionStepResult secOcState = EcuActionStateResolver
                        .getEcuActionState(EcuActionStep.SEC_OC, successfulActionSteps, failedActionSteps);

                // Every key of the ECU data map must also implement IEcu; otherwise this cast
                // throws ClassCastException and the whole update fails.
                String calculatedLastValidEcuName = ((IEcu) ecu).getCalculatedLastValidEcuName();
                // Argument order is name, programming, coding, FBS, SecOC; the SCN column index
                // below is where the merged coding state is shown.
                entries.add(new EcuStepResultTableEntry(calculatedLastValidEcuName, programmingState, codingState, fbsState, secOcState));
            }
        }
        return entries;
    }

    private JTable createConfiguredResultTable(List<EcuStepResultTableEntry> entries) {
        EcuStepsResultTableModel resultTableModel = new EcuStepsResultTableModel(entries);

        JTable resultTable = componentFactory.createTable(resultTableModel);
        resultTable.setName("JobDocumentationViewGlobalResultTable");
        // Registered for Object.class, so this renderer serves every column that has no more
        // specific renderer for its class.
        resultTable.setDefaultRenderer(Object.class, new EcuResultBrowserTableCellRenderer(componentFactory));

        // set defined width in columns
        resultTable.getColumnModel().getColumn(resultTableModel.getSgNameColIndex()).setPreferredWidth(150);
        resultTable.getColumnModel().getColumn(resultTableModel.getProgColIndex()).setPreferredWidth(130);
        resultTable.getColumnModel().getColumn(resultTableModel.getScnColIndex()).setPreferredWidth(130);
        // The model may leave out the FBS and SecOC columns, so their widths are set only when an
        // index is present.
        resultTableModel.getFbsColIndex()
                .ifPresent(index -> resultTable.getColumnModel().getColumn(index).setPreferredWidth(130));
        resultTableModel.getSecOcColIndex()
                .ifPresent(index -> resultTable.getColumnModel().getColumn(index).setPreferredWidth(360));

        // The preferred height fits all rows, e.g. 5 rows at a row height of 16 px gives 80 px; an
        // empty entry list gives a height of 0.
        resultTable.setPreferredScrollableViewportSize(new Dimension(TABLE_VIEWPORT_DEFAULT_WIDHT, resultTableModel.getRowCount() * resultTable.getRowHeight()));
        resultTable.setCellSelectionEnabled(false);

        return resultTable;
    }
}
