package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.function.functions.CheckBlacklistCodes;
import com.ixtatia.ib.india.function.functions.CompareEquipmentCodes;
import com.ixtatia.ib.india.function.functions.GetMaintenance;
import com.ixtatia.ib.india.function.functions.GetVehicleInformationFunction;
import com.ixtatia.ib.india.function.functions.NrcMaskeInputRunner;
import com.ixtatia.ib.india.function.functions.RedocAoText;
import com.ixtatia.ib.india.util.GrAtomCreatorImpl;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Tactic to switch use cases.
 * The use cases are listed in the Functions enum.
 * Each use case is implemented in a separate class under the functions package.
 */
@Tactic
public class IbFunctionTactic extends ContainerTacticSupport implements Configurable {
	private static final IBProtocol logger = IBProtocol.getLogger(IbFunctionTactic.class);
	public static final String PROPERTY_FUNCTION = "Function";

	@Override
	protected MessageModel getDefaultDescription() {
		// Stays empty when no use case is chosen, so the description ends in " ()".
		String strRetFunction = "";

		final Functions function = getFunctionAsEnum();
		if (null != function && !function.equals(Functions.NO_FUNCTION_SELECTED)) {
            strRetFunction = function.toString();
        }

		return new SimpleMessage(getClassName() + " (" + strRetFunction + ")");
	}

	@Override
	protected Nucleus createNucleus() {
		final IbFunctionTacticNucleus nucleus = new IbFunctionTacticNucleus();

		return nucleus;
	}

	@Override
	public String getXmlTag() {
		return "IbFunctionTactic";
	}

    @Override
    public void execute(TacticContext tacticContext, TacticListener tacticListener) {

        // Returns right after registering a presenter. tacticListener is handed to the presenter
        // listener rather than called here.
        final Presentation tacticPresentation = tacticContext.getPresentation();

        tacticPresentation.addPresenterModel(this, new SimplePresenterListener(tacticPresentation, this, tacticListener));
    }

    @Override
	public TacticResult[] getResults() {
		// This tactic can end with only these two results: pass or fail.
		return new TacticResult[]{TacticModel.passResult, TacticModel.failResult};
	}

    /**
     * getter method for function.
     * used by bean tools to display and setter for function.
     *
     * @return the integer index of the use case.
     */
    public Object getFunction() {

		return ((IbFunctionTacticNucleus) getNucleus()).getFunction();
	}

    /**
     * helper method for implementing switch on use cases.
     *
     * @return function as enum from Functions enum
     */
    Functions getFunctionAsEnum() {

		// The nucleus must hold an Integer or null; anything else fails this cast.
		final Integer useCase = (Integer) getFunction();

		return Functions.get(useCase);
	}

