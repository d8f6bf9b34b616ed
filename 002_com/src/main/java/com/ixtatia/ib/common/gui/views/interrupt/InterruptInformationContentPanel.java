/*
 * Rebuilds the interrupt information screen from a view model each time update is called. The
 * rebuild clears all children, then chooses a heading and two message lists from the result's use
 * case. It stacks the heading, the interrupt messages, an optional ECU table and the further to-do
 * messages. The ECU table appears only when the result lists ECUs to remove from the schedule, and
 * it gets a taller viewport when there are no to-do messages. InterruptInformationView calls
 * update on the Swing event thread.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.manager.IbInterruptUseCase;
import com.ixtatia.ib.common.manager.InterruptCalculationResult;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

class InterruptInformationContentPanel extends JPanel {

	private final ITextBlockMapper tbMapper;
	private final ComponentFactory componentFactory;

	/**
	 * The name becomes the component name, which InterruptInformationView returns as its view
	 * name.
	 */
	InterruptInformationContentPanel(String name, ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		setName(name);
		this.tbMapper = tbMapper;
		this.componentFactory = componentFactory;
	}

	/**
	 * removeAll runs first, so each update replaces the previous content instead of adding to it.
	 */
	void update(IInterruptInformationViewModel uiModel) {
		removeAll();
		initPanel(uiModel);
	}

	private void initPanel(IInterruptInformationViewModel uiModel) {
		// The whole built panel sits in the center of a BorderLayout.
		setLayout(new BorderLayout(0, 0));

		InterruptCalculationResult result = uiModel.getResult();
		JPanel headingPanel = createHeadingPanel(result.getUseCase());
		JPanel jPanel = createContentPanel(headingPanel, result);
		add(jPanel, BorderLayout.CENTER);
	}

	/**
	 * Every branch uses the exit icon; only the text varies. Use case 01 shows
	 * INTERRUPTING_PROCESS, 02 and 03 show PROCESS_IS_INTERRUPTED, and all others show
	 * PROCESS_IS_FINISHED.
	 */
	private JPanel createHeadingPanel(IbInterruptUseCase useCase) {
		switch (useCase) {
		case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED:
			return PresentationContentBuilder.createHeadingPanel(
					tbMapper.getText(TBIDs_IbInterruption.INTERRUPTING_PROCESS), IbIcons.getExit(), componentFactory);
		case USECASE_02_INTERRUPT_NO_REMAINING_TODOS:
		case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS:
			return PresentationContentBuilder.createHeadingPanel(
					tbMapper.getText(TBIDs_IbInterruption.PROCESS_IS_INTERRUPTED), IbIcons.getExit(), componentFactory);
		default:
			return PresentationContentBuilder.createHeadingPanel(
					tbMapper.getText(TBIDs_IbInterruption.PROCESS_IS_FINISHED), IbIcons.getExit(), componentFactory);
		}
	}

	private JPanel createContentPanel(JPanel headingPanel, InterruptCalculationResult result) {

		// Both lists are built before the switch because the to-do list also decides the ECU
		// table's height further down.
		List<TextMessage> textMessagesForInterrupt = createTextMessagesForInterruptInformation(tbMapper, result);
		List<TextMessage> textMessagesForTodos = createTextMessagesForFurtherTodos(tbMapper, result);

		JPanel contentPanelInterruptInformation;
		JPanel contentPanelFutherToDos;

		IbInterruptUseCase usecase = result.getUseCase();
		switch (usecase) {
		// The last two arguments passed to PresentationContentBuilder differ by use case. Case 01
		// passes 0,3 for its interrupt messages, cases 02 and 03 pass 1,0 for their to-do
		// messages, and every other panel gets 0,0.
		case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED:
			contentPanelInterruptInformation = PresentationContentBuilder.createTextMessagesPanel(null,
					textMessagesForInterrupt, componentFactory, 0, 3);
			contentPanelFutherToDos = PresentationContentBuilder.createTextMessagesPanel(null, textMessagesForTodos,
					componentFactory, 0, 0);

			break;

		case USECASE_02_INTERRUPT_NO_REMAINING_TODOS:
		case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS:
	
			contentPanelInterruptInformation = PresentationContentBuilder.createTextMessagesPanel(null,
					textMessagesForInterrupt, componentFactory, 0, 0);
			contentPanelFutherToDos = PresentationContentBuilder.createTextMessagesPanel(null, textMessagesForTodos,
					componentFactory, 1, 0);

			break;

		default:
			contentPanelInterruptInformation = PresentationContentBuilder.createTextMessagesPanel(null,
					textMessagesForInterrupt, componentFactory, 0, 0);
			contentPanelFutherToDos = PresentationContentBuilder.createTextMessagesPanel(null, textMessagesForTodos,
					componentFactory, 0, 0);
			break;
		}

		// Both message panels get fixed names, whatever the use case.
		contentPanelInterruptInformation.setName("ErrorMessageType01Panel");
		contentPanelFutherToDos.setName("ErrorMessageType02Panel");

		List<String> ecusToRemoveFromSchedule = result.getEcunamesToRemoveFromScheduleList();
		JPanel jPanel;
		// For example, a result with two ECUs to remove and no to-do messages (use case 02) gets a
		// table with a 600x300 viewport between the two message panels. With no ECUs the table is
		// left out and only three components are stacked.
		if (ecusToRemoveFromSchedule.size() > 0) {
			JComponent ecuTable = createEcuTable(ecusToRemoveFromSchedule, textMessagesForTodos.isEmpty());
			jPanel = IbPanelHelper.createPanelWithPassedComponents(true, headingPanel,
					contentPanelInterruptInformation, ecuTable, contentPanelFutherToDos);
		} else {
			jPanel = IbPanelHelper.createPanelWithPassedComponents(headingPanel, contentPanelInterruptInformation,
					contentPanelFutherToDos);
		}

		return jPanel;
	}

	/**
	 * isBigSize chooses the taller of the two table viewports.
	 */
	private JComponent createEcuTable(List<String> ecusToShow, boolean isBigSize) {

		JScrollPane scrollPane = createScrollPane(createTable(ecusToShow, isBigSize));
		return createJPanel(scrollPane);
	}

	private JPanel createJPanel(JScrollPane scrollPane) {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new GridBagLayout());
		setOpaque(false);

		jPanel.add(scrollPane, new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
				.setInsets(0, 0, 0, 0).setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0));
		jPanel.repaint();
		return jPanel;
	}

	/**
	 * The scroll pane prefers the table's preferred viewport size set in createTable, so 600x300
	 * or 600x240, and shows bars only when the content exceeds that.
	 */
	private JScrollPane createScrollPane(JTable resultTable) {
		JScrollPane scrollPane = new JScrollPane(resultTable);
		scrollPane.setName("tableScrollpane");
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(resultTable.getPreferredScrollableViewportSize());
		return scrollPane;
	}

	/**
	 * The table comes from the component factory, and column 0 prefers ECU_PREF_COLUMN_WIDTH
	 * pixels.
	 */
	private JTable createTable(List<String> ecusToShow, boolean isBigSize) {
		EcusTableModel ecusModel = new EcusTableModel(ecusToShow, tbMapper);
		JTable resultTable = componentFactory.createTable(ecusModel);
		resultTable.setName("interruptTable");
		TableColumn ecuColumn = resultTable.getColumnModel().getColumn(EcusTableModel.ECU_INDEX);
		ecuColumn.setPreferredWidth(EcusTableModel.ECU_PREF_COLUMN_WIDTH);

		// 300 pixels high when no to-do messages follow the table, 240 otherwise.
		if (isBigSize) {
			resultTable.setPreferredScrollableViewportSize(new Dimension(600, 300));
		} else {
			resultTable.setPreferredScrollableViewportSize(new Dimension(600, 240));
		}
		resultTable.setCellSelectionEnabled(false);
		resultTable.repaint();
		return resultTable;
	}

	/**
	 * Use case 01 gives two plain lines. Cases 02 and 03 give a warning line, made of two texts
	 * joined by a space, plus one plain line. Cases 04 and 05 give two lines with a dot icon. Any
	 * other use case gives an empty list.
	 */
	private List<TextMessage> createTextMessagesForInterruptInformation(ITextBlockMapper textBlockMapper,
			InterruptCalculationResult interruptCalculationResult) {
		IbInterruptUseCase useCase = interruptCalculationResult.getUseCase();
		List<TextMessage> list = Lists.newArrayList();
		switch (useCase) {
		case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED:
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.INTERRUPTION_NOT_POSSIBLE)));
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.PROCESS_HAS_COMPLETED_IN_FULL)));
			break;
		case USECASE_02_INTERRUPT_NO_REMAINING_TODOS:
		case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS:
			list.add(createModel(
					tbMapper.getText(TBIDs_IbInterruption.VEHICLE_MAY_BE_INCOMPLETE) + " "
							+ tbMapper.getText(
									TBIDs_IbInterruption.PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES),
					IbIcons.getWarning()));
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.REPEAT_PROCESS_FOR_ECULIST)));
			break;
		case USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE:
		case USECASE_05_INTERRUPT_STEPS_PLANNING_ERRORS:
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.OVERALL_STATUS_UPDATES_NOT_ANALYZED_YET),
					IbIcons.getDot()));
			list.add(createModel(tbMapper
					.getText(TBIDs_IbInterruption.PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES),
					IbIcons.getDot()));
			break;
		default:
			break;
		}
		return list;
	}

	/**
	 * Only use cases 01 and 03 produce to-do messages, one and two lines. Every other case returns
	 * an empty list, which makes the ECU table the taller size.
	 */
	private List<TextMessage> createTextMessagesForFurtherTodos(ITextBlockMapper textBlockMapper,
			InterruptCalculationResult interruptCalculationResult) {
		IbInterruptUseCase useCase = interruptCalculationResult.getUseCase();
		List<TextMessage> list = Lists.newArrayList();
		switch (useCase) {
		case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED:
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE),
					IbIcons.getInfo()));
			break;

		case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS:
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.COMPLETE_PROCESS_STEPS_UNTIL_INTERRUPT),
					IbIcons.getInfo()));
			list.add(createModel(tbMapper.getText(TBIDs_IbInterruption.WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE)));
			break;
		default:
			break;
		}
		return list;
	}

	/**
	 * Same as the two-argument form, with no icon.
	 */
	private TextMessage createModel(String text) {
		return createModel(text, null);
	}

	/**
	 * Each CRLF pair becomes an HTML line break, so "A\r\nB" becomes "A<br/>B"; a lone "\n" is
	 * left unchanged.
	 */
	private TextMessage createModel(String text, ImageIcon imageIcon) {
		String wrappedText = StringUtils.replace(text, "\r\n", "<br/>");
		return new TextMessage(wrappedText, imageIcon);
	}
}
