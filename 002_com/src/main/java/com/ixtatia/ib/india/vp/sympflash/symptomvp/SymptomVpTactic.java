/*
 * A tactic that runs a SymptomVp against the symptom of a referenced IbRetrieveSymptom. execute
 * hands the tactic to SymptomVpTacticExecuter. startSymptomVp builds a Context from the referenced
 * short test tool and the logger service, then starts the SymptomVp kept in the session
 * Configuration. All properties are stored in SymptomVpTacticNucleus, and each setter fires a
 * property change with the old value. The stored use-case integer decides which results getResults
 * returns.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.vp.sympflash.IbRetrieveSymptom;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaContextFactory;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaTipsSymptom;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.sympflash.Context;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.dc.tactic.TaskRunner;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.PresenterTacticChild;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.IOException;

@Tactic
public class SymptomVpTactic extends ContainerTacticSupport implements
		ComponentChild, PresenterTacticChild, Configurable {

	/**
	 * The key under which the shared SymptomVp instance is stored in the Configuration, together
	 * with this tactic.
	 */
	public static final String CS_STORING_KEY = "Config_SymptomVpTactic";

	public static final String PROPERTY_USECASE = "usecase";
	/**
	 * The property name used in the change event fired by setIbRetrieveSymptom.
	 */
	public static final String PROPERTY_COMPLAINT = "ibRetrieveSymptom";

	public static final String PROPERTY_SHORTTESTTOOL = "shortTestTool";

	public static final String PROPERTY_PROCESSSTARTERTREE = "processStarterTree";

	public static final String PROPERTY_ISAUTOSTART = "isAutoStart";

	/**
	 * The stored use case is an integer that is used as an index into values(). Reordering or
	 * inserting constants would change the meaning of values that are already stored.
	 */
	public enum Usecase {

		NO_FUNCTION_SELECTED(""), 
		EXECUTE_SYMPTOMVP("Execute"), 
		SYMPTOMVP_RESULT_PRESENTER(
				"Display result presenter"), 
		SYMPTOMVP_RESULT_STATUSBAR(
				"Display result statusbar"), 
		CLEAR_SYMPTOMVP_RESULT(
				"Clear result");

		private final String name;

		private Usecase(String name) {
			this.name = name;
		}

		/**
		 * For example, 2 gives SYMPTOMVP_RESULT_PRESENTER. With five constants, 5, -1 and null all
		 * give NO_FUNCTION_SELECTED.
		 */
		private static Usecase get(Integer function) {
			if (isOutOfRange(function)) {
				return NO_FUNCTION_SELECTED;
			}
			return values()[function];
		}

		private static boolean isOutOfRange(Integer function) {
			// 0 also counts as out of range, but it maps to NO_FUNCTION_SELECTED either way, since
			// that constant sits at index 0.
			return function == null || function <= 0
					|| function >= values().length;
		}

		/**
		 * The labels come back in ordinal order, so the position of a label equals the integer
		 * stored for it.
		 */
		public static String[] toStringArray() {
			String[] stringArray = new String[values().length];
			for (int i = 0; i < values().length; i++) {
				stringArray[i] = values()[i].toString();
			}
			return stringArray;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	@Override
	public void execute(TacticContext sdiContext, TacticListener tacticListener) {
		// The executer receives this tactic, the listener and the context, and drives the run from
		// there.
		SymptomVpTacticExecuter symptomVpTacticExecuter = new SymptomVpTacticExecuter(
				new SyptomVpExecuterContext(this, tacticListener, sdiContext));
		symptomVpTacticExecuter.execute();
	}

	@SuppressWarnings("nls")
	void startSymptomVp() throws IOException {
		ShortTestTool shortTestToo = getShortTestToolAsShortTestTool();
		AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(
				AquaLoggerAccess.class).getAquaLogger();
		Context context = IndiaContextFactory.getInstance().createContext(
				shortTestToo, aquaLogger);
		// The SymptomVp comes from the configuration, or is created there, and is started with the
		// context and the wrapped symptom reference.
		getSymptomVpFromConfiguration().start(context,
				getIbRetrieveSymptomAsTipsSymptom());
	}

	private TipsSymptom getIbRetrieveSymptomAsTipsSymptom() {
		// Resolves the ibRetrieveSymptom property to its atom. The reference it returns, which may
		// be null, is wrapped as is.
		IbRetrieveSymptom ibRetrieveSymptom = (IbRetrieveSymptom) getRefObject(
				getIbRetrieveSymptom(), IbRetrieveSymptom.class);
		return new IndiaTipsSymptom(ibRetrieveSymptom.getSymptomRef());
	}

	@Override
	public String getXmlTag() {
		return "SymptomVP";
	}

	@Override
	public TacticResult[] getResults() {

		// Only the result presenter use case returns dedicated results. Every other use case,
		// including an unset one, returns the model defaults.
		if (getUsecaseAsEnum() == Usecase.SYMPTOMVP_RESULT_PRESENTER) {

			return SymptomVpTacticReturnValue.getResults();

		} else {

			return TacticModel.defaultResults;

		}
	}

	public ShortTestTool getShortTestToolAsShortTestTool() {
		return (ShortTestTool) getRefObject(getShortTestTool(),
				ShortTestTool.class);
	}

	public Object getUsecase() {
		return ((SymptomVpTacticNucleus) getNucleus()).getUsecase();
	}

	public void setUsecase(Object usecase) {
		// The nucleus setter returns the replaced value, and that value becomes the old value in
		// the change event.
		Object old = ((SymptomVpTacticNucleus) getNucleus()).setUsecase(usecase);
		firePropertyChange(PROPERTY_USECASE, old, usecase);
	}

	public void setShortTestTool(Object shortTestTool) {
		Object old = ((SymptomVpTacticNucleus) getNucleus()).setShortTestTool(
				shortTestTool);
		firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shortTestTool);
	}

	public Object getShortTestTool() {
		return ((SymptomVpTacticNucleus) getNucleus()).getShortTestTool();
	}

	public Object getIbRetrieveSymptom() {
		return ((SymptomVpTacticNucleus) getNucleus()).getIbRetrieveSymptom();
	}

	public void setIbRetrieveSymptom(Object ibRetrieveSymptom) {
		Object old = ((SymptomVpTacticNucleus) getNucleus())
				.setIbRetrieveSymptom(ibRetrieveSymptom);
		firePropertyChange(PROPERTY_COMPLAINT, old, ibRetrieveSymptom);
	}

	public void setProcessStarterTree(Object processStarterTree) {
		Object old = ((SymptomVpTacticNucleus) getNucleus()).setProcessStarterTree(
				processStarterTree);
		firePropertyChange(PROPERTY_PROCESSSTARTERTREE, old,
				processStarterTree);
	}

	public Object getProcessStarterTree() {
		return ((SymptomVpTacticNucleus) getNucleus()).getProcessStarterTree();
	}

	public TaskRunner getProcessStarterTreeAsFunctionCallTactic() {
		return (TaskRunner) getRefObject(getProcessStarterTree(),
				TaskRunner.class);
	}

	public void setIsAutoStart(boolean isAutoStart) {
		boolean old = ((SymptomVpTacticNucleus) getNucleus()).setIsAutoStart(
				isAutoStart);
		firePropertyChange(PROPERTY_ISAUTOSTART, old, isAutoStart);
	}

	public boolean getIsAutoStart() {
		return ((SymptomVpTacticNucleus) getNucleus()).getIsAutoStart();
	}

	@Override
	protected Nucleus createNucleus() {
		return new SymptomVpTacticNucleus();
	}

	Usecase getUsecaseAsEnum() {
		// The stored value is cast to Integer. Null or out-of-range values resolve to
		// NO_FUNCTION_SELECTED.
		Integer useCase = (Integer) getUsecase();
		return Usecase.get(useCase);
	}

	SymptomVp getSymptomVpFromConfiguration() {
		Configuration c = getConfiuration();
		SymptomVp symptomVp = (SymptomVp) c.getValue(this, CS_STORING_KEY);
		// Created on first use and stored under this tactic and key, so later calls in the same
		// configuration reuse the same instance.
		if (symptomVp == null) {
			symptomVp = new SymptomVp();
			c.setValue(this, CS_STORING_KEY, symptomVp);
		}

		return symptomVp;
	}

	Configuration getConfiuration() {
		// The Configuration is looked up as a service of the current session each time it is
		// needed.
		return (Configuration) getSession().getService(
				Configuration.serviceSelector);
	}
}
