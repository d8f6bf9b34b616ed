/*
 * Lays out the ECU-specific part of a job documentation page on a shared panel with a grid bag
 * layout, one grid row at a time. Every add method takes the next free row index and returns the
 * index after the last row it filled. Calls chain by passing each result into the next call, so
 * dropping or reusing a stale index would place components on rows already in use. For one ECU
 * model, the removed ECU's block is drawn before the current ECU's block. Each block has a name, a
 * data header, data rows, successful and failed steps, and, only for the SCN business case, a
 * difference view.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuSingleData;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewContext;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.Optional;

import javax.swing.JPanel;

public class JobDocuEcuSpecificSectionGuiUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuEcuSpecificSectionGuiUtil.class);

    /**
     * Panel, layout and view context come from the caller and receive every component added here;
     * the context is only passed on to the SCN difference helper.
     */
    private final JPanel jPanel;
    private final GridBagLayout gblControlPane;
    private final JobDocuViewContext jobDocuViewContext;

    public JobDocuEcuSpecificSectionGuiUtil(JPanel jPanel, GridBagLayout gblControlPane,
            JobDocuViewContext jobDocuViewContext) {
        super();
        this.jPanel = jPanel;
        this.gblControlPane = gblControlPane;
        this.jobDocuViewContext = jobDocuViewContext;
    }

    /**
     * Renders removed ECU data first, then current ECU data. If there is no current data only a
     * warning is logged, so a model with neither adds no rows and returns line unchanged.
     */
    int addEcuSpecificSection(int line, JobDocuEcuModel ecuData, IbBusinessCase businessCase) {
        int row = 0;
        row = line;
        if (ecuData.hasRemovedEcuData()) {
            final JobDocuEcuSingleData removedEcuData = ecuData.getRemovedEcuData();
            row = addEcuSpecificSection(row, removedEcuData, businessCase);
        }
        if (ecuData.hasCurrentEcuData()) {
            final JobDocuEcuSingleData currentEcuData = ecuData.getCurrentEcuData();
            row = addEcuSpecificSection(row, currentEcuData, businessCase);
        } else {
            logger.warn("No CurrentEcu Data available");
        }
        return row;
    }

    /**
     * The call order fixes the vertical order of the blocks, and each step starts at the row the
     * previous one returned. Example outside SCN with ECU data present and no action steps,
     * starting at 10: name on 10, data header on 11, eight data rows on 12 to 19, and 20 is
     * returned.
     */
    private int addEcuSpecificSection(int line, JobDocuEcuSingleData ecuDataSingle, IbBusinessCase businessCase) {
        int row = 0;
        row = line;
        row = addEcuNameHeader(row, ecuDataSingle.getEcuName());
        row = addEcuDataHeader(row, ecuDataSingle.getHeaderEcuData());
        row = addEcuDataBlock(row, ecuDataSingle);
        row = addExecutedEcuStepsAndResultsBlock(row, ecuDataSingle);
        row = calculateAddScnDifferencesBlock(row, ecuDataSingle, businessCase);
        return row;
    }

    private int calculateAddScnDifferencesBlock(int lineIndex, JobDocuEcuSingleData ecuDataSingle,
            IbBusinessCase businessCase) {
        int row = 0;
        row = lineIndex;
        // Only the SCN business case adds a difference view; a new helper sharing this panel and
        // layout is created per ECU, and its returned row is passed on.
        if (IbBusinessCase.SCN == businessCase) {
            final JobDocuScnDiffSectionGuiUtil scnDiffUtil = new JobDocuScnDiffSectionGuiUtil(jobDocuViewContext, jPanel,
                    gblControlPane);
            final IEcuBl ecu = ecuDataSingle.getEcu();
            row = scnDiffUtil.addScnDiffView(row, ecu);
        }
        return row;
    }

    private int addEcuDataHeader(int line, String textBlockDB) {
        // A null colour leaves the text area's default foreground in place.
        return addEcuDataHeader(line, textBlockDB, null);
    }

    private int addEcuDataHeader(int line, String textBlockDB, Color fontColor) {
        int row = 0;
        row = line;
        final IbBrowserTextArea txtArea = new IbBrowserTextArea(textBlockDB, false);
        txtArea.setFontTableHeading();
        txtArea.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        if (fontColor != null) {
            txtArea.setForeground(fontColor);
        }
        // Placed in column 0 of the given row with the same WH2 constraint as the name header,
        // then the row advances by exactly one.
        IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtArea, 0, row,
                JobDocuGuiConsts.WH2);
        row++;
        return row;
    }

    private int addEcuNameHeader(int currentLine, String ecuNameLong) {
        final IbBrowserTextArea txtHeader = new IbBrowserTextArea(ecuNameLong, false);
        txtHeader.setFontHeading();
        IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtHeader, 0, currentLine, JobDocuGuiConsts.WH2);
        return currentLine + 1;
    }

    private int addEcuDataBlock(int line, JobDocuEcuSingleData ecuDataSingle) {
        int row = 0;
        row = line;
        // Without ECU data, the eight label-value rows are replaced by a single no-data row, so
        // this block then uses one row instead of eight.
        if (ecuDataSingle.isEcuDataAvailable()) {
            row = addRow(row, ecuDataSingle.getHeaderEcuStatus(), ecuDataSingle.getEcuStatus());
            row = addRow(row, ecuDataSingle.getHeaderHwNumber(), ecuDataSingle.getHwNumber());
            row = addRow(row, ecuDataSingle.getHeaderHwVersion(), ecuDataSingle.getHwVersion());
            row = addRow(row, ecuDataSingle.getHeaderSwVersion(), ecuDataSingle.getSwVersion());
            row = addRow(row, ecuDataSingle.getHeaderDiagnosticVersion(), ecuDataSingle.getDiagnosticVersion());
            row = addRow(row, ecuDataSingle.getHeaderEcuVariant(), ecuDataSingle.getEcuVariant());
            row = addRow(row, ecuDataSingle.getHeaderSupplier(), ecuDataSingle.getSupplier());
            row = addRow(row, ecuDataSingle.getHeaderOriginSw(), ecuDataSingle.getOriginSw());
        } else {
            row = addNoEcuDataAvailableRow(row, ecuDataSingle);
        }
        return row;
    }

    private int addNoEcuDataAvailableRow(int currentLine, JobDocuEcuSingleData ecuDataSingle) {
        final String headerNoDataAvailable = ecuDataSingle.getHeaderNoDataAvailable();
        IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane,
                new IbBrowserTextArea(headerNoDataAvailable, currentLine), 0,
                currentLine, JobDocuGuiConsts.WH2);

        return currentLine + 1;
    }

    /**
     * Successful steps are drawn before failed ones, each group under its own header.
     */
    private int addExecutedEcuStepsAndResultsBlock(int lineIndex, JobDocuEcuSingleData ecuDataSingle) {
        int row = 0;
        row = lineIndex;
        logger.debug(
                "add success Specific results for ECU: " + ecuDataSingle.getDiogenesName() + " to gui view");

        final JobDocuEcuActionSteps successfulActionSteps = ecuDataSingle.getSuccessfulActionSteps();
        row = addJobDocumentationEcuActionSteps(row, successfulActionSteps);
        logger.debug(
                "add failed Specific results for ECU: " + ecuDataSingle.getDiogenesName() + " to gui view");
        final JobDocuEcuActionSteps failedActionSteps = ecuDataSingle.getFailedActionSteps();
        row = addJobDocumentationEcuActionSteps(row, failedActionSteps);
        return row;
    }

    private int addJobDocumentationEcuActionSteps(final int lineIndex,
            final JobDocuEcuActionSteps actionSteps) {
        int row = 0;
        row = lineIndex;

        // An empty group adds neither header nor rows and returns lineIndex unchanged. A group
        // with three steps adds four rows: the header in the group's colour plus one label-value
        // row per step.
        if (!actionSteps.isEmpty()) {
            final String mainHeader = actionSteps.getHeader();
            final Color fontColor = getFontColor(actionSteps);
            row = addEcuDataHeader(row, mainHeader, fontColor);
            for (JobDocuEcuActionStep actionStep : actionSteps) {
                final String header = actionStep.getHeader();
                final String value = actionStep.getValue();
                row = addRow(row, header, value);
            }
        }
        return row;
    }

    /**
     * Turns an absent group colour into null, which addEcuDataHeader treats as keeping the default
     * foreground.
     */
    private Color getFontColor(JobDocuEcuActionSteps actionSteps) {
        final Color color;
        final Optional<Color> optColor = actionSteps.getColor();
        if (optColor.isPresent()) {
            color = optColor.get();
        } else {
            color = null;
        }
        return color;
    }

    /**
     * Writes one label-value pair on a single grid row: label in column 0 with WH3, value in
     * column 1 with WH4, then advances by one.
     */
    private int addRow(int lineIndex, String textBlockHeader, String textBlockValue) {
        int row = 0;
        row = lineIndex;
        IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane,
                new IbBrowserTextArea(textBlockHeader, false), 0, row,
                JobDocuGuiConsts.WH3);
        IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane,
                new IbBrowserTextArea(textBlockValue), 1, row, JobDocuGuiConsts.WH4);
        row++;
        return row;
    }

}
