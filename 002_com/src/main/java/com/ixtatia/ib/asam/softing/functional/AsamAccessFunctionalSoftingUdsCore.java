/*
 * Base for the UDS-protocol functional access classes, running functional DiagComPrimitive
 * services on the ODX server. Muting, unmuting and DTC on/off each run one fixed service by short
 * name, then wait the step delay. The pre- and post-flash sequences share one path:
 * buildProperties fills the job's two string properties, executePrePostFlashSequence runs the job,
 * and handlePrePostSequenceJobResult turns an empty result into an exception. Switching fail-safe
 * reactions is left abstract, so each subclass chooses its own service names.
 */
package com.ixtatia.ib.asam.softing.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingUds;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;
import com.ixtatia.ib.asam.functional.texts.FunctionalBaseText;
import com.ixtatia.ib.asam.functional.texts.FunctionalText;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.util.impl.IndiaAsamHelperSync;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Optional;

public abstract class AsamAccessFunctionalSoftingUdsCore extends AsamAccessFunctionalSoftingCore implements IAsamAccessFunctionalBusMutingUds {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamAccessFunctionalSoftingUdsCore.class);
    private static final String SERVICE_NMT_DISABLE_UDS = "EnableRxAndDisableTx_Control_Func";
    private static final String SERVICE_NMT_ENABLE_UDS = "EnableRxAndEnableTx_Control_Func";

    private static final String SERVICE_DTC_OFF_UDS = "DTC_Setting_Mode_Off_Control_Func";
    private static final String SERVICE_DTC_ON_UDS = "DTC_Setting_Mode_On_Control_Func";

    /**
     * Short name of the job behind both preFlashSequence and postFlashSequence. The
     * reprogrammingState property selects which phase runs.
     */
    private static final String JOB_PRE_POST_FLASH_SEQUENCE = "PrePostFlashSequence";
    private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE = "reprogrammingState";
    private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_PREREPROGRAMMING = "preReprogramming";
    private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_POSTREPROGRAMMING = "postReprogramming";
    /**
     * Identifier of the high-voltage-systems property. Both sequences set it to
     * PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM_YES.
     */
    private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM = "Reprog_High_Voltage_Systems";
    private static final String PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM_YES = "yes";

    /**
     * Log texts formed from the state value, FunctionalBaseText.SPACE and the job name, for
     * example "preReprogramming", the space text, then "PrePostFlashSequence".
     */
    private static final String preProgrammingFlashSequenceText = PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_PREREPROGRAMMING +
            FunctionalBaseText.SPACE.getText() + JOB_PRE_POST_FLASH_SEQUENCE;
    private static final String postProgrammingFlashSequenceText = PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_POSTREPROGRAMMING +
            FunctionalBaseText.SPACE.getText() + JOB_PRE_POST_FLASH_SEQUENCE;

    /**
     * Subclasses supply the service that re-enables fail-safe reactions.
     */
    @Override
    public abstract void activateControlFailSafeReactions() throws ControlFlowException, AsamAccessException;

    /**
     * Subclasses supply the service that disables fail-safe reactions.
     */
    @Override
    public abstract void deactivateControlFailSafeReactions() throws ControlFlowException, AsamAccessException;


    AsamAccessFunctionalSoftingUdsCore(IFunctionalServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    @Override
    public void muteCan() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.MuteCanUdsText.getText());
        // Unlike the KWP variant, the UDS DTC and mute services are sent without request
        // properties.
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_DISABLE_UDS);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void unmuteCan() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.UnmuteCanUdsText.getText());
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_ENABLE_UDS);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void disableDtc() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.DisableDtcUdsText.getText());
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_OFF_UDS);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void enableDtc() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.EnableDtcUdsText.getText());
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_ON_UDS);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public MCDResponses preFlashSequence() throws AsamAccessException, ControlFlowException {
        logger.info(preProgrammingFlashSequenceText);
        // Pre and post differ only in the reprogrammingState value. The HV property is "yes" in
        // both.
        Optional<MCDResponses> mcdResponses = executePrePostFlashSequence(PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM_YES,
                PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_PREREPROGRAMMING);
        // Returns the job's responses after the step delay, or throws if the server returned no
        // result.
        return handlePrePostSequenceJobResult(mcdResponses);
    }

    @Override
    public MCDResponses postFlashSequence() throws AsamAccessException, ControlFlowException {
        logger.info(postProgrammingFlashSequenceText);
        Optional<MCDResponses> mcdResponses = executePrePostFlashSequence(PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM_YES,
                PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE_POSTREPROGRAMMING);
        return handlePrePostSequenceJobResult(mcdResponses);
    }

    private MCDResponses handlePrePostSequenceJobResult(Optional<MCDResponses> mcdResponses) throws AsamAccessException {
        // The step delay is applied only on success. An empty result goes straight to the
        // exception path.
        if (mcdResponses.isPresent()) {
            ThreadUtil.doDelay(getStepDelay());
            return mcdResponses.get();
        }
        // createPrePostFlashSequenceException throws on its own, so the exception leaves from
        // inside that call.
        throw createPrePostFlashSequenceException();
    }

    /**
     * Logs the failure at info level and throws an AsamAccessException with
     * ECU_DIAG_SERVICE_EXE_ERROR. It throws instead of returning the exception it builds.
     */
    private AsamAccessException createPrePostFlashSequenceException() throws AsamAccessException {
        logger.info("Execution of DiagComPrimitive[shortName=" + JOB_PRE_POST_FLASH_SEQUENCE + "]: Error");
        String errorMessage = "Failed excecute Service name = " + JOB_PRE_POST_FLASH_SEQUENCE + " No mcdResult is available";
        logger.info(errorMessage);
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
        throw new AsamAccessException(errorMessage, ibError);
    }

    /**
     * Builds the filled request properties and runs the job with them, passing the server's
     * optional responses through unchanged. Any exception from buildProperties stops the job
     * before it is sent.
     */
    private Optional<MCDResponses> executePrePostFlashSequence(String propertyValueHVSystem, String propertyValueReProgrammingState)
            throws ControlFlowException, AsamAccessException {
        DynamicPropertyField[] requestProperties = buildProperties(propertyValueHVSystem, propertyValueReProgrammingState);

        logger.debug("executePrePostFlashSequence() will be executed with parameters: " + propertyValueHVSystem + ", " + propertyValueReProgrammingState);
        return executeFunctionalAsam3dDiagComPrimitiveService(JOB_PRE_POST_FLASH_SEQUENCE, requestProperties);
    }

    /**
     * Fetches the job's request properties and writes both values into them. It sets the HV
     * property first, so if that fails, reprogrammingState is left unset. Every failure raises
     * ECU_DIAG_SERVICE_EXE_ERROR.
     */
    private DynamicPropertyField[] buildProperties(String propertyValueHVSystem, String propertyValueReProgrammingState) throws AsamAccessException, ControlFlowException {
        DynamicPropertyField[] requestProperties = getDynamicPropertyFields(JOB_PRE_POST_FLASH_SEQUENCE);
        if (requestProperties == null || requestProperties.length == 0) {
            logger.error("No dynamic properties available.");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
            throw new AsamAccessException("No dynamic properties available.", ibError);
        }

        DynamicPropertyField foundPropertyHVSystem = IndiaAsamHelperSync.findDynamicPropertyByIdentifier(requestProperties, PROPERTY_PRE_POST_FLASH_SEQUENCE_HV_SYSTEM);
        // A property that is not found (null) fails here too. buildMessageText then reports it
        // with an empty identifier.
        if (foundPropertyHVSystem instanceof StringVariable) {
            StringVariable propertyString = (StringVariable) foundPropertyHVSystem;
            propertyString.setStringValue(propertyValueHVSystem);
        } else {
            String errorMessage = buildMessageText(foundPropertyHVSystem, StringVariable.class);
            logger.error(errorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError);
        }
        DynamicPropertyField foundPropertyReProgrammingState = IndiaAsamHelperSync.findDynamicPropertyByIdentifier(requestProperties, PROPERTY_PRE_POST_FLASH_SEQUENCE_REPROGRAMMINGSTATE);
        if (foundPropertyReProgrammingState instanceof StringVariable) {
            StringVariable propertyString = (StringVariable) foundPropertyReProgrammingState;
            propertyString.setStringValue(propertyValueReProgrammingState);
        } else {
            String errorMessage = buildMessageText(foundPropertyReProgrammingState, StringVariable.class);
            logger.error(errorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError);
        }
        // Returns the same array the lookups searched, now holding both values.
        return requestProperties;
    }

    /**
     * A null field gives an empty identifier. For a missing property with StringVariable.class,
     * the message is "Dynamic property  not of type StringVariable", with two spaces.
     */
    private String buildMessageText(DynamicPropertyField propertyField, Class<?> expectedClass) {
        String identifier = "";
        if (propertyField != null) {
            identifier = propertyField.getIdentifier();
        }
        return "Dynamic property " + identifier + " not of type " + expectedClass.getSimpleName();
    }

    /**
     * Reports the ODX server type's name as the vendor, matching the inherited
     * AsamAccessFunctionalSoftingCore result.
     */
    @Override
    protected String getServerVendor() {
        return AsamServerType.ODX.getName();
    }
}
