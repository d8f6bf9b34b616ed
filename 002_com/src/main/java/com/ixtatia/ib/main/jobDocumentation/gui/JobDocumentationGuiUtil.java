/*
 * Builds the shared rows of a job-documentation view by appending Swing components, row by row,
 * into one panel laid out with a GridBagLayout. Each add method takes the next free grid row,
 * places its components at column 0 (and at column 1 for label/value pairs), and returns the row
 * after the last one it used. Callers must pass that returned index into the next call, or
 * components land in the same cells. Content comes from the JobDocumentationModel and its common
 * process results, and display texts come from the text-block mapper.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.process.ExchangeResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class is a helper and separat to the JobDocumentationGui. Every Gui
 * needs the common informations or components. So to prevent code redundany
 * this class provides this common very coinstatnt informations or components.
 *
 */
class JobDocumentationGuiUtil implements IJobDocumenationGuiUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationGuiUtil.class);
    /**
     * Number of grid columns in the panel; full-width rows span all of them, and a label cell
     * (wh3) plus a value cell (wh4) add up to this count.
     */
    private final int COL_MAX = 3;
    /**
     * Foreground colour for the success texts (overall success and exchange success), exposed to
     * the GUI through getCutomGreenColor.
     */
    private final Color CUSTOMGREEN = new Color(43, 172, 23);
    /**
     * Full-width layout parameter, built with COL_MAX like the setSpan(COL_MAX, 1) of the ECU
     * table; used for headings, spacers and single-line messages.
     */
    private final IbWHParameter wh2 = new IbWHParameter(COL_MAX, 1, 0, 0);
    /**
     * Layout parameter for the label cell in column 0 of a label/value row.
     */
    private final IbWHParameter wh3 = new IbWHParameter(1, 1, 0, 0);
    /**
     * Layout parameter for the value cell that starts in column 1, next to a wh3 label.
     */
    private final IbWHParameter wh4 = new IbWHParameter(2, 1, 0, 0);

    /**
     * Panel and layout shared by every add method; all rows of one view go into this single
     * container.
     */
    private final JPanel jPanel;
    private final GridBagLayout gblControlPane;
    private final ITextBlockMapper textBlockMapper;
    private final ComponentFactory componentFactory;
    private final JobDocumentationModel jobDocumentationModel;
    /**
     * Background passed to the browser text area in addVorgangText so the combined notice matches
     * the presenter.
     */
    private final Color backgoundPresenterColor;

    JobDocumentationGuiUtil(final JPanel jPanel, final GridBagLayout gblControlPane, final Color background, final ITextBlockMapper textBlockMapper, final JobDocumentationModel jobDocumentationModel) {
        this.jPanel = jPanel;
        this.gblControlPane = gblControlPane;
        this.textBlockMapper = textBlockMapper;
        this.jobDocumentationModel = jobDocumentationModel;
        this.backgoundPresenterColor = background;
        // The factory is fetched from the service registry when the object is built, so
        // GuiComponentService must already be registered by then.
        this.componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
    }

    @Override
    public Container getJPanel() {
        return jPanel;
    }

    @Override
    public GridBagLayout getGblControlPane() {
        return gblControlPane;
    }

    @Override
    public Color getCutomGreenColor() {
        return CUSTOMGREEN;
    }

    @Override
    public int addEmptyRow(final int lineIndex) {
        int row = lineIndex;
        final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea("", false);
        txtHeading1.setFontSize(15);
        txtHeading1.setFontTableHeading();
        IbGuiLayout.addComponentNoInsets(this.jPanel, this.gblControlPane, txtHeading1, 0, row++, this.wh2);
        return row;
    }

    /**
     * Package-private access to the layout parameters lets the GUI add its own rows with the same
     * cell widths as this helper.
     */
    IbWHParameter getWh2() {
        return wh2;
    }

    IbWHParameter getWh3() {
        return wh3;
    }

    IbWHParameter getWh4() {
        return wh4;
    }

    /**
     * Lays out the common result block in a fixed order: overall result, exchange result, FBS4
     * notice, ping warning, then one spacer. Each step adds zero or more rows, so the result is at
     * least lineIndex + 1. For example, if no condition holds, only the spacer is added and 10
     * becomes 11.
     */
    int addCommonUseCaseResults(final int lineIndex) {
        int row = lineIndex;
        row = addOverAllResult(row);
        row = addCommonExchangeResult(row);
        row = addCommonFbs4Result(row);
        row = addPingCommonInfo(row);

        row = addEmptyRow(row);
        // The SecOC, programming, SCN and immobilizer results are only written to the log; they
        // add no components and do not change the returned row.
        logCommonSecOcIBResult();
        logCommonProgrammingResult();
        logCommonScnResult();
        logCommonImmobilizerResult();
        return row;
    }

    /**
     * Adds label/value rows for date, FIN, system version, addons, the optional SD flash data
     * version and host name. The SD flash row is the only conditional one, so from row 0 this
     * returns 5, or 6 when the flash version is set.
     */
    int addSystemData(final int lineIndex) {
        int row = lineIndex;
        // The system data is dereferenced below without a check, so the model must supply it.
        final SystemData systemData = jobDocumentationModel.getSysData();
        final String finLoadedFromVehicle = jobDocumentationModel.getFinLoadedFromVehicle();

        final JTextArea systemDateTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.DATE));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, systemDateTitle, 0, row, this.wh3);
        final JTextArea systemDate = componentFactory.createTextArea(systemData.getDate());
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, systemDate, 1, row, this.wh4);
        row++;

        final JTextArea finFromVehicleTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.FIN));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, finFromVehicleTitle, 0, row, this.wh3);
        final JTextArea finFromVehicle = componentFactory.createTextArea(finLoadedFromVehicle);
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, finFromVehicle, 1, row, this.wh4);
        row++;

        final JTextArea xdVersionTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.XD_VERSION));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, xdVersionTitle, 0, row, this.wh3);
        final JTextArea xdVersion = componentFactory.createTextArea(systemData.getSystemVersion());
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, xdVersion, 1, row, this.wh4);
        row++;

        final JTextArea addonsTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.ADDON));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, addonsTitle, 0, row, this.wh3);
        // Null and empty addon entries are dropped before joining; the addon list itself must not
        // be null.
        final String systemAddons = convertListToString(systemData.getSystemAddons());
        final JTextArea addons;
        // Shows "-" when nothing is left to display, e.g. for an empty list or a list that holds
        // only empty strings.
        if (systemAddons != null && !"".equals(systemAddons)) {
            addons = componentFactory.createTextArea(systemAddons);
        } else {
            addons = componentFactory.createTextArea("-");
        }
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, addons, 1, row, this.wh4);
        row++;

        final String strSdflashData = systemData.getSDFlashDataVersion();
        // Unlike the addons, a missing or empty flash version hides the whole row rather than
        // showing a placeholder.
        if (strSdflashData != null && !"".equals(strSdflashData)) {
            final JTextArea flashDataTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.SDFLASHVERSION));
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, flashDataTitle, 0, row, this.wh3);
            final JTextArea flashData = componentFactory.createTextArea(strSdflashData);
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, flashData, 1, row, this.wh4);
            row++;
        }

        final JTextArea hostNameTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.HOSTNAME));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, hostNameTitle, 0, row, this.wh3);
        final JTextArea hostName = componentFactory.createTextArea(systemData.getHostName());
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, hostName, 1, row, this.wh4);
        row++;
        return row;
    }

    /**
     * Removes null and empty elements and joins the rest with ", ". For example ["A", null, "",
     * "B"] gives "A, B", and an empty list gives "". A null list throws NullPointerException on
     * stream().
     */
    String convertListToString(final List<String> list) {
        final List<String> filterlist = list.stream()
                .filter(Objects::nonNull)
                .filter(element -> !element.isEmpty())
                .collect(Collectors.toList());
        return Joiner.on(", ").join(filterlist);
    }

    /**
     * Adds the ECU action-step table only when at least one ECU step failed or succeeded. In that
     * case it uses two rows (the table and a spacer); otherwise the row is returned unchanged.
     */
    int addEcuResultTable(final int lineIndex) {
        int row = lineIndex;

        if (EcuActionStateResolver.anyFailed(jobDocumentationModel) || EcuActionStateResolver.anySuccess(jobDocumentationModel)) {
            final EcuActionStepResultPanel panel = new EcuActionStepResultPanel(jPanel, componentFactory);
            // The panel is filled from the model before it is placed in the grid.
            panel.update(jobDocumentationModel);

            // The table is added with its own constraints instead of through IbGuiLayout. A weight
            // of 1.0 in both directions and fill BOTH let it take up extra space, and it spans all
            // COL_MAX columns.
            jPanel.add(panel,
                    new ExtGridBagConstraints(0, row++)
                            .setWeight(1.0, 1.0)
                            .setSpan(COL_MAX, 1)
                            .setAnchor(GridBagConstraints.WEST)
                            .setInsets(0, 5, 0, 5)
                            .setFill(GridBagConstraints.BOTH));
            row = addEmptyRow(row);

        }
        return row;
    }

    /**
     * Adds a ping heading followed by one row for newly detected ECUs and one for removed ECUs,
     * each only if its list is non-empty. It advances 1 to 3 rows when infos exist, e.g. two new
     * ECUs and none removed add 2 rows, and 0 rows when there are none.
     */
    int addDetailedPingInfos(final int lineIndex) {
        int row = lineIndex;
        final ExternalPingInfos externalPingInfos = this.jobDocumentationModel.getExternalPingInfos();
        if (externalPingInfos.hasInfos()) {
            final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea(this.textBlockMapper.getText(TBIDs.PING_INFO_HEADER), false);
            txtHeading1.setFontTableHeading();
            txtHeading1.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
            IbGuiLayout.addComponentNoInsets(this.jPanel, this.gblControlPane, txtHeading1, 0, row, this.wh2);
            row++;

            // Both lists are dereferenced via isEmpty, so the ping info object must return
            // non-null lists.
            final List<String> newDetectedEcuList = externalPingInfos.getNewDetectedEcuNames();
            if (!newDetectedEcuList.isEmpty()) {
                row = addPingInfoRow(row, newDetectedEcuList, TBIDs.NEW_DETECTED_PING_ECUS);
            }
            final List<String> removedEcuList = externalPingInfos.getRemovedDetecedEcuNames();
            if (!removedEcuList.isEmpty()) {
                row = addPingInfoRow(row, removedEcuList, TBIDs.REMOVED_DETECTED_PING_ECUS);
            }
        }
        return row;
    }

    /**
     * Writes one label/value row: the text block for tbid in column 0 and the comma-joined ECU
     * names in column 1. Unlike convertListToString, empty names are kept, and Guava's Joiner
     * without useForNull throws NullPointerException on a null name.
     */
    private int addPingInfoRow(final int lineIndex, final List<String> ecuList, final TBIDs tbid) {
        int row = lineIndex;

        final String ecuNames = Joiner.on(", ").join(ecuList);
        final JTextArea addedEcuTextArea = componentFactory.createTextArea(textBlockMapper.getText(tbid));
        addedEcuTextArea.setName("textboxJobDocuGlobalPingInfos");
        IbGuiLayout.addComponentNoInsets(this.jPanel, this.gblControlPane, addedEcuTextArea, 0, row, this.wh3);

        final JTextArea addedEcus = componentFactory.createTextArea(ecuNames);
        IbGuiLayout.addComponentNoInsets(this.jPanel, this.gblControlPane, addedEcus, 1, row++, this.wh4);

        return row;
    }

    /**
     * Each common-result method reads the results again from the model, so it sees the model's
     * current state at call time.
     */
    private IbProcessResults getCommonProcessResults() {
        return jobDocumentationModel.getCommonJobDocResults();
    }

    /**
     * On a successful exchange it adds a green success line and, if the entry ECU is no longer
     * usable after the ping, five more rows: notice, spacer, to-do header, manual commissioning
     * text and spacer. A failed exchange adds one retry line, and any other type or a missing
     * result adds nothing. For example, success with an unusable ECU at row 10 returns 16.
     */
    private int addCommonExchangeResult(final int lineIndex) {
        int row = lineIndex;
        final Optional<ExchangeResult> optIbResExchange = getCommonProcessResults().getExchangeResult();
        if (optIbResExchange.isPresent()) {
            final ExchangeResult commonExchangeResult = optIbResExchange.get();
            // The nested result is used without a null check; only the outer Optional is tested.
            final IbResult ibResExchange = commonExchangeResult.getExchangeResult();
            if (ibResExchange.getType() == IbResultType.SUCCESS) {
                row = addExhangeSuccessFulText(row);
                
                // This follow-up block is reached only on the success branch, so a failed exchange
                // never shows the manual commissioning instructions.
                if(!commonExchangeResult.isEntryEcuStillUsableAfterPing()) {
                    row = addVorgangText(row);
                    row = addEmptyRow(row);
                    row = addIbHeaderToDo(row);
                    row = addManuelleIbText(row);
                    row = addEmptyRow(row);
                    logger.debug("Job Documentation: Common Exchange result added cause of component has changed. Success.");
                }
                
                logger.debug("Job Documentation: Common Exchange result not added. Success.");
            } else if (ibResExchange.getType() == IbResultType.FAIL) {
                row = addRetryExchangeText(row);
                logger.debug("Job Documentation: Common Exchange result added. Fail.");
            } else {
                logger.warn("Job Documentation: Common Exchange result not added. Unknown.");
            }
        } else {
            logger.warn("Job Documentation: Common Exchange result not added. not available.");
        }
        return row;
    }

    /**
     * One full-width bold line in the custom green, using one row.
     */
    private int addExhangeSuccessFulText(final int lineIndex) {
        int row = lineIndex;
        final JTextArea txtExchangeSuc = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.ECU_EXCHANGE_SUCCESS));
        TextComponentConfigurator.configure(txtExchangeSuc)
                .as(new TextBoldConfiguration());
        txtExchangeSuc.setForeground(this.CUSTOMGREEN);
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtExchangeSuc, 0, row++, this.wh2);
        return row;
    }

    /**
     * One full-width line with critical attention styling, asking for the ECU exchange to be
     * repeated.
     */
    private int addRetryExchangeText(final int lineIndex) {
        int row = lineIndex;
        final JTextArea txtProg = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.REPEAT_ECU_EXCHANGE));
        TextComponentConfigurator.configure(txtProg).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtProg, 0, row++, this.wh2);
        return row;
    }

    private int addManuelleIbText(final int lineIndex) {
        int row = lineIndex;
        final JTextArea txtManuelleIb = componentFactory.createTextArea(this.textBlockMapper.getText(TBIDs.UC_MIS));
        TextComponentConfigurator.configure(txtManuelleIb).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtManuelleIb, 0, row++, this.wh2);
        return row;
    }
    
    /**
     * Merges two text blocks (process not finished, part not initialised) into a single browser
     * text area with the presenter background; it still uses only one row.
     */
    private int addVorgangText(final int lineIndex) {
        int row = lineIndex;
        final String textBlockDBVorgang = textBlockMapper.getText(TBIDs.PROCESS_NOT_FINISHED);
        final String textBlockDBBauteil = textBlockMapper.getText(TBIDs.PART_NOT_INITIALIZED);
        final IbBrowserTextArea txtExchangeHinweis = new IbBrowserTextArea(new String[]{textBlockDBVorgang, textBlockDBBauteil}, backgoundPresenterColor, false);
        TextComponentConfigurator.configure(txtExchangeHinweis).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtExchangeHinweis, 0, row, this.wh2);
        
        row++;
        return row;
    }

    private int addIbHeaderToDo(final int lineIndex) {
        int row = lineIndex;
        // This text is fetched by a numeric id together with a literal German text, not by a TBIDs
        // constant like the other texts.
        final JTextArea txtHinweis = componentFactory.createTextArea(textBlockMapper.getText(72958, "Nach dem Steuergerätetausch muss folgende Inbetriebnahme durchgeführt werden:"));
        TextComponentConfigurator.configure(txtHinweis).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
        IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtHinweis, 0, row++, this.wh2);
        return row;
    }

    /**
     * Only logs which state the common programming result had; nothing is shown for any outcome.
     */
    private void logCommonProgrammingResult() {
        final Optional<IbResult> optCommonResultProgramming = getCommonProcessResults().getProgrammingResult();
        if (optCommonResultProgramming.isPresent()) {
            final IbResultType progResultType = optCommonResultProgramming.get().getType();

            if (IbResultType.SUCCESS.equals(progResultType)) {
                logger.debug("Job Documentation: Common Programming result not added. Success.");
            } else if (IbResultType.FAIL.equals(progResultType)) {
                logger.debug("Job Documentation: Common Programming result not added. Fail.");
            } else {
                logger.debug("Job Documentation: Common Programming result not added. Unknown.");
            }
        } else {
            logger.debug("Job Documentation: Common Programming result not added. not available.");
        }
    }

    /**
     * Only logs the common SCN result state; no component is added.
     */
    private void logCommonScnResult() {
        final Optional<IbResult> optCommonResultSCN = getCommonProcessResults().getScnResult();
        if (optCommonResultSCN.isPresent()) {
            final IbResultType scnResultType = optCommonResultSCN.get().getType();
            if (IbResultType.SUCCESS.equals(scnResultType)) {
                logger.debug("Job Documentation: Common SCN result not added. Success.");
            } else if (IbResultType.FAIL.equals(scnResultType)) {
                logger.debug("Job Documentation: Common SCN result not added. Fail.");
            } else {
                logger.debug("Job Documentation: Common SCN result not added. Unknown.");
            }
        } else {
            logger.debug("Job Documentation: Common SCN result not added. not available.");
        }
    }

    /**
     * Adds one critical line when any ECU has the FBS4 result type WERKSTATTSCHLUESSEL, otherwise
     * none. The message is the offline text block, a single space and the FBS4 key-process text
     * block.
     */
    private int addCommonFbs4Result(final int lineIndex) {
        int row = lineIndex;
        if (EcuActionStateResolver.anyWithFbs4ResultType(jobDocumentationModel, FBS4ResultType.WERKSTATTSCHLUESSEL)) {

            String fbs4Msg = new StringBuilder(String.valueOf(textBlockMapper.getText(TBIDs.P_A_OFFLINE)))
                    .append(" ")
                    .append(textBlockMapper.getText(TBIDs.FBS4_KEY_PROCESS)).toString();

            JTextArea txtFbs4 = null;

            txtFbs4 = componentFactory.createTextArea(fbs4Msg);
            TextComponentConfigurator.configure(txtFbs4).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtFbs4, 0, row++, this.wh2);

            logger.debug("Job Documentation: Common FBS4 result added. Offline.");
        }
        return row;
    }

    /**
     * Only logs the immobilizer result. A DEFAULT result is skipped without any log entry, unlike
     * the other logging methods.
     */
    private void logCommonImmobilizerResult() {
        final Optional<IbResult> optCommonResultImmobilizer = getCommonProcessResults().getImmobilizerResult();
        if (optCommonResultImmobilizer.isPresent()) {
            final IbResultType immobilizerResultType = optCommonResultImmobilizer.get().getType();

            if (!IbResultType.DEFAULT.equals(immobilizerResultType)) {
                if (IbResultType.SUCCESS.equals(immobilizerResultType)) {
                    logger.debug("Job Documentation: Common Immobilizer result not added. Success.");
                } else if (IbResultType.FAIL.equals(immobilizerResultType)) {
                    logger.debug("Job Documentation: Common Immobilizer result not added. Fail.");
                } else {
                    logger.debug("Job Documentation: Common Immobilizer result not added. Unknown.");
                }
            }
        } else {
            logger.debug("Job Documentation: Common Immobilizer result not added. not available.");
        }
    }

    /**
     * Failure takes priority: any failed ECU step or a failed exchange shows "unsuccessful" even
     * if other steps succeeded. Only otherwise does any successful step or a successful exchange
     * show "successful"; with neither, no row is added. For example, one successful ECU step plus
     * a failed exchange gives the unsuccessful line.
     */
    private int addOverAllResult(int lineIndex) {
        int row = lineIndex;               
        Optional<ExchangeResult> optIbResExchange = getCommonProcessResults().getExchangeResult();
        
        if (EcuActionStateResolver.anyFailed(jobDocumentationModel) 
                || (optIbResExchange.isPresent() && optIbResExchange.get().getExchangeResult().getType() == IbResultType.FAIL)) {           
            final JTextArea txtScn = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.OPERATION_UNSUCCESSFUL));
            txtScn.setName("textboxJobDocuGlobalResult");
            TextComponentConfigurator.configure(txtScn).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtScn, 0, row++, this.wh2);
            logger.debug("Job Documentation: overall result added. Fail.");
        } else if (EcuActionStateResolver.anySuccess(jobDocumentationModel) 
                || (optIbResExchange.isPresent() && optIbResExchange.get().getExchangeResult().getType() == IbResultType.SUCCESS)) {
            final JTextArea txtScn = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.OPERATION_SUCCESSFUL));
            txtScn.setName("textboxJobDocuGlobalResult");
            TextComponentConfigurator.configure(txtScn).as(new TextBoldConfiguration());
            txtScn.setForeground(this.CUSTOMGREEN);
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtScn, 0, row++, this.wh2);
            logger.debug("Job Documentation: overall result added. Success.");                    
        } else {
            logger.debug("Job Documentation: overall result not available because there are no failed or successful action steps at any ECU and no ECU exchanged was detected");
        }
        return row;
    }

    /**
     * Only logs the SecOC result. SUCCESS, DEFAULT and FAIL each get their own message, and any
     * other type is passed over silently.
     */
    private void logCommonSecOcIBResult() {
        final Optional<IbResult> optCommonSecOcIbResult = getCommonProcessResults().getSecOcIbResult();
        if (optCommonSecOcIbResult.isPresent()) {
            final IbResult commonSecOcIbResult = optCommonSecOcIbResult.get();
            if (commonSecOcIbResult.getType() == IbResultType.SUCCESS) {
                logger.debug("Job Documentation: Common SecOC result was OK, but its required succeeded SecOc Results not to add to JobDocu. For the worker is an succeed SECOC IB not relevant, only if it fails.");
            } else if (commonSecOcIbResult.getType() == IbResultType.DEFAULT) {
                logger.debug("Job Documentation: Common SecOC result was DEFAULT, its unclear SecOc Results is not added to JobDocu. For the worker a default SECOC IB is not relevant, only if it fails.");
            } else if (commonSecOcIbResult.getType() == IbResultType.FAIL) {
                logger.debug("Job Documentation: Common SecOC result not added. Fail.");
            }
        } else {
            logger.debug("Job Documentation: Common SecOc IB result not added. - not available.");
        }
    }

    /**
     * Adds one warning line when ping infos exist; this is the same condition that triggers the
     * heading in addDetailedPingInfos.
     */
    private int addPingCommonInfo(final int lineIndex) {
        int row = lineIndex;
        if (jobDocumentationModel.getExternalPingInfos().hasInfos()) {
            final JTextArea txtPingInfo = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.PING_DETETCTED_CHANGED_VEHICLE_CONFIGURATION));
            txtPingInfo.setName("textboxJobDocuGlobalResult");
            TextComponentConfigurator.configure(txtPingInfo).as(new TextAttentionConfiguration(TextAttentionType.WARNING));
            IbGuiLayout.addComponentInsetsX(this.jPanel, this.gblControlPane, txtPingInfo, 0, row++, this.wh2);
            logger.debug("Job Documentation: overall ping info added. Warning.");
        }
        return row;
    }
}
