/*
 * Builds a read-only Swing view of a job documentation model by stacking components into one
 * GridBagLayout, one grid row after another. Each add method takes the next free row index and
 * returns the row after whatever it placed, so a single counter runs from the constructor through
 * createDefaultMainPanelPart, then addEcuSections, then the hints legend. The helper utilities
 * obtained from the view context are given this panel and its layout, so they place their
 * components into the same grid and return updated row indexes in the same way. The workshop and
 * user text areas are created in the constructor and filled by initWorkShopData before they are
 * placed. They are also exposed through getters.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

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
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Panel showing the job documentation.
 */
public class JobDocuPanel extends JPanel {

	private static final long serialVersionUID = -5414748717462098507L;

	/**
	 * Sort key for the per-ECU sections, holding four action-step results. Ordering compares
	 * programming first, then coding, then SecOC, and then FBS.
	 */
	private static final class TempResultHolder implements Comparable<TempResultHolder> {
		private final JobDocuEcuActionStep.EcuActionStepResult programming;
		private final JobDocuEcuActionStep.EcuActionStepResult coding;
		private final JobDocuEcuActionStep.EcuActionStepResult fbs;
		private final JobDocuEcuActionStep.EcuActionStepResult secOc;

		/**
		 * The parameter order (secOc, programming, fbs, coding) differs from both the field order
		 * and the comparison order, so callers must pass values in exactly this sequence, as
		 * createTempResultHolder does.
		 */
		public TempResultHolder(JobDocuEcuActionStep.EcuActionStepResult secOc, JobDocuEcuActionStep.EcuActionStepResult programming, JobDocuEcuActionStep.EcuActionStepResult fbs, JobDocuEcuActionStep.EcuActionStepResult coding) {
			super();
			this.programming = programming;
			this.coding = coding;
			this.fbs = fbs;
			this.secOc = secOc;
		}

		@Override
		public int compareTo(TempResultHolder other) {
			// Lexicographic comparison: a later field is consulted only when all earlier ones tie.
			// Two holders that differ in programming are ordered by programming alone, whatever
			// their coding, SecOC or FBS results are.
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
			// Hashes the same four fields that equals checks, which keeps hashCode consistent with
			// equals.
			return Objects.hash(coding, fbs, programming, secOc);
		}

		@Override
		public boolean equals(Object obj) {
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
			// Fields are compared by reference identity, so two holders are equal only when each
			// pair of results is the same instance.
			if (this.coding != other.coding) {
				return false;
			}
			if (this.fbs != other.fbs) {
				return false;
			}
			if (this.programming != other.programming) {
				return false;
			}
			if (this.secOc != other.secOc) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Static logger shared by all instances; the static logJobDocuHeader uses it directly.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuPanel.class);

	/**
	 * Grid row where the header is placed; every later row index is derived from it.
	 */
	private static final int INITIAL_ROW = 0;

	private final ITextBlockMapper textBlockMapper;
	private final JobDocuGuiUtil jobDocuGuiUtil;
	private final JobDocuModel jobDocumentationModel;
	private final ComponentFactory componentFactory;
	private final JobDocuEcuSpecificSectionGuiUtil jobDocuEcuSectionGuiUtil;

	private final JLabel repairOrderIdTextfield;
	private final JTextArea workshopIdTextArea;
	private final JTextArea userNameTextArea;

	private final GridBagLayout layout = new GridBagLayout();

	private final String mbosReleaseVersion;
	private final String carPackageReleaseVersion;

	private final boolean isMbos;
	
	private static final String LOGGING_TITLE = "Job Documentation";

