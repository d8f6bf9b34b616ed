/*
 * Gives KWP-protocol ECUs functional bus muting and DTC-setting control through the ODX server
 * core. Muting and unmuting each run one fixed service and then wait the step delay. DTC changes
 * go through executeDtcKwp, which fills the "DTC_Setting_Mode" request property with "on" or "off"
 * before running the Control_DTC_Setting service. Turning DTC off first requires a successful
 * communication stop/start. Turning DTC on always ends with an attempt to stop communication, even
 * when the service fails.
 */
package com.ixtatia.ib.asam.softing.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingKwp;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;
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

public class AsamAccessFunctionalSoftingKwp extends AsamAccessFunctionalSoftingCore implements IAsamAccessFunctionalBusMutingKwp {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamAccessFunctionalSoftingKwp.class);

    private static final String SERVICE_NMT_DISABLE_KWP = "Normal_Message_Transmission_Disable_Msg_Trans_No_Resp_Req_Func";
    private static final String SERVICE_NMT_ENABLE_KWP = "Normal_Message_Transmission_Enable_Msg_Trans_No_Resp_Req_Func";

    private static final String SERVICE_DTC_KWP = "Control_DTC_Setting_Send_No_Response_Func";
    /**
     * Identifier of the request property that executeDtcKwp searches for in the DTC service's
     * properties.
     */
    private static final String PROPERTY_DTC_SETTING_MODE_KWP = "DTC_Setting_Mode";
    /**
     * PROPERTY_DTC_OFF_KWP and PROPERTY_DTC_ON_KWP are the string values written into that
     * property.
     */
    private static final String PROPERTY_DTC_OFF_KWP = "off";
    private static final String PROPERTY_DTC_ON_KWP = "on";

    public AsamAccessFunctionalSoftingKwp(IFunctionalServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    @Override
    public void muteCan() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.MuteCanKWPText.getText());
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_DISABLE_KWP);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void unmuteCan() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.UnmuteCanKWPText.getText());
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_NMT_ENABLE_KWP);
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void enableDtc() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.EnableDtcKwpText.getText());
        try {
            // Any exception from the DTC-on service still propagates, after the finally block has
            // run.
            executeDtcKwp(PROPERTY_DTC_ON_KWP);
        } finally {
            // This runs on both success and failure, so communication is stopped after enabling
            // DTC either way.
            stopCommunicationIgnoreException();
        }
    }

    @Override
    public void disableDtc() throws ControlFlowException, AsamAccessException {
        logger.info(FunctionalText.DisableDtcKwpText.getText());
        try {
            // A stop/start must succeed before DTC off is sent. If it fails, the DTC service is
            // never executed.
            stopStartCommunication();
        }
        catch (AsamAccessException e) {
            logger.error("Stop/Start Com KWP failed! DTC Off service could not be executed!",e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR).build();
            throw new AsamAccessException("Stop/Start Com KWP failed! DTC Off service could not be executed!", ibError, e);
        }
        executeDtcKwp(PROPERTY_DTC_OFF_KWP);
    }

    /**
     * Fetches the service's request properties and sets the mode property to propertyValue. It
     * then sends the request with that same array and waits the step delay. Any result of the
     * service call is discarded.
     */
    private void executeDtcKwp(String propertyValue) throws ControlFlowException, AsamAccessException {
        DynamicPropertyField[] requestProperties = getDynamicPropertyFields(SERVICE_DTC_KWP);
        // A null or empty property list fails with EXECUTE_DTC_KWP_ERROR before any lookup.
        if (requestProperties == null || requestProperties.length == 0) {
            logger.error("No dynamic properties available.");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.EXECUTE_DTC_KWP_ERROR).build();
            throw new AsamAccessException("No dynamic properties available.", ibError);
        }
        DynamicPropertyField foundProperty = IndiaAsamHelperSync.findDynamicPropertyByIdentifier(requestProperties, PROPERTY_DTC_SETTING_MODE_KWP);
        // A missing property (null) also fails this instanceof test, so it reports the same type
        // error as a property of the wrong type.
        if (foundProperty instanceof StringVariable) {
            StringVariable propertyString = (StringVariable) foundProperty;
            propertyString.setStringValue(propertyValue);
        } else {
            logger.error("Dynamic property not of type StringVariable.");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.EXECUTE_DTC_KWP_ERROR).build();
            throw new AsamAccessException("Dynamic property not of type StringVariable.", ibError);
        }

        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_DTC_KWP, requestProperties);

        // Reached only if the service call did not throw. The log text names only the mode value,
        // for example "off".
        logger.debug("executeDtcKwp() seems to be executed properly. Detail: " + propertyValue);
        ThreadUtil.doDelay(getStepDelay());
    }
}
