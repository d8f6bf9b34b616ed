/*
 * Declares what a module showing update software calculation results needs from its context. It
 * covers creating the result presenter, checking and recording flashware calculation errors per
 * IEcuBl, recording a user abort, finalizing the protocol, and reaching several AQUA and workflow
 * loggers.
 */
package com.ixtatia.ib.updatecalculation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.FlashUserChoiceAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.SymptomsPresentationAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.UserFlashWorkflowLogger;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IShowUpdateSwCalculationResultModuleContext {

	void finalizeProtocolIfRequired();

	/**
	 * The Optional means callers must handle the case where no such logger is available.
	 */
	Optional<SymptomsPresentationAquaLogger> getSymptomsPresentationAquaLogger();

	/**
	 * Can throw ControlFlowException, which callers must propagate or handle.
	 */
	IUpdateSwCalculationResultPresenter createSwInstructionResultPresenter() throws ControlFlowException;

	void addUpdateSwCalcResultPresenterWasShown();

	boolean checkHasFailedTaskErrors();

	List<IEcuBl> getEcusWithUpdateCalculationResult();

	boolean hasFlashwareCalculationError(final IEcuBl ecuBl);

	UserFlashWorkflowLogger getUserFlashWorkflowLogger();

	String getDiogenesName() throws ControlFlowException;

	FlashUserChoiceAquaLogger getFlashUserChoiceAquaLogger();

	void setUserAbortResult();

	/**
	 * wasUserAbort tells the implementation whether the recorded error came from a user abort.
	 */
	void addFlashwareCalculationErrorResult(IEcuBl ecuBl, boolean wasUserAbort);



}