	JobDocuPanel(JobDocuViewContext context) {
		super();

		this.textBlockMapper = context.getTextBlockMapper();
		this.jobDocumentationModel = context.getJobDocuModel();
		this.componentFactory = context.getComponentFactory();
		// Both helpers receive this panel and its layout, so the components they add land in this
		// panel's grid.
		this.jobDocuEcuSectionGuiUtil = context.getJobDocuEcuSpecificSectionGuiUtil(this, this.layout);
		this.jobDocuGuiUtil = context.getJobDocuGuiUtil(this, this.layout);
		// An absent release becomes the empty string, which addMbosReleaseVersion treats as
		// missing and shows as "-".
		this.mbosReleaseVersion = context.getMbosRelease().orElse("");
		this.carPackageReleaseVersion = context.getCarPackageReleaseVersion();
		this.isMbos = context.isMbos();

		this.setLayout(this.layout);

		// The label text is the repair order number read once from the model; later changes to the
		// model do not update it.
		this.repairOrderIdTextfield = this.componentFactory.createLabel(this.jobDocumentationModel.getRepairOrderNumber());
		this.repairOrderIdTextfield.setName("textboxRepairOrderId");
		this.workshopIdTextArea = this.componentFactory.createTextArea();
		this.workshopIdTextArea.setName("textboxWorkshopId");
		// Read-only areas; their text is set by initWorkShopData while the panel is being built.
		this.workshopIdTextArea.setEditable(false);
		this.userNameTextArea = this.componentFactory.createTextArea();
		this.userNameTextArea.setEditable(false);

		// Runs last because building the layout places the label and text areas created above, and
		// initWorkShopData writes into them.
		this.createMainContentPanel(this.jobDocumentationModel);
	}

	private void createMainContentPanel(JobDocuModel jDocuModel) {

		Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap = jDocuModel.getJobDocumentationEcuDataMap();
		// Set is backed by a map = no duplicates.
		List<IEcuBl> allEcus = new LinkedList<>(jobDocumentationEcuDataMap.keySet());

		// Create the header of the documentation.
		int row = this.createDefaultMainPanelPart(INITIAL_ROW, allEcus );

		// ECU sections follow the header part. They are sorted by result, so their order is
		// independent of the key-set order used for the second presenters.
		row = this.addEcuSections(row, allEcus);

		// An empty spacer row separates the last ECU section from the hints legend at the bottom.
		row = this.addEmptyRow(row);
		this.jobDocuGuiUtil.addHintsLegendPanel(row);

		logJobDocuBottom();
	}

	private int createDefaultMainPanelPart(int initialRow, List<IEcuBl> allTools) {
		// Must run before addWorkShopData places the text areas, so they show workshop and user
		// data from the start.
		this.initWorkShopData();
		int row = initialRow;

		logJobDocuHeader();
		row = this.addHeader(row);
		row = this.addEmptyRow(row);
		// Adds the debug warning (only when the debug flag is set) and the general hints.
		row = this.addHintsDebugSettings(row);

		row = this.addEmptyRow(row);
		row = this.jobDocuGuiUtil.addCommonUseCaseResults(row);
		this.logger.debug(LOGGING_TITLE+": Done adding common results.");

		// Only if proposed actions are present.
		if (!this.jobDocumentationModel.getProposedActions().isEmpty()) {
			// The heading and bullet items appear only when the model lists proposed actions;
			// otherwise the row counter passes through unchanged.
			row = this.addProcessHeader(row, TBIDs.PROPOSED_ACTIONS);

			for (ITextBlock proposedAction : this.jobDocumentationModel.getProposedActions()) {
				row = this.jobDocuGuiUtil.addBulletPointListItem(row,proposedAction);
			}

			// absatz
			row = this.absatz(row);

		}
		// ECU result table and flash reason sit right after the common results and any proposed
		// actions.
		row = this.jobDocuGuiUtil.addEcuResultTable(row);
		row = this.addFlashReason(row);

		// The following panels are added only once per job documentation. In
		// contrast to the ECU sections, which are added per ECU.
		final List<JobDocuComponent> globalPresenterPanels = this.jobDocumentationModel.getGlobalPresenters();
		// Global presenters are placed once for the whole documentation, unlike the per-ECU
		// components added later.
		row = this.jobDocuGuiUtil.addPanelsToJobDocumentationView(row, this, this.layout, globalPresenterPanels);

		// Hints "ECUs were in bootloader/boot mode" (findings)
		row = this.addHintsEcuInBootloader(row);


		// Indian MBOS projects requires a second and authored gui component(s) per ecu.
		row = this.addSecondPresenterForEcus(row, allTools);

		// Repair order, workshop data and system data each occupy their own rows, in this order,
		// before the process block.
		row = this.addRepairOrderNumberInput(row);

		row = this.addWorkShopData(row);

		row = this.addSystemData(row);

		// Process block: heading, business case text and, for MB.OS only, the installed release
		// line.
		row = this.addProcessHeader(row, TBIDs.PROC);

		row = this.addBusinessCase(row);

		// The release line is added only when the context reported MB.OS; otherwise no row is
		// consumed.
		if (this.isMbos) {
			row = this.addMbosReleaseVersion(row);
		}

		row = this.absatz(row);
		row = this.addProcessHeader(row, TBIDs.PROCESSED_ECUS);

		row = this.addProcessedEcus(row);

		// Two spacer rows end the default part before the ECU sections start at the returned row.
		row = this.absatz(row);

		row = this.absatz(row);
		return row;
	}

