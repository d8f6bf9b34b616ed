package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.dcx.value.array.ArrayVariableAtom;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.DoubleVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;

import java.util.Collection;
import java.util.List;

/**
 * Atom for DBL tactic. This atom implements access methods to
 * {@link AbstractDBLFolder} contents.
 *
 */
@Tactic
public class DBLTactic extends ContainerTacticSupport {

    private static final IBProtocol logger = IBProtocol.getLogger(DBLTactic.class);
    /** Property name of DBL Business Usecase.*/
    public static final String PROPERTY_DBLBUSINESSUSECASE = "dblBusinessUsecase";
    /** Parameter name of Fbs4 DBL Use case.*/
    private static final String FBS4_UC_PARAM_NAME = "FBS4 usecase";
    /** Response data array of dbl call.*/
    private ArrayVariableAtom complexResDatArray;

    @Override
    protected MessageModel getDefaultDescription() {
        String strRet = getDblType();
        // A NaviLicense usecase is described as "setCache". Every other usecase shows its own
        // scope name, or "?" when none is set.
        if ("NaviLicense".equals(strRet)) {
            strRet = "setCache";
        }
        return new SimpleMessage(getClassName() + " " + strRet);
    }

    @Override
    public void execute(TacticContext context, TacticListener tacticListener) {
        Presentation presentation = context.getPresentation();
        try {
            // The tactic does not complete here. DblCallPresenterListener reports completion or
            // failure to tacticListener once the presenter finishes. A RuntimeException during
            // registration goes to the presentation instead.
            presentation.addPresenterModel(this, new DblCallPresenterListener(tacticListener));

        } catch (RuntimeException e) {
            logger.error("Uncaught Exception!", e);
            presentation.handleException(e);
        }
    }

    /**
     * Gets the business usecase object.
     * @return usecase
     */
    public Object getDblBusinessUsecase() {
        // This cast relies on createNucleus always supplying a DBLTacticNucleus.
        return ((DBLTacticNucleus) getNucleus()).getDblBusinessUsecase();
    }

    /**
     * Gets DBL version Object.
     * @return version
     */
    public Object getDblVersion() {
        return ((DBLTacticNucleus) getNucleus()).getDblVersion();
    }

