/*
 * Turns an interrupt calculation result into a UI context for the interrupt information view.
 * build assembles a view model from a view name, a heading, an information list, a further to-do
 * list and the result's ECU names to remove. The helpers each pick their content by switching on
 * the result's use case, with texts from the text block mapper. build then bundles the model with
 * the view manager, factory, mapper and use case. Each helper reads the use case from the result
 * again.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbInterruptUseCase;
import com.ixtatia.ib.common.manager.InterruptCalculationResult;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationView;
import com.ixtatia.ib.ui.views.interrupt.TextMessage;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class InterruptInformationUiContextBuilder {

	private final IViewManager viewManager;

	private final InterruptCalculationResult result;

	private final ComponentFactory componentFactory;
	private final ITextBlockMapper tbMapper;

	public InterruptInformationUiContextBuilder(IViewManager viewManager,
			InterruptCalculationResult result, ComponentFactory componentFactory,
			ITextBlockMapper tbMapper) {
		this.viewManager = viewManager;
		this.result = result;
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
	}

	/**
	 * Each call builds a new view model and context, so spacing that the presenter sets later
	 * applies only to that instance.
	 */
	public InterruptInformationUiContext build() {
		InterruptInformationViewModel viewModel = buildViewModel();
		return new InterruptInformationUiContext(viewManager, componentFactory, tbMapper,
				result.getUseCase(), viewModel);
	}

	private InterruptInformationViewModel buildViewModel() {
		final String viewName = buildViewName();
		return new InterruptInformationViewModel(viewName, buildHeadingMessageWithIcon(),
				buildInterruptInformationMessages(), buildFurtherTodosMessages(),
				result.getEcunamesToRemoveFromScheduleList());
	}

	/**
	 * Use case 01, use cases 02/03 and all other values each get their own heading text, all with
	 * the EXIT icon. For example, use case 04 falls to the default and shows the process-finished
	 * text.
	 */
	private TextMessage buildHeadingMessageWithIcon() {
		final IbInterruptUseCase useCase = result.getUseCase();
		switch (useCase) {
			case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED :
				return new TextMessage(tbMapper.getText(TBIDs_IbInterruption.INTERRUPTING_PROCESS),
						IInterruptInformationView.IconDef.EXIT);

			case USECASE_02_INTERRUPT_NO_REMAINING_TODOS :
			case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS :
				return new TextMessage(
						tbMapper.getText(TBIDs_IbInterruption.PROCESS_IS_INTERRUPTED),
						IInterruptInformationView.IconDef.EXIT);

			default :
				return new TextMessage(tbMapper.getText(TBIDs_IbInterruption.PROCESS_IS_FINISHED),
						IInterruptInformationView.IconDef.EXIT);

		}
	}

	/**
	 * Use case 01 gives two plain messages. Use cases 02 and 03 give a WARN message joining two
	 * texts with a space, then a plain message. Use cases 04 and 05 give two DOT messages, and any
	 * other value gives an empty list.
	 */
	private List<TextMessage> buildInterruptInformationMessages() {
		final IbInterruptUseCase useCase = result.getUseCase();
		final List<TextMessage> list = Lists.newArrayList();
		switch (useCase) {
			case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED :
				list.add(createTextMessage(
						tbMapper.getText(TBIDs_IbInterruption.INTERRUPTION_NOT_POSSIBLE)));
				list.add(createTextMessage(
						tbMapper.getText(TBIDs_IbInterruption.PROCESS_HAS_COMPLETED_IN_FULL)));
				break;

			case USECASE_02_INTERRUPT_NO_REMAINING_TODOS :
			case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS :
				list.add(createTextMessage(
						tbMapper.getText(TBIDs_IbInterruption.VEHICLE_MAY_BE_INCOMPLETE) + " "
								+ tbMapper.getText(
										TBIDs_IbInterruption.PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES),
						IInterruptInformationView.IconDef.WARN));
				list.add(createTextMessage(tbMapper
						.getText(TBIDs_IbInterruption.REPEAT_PROCESS_FOR_ECULIST)));
				break;

			case USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE :
			case USECASE_05_INTERRUPT_STEPS_PLANNING_ERRORS :
				list.add(createTextMessage(
						tbMapper.getText(
								TBIDs_IbInterruption.OVERALL_STATUS_UPDATES_NOT_ANALYZED_YET),
						IInterruptInformationView.IconDef.DOT));
				list.add(createTextMessage(
						tbMapper.getText(
								TBIDs_IbInterruption.PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES),
						IInterruptInformationView.IconDef.DOT));
				break;
			default :
				break;
		}
		return list;
	}

	/**
	 * Only use cases 01 and 03 produce to-dos: 01 gives one INFO message, and 03 gives an INFO
	 * message then a plain one with 01's text. All others give an empty list.
	 */
	private List<TextMessage> buildFurtherTodosMessages() {
		final IbInterruptUseCase useCase = result.getUseCase();
		final List<TextMessage> list = Lists.newArrayList();
		switch (useCase) {
			case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED :
				list.add(createTextMessage(tbMapper
						.getText(TBIDs_IbInterruption.WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE),
						IInterruptInformationView.IconDef.INFO));
				break;

			case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS :
				list.add(createTextMessage(tbMapper
						.getText(TBIDs_IbInterruption.COMPLETE_PROCESS_STEPS_UNTIL_INTERRUPT),
						IInterruptInformationView.IconDef.INFO));
				list.add(createTextMessage(tbMapper
						.getText(TBIDs_IbInterruption.WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE)));
				break;
			default :
				break;
		}
		return list;
	}

	/**
	 * Plain message with no icon; the null icon is passed on to TextMessage.
	 */
	private TextMessage createTextMessage(String text) {
		return createTextMessage(text, null);
	}

	private TextMessage createTextMessage(String text, IInterruptInformationView.IconDef iconDef) {
		// replaces CRLF line breaks in the text by HTML line breaks
		String wrappedText = StringUtils.replace(text, "\r\n", "<br/>");
		return new TextMessage(wrappedText, iconDef);
	}

	/**
	 * Example: use case 03 gives "InterruptInformationView_UC3", while an unmatched value gives
	 * "InterruptInformationViewUnknown" with no underscore.
	 */
	private String buildViewName() {
		return "InterruptInformationView" + getUseCase();
	}

	private String getUseCase() {
		switch (result.getUseCase()) {
			case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED :
				return "_UC1";
			case USECASE_02_INTERRUPT_NO_REMAINING_TODOS :
				return "_UC2";
			case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS :
				return "_UC3";
			case USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE :
				return "_UC4";
			case USECASE_05_INTERRUPT_STEPS_PLANNING_ERRORS :
				return "_UC5";
			default :
				return "Unknown";
		}
	}
}