	/**
	 * Places the header text block with heading styling at column 0 and returns the next row.
	 */
	private int addHeader(int row) {
		String strHeader = this.textBlockMapper.getText(TBIDs.DOCU_HEADER);
		JTextArea txtHeader = this.componentFactory.createTextArea(strHeader);
		TextComponentConfigurator.configure(txtHeader).as(new HeadingConfiguration());
		IbGuiLayout.addComponentInsetsX(this, this.layout, txtHeader, 0, row, JobDocuGuiConsts.WH1);
		this.logger.debug(LOGGING_TITLE+": Header 'Documentation for repair' added.");
		return row + 1;
	}

	/**
	 * The debug warning takes a row only when the debug flag is set. From row 3 with the flag set,
	 * the warning goes to 3, the hints heading to 4 and the combined hint text to 5, and the
	 * method returns 6. Without the flag it returns 5.
	 */
	private int addHintsDebugSettings(int line) {

		int row = line;
		final String strHints = this.textBlockMapper.getText(TBIDs.DOCU_HINTS);
		final String strHint1 = this.textBlockMapper.getText(TBIDs.DOCU_HINT_4);
		final String strHint2 = this.textBlockMapper.getText(TBIDs.DOCU_HINT_5);
		if(this.jobDocumentationModel.getDebugFlag()){
			// Fixed literal text rather than a text block from the mapper, shown with critical
			// attention styling.
			JTextArea txtDebugWarning = this.componentFactory.createTextArea("Debugeinstellungen aktiv.");
			TextComponentConfigurator.configure(txtDebugWarning).as(createCriticalTextAttention());
			IbGuiLayout.addComponentInsetsX(this, this.layout, txtDebugWarning, 0, row++, JobDocuGuiConsts.WH1);
			this.logger.debug(LOGGING_TITLE+": Hint for debug settings added.");
		}


		IbGuiLayout.addComponentInsetsX(this, this.layout, this.componentFactory.createTextArea(strHints), 0, row++, JobDocuGuiConsts.WH1);
		// Hint texts 4 and 5 are joined with one space into a single area spanning WH2.
		JTextArea textPanel = this.componentFactory.createTextArea(strHint1 + " " + strHint2);
		IbGuiLayout.addComponentInsetsX(this, this.layout, textPanel, 0, row++, JobDocuGuiConsts.WH2);
		this.logger.debug(LOGGING_TITLE+": General hints added.");
		return row;
	}

