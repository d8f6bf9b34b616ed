/*
 * Builds the job documentation view by placing text areas and panels row by row into one
 * GridBagLayout panel, reading all content from a shared JobDocuModel and resolving labels through
 * a text block mapper. Every add method takes the next free row index and returns the row after
 * its last component, so callers chain them and must pass each returned value into the next call
 * or components land on the same row. addCommonUseCaseResults fixes the order of the global
 * section, while programming, SCN, immobilizer and SecOC results are only written to the log. The
 * ECU result table is shown only when the model has at least one failed or successful ECU action,
 * and the hints legend reuses that test for the table ECUs' hints.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.main.jobDocumentation.data.Hint;
import com.ixtatia.ib.main.jobDocumentation.data.IJobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.process.ExchangeResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.ComponentData;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * util class for job documentation which contains common table functions
 */
public class JobDocuGuiUtil implements IJobDocumentationGuiUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuGuiUtil.class);
	private final JPanel jPanel;
	private final GridBagLayout gblControlPane;
	private final ITextBlockMapper textBlockMapper;
	private final ComponentFactory componentFactory;
	private final JobDocuModel jobDocumentationModel;
	/**
	 * Captured once in the constructor from the model's presenter colour and used only by
	 * addVorgangText, so a colour the model reports later is not picked up.
	 */
	private final Color backgoundPresenterColor;

	/**
	 * Construct the util
	 * 
	 * @param jPanel          the panel the components are added to
	 * @param gblControlPane
	 * @param textBlockMapper
	 * @param jobDocuModel
	 * @param componentFactory
	 */
	public JobDocuGuiUtil(JPanel jPanel, GridBagLayout gblControlPane, ITextBlockMapper textBlockMapper,
			final JobDocuModel jobDocuModel, ComponentFactory componentFactory) {
		this.jPanel = jPanel;
		this.gblControlPane = gblControlPane;
		this.textBlockMapper = textBlockMapper;
		this.jobDocumentationModel = jobDocuModel;
		// The model is dereferenced here, so constructing with a null JobDocuModel fails at once
		// rather than on first use.
		backgoundPresenterColor = jobDocuModel.getPresenterBgColor();
		this.componentFactory = componentFactory;
	}

	/**
	 * Returns the <code>JPanel</code>. For test purposes
	 * 
	 * @return JPanel
	 */
	@Override
	public Container getJPanel() {
		return jPanel;
	}

	/**
	 * Returns the <code>GridBagLayout</code>. For test purposes
	 * 
	 * @return GridBagLayout
	 */
	@Override
	public GridBagLayout getGblControlPane() {
		return gblControlPane;
	}

	/**
	 * Adds a blank heading-styled text area at column 0 spanning WH2 as vertical spacing and
	 * returns the following row, e.g. 7 gives 8.
	 */
	@Override
	public int addEmptyRow(int currentLine) {
		IbBrowserTextArea txtHeading1 = new IbBrowserTextArea("", false);
		txtHeading1.setFontSize(15f);
		txtHeading1.setFontTableHeading();
		IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtHeading1, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * Creates an empty row element
	 */
	public static JobDocuComponent createEmptyRow() {
		// Uses the same styling as addEmptyRow but returns the component unplaced, for callers
		// that build a JobDocuComponent list and lay it out themselves, for example through
		// addPanelsToJobDocumentationView.
		IbBrowserTextArea txtHeading1 = new IbBrowserTextArea("", false);
		txtHeading1.setFontSize(15f);
		txtHeading1.setFontTableHeading();
		return new JobDocuComponent(txtHeading1, 0, 1, JobDocuGuiConsts.WH2, false);
	}

	/**
	 * Each step receives the row returned by the one before, so a section that adds nothing leaves
	 * the row unchanged and the next section moves up.
	 */
	int addCommonUseCaseResults(int lineIndex) {
		int row = lineIndex;
		// The overall result goes first so it heads the global section; the spacer at the end
		// separates this block from whatever the caller adds next.
		row = addOverAllResult(row);

		row = addCommonExchangeResult(row);
		row = addCommonFbs4Result(row);
		row = addPingCommonInfo(row);
		row = addDetailedPingInfos(row);
		row = addEmptyRow(row);
		// log results that are not added to job documentation
		logCommonSecOcIBResult();
		logCommonProgrammingResult();
		logCommonScnResult();
		logCommonImmobilizerResult();
		return row;
	}

	/**
	 * Adds five label/value rows (date, FIN, XD version, add-ons, host name), labels at column 0
	 * with WH3 and values at column 1 with WH4, so it always returns lineIndex + 5, e.g. 3 gives
	 * 8.
	 */
	int addSystemData(int lineIndex) {
		int row = lineIndex;
		// The system data is dereferenced for every value below, so the model must supply a
		// non-null SystemData.
		SystemData systemData = jobDocumentationModel.getSysData();
		String finLoadedFromVehicle = jobDocumentationModel.getFinLoadedFromVehicle();

		// date of report
		JTextArea systemDateTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.DATE));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, systemDateTitle, 0, row, JobDocuGuiConsts.WH3);
		JTextArea systemDate = componentFactory.createTextArea(systemData.getDate());
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, systemDate, 1, row, JobDocuGuiConsts.WH4);
		row++;

		// fin vehicle
		JTextArea finFromVehicleTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.FIN));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, finFromVehicleTitle, 0, row, JobDocuGuiConsts.WH3);
		JTextArea finFromVehicle = componentFactory.createTextArea(finLoadedFromVehicle);
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, finFromVehicle, 1, row, JobDocuGuiConsts.WH4);
		row++;

		// xd version
		JTextArea xdVersionTitle = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.XD_VERSION));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, xdVersionTitle, 0, row, JobDocuGuiConsts.WH3);
		JTextArea xdVersion = componentFactory.createTextArea(systemData.getSystemVersion());
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, xdVersion, 1, row, JobDocuGuiConsts.WH4);
		row++;

		// addons
		JTextArea addonsTitle = componentFactory.createTextArea((textBlockMapper.getText(TBIDs.ADDON)));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, addonsTitle, 0, row, JobDocuGuiConsts.WH3);
		// Null and empty add-on names are dropped before joining, e.g. ["A", null, "", "B"]
		// becomes "A, B".
		String systemAddons = convertListToString(systemData.getSystemAddons());
		JTextArea addons;
		// An empty add-on list, or one with only null or empty entries, joins to an empty string
		// and is shown as "-" so the value cell is never blank.
		if (systemAddons == null || "".equals(systemAddons)) {
			addons = componentFactory.createTextArea("-");
		} else {
			addons = componentFactory.createTextArea(systemAddons);
		}
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, addons, 1, row, JobDocuGuiConsts.WH4);
		row++;

		// hostname
		JTextArea hostNameTitle = componentFactory.createTextArea((textBlockMapper.getText(TBIDs.HOSTNAME)));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, hostNameTitle, 0, row, JobDocuGuiConsts.WH3);
		JTextArea hostName = componentFactory.createTextArea(systemData.getHostName());
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, hostName, 1, row, JobDocuGuiConsts.WH4);
		row++;
		return row;
	}

	/**
	 * The list itself must be non-null; an empty list or one with only dropped entries yields an
	 * empty string from the joiner.
	 */
	private String convertListToString(final List<String> list) {
		final List<String> filterlist = list.stream().filter(Objects::nonNull).filter(element -> !element.isEmpty())
				.collect(Collectors.toList());
		return Joiner.on(", ").join(filterlist);
	}

	/**
	 * Returns lineIndex unchanged when no ECU action failed or succeeded, otherwise lineIndex + 2
	 * for the table row plus a spacer.
	 */
	int addEcuResultTable(int lineIndex) {
		int row = lineIndex;
		if (EcuActionStateResolver.anyFailed(jobDocumentationModel.getJobDocumentationEcuDataMap())
				|| EcuActionStateResolver.anySuccess(jobDocumentationModel)) {
			final EcuActionStepTableResultPanel panel = new EcuActionStepTableResultPanel(jPanel, componentFactory,
					new EcuActionStepTableResultPanelContext());
			// The panel is filled from the model before it is added, so it is already populated
			// when it enters the layout.
			panel.update(jobDocumentationModel);
			// Postfix increment places the table at the current row and then advances; span 3 with
			// weight 1.0 in both directions lets the table take up any extra space in the panel.
			jPanel.add(panel, new ExtGridBagConstraints(0, row++).setWeight(1.0, 1.0).setSpan(3, 1)
					.setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH));
			row = addEmptyRow(row);
		}
		return row;
	}

	int addHintsLegendPanel(int lineIndex) {
		int row = lineIndex;

		// Create unique sorted string list of unique hints for each ECU in unexpected
		// Ecus
		final List<Hint> allHints = Lists.newArrayList();
		// Hints from ECUs with unexpected responses are collected unconditionally, independent of
		// whether the ECU table is shown.
		final List<IJobDocuEcuSingleData> jobDocumentationUnexpectedResponseEcuDataList = jobDocumentationModel
				.getJobDocumentationUnexpectedResponseEcuDataList();
		jobDocumentationUnexpectedResponseEcuDataList.stream()
				.filter(unexpectedResponseEcuData -> unexpectedResponseEcuData.hasHints())
				.forEach(unexpectedResponseEcuData -> allHints.addAll(unexpectedResponseEcuData.getHints()));

		// add hints of all ecus of table
		if (EcuActionStateResolver.anyFailed(jobDocumentationModel.getJobDocumentationEcuDataMap())
				|| EcuActionStateResolver.anySuccess(jobDocumentationModel)) {
			final Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap = jobDocumentationModel
					.getJobDocumentationEcuDataMap();
			// ECUs without current data are skipped before reading hints; duplicates are allowed
			// here and removed after filtering.
			allHints.addAll(jobDocumentationEcuDataMap.keySet().stream().map(ecu -> jobDocumentationEcuDataMap.get(ecu))
					.filter(ecuData -> ecuData.hasCurrentEcuData())
					.flatMap(ecuData -> ecuData.getCurrentEcuData().getHints().stream())
					.collect(Collectors.toList()));
		}

		// do not show hints without description
		final List<Hint> filteredHintList = HintUtil.filterHintsWithoutDescription(allHints);
		if (!filteredHintList.isEmpty()) {
			// Hints are made unique and sorted before formatting, so the legend is deduplicated
			// and ordered regardless of ECU iteration order.
			final List<Hint> sortedHintList = HintUtil.getUniqueSortedList(filteredHintList);
			final List<String> formattedHintsList = HintUtil.getFormattedHintsList(sortedHintList);

			JPanel hintsPanel = new HintsLegendPanel(componentFactory, textBlockMapper, formattedHintsList);

			// Unlike the ECU table, weight 0.0 keeps the legend at its preferred size; the legend
			// plus spacer advance the row by 2.
			jPanel.add(hintsPanel, new ExtGridBagConstraints(0, row++).setWeight(0.0, 0.0).setSpan(3, 1)
					.setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH));
			row = addEmptyRow(row);
		}

		return row;
	}

	/**
	 * Adds up to two rows, one for newly detected ECUs and one for removed ECUs, each only when
	 * its list is non-empty, so it returns lineIndex + 0, 1 or 2.
	 */
	private int addDetailedPingInfos(final int lineIndex) {
		int row = lineIndex;
		final ExternalPingInfos externalPingInfos = jobDocumentationModel.getExternalPingInfos();
		if (externalPingInfos.hasInfos()) {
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

	private int addPingInfoRow(final int lineIndex, final List<String> ecuNames, final TBIDs tbid) {
		int row = lineIndex;
		// The label text is followed by the names in parentheses, e.g. label "X" with names ["A",
		// "B"] gives "X (A, B)".
		final String text = String.format("%s (%s)", textBlockMapper.getText(tbid), String.join(", ", ecuNames));
		final JTextArea addedEcuTextArea = componentFactory.createTextArea(text);
		// Both ping rows get this same component name.
		addedEcuTextArea.setName("textboxJobDocuGlobalPingInfos");
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, addedEcuTextArea, 0, row++, JobDocuGuiConsts.WH2);
		return row;
	}

	private IbProcessResults getCommonProcessResults() {
		return jobDocumentationModel.getCommonJobDocResults();
	}

	/**
	 * Adds nothing when no exchange result exists or its type is neither SUCCESS nor FAIL; FAIL
	 * adds one retry row; SUCCESS adds one row, or six when the entry ECU is no longer usable
	 * after the ping.
	 */
	private int addCommonExchangeResult(int lineIndex) {
		int row = lineIndex;
		final Optional<ExchangeResult> optIbResExchange = getCommonProcessResults().getExchangeResult();

		if (optIbResExchange.isEmpty()) {
			logger.warn("Job Documentation: Common Exchange result not added. not available.");
			return row;
		}

		final ExchangeResult commonExchangeResult = optIbResExchange.get();
		final IbResult ibResExchange = commonExchangeResult.getExchangeResult();

		if (ibResExchange.getType() == IbResultType.SUCCESS) {
			row = addExchangeSuccessFulText(row);
			// This block adds the not-finished notice, a spacer, the to-do header, the manual
			// commissioning text and another spacer, in that order, which is five rows after the
			// success row.
			if (!commonExchangeResult.isEntryEcuStillUsableAfterPing()) {
				row = addVorgangText(row);
				row = addEmptyRow(row);
				row = addIbHeaderToDo(row);
				row = addManuelleIbText(row);
				row = addEmptyRow(row);
				logger.debug(
						"Job Documentation: Common Exchange result added cause of component has changed. Success.");
			}
			logger.debug("Job Documentation: Common Exchange result not added. Success.");

		} else if (ibResExchange.getType() == IbResultType.FAIL) {
			row = addRetryExchangeText(row);
			logger.debug("Job Documentation: Common Exchange result added. Fail.");
		} else {
			logger.warn("Job Documentation: Common Exchange result not added. Unknown.");
		}

		return row;
	}

	/**
	 * add ECU exchange successful text
	 * 
	 * @return next line
	 */
	private int addExchangeSuccessFulText(final int currentLine) {
		// Rendered bold and green, the same style as the OPERATION_SUCCESSFUL overall result.
		final JTextArea txtExchangeSuc = componentFactory
				.createTextArea(textBlockMapper.getText(TBIDs.ECU_EXCHANGE_SUCCESS));
		TextComponentConfigurator.configure(txtExchangeSuc).as(new TextBoldConfiguration());
		txtExchangeSuc.setForeground(LookAndFeel.TEXT_COLOR_GREEN);
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtExchangeSuc, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * add repeat ECU exchange text
	 * 
	 * @return next line
	 */
	private int addRetryExchangeText(final int currentLine) {
		// Critical attention styling marks the exchange as something the user must repeat.
		final JTextArea txtProg = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.REPEAT_ECU_EXCHANGE));
		TextComponentConfigurator.configure(txtProg).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtProg, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * add manuelle IB text
	 * 
	 * @return next line
	 */
	private int addManuelleIbText(int currentLine) {
		final JTextArea txtManuelleIb = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.UC_MIS));
		TextComponentConfigurator.configure(txtManuelleIb).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtManuelleIb, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * add header for the commissioning required after the ECU exchange
	 *
	 * @return next line
	 */
	private int addIbHeaderToDo(final int currentLine) {
		// This lookup passes a numeric id together with a literal fallback text rather than a
		// TBIDs constant.
		final JTextArea txtHinweis = componentFactory.createTextArea(
				textBlockMapper.getText(72958, "Nach dem Steuergerätetausch muss folgende Inbetriebnahme durchgeführt werden:"));
		TextComponentConfigurator.configure(txtHinweis).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtHinweis, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * add vorgang text
	 * 
	 * @return next line
	 */
	private int addVorgangText(final int currentLine) {
		// Both text blocks are joined with a single space into one text area, so they occupy one
		// row.
		final String textBlockDBVorgang = textBlockMapper.getText(TBIDs.PROCESS_NOT_FINISHED);
		final String textBlockDBBauteil = textBlockMapper.getText(TBIDs.PART_NOT_INITIALIZED);

		final JTextArea createTextArea = componentFactory
				.createTextArea(textBlockDBVorgang + " " + textBlockDBBauteil);
		// The background uses the presenter colour captured in the constructor.
		createTextArea.setBackground(backgoundPresenterColor);
		TextComponentConfigurator.configure(createTextArea).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, createTextArea, 0, currentLine, JobDocuGuiConsts.WH2);
		return currentLine + 1;
	}

	/**
	 * Adds one bullet label at column 0 without insets, spanning WH2, and returns line + 1.
	 */
	int addBulletPointListItem(int line, ITextBlock textblock) {
		final JLabel label = componentFactory.createBulletLabel(textBlockMapper.getText(textblock), false);
		IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, label, 0, line, JobDocuGuiConsts.WH2);
		return line + 1;
	}

	/**
	 * Only logs the programming result state and never adds a component or changes any row.
	 */
	private void logCommonProgrammingResult() {
		// programming result
		final Optional<IbResult> optCommonResultProgramming = getCommonProcessResults().getProgrammingResult();
		if (optCommonResultProgramming.isPresent()) {
			IbResultType progResultType = optCommonResultProgramming.get().getType();

			if (IbResultType.SUCCESS.equals(progResultType)) {
				logger.debug("Job Documentation: Common Programming result not added. Success.");
			} else if (IbResultType.FAIL.equals(progResultType)) {
				{
					logger.debug("Job Documentation: Common Programming result not added. Fail.");
				}
			} else {
				logger.debug("Job Documentation: Common Programming result not added. Unknown.");
			}
		} else {
			logger.debug("Job Documentation: Common Programming result not added. not available.");
		}
	}

	/**
	 * Only logs the SCN result state; like the other log methods it has no effect on the layout.
	 */
	private void logCommonScnResult() {
		// scn result
		final Optional<IbResult> optCommonResultSCN = getCommonProcessResults().getScnResult();
		if (optCommonResultSCN.isPresent()) {
			IbResultType scnResultType = optCommonResultSCN.get().getType();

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
	 * Adds one critical row, combining two text blocks with a space, when any ECU has the
	 * WERKSTATTSCHLUESSEL FBS4 result type; otherwise returns lineIndex unchanged.
	 */
	private int addCommonFbs4Result(int lineIndex) {
		int row = lineIndex;

		if (EcuActionStateResolver.anyWithFbs4ResultType(jobDocumentationModel, FBS4ResultType.WERKSTATTSCHLUESSEL)) {
			String message = textBlockMapper.getText(TBIDs.P_A_OFFLINE);
			message += " " + textBlockMapper.getText(TBIDs.FBS4_KEY_PROCESS);

			final JTextArea txtFbs4 = componentFactory.createTextArea(message);
			TextComponentConfigurator.configure(txtFbs4).as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
			IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtFbs4, 0, row++, JobDocuGuiConsts.WH2);
			logger.debug("Job Documentation: Common FBS4 result added. Offline.");
		}
		return row;
	}

	/**
	 * Logs nothing at all when the immobilizer result is present with type DEFAULT; an absent
	 * result logs "not available".
	 */
	private void logCommonImmobilizerResult() {
		// immobilizer result
		final Optional<IbResult> optCommonResultImmobilizer = getCommonProcessResults().getImmobilizerResult();
		if (optCommonResultImmobilizer.isPresent()) {
			IbResultType immobilizerResultType = optCommonResultImmobilizer.get().getType();

			if (!IbResultType.DEFAULT.equals(immobilizerResultType)) {
				if (IbResultType.SUCCESS.equals(immobilizerResultType)) {
					logger.debug("Job Documentation: Common Immobilizer result not added. Success.");
				} else if (IbResultType.FAIL.equals(immobilizerResultType)) {
					{
						logger.debug("Job Documentation: Common Immobilizer result not added. Fail.");
					}
				} else {
					logger.debug("Job Documentation: Common Immobilizer result not added. Unknown.");
				}
			}
		} else {
			logger.debug("Job Documentation: Common Immobilizer result not added. not available.");
		}
	}

	/**
	 * Three cases: when the vehicle may be incomplete, up to two critical rows (failed,
	 * interrupted) are followed by one info row, giving 1 to 3 rows; otherwise one green success
	 * row if any ECU action succeeded or the exchange succeeded; otherwise no row. Example:
	 * incomplete, failed, not interrupted at row 4 returns 6.
	 */
	private int addOverAllResult(int lineIndex) {
		int row = lineIndex;
		final boolean isAnyEcuInterrupted = jobDocumentationModel.isAnyEcuInterrupted();
		final boolean isAnyEcuFailed = jobDocumentationModel.isAnyEcuFailed();

		// Read up front but only consulted in the success branch; the failed and interrupted
		// notices appear only when the vehicle may be incomplete.
		final Optional<ExchangeResult> optIbResExchange = getCommonProcessResults().getExchangeResult();

		final boolean mayBeVehicleIsIncomplete = jobDocumentationModel.isMayBeVehicleIsIncomplete();

		if (mayBeVehicleIsIncomplete) {
			if (isAnyEcuFailed) {
				final JTextArea txtAnyEcuFailed = componentFactory
						.createTextArea(textBlockMapper.getText(TBIDs.OPERATION_UNSUCCESSFUL));
				// All overall result rows, and the ping warning row, share this component name.
				txtAnyEcuFailed.setName("textboxJobDocuGlobalResult");
				TextComponentConfigurator.configure(txtAnyEcuFailed)
						.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
				IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtAnyEcuFailed, 0, row++, JobDocuGuiConsts.WH2);
				logger.debug("Job Documentation: overall result added => OPERATION_UNSUCCESSFUL.");
			}

			if (isAnyEcuInterrupted) {
				final JTextArea txtAnyEcuInterrupted = componentFactory
						.createTextArea(textBlockMapper.getText(TBIDs_IbInterruption.STEPS_INTERRUPTED_BY_USER));
				txtAnyEcuInterrupted.setName("textboxJobDocuGlobalResult");
				TextComponentConfigurator.configure(txtAnyEcuInterrupted)
						.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
				IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtAnyEcuInterrupted, 0, row++,
						JobDocuGuiConsts.WH2);
				logger.debug("Job Documentation: overall result added => STEPS_INTERRUPTED_BY_USER");
			}

			final JTextArea txtVehicle = componentFactory
					.createTextArea(textBlockMapper.getText(TBIDs_IbInterruption.VEHICLE_MAY_BE_INCOMPLETE));
			txtVehicle.setName("textboxJobDocuGlobalResult");
			TextComponentConfigurator.configure(txtVehicle).as(new TextAttentionConfiguration(TextAttentionType.INFO));
			IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtVehicle, 0, row++, JobDocuGuiConsts.WH2);

			logger.debug("Job Documentation: overall result added => VEHICLE_MAY_BE_INCOMPLETE.");

		} else if (EcuActionStateResolver.anySuccess(jobDocumentationModel) || (optIbResExchange.isPresent()
				&& optIbResExchange.get().getExchangeResult().getType() == IbResultType.SUCCESS)) {
			// Reached only when the vehicle is not flagged as incomplete; the isPresent check
			// before get() keeps an absent exchange result from throwing.
			final JTextArea txtScn = componentFactory.createTextArea(textBlockMapper.getText(TBIDs.OPERATION_SUCCESSFUL));
			txtScn.setName("textboxJobDocuGlobalResult");
			TextComponentConfigurator.configure(txtScn).as(new TextBoldConfiguration());
			txtScn.setForeground(LookAndFeel.TEXT_COLOR_GREEN);
			IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtScn, 0, row++, JobDocuGuiConsts.WH2);
			logger.debug("Job Documentation: overall result added => OPERATION_SUCCESSFUL.");
		} else {
			logger.debug("Job Documentation: overall result not available because there are no failed or successful action steps at any ECU and no ECU exchanged was detected");
		}

		return row;
	}

	/**
	 * Only logs the SecOC result; a present result of a type other than SUCCESS, DEFAULT or FAIL
	 * logs nothing.
	 */
	private void logCommonSecOcIBResult() {
		final Optional<IbResult> optCommonSecOcIbResult = getCommonProcessResults().getSecOcIbResult();
		if (optCommonSecOcIbResult.isPresent()) {

			final IbResult commonSecOcIbResult = optCommonSecOcIbResult.get();
			if (commonSecOcIbResult.getType() == IbResultType.SUCCESS) {
				// SECOC IB success case: not added to job documentation, only logged
				String message = "Job Documentation: Common SecOC result was OK, but its required succeeded SecOc Results not to add to JobDocu.";
				String message2 = " For the worker is an succeed SECOC IB not relevant, only if it fails.";
				logger.debug(message + message2);
			} else if (commonSecOcIbResult.getType() == IbResultType.DEFAULT) {
				// SECOC default case: not added to job documentation, only logged
				String message = "Job Documentation: Common SecOC result was DEFAULT, its unclear SecOc Results is not added to JobDocu.";
				String message2 = " For the worker a default SECOC IB is not relevant, only if it fails.";
				logger.debug(message + message2);

			} else if (commonSecOcIbResult.getType() == IbResultType.FAIL) {
				// SECOC failed IB case: not added to job documentation, only logged
				logger.debug("Job Documentation: Common SecOC result not added. Fail.");
			}

		} else {
			logger.debug("Job Documentation: Common SecOc IB result not added. - not available.");
		}
	}

	/**
	 * Uses the same hasInfos test as addDetailedPingInfos, which runs right after it in
	 * addCommonUseCaseResults, so this warning row heads the detailed ping rows.
	 */
	private int addPingCommonInfo(int lineIndex) {
		int row = lineIndex;

		if (jobDocumentationModel.getExternalPingInfos().hasInfos()) {
			final JTextArea txtPingInfo = componentFactory
					.createTextArea(textBlockMapper.getText(TBIDs.PING_DETETCTED_CHANGED_VEHICLE_CONFIGURATION));
			txtPingInfo.setName("textboxJobDocuGlobalResult");
			TextComponentConfigurator.configure(txtPingInfo)
					.as(new TextAttentionConfiguration(TextAttentionType.WARNING));
			IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtPingInfo, 0, row++, JobDocuGuiConsts.WH2);
			logger.debug("Job Documentation: overall ping info added. Warning.");

		}
		return row;
	}

	/**
	 * Places each component into the given panel and layout rather than this instance's jPanel and
	 * gblControlPane; how far the row advances per component is decided by
	 * IbGuiLayout.addComponent, and an empty list returns row unchanged.
	 */
	int addPanelsToJobDocumentationView(final int row, final JobDocuPanel jobDocuPanel, final GridBagLayout layout,
			final List<JobDocuComponent> panels) {
		int nextRow = row;
		// iterate over components
		for (int i = 0; i < panels.size(); i++) {
			final ComponentData panel = panels.get(i);
			nextRow = IbGuiLayout.addComponent(nextRow, jobDocuPanel, layout, panel);

		}
		return nextRow;
	}

}
