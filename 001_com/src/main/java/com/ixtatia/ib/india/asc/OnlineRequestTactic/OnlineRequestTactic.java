/*
 * Defines a container tactic whose stored settings, the selected use case and the
 * error-message-mapper flag, live in the OnlineRequestTacticNucleus made by createNucleus. Every
 * accessor casts getNucleus() to that type, and every setter fires a property change event.
 * Choosing a use case rebuilds the request variables through OnlineRequestTacticHelper: it removes
 * the old variables when the request folder has content, then adds the ones for the new use case.
 * Running the tactic only registers a presenter listener, which reports back to the tactic
 * listener. The folder getters and getCommunicationMode read enabled child content items through
 * IndiaHelperAsync.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestErrorFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.ixtatia.ib.india.util.GrAtomCreatorImpl;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestTactic extends ContainerTacticSupport {

	/**
	 * Result labels whose toString gives the lowercase text, so NOT_HANDLED prints as "not
	 * handled".
	 */
	public enum OnlineRequestResult {
		PASS("pass"), FAIL("fail"), NOT_HANDLED("not handled");

		private final String name;

		private OnlineRequestResult(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static final Logger logger = LogManager.getLogger(OnlineRequestTactic.class);

	public static final String PROPERTY_ONLINE_REQUEST_USECASE = "OnlineRequestUseCase";

	public static final String PROPERTY_USER_ERROR_MESSAGE_MAPPER = "UseErrorMessageMapper";

	/**
	 * Shared result constants carry the codes "1", "2" and "3"; getResults lists only OK and NOK.
	 */
	public static final TacticResult OK = new SimpleTacticResult(new OnlineRequestTacticReturnType("1", "Erfolgreich"));

	public static final TacticResult NOK = new SimpleTacticResult(
			new OnlineRequestTacticReturnType("2", "Nicht erfolgreich"));

	public static final TacticResult RETRY = new SimpleTacticResult(new OnlineRequestTacticReturnType("3", "Retry"));

	public static final String NAME = "ONLINE-REQUEST-TACTIC";

	public String getXmlTag() {
		return NAME;
	}

	/**
	 * Builds the class name followed by the use case in parentheses. A null use case or
	 * NO_USECASE_SELECTED leaves the parentheses empty, giving "<class name> ()".
	 */
	@Override
	protected MessageModel getDefaultDescription() {
		String strRdseCase = "";
		OnlineRequestTacticUseCases onlineReqTactic = getOnlineRequestUseCaseAsEnum();
		
		if ((onlineReqTactic != null) && (!onlineReqTactic.equals(OnlineRequestTacticUseCases.NO_USECASE_SELECTED))) {
			strRdseCase = onlineReqTactic.toString();
		}

		return new SimpleMessage(getClassName() + " (" + strRdseCase + ")");
	}

	/**
	 * Work is handed to the presentation through a SimplePresenterListener tied to this tactic and
	 * its listener. A RuntimeException thrown during registration is logged and reported as a
	 * tactic exception instead of propagating.
	 */
	@Override
	public void execute(TacticContext context, TacticListener tacticListener) {
		final Presentation presentation = context.getPresentation();
		try {
			PresenterListener myPresenterListener = new SimplePresenterListener(presentation, this, tacticListener);
			presentation.addPresenterModel(this, myPresenterListener);
		} catch (RuntimeException e) {
			logger.error("Uncaught Exception!", e);
			tacticListener.tacticException(new ExceptionEvent(this, e));
			e.printStackTrace();
		}
	}

	/**
	 * Returns the raw stored value; getOnlineRequestUseCaseAsEnum casts it to Integer, so any
	 * other type causes a ClassCastException there.
	 */
	public Object getOnlineRequestUseCase() {
		return ((OnlineRequestTacticNucleus) getNucleus()).getOnlineRequestUseCase();
	}

	OnlineRequestTacticUseCases getOnlineRequestUseCaseAsEnum() {
		Integer useCase = (Integer) getOnlineRequestUseCase();
		return OnlineRequestTacticUseCases.get(useCase);
	}

	/**
	 * Stores the new value first, then swaps the variables in the request folder to match the
	 * chosen use case.
	 */
	public void setOnlineRequestUseCase(Object useCase) {
		final OnlineRequestTacticHelper helper = new OnlineRequestTacticHelper(this, new GrAtomCreatorImpl());
		final Object old = ((OnlineRequestTacticNucleus) getNucleus()).setOnlineRequestUseCase(useCase);
		// The event carries the previous value returned by the nucleus setter and fires before any
		// variable is changed.
		firePropertyChange(PROPERTY_ONLINE_REQUEST_USECASE, old, useCase);
		// With no children, only the stored value and the event change.
		if (getChildren() != null) {
			OnlineRequestTacticUseCases usecase = getOnlineRequestUseCaseAsEnum();
			// NO_USECASE_SELECTED keeps whatever variables are already present.
			if (usecase.equals(OnlineRequestTacticUseCases.NO_USECASE_SELECTED)) {
				return;
			}
			if (!usecase.equals(OnlineRequestTacticUseCases.NO_USECASE_SELECTED)) {

				try {
					// Old variables are removed only when the request folder is not empty. A
					// failure is printed and adding still goes ahead.
					if (!getRequestFolder().isEmpty()) {
						helper.removeVariables(this);
					}
				} catch (IndiaException e1) {
					e1.printStackTrace();
				}

				try {
					// add the variables for the selected use case
					helper.addVariablesAscc(usecase);
				} catch (IndiaException e) {
					// A failure to add variables is only logged; the new use case stays stored.
					logger.error(e.getMessage(), e);
				}

			}
		}
	}

	/**
	 * Each folder getter returns the enabled content item of the given class, or throws
	 * IndiaException from the lookup.
	 */
	public OnlineRequestErrorFolder getErrorFolder() throws IndiaException {
		logger.info("calling for request error folder and checking");
		return IndiaHelperAsync.getEnabledContentItem(this, OnlineRequestErrorFolder.class);
	}

	public OnlineRequestFolder getRequestFolder() throws IndiaException {
		return IndiaHelperAsync.getEnabledContentItem(this, OnlineRequestFolder.class);
	}

	public OnlineRequestResponseFolder getResponseFolder() throws IndiaException {
		logger.info("creating response folder");
		return IndiaHelperAsync.getEnabledContentItem(this, OnlineRequestResponseFolder.class);
	}

	public SimpleInternalFolder getConfigurationFolder() throws IndiaException {
		return IndiaHelperAsync.getEnabledContentItem(this, Constants.Configuration.FOLDER_ID_CONFIGURATION,
				SimpleInternalFolder.class);
	}

	/**
	 * Maps the enumeration identifier to a mode: "online" gives ONLINE, "fallback" gives FALLBACK,
	 * and any other identifier throws IndiaException.
	 */
	public OnlineRequestTacticCommunicationMode getCommunicationMode() throws IndiaException {
		EnumerationVariableAtom communicationModeEnum = IndiaHelperAsync.getEnabledContentItem(this,
				Constants.Configuration.COMMUNICATION_MODE_ENUM, EnumerationVariableAtom.class);
		String valueIdentifier = IndiaHelperAsync.getEnumValueAsIdentifier(communicationModeEnum);
		if (valueIdentifier.equals(Constants.Configuration.ONLINE)) {
			return OnlineRequestTacticCommunicationMode.ONLINE;
		} else if (valueIdentifier.equals(Constants.Configuration.FALLBACK)) {
			return OnlineRequestTacticCommunicationMode.FALLBACK;
		} else {
			throw new IndiaException(
					"Could not determin Configuartion/communicationMode value! Both online=false and fallback=false.");
		}

	}

	/**
	 * Returns the long variable atom identified as "AggregateNumber". If the lookup fails, it logs
	 * and returns null, so callers must check for null.
	 */
	public LongVariableAtom getStatusAtom() {
		try {
			return IndiaHelperAsync.getLongVariableAtom(this, "AggregateNumber");
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}
		return null;

	}

	/**
	 * @return whether the error message mapper is used
	 */
	public boolean getUseErrorMessageMapper() {
		return ((OnlineRequestTacticNucleus) getNucleus()).getUseErrorMessageMapper();
	}

	public TacticResult[] getResults() {
		return new TacticResult[] { OK, NOK };
	}

	/**
	 * The nucleus setter returns the previous flag, which becomes the old value of the change
	 * event.
	 */
	public void setUseErrorMessageMapper(final boolean useErrorMessageMapperNew) {
		final boolean useErrorMessageMapperOld = ((OnlineRequestTacticNucleus) getNucleus())
				.setUseErrorMessageMapper(useErrorMessageMapperNew);
		firePropertyChange(PROPERTY_USER_ERROR_MESSAGE_MAPPER, useErrorMessageMapperOld, useErrorMessageMapperNew);
	}

	/**
	 * Supplies the nucleus type that every cast in this class depends on.
	 */
	protected Nucleus createNucleus() {
		return new OnlineRequestTacticNucleus();
	}
}