	/**
	 * When the master ECU may be a gateway, adds two critical-styled hint rows and a spacer, so it
	 * returns the start row plus three. Otherwise it returns the start row unchanged.
	 */
	private int addHintsEcuInBootloader(int line) {
		int row = line;
		// Add hint if the master ECU is potentially a gateway.
		final boolean masterEcuIsPotentiallyAGateway = this.jobDocumentationModel.isMasterEcuIsPotentiallyAGateway();
		if (masterEcuIsPotentiallyAGateway) {
			this.logger.info("potentially/may be the master ecu is a gateway");
			this.logger.info("UC BOOTLOADER_GATEWAY ISSUE f.e MED177");
			this.logger.info("ECU was in bootmode/bootloader.");
			this.logger.info("unavailable dependencies (ecus) were found.");

			JTextArea ecuBootloaderHint1 = this.componentFactory
					.createTextArea(this.textBlockMapper.getText(TBIDs.MORE_ECU_POSSIBLE));
			TextComponentConfigurator.configure(ecuBootloaderHint1).as(createCriticalTextAttention());
			IbGuiLayout.addComponentInsetsX(this, this.layout, ecuBootloaderHint1, 0, row++, JobDocuGuiConsts.WH2);
			JTextArea ecuBootloaderHint2 = this.componentFactory
					.createTextArea(this.textBlockMapper.getText(TBIDs.SG_PROG_AGAIN));
			TextComponentConfigurator.configure(ecuBootloaderHint2).as(createCriticalTextAttention());
			IbGuiLayout.addComponentInsetsX(this, this.layout, ecuBootloaderHint2, 0, row++, JobDocuGuiConsts.WH2);
			row = this.addEmptyRow(row);
			this.logger.debug(LOGGING_TITLE+": Bootloader information added.");
		} else{
			this.logger.debug(LOGGING_TITLE+": No bootloader information added.");
		}
		return row;
	}

	/**
	 * Iterates the ECUs in the order of the list passed in and adds the second presenter panels of
	 * each flagged ECU. Each addComponent call returns the next free row.
	 */
	private int addSecondPresenterForEcus(int lastRowIndex, List<IEcuBl> allEcus) {

		int row = lastRowIndex;
		// Only if it is a indian project there will be additional fields per ecu.
		for (IEcuBl ecu : allEcus) {
			// The list comes from the map's key set, so each lookup finds the model stored for
			// that ECU.
			JobDocuEcuModel jobDocuEcuModel = this.getJobDocumentationEcuData(ecu);

			final boolean showIndiaAdditionalEcuPresenterForEcu = jobDocuEcuModel.isShowIndiaAdditionalEcuPresenter();
			if (showIndiaAdditionalEcuPresenterForEcu) {

				// For Indian projects a second gui component is required.
				List<JobDocuComponent> components = jobDocuEcuModel.getSecondPresenterPanels();

				// A flagged ECU with no second presenter panels adds nothing but is still logged.
				if (Check.isNotEmpty(components)) {
					for (JobDocuComponent component : components) {
						row = IbGuiLayout.addComponent(row, this, this.layout, component);
					}
				}

				this.logger.debug(
						LOGGING_TITLE+": Authored presenter for '" + jobDocuEcuModel.getDiogenesName() + "' added.");
			}
		}
		return row;
	}

	/**
	 * Two rows, each with a caption at column 0 and a value at column 1: workshop IDs first, then
	 * the user.
	 */
	private int addWorkShopData(int lastRowIndex) {

		int row = lastRowIndex;
		// Workshop IDs.
		final JTextArea wsId = this.componentFactory
				.createTextArea(this.textBlockMapper.getText(TBIDs.WS_ID), false);
		IbGuiLayout.addComponentInsetsX(this, this.layout, wsId, 0, row, JobDocuGuiConsts.WH3);

		IbGuiLayout.addComponentInsetsX(this, this.layout, this.workshopIdTextArea, 1, row, JobDocuGuiConsts.WH4);

		row++;
		// User name and user ID.
		final String userTetFieldDescriptor = String.format("%s (%s)",
				this.textBlockMapper.getText(TBIDs.NAME), this.textBlockMapper.getText(TBIDs.USERID));
		final JTextArea name = this.componentFactory.createTextArea(userTetFieldDescriptor, false);

		IbGuiLayout.addComponentInsetsX(this, this.layout, name, 0, row, JobDocuGuiConsts.WH3);
		IbGuiLayout.addComponentInsetsX(this, this.layout, this.userNameTextArea, 1, row, JobDocuGuiConsts.WH4);

		row++;
		this.logger.debug(LOGGING_TITLE+": Workshop data added.");
		return row;
	}

