/*
 * Builds a Swing panel that shows a job documentation as a report laid out row by row in one
 * GridBagLayout. The constructor takes the model, text mapper, component factory and two layout
 * helpers from a view context, creates the repair order label and the read-only workshop and user
 * text areas, then lays out the whole content once. Each add method takes the next free grid row,
 * places its components there and returns the next free row, so sections must run in sequence,
 * each one using the row the previous one returned. The helpers get this panel and its layout and
 * add their rows to the same grid. General sections come first, then one section per ECU in the
 * order of the model's ECU map.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import static com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts.WH1;
import static com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts.WH2;
import static com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts.WH3;
import static com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts.WH4;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocumentationViewContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;

import java.awt.GridBagLayout;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class JobDocumentationPanel extends JPanel {

    /**
     * Bundles the programming, coding, FBS and SecOC results of one ECU into one value that can be
     * compared, sorted and used as a hash key.
     */
    private static final class TempResultHolder implements Comparable<TempResultHolder> {
        private final EcuActionStepResult programming, coding, fbs, secOc;

        /**
         * The parameter order (secOc, programming, fbs, coding) differs from the field order, so
         * callers must pass arguments in exactly this order, as createTempResultHolder does.
         */
        public TempResultHolder(final EcuActionStepResult secOc, final EcuActionStepResult programming, final EcuActionStepResult fbs, final EcuActionStepResult coding) {
            this.programming = programming;
            this.coding = coding;
            this.fbs = fbs;
            this.secOc = secOc;
        }

        public EcuActionStepResult getProgramming() {
            return this.programming;
        }

        public EcuActionStepResult getCoding() {
            return this.coding;
        }

        public EcuActionStepResult getFbs() {
            return this.fbs;
        }

        public EcuActionStepResult getSecOc() {
            return this.secOc;
        }

        @Override
        public int compareTo(final TempResultHolder other) {
            // Compares by programming first, then coding, then secOc, and fbs last; a difference
            // in an earlier field decides the result whatever the later fields hold.
            int result = this.programming.compareTo(other.programming);

            if (result != 0) {
                return result;
            }

            result = this.coding.compareTo(other.coding);
            if (result != 0) {
                return result;
            }

            result = this.secOc.compareTo(other.secOc);
            if (result != 0) {
                return result;
            }

            return this.fbs.compareTo(other.fbs);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so holders that are equal always
            // produce the same hash.
            return Objects.hash(this.coding, this.fbs, this.programming, this.secOc);
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (getClass() != obj.getClass()) {
                return false;
            }

            final TempResultHolder other = (TempResultHolder) obj;
            // Fields are compared by reference identity, which matches value equality only when
            // each result value is a single shared instance, as enum constants are.
            if (this.coding == other.coding && this.fbs == other.fbs && this.programming == other.programming && this.secOc == other.secOc) {
                return true;
            }

            return false;
        }
    }

    /**
     * Logger
     */
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationPanel.class);

    private static final long serialVersionUID = -5414748717462098507L;

    /**
     * Grid row where the first component of the report is placed.
     */
    private static final int INITIAL_ROW = 0;

    /** The implementation of a {@link ITextBlockMapper} which is used to map {@link TBIDs} to their text. */
    private final ITextBlockMapper textBlockMapper;

    /**
     * Helper bound to this panel and layout; it adds the common use case results, proposed
     * actions, the ECU result table, global presenters and system data, and returns the next free
     * row.
     */
    private final JobDocuGuiUtil jobDocuGuiUtil;

    private final JobDocumentationModel jobDocumentationModel;

    private final ComponentFactory componentFactory;

    /**
     * Helper bound to the same panel and layout that renders the body of each ECU section.
     */
    private final JobDocuEcuSpecificSectionGuiUtil jobDocuEcuSectionGuiUtil;

    /**
     * Shows the repair order number read from the model once, during construction.
     */
    private final JLabel repairOrderIdTextfield;

    /**
     * Filled by initWorkShopData with the workshop ids joined by ", " and exposed through
     * getWorkshopIdTextfield.
     */
    private final JTextArea workshopIdTextArea;

    private final JTextArea userNameTextArea;

    /**
     * Created by the field initializer, which runs before the constructor body, so it already
     * exists when it is passed to the helpers.
     */
    private final GridBagLayout layout = new GridBagLayout();

    /**
     * Never null: it is an empty string when the context gives no release, and
     * addMbosReleaseVersion then shows "-" instead.
     */
    private final String mbosReleaseVersion;

    /**
     * flag that identifies if the vehicle part is an MBOS
     */
    private final boolean isMbos;

    /**
     * May be null or empty; in that case no bracketed suffix is added to the MB.OS line.
     */
    private final String carPackageReleaseVersion;

    private static final String LOGGING_TITLE = "Job Documentation";

    /**
     * All fields must be set before createMainContentPanel runs at the end, because building the
     * content reads them; the helpers receive this panel before the constructor has finished.
     */
    JobDocumentationPanel(final JobDocumentationViewContext context) {
        super();
        this.textBlockMapper = context.getTextBlockMapper();

        this.jobDocumentationModel = context.getJobDocuModel();

        this.componentFactory = context.getComponentFactory();
        this.jobDocuEcuSectionGuiUtil = context.getJobDocuEcuSpecificSectionGuiUtil(this, this.layout);
        this.jobDocuGuiUtil = context.getJobDocuGuiUtil(this, this.layout);

        this.mbosReleaseVersion = context.getMbosRelease().orElse("");
        this.carPackageReleaseVersion = context.getCarPackageReleaseVersion();
        this.isMbos = context.isMbos();

        // The layout is installed before any component is added, since every later add call places
        // components through it.
        setLayout(this.layout);
        this.repairOrderIdTextfield = this.componentFactory.createLabel(this.jobDocumentationModel.getRepairOrderNumber());
        this.repairOrderIdTextfield.setName("textboxRepairOrderId");

        this.workshopIdTextArea = this.componentFactory.createTextArea();
        this.workshopIdTextArea.setName("textboxWorkshopId");
        this.workshopIdTextArea.setEditable(false);

        this.userNameTextArea = this.componentFactory.createTextArea();
        this.userNameTextArea.setEditable(false);

        // The whole content is built only here; later changes to the model are not shown unless
        // the panel is created again.
        createMainContentPanel(this.jobDocumentationModel);
    }

    private void createMainContentPanel(final JobDocumentationModel jDocuModel) {
        // Rows start at INITIAL_ROW and are threaded first through the general part and then
        // through the ECU sections.
        int row = INITIAL_ROW;

        final Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuDataMap = jDocuModel.getJobDocumentationEcuDataMap();
        // The key set is copied into one list so that the second presenter pass and the ECU
        // section pass visit ECUs in the same order, which is the map's iteration order.
        final List<IEcuBl> allEcus = new LinkedList<>(jobDocumentationEcuDataMap.keySet());

        row = createDefaultMainPanelPartI(row, allEcus);
        // Every ECU has its own section in the job documentation, each section ends with an empty row
        row = addEcuSections(row, allEcus);
        logJobDocuBottom();
    }

    /**
     * The list holds the ECUs of the model. initWorkShopData runs first so the workshop and user
     * areas already hold their text when they are added further down.
     */
    private int createDefaultMainPanelPartI(final int initialRow, final List<IEcuBl> allTools) {
        initWorkShopData();

        int row = initialRow;

        logJobDocuHeader();

        row = addHeader(row);
        row = addEmptyRow(row);

        row = addHintsDebugSettings(row);

        row = this.jobDocuGuiUtil.addCommonUseCaseResults(row);
        logger.debug("Job Documentation: Done adding common results.");

        // The proposed actions block (header, one entry per action, paragraph gap) appears only
        // when the model has at least one proposed action.
        if (!this.jobDocumentationModel.getProposedActions().isEmpty()) {
            row = addProcessHeader(row, TBIDs.PROPOSED_ACTIONS);
            for (final ITextBlock proposedAction : this.jobDocumentationModel.getProposedActions()) {
                row = this.jobDocuGuiUtil.addProposedActions(row, proposedAction);
            }
            row = absatz(row);
        }

        // The result table, flash reason, global presenters, bootloader hints and second
        // presenters come before the repair order, workshop and system data; the order of these
        // calls is the order on screen.
        row = this.jobDocuGuiUtil.addEcuResultTable(row);
        row = addFlashReason(row);
        final List<JobDocuComponent> globalPresenterPanels = this.jobDocumentationModel.getGlobalPresenters();
        row = this.jobDocuGuiUtil.addPanelsToJobDocumentationView(row, this, this.layout, globalPresenterPanels);
        row = addHintsEcuInBootloader(row);
        row = addSecondPresenterForEcus(row, allTools);
        row = addRepairOrderNumberInput(row);
        row = addWorkShopData(row);
        row = addSystemData(row);
        row = addProcessHeader(row, TBIDs.PROC);
        row = addBusinessCase(row);

        // The installed MB.OS release line is added only when the vehicle part is an MBOS.
        if (this.isMbos) {
            row = addMbosReleaseVersion(row);
        }

        row = absatz(row);
        row = addProcessHeader(row, TBIDs.PROCESSED_ECUS);
        row = addProcessedEcus(row);
        // Two paragraph gaps close the general part before the per-ECU sections begin.
        row = absatz(row);
        row = absatz(row);

        return row;
    }

    private void logJobDocuBottom() {
        logger.debug("Job Documentation: Done adding elements to the Job Documentation.");
        logger.debug("<======================================================================>");
        logger.info(LOGGING_TITLE, "Done adding elements to the Job Documentation.");
    }

    private void logJobDocuHeader() {
        logger.debug("Job Documentation: Load essential data.");
        logger.info(LOGGING_TITLE, "Begin adding elements to the Job Documentation.");
        logger.debug("<======================================================================>");
        logger.debug("Job Documentation: Begin adding elements to the Job Documentation.");
    }

    /**
     * Adds the document heading in column 0 with WH1 sizing and returns the following row.
     */
    private int addHeader(final int line) {
        int row = line;

        // Headline
        final String strHeader = this.textBlockMapper.getText(TBIDs.DOCU_HEADER);
        final JTextArea txtHeader = this.componentFactory.createTextArea(strHeader);
        TextComponentConfigurator.configure(txtHeader).as(new HeadingConfiguration());

        IbGuiLayout.addComponentInsetsX(this, this.layout, txtHeader, 0, row++, WH1);

        logger.debug("Job Documentation: Header ''Documentation for repair'' added.");
        return row;
    }

    /**
     * When the model's debug flag is set, a critical warning row is placed above the hints; hint
     * texts 4 and 5 are joined by one space into a single WH2 area, and an empty row follows.
     */
    private int addHintsDebugSettings(final int line) {
        int row = line;

        // Hints
        final String strHints = this.textBlockMapper.getText(TBIDs.DOCU_HINTS);
        final String strHint1 = this.textBlockMapper.getText(TBIDs.DOCU_HINT_4);
        final String strHint2 = this.textBlockMapper.getText(TBIDs.DOCU_HINT_5);

        if (this.jobDocumentationModel.getDebugFlag()) {
            final JTextArea txtDebugWarning = this.componentFactory.createTextArea("Debugeinstellungen aktiv.");
            TextComponentConfigurator.configure(txtDebugWarning).as(createCriticalTextAttention());
            IbGuiLayout.addComponentInsetsX(this, this.layout, txtDebugWarning, 0, row++, WH1);
            logger.debug("Job Documentation: Hint for debug settings added.");
        }

        IbGuiLayout.addComponentInsetsX(this, this.layout, this.componentFactory.createTextArea(strHints), 0, row++, WH1);

        final JTextArea textPanel = this.componentFactory.createTextArea(strHint1 + " " + strHint2);

        IbGuiLayout.addComponentInsetsX(this, this.layout, textPanel, 0, row++, WH2);

        row = addEmptyRow(row);
        logger.debug("Job Documentation: General hints added.");
        return row;
    }

    /**
     * When the model marks the master ECU as possibly a gateway, logs four info lines and adds two
     * critical hint rows plus an empty row; otherwise it only logs and returns the row unchanged.
     */
    private int addHintsEcuInBootloader(final int line) {
        int row = line;
        final boolean masterEcuIsPotentiallyAGateway = this.jobDocumentationModel.isMasterEcuIsPotentiallyAGateway();
        if (masterEcuIsPotentiallyAGateway) {
            String message = "potentially/may be the master ecu is a gateway";
            logger.info(message);
            message = "UC BOOTLOADER_GATEWAY ISSUE f.e MED177";
            logger.info(message);
            message = "ECU was in bootmode/bootloader.";
            logger.info(message);
            message = "unavailable dependencies (ecus) were found.";
            logger.info(message);

            final String ecuBootloaderHint = this.textBlockMapper.getText(TBIDs.MORE_ECU_POSSIBLE);
            final JTextArea ecuBootloaderHint1 = this.componentFactory.createTextArea(ecuBootloaderHint);
            TextComponentConfigurator.configure(ecuBootloaderHint1).as(createCriticalTextAttention());
            IbGuiLayout.addComponentInsetsX(this, this.layout, ecuBootloaderHint1, 0, row, WH2);
            row++;

            final String ecuBootloaderHint2String = this.textBlockMapper.getText(TBIDs.SG_PROG_AGAIN);
            final JTextArea ecuBootloaderHint2 = this.componentFactory.createTextArea(ecuBootloaderHint2String);
            TextComponentConfigurator.configure(ecuBootloaderHint2).as(createCriticalTextAttention());
            IbGuiLayout.addComponentInsetsX(this, this.layout, ecuBootloaderHint2, 0, row, WH2);
            row++;
            row = addEmptyRow(row);
            logger.debug("Job Documentation: Bootloader information added.");
        } else {
            logger.debug("Job Documentation: No bootloader information added.");
        }

        return row;
    }

    /**
     * For each ECU whose model enables the additional presenter, adds its second presenter panels
     * one after another; IbGuiLayout.addComponent returns the row after each component.
     */
    private int addSecondPresenterForEcus(final int lastRowIndex, final List<IEcuBl> allEcus) {
        int row = lastRowIndex;

        for (final IEcuBl ecu : allEcus) {
            // The ECUs come from the keys of the same map, so the lookup finds the entry stored
            // for that key.
            final JobDocumentationEcuModel jobDocuEcuModel = getJobDocumentationEcuData(ecu);
            final boolean showIndiaAdditionalEcuPresenterForEcu = jobDocuEcuModel.isShowIndiaAdditionalEcuPresenter();
            if (showIndiaAdditionalEcuPresenterForEcu) {
                final List<JobDocuComponent> components = jobDocuEcuModel.getSecondPresenterPanels();
                if (Check.isNotEmpty(components)) {
                    for (final JobDocuComponent component : components) {
                        row = IbGuiLayout.addComponent(row, this, this.layout, component);
                    }
                }
                // The log line is written for every enabled ECU, even when it has no second
                // presenter panels to add.
                logger.debug("Job Documentation: Authored presenter for '" + jobDocuEcuModel.getDiogenesName() + "' added.");
            }
        }

        return row;
    }

    /**
     * Adds two label/value rows: the label sits in column 0 with WH3 sizing and the value area in
     * column 1 with WH4 sizing, and the row advances after each pair.
     */
    private int addWorkShopData(final int lastRowIndex) {
        int row = lastRowIndex;
        final JTextArea wsId = this.componentFactory.createTextArea(this.textBlockMapper.getText(TBIDs.WS_ID), false);

        IbGuiLayout.addComponentInsetsX(this, this.layout, wsId, 0, row, WH3);
        IbGuiLayout.addComponentInsetsX(this, this.layout, this.workshopIdTextArea, 1, row, WH4);
        row++;

        // The label combines the NAME and USERID texts, for example "N (U)" when they map to N and
        // U, matching the "first last (id)" value built in initWorkShopData.
        final String userTetFieldDescriptor = String.format("%s (%s)", this.textBlockMapper.getText(TBIDs.NAME), this.textBlockMapper.getText(TBIDs.USERID));
        final JTextArea name = this.componentFactory.createTextArea(userTetFieldDescriptor, false);

        IbGuiLayout.addComponentInsetsX(this, this.layout, name, 0, row, WH3);
        IbGuiLayout.addComponentInsetsX(this, this.layout, this.userNameTextArea, 1, row, WH4);
        row++;
        logger.debug("Job Documentation: Workshop data added.");
        return row;
    }

    /**
     * Adds a single row pairing the repair order label text with the repair order value label.
     */
    private int addRepairOrderNumberInput(final int lastRowIndex) {
        int row = lastRowIndex;
        final JTextArea repairOrder = this.componentFactory.createTextArea(this.textBlockMapper.getText(TBIDs.REPAIR_NO), false);

        IbGuiLayout.addComponentInsetsX(this, this.layout, repairOrder, 0, row, WH3);
        IbGuiLayout.addComponentInsetsX(this, this.layout, this.repairOrderIdTextfield, 1, row, WH4);
        row++;
        logger.debug("Job Documentation: Repair order number data added.");
        return row;
    }

    private int addSystemData(final int lastRowIndex) {
        int row = lastRowIndex;

        // The helper adds the system data rows and returns the next row, and an empty row follows.
        row = this.jobDocuGuiUtil.addSystemData(row);

        row = addEmptyRow(row);
        logger.debug("Job Documentation: System data added.");
        return row;
    }

    /**
     * Adds a heading row spanning WH2, using the table heading font and the model's column header
     * background, with no insets.
     */
    private int addProcessHeader(final int lastRowIndex, final TBIDs tbID) {
        int row = lastRowIndex;
        final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea(this.textBlockMapper.getText(tbID), false);

        txtHeading1.setFontTableHeading();
        txtHeading1.setBackground(this.jobDocumentationModel.getColumnHeaderBgColor());
        IbGuiLayout.addComponentNoInsets(this, this.layout, txtHeading1, 0, row, WH2);
        row++;
        return row;
    }

    private int addBusinessCase(final int line) {
        int row = line;
        final IbBusinessCase businessCase = this.jobDocumentationModel.getBusinessCase();
        // The text shown is the one mapped from the business case's own text block id.
        final IbBrowserTextArea txtUseCase = new IbBrowserTextArea(this.textBlockMapper.getText(businessCase.getTextBlock()), false);

        IbGuiLayout.addComponentNoInsets(this, this.layout, txtUseCase, 0, row, WH2);
        row++;
        return row;
    }

    /**
     * Example: with an empty release and car package "X" the text is "- (X)"; with release "R1"
     * and no car package it is "R1". The installed-version label text and one space come before
     * it, and the method returns the following row.
     */
    private int addMbosReleaseVersion(final int currentLine) {
        String mbosReleaseVersionString = this.mbosReleaseVersion;

        if (Strings.isNullOrEmpty(this.mbosReleaseVersion)) {
            logger.debug("No MB.OS release version available.");
            mbosReleaseVersionString = "-";
        }

        if (!Strings.isNullOrEmpty(this.carPackageReleaseVersion)) {
            mbosReleaseVersionString += " (" + this.carPackageReleaseVersion + ")";
        }

        final String message = this.textBlockMapper.getText(TBIDs.INSTALLED_MBOS_VERSION) + " " + mbosReleaseVersionString;
        final IbBrowserTextArea txtUseCase = new IbBrowserTextArea(message, false);
        IbGuiLayout.addComponentNoInsets(this, this.layout, txtUseCase, 0, currentLine, WH2);

        return currentLine + 1;
    }

    /**
     * Shows the model's processed ECU string as it is, in a single WH2 row.
     */
    private int addProcessedEcus(final int line) {
        int row = line;
        final String ecus = this.jobDocumentationModel.getProcessedEcus();
        final IbBrowserTextArea txtUseCase = new IbBrowserTextArea(ecus, false);

        IbGuiLayout.addComponentNoInsets(this, this.layout, txtUseCase, 0, row, WH2);
        row++;
        return row;
    }

    /**
     * Adds an empty paragraph row.
     * 
     * @return The next row index.
     */
    private int absatz(final int line) {
        // Uses an empty area with a 15-point table heading font as vertical spacing across WH2.
        int row = line;
        final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea("", false);

        txtHeading1.setFontSize(15.0F);
        txtHeading1.setFontTableHeading();
        IbGuiLayout.addComponentNoInsets(this, this.layout, txtHeading1, 0, row++, WH2);
        return row;
    }

    /**
     * Adds one section per ECU in list order, each section starting at the row where the previous
     * one ended.
     */
    private int addEcuSections(final int line, final List<IEcuBl> allEcus) {
        int row = line;

        for (final IEcuBl ecu : allEcus) {
            row = addEcuSection(row, ecu);
        }

        return row;
    }

    /**
     * Returns all UNKNOWN when the ECU has no current data. Otherwise each step is resolved from
     * the lists of successful and failed steps: coding combines the SCN and manual coding states,
     * FBS combines the FBS4 and immobilizer states, and programming and SecOC are used as they
     * are.
     */
    private TempResultHolder createTempResultHolder(final JobDocumentationEcuModel entry) {
        final JobDocumentationEcuSingleData currentEcuData = entry.getCurrentEcuData();

        if (currentEcuData == null) {
            return new TempResultHolder(EcuActionStepResult.UNKNOWN, EcuActionStepResult.UNKNOWN, EcuActionStepResult.UNKNOWN, EcuActionStepResult.UNKNOWN);
        }

        final JobDocumentationEcuActionSteps successfulActionSteps = currentEcuData.getSuccessfulActionSteps();
        final JobDocumentationEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();
        final EcuActionStepResult programmingState = EcuActionStateResolver.getEcuActionState(EcuActionStep.PROGRAMMING, successfulActionSteps, failedActionSteps);
        final EcuActionStepResult scnState = EcuActionStateResolver.getEcuActionState(EcuActionStep.SCN, successfulActionSteps, failedActionSteps);
        final EcuActionStepResult manualCodingState = EcuActionStateResolver.getEcuActionState(EcuActionStep.MANUAL_CODING, successfulActionSteps, failedActionSteps);
        final EcuActionStepResult codingState = EcuActionStateResolver.getEcuCodingActionState(scnState, manualCodingState);
        final EcuActionStepResult fbs4State = EcuActionStateResolver.getEcuActionState(EcuActionStep.FBS4, successfulActionSteps, failedActionSteps);
        final EcuActionStepResult immobilizerState = EcuActionStateResolver.getEcuActionState(EcuActionStep.IMMOBILIZER, successfulActionSteps, failedActionSteps);
        final EcuActionStepResult fbsState = EcuActionStateResolver.getEcuFbsActionState(fbs4State, immobilizerState);
        final EcuActionStepResult secOcState = EcuActionStateResolver.getEcuActionState(EcuActionStep.SEC_OC, successfulActionSteps, failedActionSteps);
        final TempResultHolder tempResults = new TempResultHolder(secOcState, programmingState, fbsState, codingState);

        return tempResults;
    }

    /**
     * Adds one ECU section: the helper's ECU-specific block, then the first presenter panels if
     * the additional presenter is enabled, then an empty row.
     */
    private int addEcuSection(final int lastRowIndex, final IEcuBl ecu) {
        int row = lastRowIndex;
        final JobDocumentationEcuModel jobDocuEcuModel = getJobDocumentationEcuData(ecu);
        final IbBusinessCase businessCase = this.jobDocumentationModel.getBusinessCase();

        row = this.jobDocuEcuSectionGuiUtil.addEcuSpecificSection(row, jobDocuEcuModel, businessCase);
        final boolean showIndiaAdditionalEcuPresenter = jobDocuEcuModel.isShowIndiaAdditionalEcuPresenter();
        if (showIndiaAdditionalEcuPresenter) {
            final List<JobDocuComponent> components = jobDocuEcuModel.getFirstPresenterPanels();
            if (Check.isNotEmpty(components)) {
                for (final JobDocuComponent component : components) {
                    row = IbGuiLayout.addComponent(row, this, this.layout, component);
                }
            }
        }

        row = addEmptyRow(row);

        logger.debug("Job Documentation: '" + jobDocuEcuModel.getDiogenesName() + "' specific results added.");
        return row;
    }

    private int addFlashReason(final int row) {
        int line = row;
        final String flashReason = this.jobDocumentationModel.getFlashReason();
        // Nothing is added and the row is returned unchanged when the flash reason is null or
        // whitespace only.
        if (!StringUtils.isNullOrWhitespace(flashReason)) {
            final JTextArea wsId = this.componentFactory.createTextArea(this.textBlockMapper.getText(TBIDs.SYMPREDOC_HEADLINE), false);
            final IbBrowserTextArea txtFlashReason = new IbBrowserTextArea(flashReason, false);

            IbGuiLayout.addComponentInsetsX(this, this.layout, wsId, 0, line, WH3);
            IbGuiLayout.addComponentInsetsX(this, this.layout, txtFlashReason, 1, line, WH4);
            // The row was not advanced after the label/value pair, so the first absatz uses that
            // same row index; when a reason is shown, the method returns the input row plus two.
            line = absatz(line);
            line = absatz(line);
        }
        return line;
    }

    /**
     * Returns null for an ECU that is not a key of the model's map.
     */
    private JobDocumentationEcuModel getJobDocumentationEcuData(final IEcuBl ecu) {
        return this.jobDocumentationModel.getJobDocumentationEcuDataMap().get(ecu);
    }

    /**
     * Example: workshop ids ["A", "B"] give "A, B" and an empty list gives "". The user text joins
     * the first name, last name and "(id)" in that order, skipping null parts and putting a space
     * only between parts that are present, so a null first name with last name "L" and id "u"
     * gives "L (u)".
     */
    private void initWorkShopData() {
        final UserData userData = this.jobDocumentationModel.getUserData();

        final StringBuilder sbWorkshopIds = new StringBuilder();

        for (final String wsId : userData.getWorkshopIds()) {
            if (sbWorkshopIds.length() > 0) {
                sbWorkshopIds.append(", ");
            }
            sbWorkshopIds.append(wsId);
        }
        this.workshopIdTextArea.setText(sbWorkshopIds.toString());

        final String userFirstName = userData.getUserFirstName();
        final String userLastName = userData.getUserName();

        final String userEmeaId = userData.getUserId();
        final StringBuilder userSB = new StringBuilder();
        if (userFirstName != null) {
            userSB.append(userFirstName);
        }
        if (userLastName != null) {
            if (userSB.length() > 0) {
                userSB.append(" ");
            }
            userSB.append(userLastName);
        }

        if (userEmeaId != null) {
            if (userSB.length() > 0) {
                userSB.append(" ");
            }
            userSB.append("(" + userEmeaId + ")");
        }
        this.userNameTextArea.setText(userSB.toString());
    }

    /**
     * Adds an empty WH1 text area in column 0 as a spacer and returns the following row.
     */
    private int addEmptyRow(final int line) {
        int row = line;
        IbGuiLayout.addComponentInsetsX(this, this.layout, this.componentFactory.createTextArea(""), 0, row++, WH1);
        return row;
    }

    /**
     * Returns the live area, so text set through it changes the displayed workshop ids after the
     * content has been built.
     */
    public JTextArea getWorkshopIdTextfield() {
        return this.workshopIdTextArea;
    }

    /**
     * Returns the live user area; initWorkShopData has already filled it by the time construction
     * finishes.
     */
    public JTextArea getUserNameTextfield() {
        return this.userNameTextArea;
    }

    /**
     * Creates a new critical attention configuration on each call, for the debug warning and
     * bootloader hints.
     */
    private TextAttentionConfiguration createCriticalTextAttention() {
        return new TextAttentionConfiguration(TextAttentionType.CRITICAL);
    }

}
