/*
 * Presents the interrupt information view and returns the user's choice. The constructor binds
 * NEXT to an action that calls doNext, then shows and enables the button. present sets spacing in
 * the context's view model by use case, updates the view and pushes it. doNext stores a
 * CONTINUE_BUTTON reaction in the inherited guiReaction holder, and waitForGuiReaction reads it
 * from there.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.manager.IbInterruptUseCase;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationView;
import com.ixtatia.ib.ui.views.interrupt.InterruptInformationGuiReaction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InterruptInformationPresenter
		extends
			AbortSupportPresenter<InterruptInformationGuiReaction>
		implements
			IInterruptInformationPresenter {

	/**
	 * Spacing value used only for use case 01.
	 */
	private static final int SPACE_AFTER_INFO_SECTION = 3;

	private final IInterruptInformationView view;

	private final InterruptInformationUiContext uiContext;

	public InterruptInformationPresenter(InterruptInformationUiContext uiContext,
			IInterruptInformationView interruptInfoView) {
		this.uiContext = uiContext;
		this.view = interruptInfoView;

		view.bindAction(ButtonPanelElement.NEXT, new InterruptInformationViewNextAction(this));
		view.setNextButtonVisible(true);
		view.enableNextButton(true);
	}

	/**
	 * Sets the continue button reaction
	 */
	@Override
	public void doNext() {
		InterruptInformationGuiReaction reaction = new InterruptInformationGuiReaction();
		reaction.setReactionType(InterruptInformationGuiReaction.ReactionType.CONTINUE_BUTTON);
		guiReaction.set(reaction);
	}

	@Override
	public void present() {
		calculateViewLayout(uiContext);

		view.update(uiContext.getViewModel());
		uiContext.getViewManager().pushView(view);
	}

	/**
	 * Use cases 02 and 03 set one unit between to-dos, use case 01 sets 3 after the info section,
	 * and others leave both spacings unset. It runs before view.update so the model already holds
	 * the values when the view receives it.
	 */
	private void calculateViewLayout(InterruptInformationUiContext uiContext) {
		IbInterruptUseCase usecase = uiContext.getInterruptUsecase();
		switch (usecase) {
			case USECASE_02_INTERRUPT_NO_REMAINING_TODOS:
			case USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS:
				uiContext.getViewModel().setSpaceBetweenTodos(1);
				break;
			case USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED:
				uiContext.getViewModel().setSpaceAfterInfoSection(SPACE_AFTER_INFO_SECTION);
				break;
			default:
				break;
		}
	}

	@Override
	public InterruptInformationGuiReaction waitForGuiReaction() throws ControlFlowException {
		// The finally removes the view from the view manager even if reading the reaction throws.
		try {
			InterruptInformationGuiReaction interruptInfoGuiReaction = guiReaction.get();
			return interruptInfoGuiReaction;
		} finally {
			uiContext.getViewManager().removeView(view);
		}
	}
}
