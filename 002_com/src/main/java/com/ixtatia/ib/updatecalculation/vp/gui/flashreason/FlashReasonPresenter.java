/*
 * Presenter that connects the flash reason view to its model. The constructor binds the Next
 * action, registers a listener that writes each symptom the view reports into the model, triggers
 * preselection and logs complaints that cannot be displayed. showAndWaitForGuiReaction pushes the
 * view, calls guiReaction.get(), and removes the view in a finally block. doNext sets CONTINUE and
 * detaches the listener.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class FlashReasonPresenter extends AbortSupportPresenter<FlashReasonViewGuiReactions> implements IFlashReasonPresenter {
	
	private static final IBProtocol logger = IBProtocol.getLogger(FlashReasonPresenter.class);
	private final IFlashReasonView view;
	private final SymptomSelectionListener symptomSelectionListener;
	private final IViewManager viewManager;
	
	/**
	 * Keep in mind that the {@link FlashReasonModel} will be mutated by this
	 * class.
	 * 
	 * @param viewManager
	 * @param model
	 * @param view
	 */
	public FlashReasonPresenter(final IViewManager viewManager, final FlashReasonModel model, final IFlashReasonView view) {

		this.view = view;
		this.viewManager = viewManager;
		
		final ButtonPanelAction actionNext = new ActionNext(this);
		view.bindNextAction(actionNext);
		
		// Each notification overwrites the model's selection, so the last symptom reported by the
		// view wins.
		symptomSelectionListener = selectedCommonSymptom -> {
			logger.debug("Setting new user selected symptom in FlashReasonModel: " + String.valueOf(selectedCommonSymptom));
			model.setUserSelectedCommonSymptomFromGui(selectedCommonSymptom);
		};
		
		view.addSymptomSelectionListener(symptomSelectionListener);
		// Runs after the listener is registered, so a preselected complaint found in the view is
		// also written into the model.
		view.setPreselectedComplaintIfPresent();
		
		logComplaintsWithoutDisplayText(model.getComplaintsWithoutDisplayText());
		
	}
	
	@Override 
	public void showAndWaitForGuiReaction() throws ControlFlowException {
		try {
			viewManager.pushView(this.view);
			this.guiReaction.get();
		} finally {
			viewManager.removeView(view);
		}
	}

	
	private void logComplaintsWithoutDisplayText(final Collection<Complaint> complaintsWithoutDisplayText) {
		
		complaintsWithoutDisplayText.forEach(complaint -> 
			logger.warn(String.format("Complaint %s has no text and will not be displayed.", complaint))
		);
		
	}

	@Override
	public void doNext() {
		
		this.guiReaction.set(FlashReasonViewGuiReactions.CONTINUE);
		// Once CONTINUE is set, later clicks or edits in the view no longer change the model's
		// selection.
		this.view.removeSymptomSelectionListener(symptomSelectionListener);

	}
}