    /**
     * after change of use case the variables are dropped and new variables are created.
     *
     * @param function the integer index of the use case
     * @see #getFunction()
     */
    public void setFunction(Object function) {

        // The change event fires before the variables are rebuilt, so listeners see the new value
        // while the old variables still exist.
        final Object old = ((IbFunctionTacticNucleus) getNucleus()).setFunction(function);
        firePropertyChange(PROPERTY_FUNCTION, old, function);

        final Functions functionEnum = getFunctionAsEnum();
        // Nothing is rebuilt when there are no children. Selecting NO_FUNCTION_SELECTED also
        // leaves the current variables untouched.
        if (null != getChildren() && !functionEnum.equals(Functions.NO_FUNCTION_SELECTED)) {

            final IbFunctionTacticHelper helper = createFunctionHelper();

            // first delete all existing variables, then add...
            helper.remove_variables();
            // A failure is only logged. The new function value is kept, while the folders stay
            // cleared or only partly filled.
            try {
                helper.add_variables(functionEnum);
            }
            catch (IndiaException | IndiaAccessException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * An IndiaAccessException from these getters is what createFolders treats as a missing folder.
     */
    public SimpleInternalFolder getErrorFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getFolder(this, Constants.ERRORS);
    }

    public SimpleInternalFolder getInputFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getFolder(this, Constants.INPUT);
    }

    public SimpleInternalFolder getOutputFolder() throws IndiaAccessException {
        return IndiaAccessWithRelativePath.getFolder(this, Constants.OUTPUT);
    }

    private IbFunctionTacticHelper createFunctionHelper() {
        return new IbFunctionTacticHelper(this, new GrAtomCreatorImpl());
    }

    /**
     * Use cases of the tactic.
     * Each member implements the abstract method process to execute its use case.
     * The tactic's function property holds the ordinal of the selected member.
     */
    public enum Functions {
        /**
         * This member must stay first, because index 0 and every invalid index map to it. The
         * property stores ordinals, so new members go at the end, and none may be reordered or
         * removed.
         */
        NO_FUNCTION_SELECTED("") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
            }
        },
        GET_VEHICLE_INFORMATION("Get Vehicle Information") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new GetVehicleInformationFunction(ifolder, ofolder, viewManager, outerListener).process();
            }
        },
        /**
         * Uses neither folder, and add_variables creates no variables for it.
         */
        GET_MAINTENANCE("Get Maintenance") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new GetMaintenance(viewManager, outerListener).process();
            }
        },
        COMPARE_EQUIPMENTCODES("Compare Equipmentcodes") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new CompareEquipmentCodes(ifolder, viewManager, outerListener).process();
            }
        },
        CHECK_BLACKLIST_CODES("Check Blacklist Codes") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new CheckBlacklistCodes(ifolder, viewManager, outerListener).process();
            }
        },
        NRC_MASKE_INPUT("NRC Maske Input") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new NrcMaskeInputRunner(ifolder, ofolder, viewManager, outerListener).process();
            }
        },
        /**
         * Reads only the input folder, and no output variables are created for it.
         */
        REDOC_AO_TEXT("Redoc AO Text") {
            @Override
            public void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, IViewManager viewManager, FunctionListener<Void, Exception> outerListener) {
                new RedocAoText(viewManager, ifolder, outerListener).process();
            }
        };

        private final String name;

        Functions(final String name) {
            this.name = name;
        }

        /**
         * Executes the use case.
         *
         * @param ifolder       input folder
         * @param ofolder       output folder
         * @param viewManager   view manager
         * @param outerListener listener notified about the outcome
         */
        public abstract void process(SimpleInternalFolder ifolder, SimpleInternalFolder ofolder, final IViewManager viewManager, final FunctionListener<Void, Exception> outerListener);

        /**
         * Maps the integer index of the function property to the use case.
         *
         * @param function desired use case as integer index
         * @return the use case (enum) matching the integer index; NO_FUNCTION_SELECTED for null or out of range indexes
         */
        public static Functions get(final Integer function) {
            if (isOutOfRange(function)) {
                return NO_FUNCTION_SELECTED;
            }
            // After the range check the index lies between 1 and values().length - 1. With seven
            // members, index 3 gives COMPARE_EQUIPMENTCODES.
            return Functions.values()[function];
        }

        private static boolean isOutOfRange(final Integer function) {
            // Index 0 also counts as out of range, but it maps to the same member it would have
            // selected anyway.
            return function == null || function <= 0 || function >= values().length;
        }

        /**
         * method for the combo in function tactic bean info
         *
         * @return return_string_array with all use case names
         */
        public static String[] toStringArray() {
            // Array position equals ordinal, and the combo box relies on this to turn a selection
            // into the stored index. The first entry is the empty name.
            final String[] return_string_array = new String[values().length];
            for (int i = 0; i < values().length; i++) {
                return_string_array[i] = values()[i].toString();
            }
            return return_string_array;
        }

        /**
         * use this method in description instead of enum
         *
         * @return name of the use case
         */
        @Override
        public String toString() {
            return this.name;
        }
    }
}