	/**
	 * One row: the repair-order caption at column 0 and the label created in the constructor at
	 * column 1.
	 */
	private int addRepairOrderNumberInput(int row) {
		int currentLine = row;
		final JTextArea repairOrder = this.componentFactory
				.createTextArea(this.textBlockMapper.getText(TBIDs.REPAIR_NO), false);
		IbGuiLayout.addComponentInsetsX(this, this.layout, repairOrder, 0, currentLine, JobDocuGuiConsts.WH3);
		IbGuiLayout.addComponentInsetsX(this, this.layout, this.repairOrderIdTextfield, 1, currentLine, JobDocuGuiConsts.WH4);

		currentLine++;
		this.logger.debug(LOGGING_TITLE+": Repair order number data added.");
		return currentLine;
	}

	/**
	 * Delegates the system data rows to the shared util, then adds a spacer row.
	 */
	private int addSystemData(int lastRowIndex) {
		int row = lastRowIndex;
		row = this.jobDocuGuiUtil.addSystemData(row);
		row = this.addEmptyRow(row);
		this.logger.debug(LOGGING_TITLE+": System data added.");
		return row;
	}

	/**
	 * Section heading on the model's column-header background colour, placed without insets at
	 * column 0.
	 */
	private int addProcessHeader(int currentLine, TBIDs tbID) {
		final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea(this.textBlockMapper.getText(tbID), false);
		txtHeading1.setFontTableHeading();
		final Color white = this.jobDocumentationModel.getColumnHeaderBgColor();
		txtHeading1.setBackground(white);
		IbGuiLayout.addComponentNoInsets(this, this.layout, txtHeading1, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	private int addBusinessCase(int currentLine) {
		final IbBusinessCase businessCase = this.jobDocumentationModel.getBusinessCase();
		// The business case supplies its own text block ID, which is resolved to display text
		// here.
		final IbBrowserTextArea txtUseCase = new IbBrowserTextArea(this.textBlockMapper.getText(businessCase.getTextBlock()), false);
		IbGuiLayout.addComponentNoInsets(this, this.layout, txtUseCase, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * Builds "<installed-version text> <release>[ (<car package>)]". For example, an empty release
	 * with car package "X" gives "- (X)", and release "R" with no car package gives "R".
	 */
	private int addMbosReleaseVersion(int currentLine) {
		String mbosReleaseVersionString = this.mbosReleaseVersion;
		if (Strings.isNullOrEmpty(this.mbosReleaseVersion)) {
			this.logger.debug("No MB.OS release version available.");
			mbosReleaseVersionString = "-";
		}
		if (!Strings.isNullOrEmpty(this.carPackageReleaseVersion)) {
			mbosReleaseVersionString += " (" + this.carPackageReleaseVersion + ")";
		}
		String message = this.textBlockMapper.getText(TBIDs.INSTALLED_MBOS_VERSION) + " " + mbosReleaseVersionString;
		IbGuiLayout.addComponentNoInsets(this, this.layout, new IbBrowserTextArea(message, false), 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * The model supplies the processed ECUs as one preformatted string, shown in a single text
	 * area.
	 */
	private int addProcessedEcus(int currentLine) {
		String processedEcus = this.jobDocumentationModel.getProcessedEcus();
		final JTextArea txtUseCase = this.componentFactory.createTextArea(processedEcus);
		IbGuiLayout.addComponentNoInsets(this, this.layout, txtUseCase, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * Empty browser area with a 15pt heading font, used as a taller vertical spacer than
	 * addEmptyRow.
	 */
	private int absatz(int line) {
		final IbBrowserTextArea txtHeading1 = new IbBrowserTextArea("", false);
		txtHeading1.setFontSize(15.0F);
		txtHeading1.setFontTableHeading();
		IbGuiLayout.addComponentNoInsets(this, this.layout, txtHeading1, 0, line, JobDocuGuiConsts.WH2);
		return line + 1;
	}

	/**
	 * Empty text area used as a one-row spacer; it consumes exactly one row.
	 */
	private int addEmptyRow(int currentLine) {
		IbGuiLayout.addComponentInsetsX(this, this.layout, this.componentFactory.createTextArea(""), 0, currentLine, JobDocuGuiConsts.WH1);
		return currentLine + 1;
	}

	/**
	 * Maps each ECU key to its model and sorts by TempResultHolder order. The stream comes from a
	 * list, so the sort is stable and ties keep the key-set order.
	 */
	private int addEcuSections(int currentLine, List<IEcuBl> allEcus) {
		int row = currentLine;
		List<JobDocuEcuModel> sortedEcus = allEcus.stream()
				.map(this.jobDocumentationModel.getJobDocumentationEcuDataMap()::get)
				.sorted(Comparator.comparing(this::createTempResultHolder))
				.collect(Collectors.toList());
		for (JobDocuEcuModel ecu : sortedEcus) {
			row = this.addEcuSection(row, ecu);
		}
		return row;
	}

	private TempResultHolder createTempResultHolder(JobDocuEcuModel entry) {
		JobDocuEcuSingleData currentEcuData = entry.getCurrentEcuData();
		// ECUs without current data get UNKNOWN in all four positions, so they sort together by
		// that value.
		if (currentEcuData == null) {
			return new TempResultHolder(JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN,
					JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN,
					JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN,
					JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN);
		}
		JobDocuEcuActionSteps successfulActionSteps = currentEcuData.getSuccessfulActionSteps();
		JobDocuEcuActionSteps failedActionSteps = currentEcuData.getFailedActionSteps();

		// Programming and SecOC are read directly. Coding merges the SCN and manual coding states,
		// and FBS merges the FBS4 and immobilizer states, each through the resolver.
		JobDocuEcuActionStep.EcuActionStepResult programmingState = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.PROGRAMMING, successfulActionSteps, failedActionSteps);

		JobDocuEcuActionStep.EcuActionStepResult scnState = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.SCN, successfulActionSteps, failedActionSteps);
		JobDocuEcuActionStep.EcuActionStepResult manualCodingState = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.MANUAL_CODING, successfulActionSteps, failedActionSteps);
		JobDocuEcuActionStep.EcuActionStepResult codingState = EcuActionStateResolver.getEcuCodingActionState(scnState, manualCodingState);

		JobDocuEcuActionStep.EcuActionStepResult fbs4State = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.FBS4, successfulActionSteps, failedActionSteps);
		JobDocuEcuActionStep.EcuActionStepResult immobilizerState = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.IMMOBILIZER, successfulActionSteps, failedActionSteps);
		JobDocuEcuActionStep.EcuActionStepResult fbsState = EcuActionStateResolver.getEcuFbsActionState(fbs4State, immobilizerState);

		JobDocuEcuActionStep.EcuActionStepResult secOcState = EcuActionStateResolver.getEcuActionState(JobDocuEcuActionStep.EcuActionStep.SEC_OC, successfulActionSteps, failedActionSteps);

		// The argument order matches the holder constructor (secOc, programming, fbs, coding), not
		// the comparison order.
		return new TempResultHolder(secOcState, programmingState, fbsState, codingState);
	}

	/**
	 * Add everything to the documentation view for the defined ECU.
	 *
	 * @param lastRowIndex the row to start at
	 * @param jobDocuEcuModel the ECU data
	 * @return the next free row
	 */
	private int addEcuSection(int lastRowIndex, JobDocuEcuModel jobDocuEcuModel) {
		int row = lastRowIndex;
		final IbBusinessCase businessCase = this.jobDocumentationModel.getBusinessCase();
		// The shared section util renders the ECU block for the current business case and returns
		// the next row.
		row = this.jobDocuEcuSectionGuiUtil.addEcuSpecificSection(row, jobDocuEcuModel, businessCase);
		final boolean showIndiaAdditionalEcuPresenter = jobDocuEcuModel.isShowIndiaAdditionalEcuPresenter();
		// For flagged ECUs, the first presenter panels follow the section; the second ones were
		// placed earlier in the default part.
		if (showIndiaAdditionalEcuPresenter) {
			List<JobDocuComponent> components = jobDocuEcuModel.getFirstPresenterPanels();

			if (Check.isNotEmpty(components)) {
				for (JobDocuComponent component : components) {
					row = IbGuiLayout.addComponent(row, this, this.layout, component);
				}
			}
		}
		// Each ECU section ends with a spacer row, so sections stay visually separated.
		row = this.addEmptyRow(row);
		this.logger.debug(LOGGING_TITLE+": '" + jobDocuEcuModel.getDiogenesName() + "' specific results added.");
		return row;
	}

	private int addFlashReason(int row) {
		int line = row;
		final String flashReason = this.jobDocumentationModel.getFlashReason();

		// Skipped for null, empty or whitespace-only reasons, in which case the row counter is
		// returned unchanged.
		if (!StringUtils.isNullOrWhitespace(flashReason)) {

			final JTextArea wsId = this.componentFactory
					.createTextArea(this.textBlockMapper.getText(TBIDs.SYMPREDOC_HEADLINE), false);

			IbBrowserTextArea txtFlashReason = new IbBrowserTextArea(flashReason, false);
			// Headline at column 0 and reason at column 1, both on the start row.
			IbGuiLayout.addComponentInsetsX(this, this.layout, wsId, 0, line, JobDocuGuiConsts.WH3);
			IbGuiLayout.addComponentInsetsX(this, this.layout, txtFlashReason, 1, line, JobDocuGuiConsts.WH4);

			// The two spacer calls advance the counter by two, so from row 10 the method returns
			// 12.
			line = this.absatz(line);
			line = this.absatz(line);
		}

		return line;
	}

	/**
	 * Plain map lookup; under the Map contract it yields null for a key that is not present.
	 */
	private JobDocuEcuModel getJobDocumentationEcuData(IEcuBl ecu) {
		return this.jobDocumentationModel.getJobDocumentationEcuDataMap().get(ecu);
	}

	private void initWorkShopData() {

		final UserData userData = this.jobDocumentationModel.getUserData();

		final StringBuilder sbWorkshopIds = new StringBuilder();
		// Joins the workshop IDs with ", ". For example, IDs A and B give "A, B", and an empty
		// collection leaves the area empty.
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

		// Null parts are skipped, and a space is inserted only when something precedes. First name
		// "F", no last name and ID "U1" give "F (U1)".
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
	 *
	 * @return the workshop ID {@link JTextArea}
	 */
	public JTextArea getWorkshopIdTextfield() {
		// Returns the same instance that is placed in the grid, so text set through it shows in
		// the panel.
		return this.workshopIdTextArea;
	}

	/**
	 *
	 * @return the user name {@link JTextArea}
	 */
	public JTextArea getUserNameTextfield() {
		// Returns the same instance that is placed in the grid, so text set through it shows in
		// the panel.
		return this.userNameTextArea;
	}

	/**
	 * Creates a new critical attention configuration on each call, used for the debug and
	 * bootloader warnings.
	 */
	private TextAttentionConfiguration createCriticalTextAttention() {
		return new TextAttentionConfiguration(TextAttentionType.CRITICAL);
	}

	/**
	 * Closes the build log with a separator line and an info entry that matches the one written by
	 * logJobDocuHeader.
	 */
	private void logJobDocuBottom(){
		this.logger.debug(LOGGING_TITLE+": Done adding elements to the Job Documentation.");
		this.logger.debug("<======================================================================>");
		this.logger.info(LOGGING_TITLE, "Done adding elements to the Job Documentation.");
	}

	/**
	 * Static because it uses only the static logger and title constant; called at the start of
	 * createDefaultMainPanelPart.
	 */
	private static void logJobDocuHeader(){
		logger.debug(LOGGING_TITLE+": Load essential data.");
		logger.info(LOGGING_TITLE, "Begin adding elements to the Job Documentation.");
		logger.debug("<======================================================================>");
		logger.debug(LOGGING_TITLE+": Begin adding elements to the Job Documentation.");
	}
}