    /** Gets {@link DBLErrorFolder} of the tactic.
     * @return {@link DBLErrorFolder} of the tactic
     */
    public DBLErrorFolder getErrorFolder() {
        try {
            return IndiaAccessWithRelativePath.getEnabledContentItem(this, DBLErrorFolder.class);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
        // Returns null when the lookup fails, and the failure is only logged. The other folder
        // getters behave the same way, so callers must check for null.
        return null;
    }

    /** Gets {@link DBLRequestFolder} of the tactic.
     * @return {@link DBLRequestFolder} of the tactic
     */
    public DBLRequestFolder getRequestFolder() {
        try {
            return IndiaAccessWithRelativePath.getEnabledContentItem(this, DBLRequestFolder.class);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /** Gets {@link DBLResponseFolder} of the tactic.
     * @return {@link DBLResponseFolder} of the tactic
     */
    public DBLResponseFolder getResponseFolder() {
        try {
            return IndiaAccessWithRelativePath.getEnabledContentItem(this, DBLResponseFolder.class);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /** Gets {@link DBLStatisticsFolder} of the tactic.
     * @return {@link DBLStatisticsFolder} of the tactic
     */
    public DBLStatisticsFolder getStatisticsFolder() {
        try {
            return IndiaAccessWithRelativePath.getEnabledContentItem(this, DBLStatisticsFolder.class);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /** Gets XML-tag of {@link DBLTactic}.
     * @return "DBL-ATOM"
     */
    @Override
    public String getXmlTag() {
        return "DBL-ATOM";
    }

    /**
     * Sets the business usecase object.
     * @param dblBusinessUsecase
     *            The Business usecase to set.
     */
    public void setDblBusinessUsecase(Object dblBusinessUsecase) {
        // The nucleus setter returns the previous value, so the property change event carries both
        // the old and the new usecase.
        Object old = ((DBLTacticNucleus) getNucleus()).setDblBusinessUsecase(dblBusinessUsecase);
        firePropertyChange(PROPERTY_DBLBUSINESSUSECASE, old, dblBusinessUsecase);
    }

    @Override
    protected Nucleus createNucleus() {
        return new DBLTacticNucleus();
    }

    /**
     * Returns business case name.
     * @return Business case name
     */
    public String getBusinessCase() {
        Object o = getDblBusinessUsecase();
        if (o == null) {
            logger.error("Dbl business case not set");
            return "?";
        }

        // An Integer is an index into DBLTacticBeanInfo.SCOPENAMES, and out-of-range values give
        // "?". Any other type is shown through toString().
        if (o instanceof Integer) {
            String usecase = DBLTacticBeanInfo.getScopename((Integer) o);
            // Only "Fbs4-UC" (index 56) ends this way. The "FBS4 usecase" parameter text is
            // appended with no separator, so a parameter "X" gives "Fbs4-UCX". If the read fails,
            // the name stays "Fbs4-UC".
            if (usecase.endsWith("Fbs4-UC")) {
                try {
                    String fbs4UcParamName = IndiaAccessWithRelativePath.readString(this, FBS4_UC_PARAM_NAME);
                    usecase = usecase + fbs4UcParamName;
                } catch (IndiaAccessException e) {
                    logger.error(e.getMessage(), e);
                }
            }

            return usecase;
        }
        return o.toString();
    }

    /**
     * Same resolution as getBusinessCase, but without the Fbs4 parameter suffix.
     */
    private String getDblType() {
        Object o = getDblBusinessUsecase();
        if (o == null) {
            logger.error("Dbl business case not set");
            return "?";
        }

        if (o instanceof Integer) {
            return DBLTacticBeanInfo.getScopename((Integer) getDblBusinessUsecase());
        }

        return getDblBusinessUsecase().toString();
    }

    /** Gets the response array contents object 'complexResDatArray'.
     * @param responseFolder : {@link DBLResponseFolder} of the tactic.
     */
    public void getDataArray(DBLResponseFolder responseFolder) {
        // complexResDatArray belongs to this tactic. Each enabled array in
        // the folder is cleared, and the last one found is kept. If the folder has none, the field
        // is left null.
        complexResDatArray = null;
        try {
            Collection<ArrayVariableAtom> col = IndiaAccessWithRelativePath.getEnabledContents(responseFolder,
                    ArrayVariableAtom.class);
            for (ArrayVariableAtom colItem : col) {
                complexResDatArray = colItem;
                complexResDatArray.clearArray();
            }

        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Resets The values of containers being added to {@link #complexResDatArray}.
     */
    private void resetArray() {
        // Clears only the direct Variable children of the array. It is called only after
        // setVariablesArray has checked the array for null.
        for (Object child : complexResDatArray.children()) {
            if (child instanceof Variable) {
                Variable stringVariable = (Variable) child;
                stringVariable.clearValue();
            }
        }
    }

    /** Sets the ComplexData object values to the atom instances present in 'complexResDatArray'.
     * @param complexDataObjects : {@link List} of type {@link ComplexData}
     */
    public void setVariablesArray(List<ComplexData> complexDataObjects) {
        // Nothing is written until getDataArray has set the array.
        if (complexResDatArray != null) {
            for (ComplexData cdi : complexDataObjects) {
                // The array's variables are cleared before each element is filled, so a field
                // missing from this ComplexData does not keep the previous element's value when
                // addArrayElement runs.
                resetArray();
                handleComplexDataElement(cdi);
                complexResDatArray.addArrayElement();
            }
        }
    }

    /** Sets the SimpleData object values to the simpleData atom instances present in 'complexResDatArray'.
     * @param cdi : {@link ComplexData} object.
     */
    private void handleComplexDataElement(ComplexData cdi) {
        if (cdi != null) {
            String complexDataID = cdi.getId();
            List<SimpleData> simpleDataObjects = cdi.getSimpleData();
            // Each SimpleData id names a Variable inside the array. Ids with no matching enabled
            // Variable are skipped, and null entries are ignored.
            for (SimpleData sdi : simpleDataObjects) {
                if (sdi != null) {
                    String simpleDataValue = sdi.getValue().toString();
                    try {
                        Variable responseVariableArray = IndiaAccessWithRelativePath.getEnabledAtom(
                                complexResDatArray, sdi.getId(), Variable.class);
                        if (responseVariableArray != null) {
                            // "ID" receives the ComplexData id, but only when at least one
                            // SimpleData matched a Variable.
                            Variable id = IndiaAccessWithRelativePath.getEnabledAtom(complexResDatArray, "ID",
                                    Variable.class);
                            responseVariableArray.setValue(simpleDataValue);
                            if (id != null) {
                                id.setValue(complexDataID);
                            }
                        }
                    } catch (IndiaAccessException e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            }
        }
    }

    /** Resets the {@link DBLResponseFolder} and {@link DBLErrorFolder} values.
     * @param errorFolder : {@link DBLErrorFolder} of the tactic.
     * @param responseFolder : {@link DBLResponseFolder} of the tactic
     */
    public void cleanValues(DBLErrorFolder errorFolder, DBLResponseFolder responseFolder) {
        cleanValues(responseFolder);
        cleanValues(errorFolder);
    }

    /** Resets the values of all variables in the given folder.
     * @param  target : {@link ContainerAtom}
     */
    private void cleanValues(ContainerAtom target) {
        // Reset values: strings become "", integers 0, booleans false, doubles 0. Only enabled
        // contents are touched. A failed lookup for one type is logged and does not stop the
        // others.
        cleanStringValues(target);
        cleanIntegerValues(target);
        cleanBooleanValues(target);
        cleanDoubleValues(target);
    }

    /** Resets the {@link DoubleVariable} values of the given {@link ContainerAtom}.
     * @param folder : {@link ContainerAtom}.
     */
    private void cleanDoubleValues(ContainerAtom folder) {
        try {
            Collection<DoubleVariable> atoms = IndiaAccessWithRelativePath.getEnabledContents(folder,
                    DoubleVariable.class);
            for (DoubleVariable atom : atoms) {
                atom.setDoubleValue(0);
            }
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /** Resets the {@link BooleanVariable} values of the given {@link ContainerAtom}.
     * @param folder : {@link ContainerAtom}.
     */
    private void cleanBooleanValues(ContainerAtom folder) {
        try {
            Collection<BooleanVariable> atoms = IndiaAccessWithRelativePath.getEnabledContents(folder,
                    BooleanVariable.class);
            for (BooleanVariable atom : atoms) {
                atom.setBooleanValue(false);
            }
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /** Resets the {@link IntegerVariable} values of the given {@link ContainerAtom}.
     * @param folder : {@link ContainerAtom}.
     */
    private void cleanIntegerValues(ContainerAtom folder) {
        try {
            Collection<IntegerVariable> atoms = IndiaAccessWithRelativePath.getEnabledContents(folder,
                    IntegerVariable.class);
            for (IntegerVariable atom : atoms) {
                atom.setIntegerValue(0);
            }
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /** Resets the {@link StringVariable} values of the given {@link ContainerAtom}.
     * @param folder : {@link ContainerAtom}.
     */
    private void cleanStringValues(ContainerAtom folder) {
        try {
            Collection<StringVariable> atoms = IndiaAccessWithRelativePath.getEnabledContents(folder,
                    StringVariable.class);
            for (StringVariable atom : atoms) {
                atom.setStringValue("");
            }
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /** Presenter listener for the DBL call.
     */
    private final class DblCallPresenterListener implements PresenterListener {

        /** Tactic Listener.*/
        private final TacticListener listener;

        /** Default Constructor for {@link DblCallPresenterListener}.
         * @param listener : {@link TacticListener}
         */
        public DblCallPresenterListener(TacticListener listener) {
            this.listener = listener;
        }

        @Override
        public void notifyResult(PresenterResultEvent event) {
            // finish Dbl call
            logger.info("BatchCallService Presenter finished. URL: " + getUrlString());
            // Completes with defaultResult whatever the event holds.
            listener.tacticComplete(defaultResult);
        }

        @Override
        public void presenterException(ExceptionEvent event) {
            logger.info("BatchCallService Presenter finished with ExceptionEvent. URL: " + getUrlString());
            // The ExceptionEvent is passed on unchanged to the tactic listener.
            listener.tacticException(event);
        }

    }
}
