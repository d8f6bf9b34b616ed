/*
 * Reads VSM vehicle data from a data access container atom and packs it into one VsmData object.
 * Every property is found by a path made of additionalDataPath, "VSM/" and the property name. The
 * five boolean flags are read from Expression or BooleanVariable atoms on a worker thread while
 * the caller blocks, and any IndiaException from these reads ends fetchData. The two name strings
 * are read synchronously; if they cannot be read, they become null instead of failing.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.india.util.impl.IndiaHelperSync;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.variant.terms.Expression;

class IbCentralToolIndiaVsmDataLoader {

    private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolIndiaVsmDataLoader.class);

    /**
     * Carries its own trailing slash, because buildPropertyPath joins the parts without adding
     * separators.
     */
    private static final String VSM = "VSM/";
    private static final String DIOGENSNAME_PROPERTY = "diogenesname";
    private static final String HAS_CEBAS_PROPERTY = "hasCeBAS";
    private static final String ECU_OK_PROPERTY="isEcuStateOK";
    private static final String FBS_IS_PERSONALIZED = "FBS_is_personalized";
    private static final String GW_ECUNAME = "GW_EcuName";
    private static final String GW_ECU_OK = "GW_isEcuStateOK";
    private static final String HAS_ETM = "hasETM";

    private final String additionalDataPath;
    private final ContainerAtom dataAccessContainerAtom;

    IbCentralToolIndiaVsmDataLoader(ContainerAtom dataAccessContainerAtom, String additionalDataPath) {
        this.dataAccessContainerAtom = dataAccessContainerAtom;
        this.additionalDataPath = additionalDataPath;
    }

    /**
     * The reads run one after another in this order, so the first failing boolean read stops the
     * rest.
     */
    VsmData fetchData() throws ControlFlowException, IndiaException {
        // The Boolean from the helper is unboxed into a primitive here, so a null result would
        // raise a NullPointerException.
        boolean hasCebas = getBooleanExpression(buildPropertyPath(HAS_CEBAS_PROPERTY));
        boolean isEcuOK = getBooleanExpression(buildPropertyPath(ECU_OK_PROPERTY));
        // FBS_is_personalized and hasETM are stored as BooleanVariable atoms, while the three
        // state flags are read as Expression atoms.
        boolean fbsIsPersonalized = getBooleanValue(buildPropertyPath(FBS_IS_PERSONALIZED));
        String diogenesName = getDiogenesName();
        String gwEcuName = getGatewayEcuName();
        boolean gwIsEcuOK = getBooleanExpression(buildPropertyPath(GW_ECU_OK));
        boolean hasETM = getBooleanValue(buildPropertyPath(HAS_ETM));
        // The argument order of VsmData differs from the order of the reads above.
        VsmData vsmData = new VsmData(diogenesName, hasCebas, isEcuOK, fbsIsPersonalized, gwEcuName, gwIsEcuOK, hasETM);
        return vsmData;
    }

    private String getDiogenesName() throws ControlFlowException {
        try {
            // This read does not go through the worker-thread helper used for the boolean values.
            return IndiaHelperSync.getValueFromStringEnabled(getDataAccessContainerAtom(), buildPropertyPath(DIOGENSNAME_PROPERTY));
        } catch (IndiaException e) {
            // if the parameter is not available, we can work without it
            logger.debug(e.getMessage(), e);
            // A missing name is passed on to VsmData as null.
            return null;
        }
    }

    private String getGatewayEcuName() throws ControlFlowException {
        try {
            return IndiaHelperSync.getValueFromStringEnabled(getDataAccessContainerAtom(), buildPropertyPath(GW_ECUNAME));
        } catch (IndiaException e) {
            // if the parameter is not available, we can work without it
            logger.debug(e.getMessage(), e);
            return null;
        }
    }

    private Boolean getBooleanExpression(String property) throws IndiaException, ControlFlowException {
        // Runs the lookup on a worker thread and blocks the current thread until it finishes;
        // IndiaException.class names the checked exception type that the lambda may raise.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            Expression expression = IndiaHelperAsync.<Expression>findDeepChildAtom(getDataAccessContainerAtom(), property, Expression.class);
            Boolean booleanValue = expression.getBooleanValue();
            return booleanValue;
        }, IndiaException.class);
    }

    private Boolean getBooleanValue(String property) throws IndiaException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            // The search goes deep below the container and expects an atom of the given class at
            // that path.
            BooleanVariable booleanVariable = IndiaHelperAsync.<BooleanVariable>findDeepChildAtom(getDataAccessContainerAtom(), property, BooleanVariable.class);
            return booleanVariable.getBooleanValue();
        }, IndiaException.class);
    }

    private String buildPropertyPath(	String property) {
        // For example, an additionalDataPath of "Data/" gives "Data/VSM/hasETM"; an empty one
        // gives "VSM/hasETM".
        return additionalDataPath + VSM + property;
    }

    private ContainerAtom getDataAccessContainerAtom() {
        return dataAccessContainerAtom;
    }
}
