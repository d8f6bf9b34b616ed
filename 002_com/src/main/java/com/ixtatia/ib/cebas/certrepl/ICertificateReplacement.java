package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Common contract of the tools from CertificateReplacementToolFactory, one regular and one ETM.
 * Callers can use either through this type without knowing which one they hold.
 */
public interface ICertificateReplacement {

    /**
     * Checks if an Ecu is an Ecu on which certificate replacement must be executed by dataPairs of debug.ini.
     * 
     * @param ecu - The ibus managed object of an Ecu configured as certificate replacement ecu
     * @param vin - The fin of the vehicle
     * @return true if certificate replacement needed, otherwise false
     * @throws ControlFlowException if building up communication with ecu failed
     */
    boolean isCertificateReplacementRequiredViaDebugIni(IEcu ecu, String vin) throws ControlFlowException;

    /**
     * Checks if certificate replacement needed.
     * 
     * @return <code>true</code> if certificate replacement is needed.
     * @throws ControlFlowException if communication with Ecu failed
     * @throws AsamAccessException if reading from the Ecu failed
     */
    boolean isCertificateReplacementNeeded(String diogenesName, IEcu cebasEcu) throws ControlFlowException, AsamAccessException;

    /**
     * Runs certificate replacement for a single provided ECU if required.
     * {@link ControlFlowException} is thrown in case of certificate replacement is required and failed.
     * 
     * @param ecu IBus managed object of the ECu
     * @param useCase purpose of the certificate replacement
     * @param progressAdapter adapter to set the state on the IBusView
     * @return the {@link CertificateReplacementResultType}
     * @throws ControlFlowException in case of fastfail is triggered
     */
    CertificateReplacementResultType runCertificateReplacementForSingleEcuIfRequired(IEcu ecu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws ControlFlowException;

    /**
     * Returns {@code true} if certificate replacement is required for the vehicle master.
     * 
     * @return true if certificate replacement required for the VSM, otherwise false
     */
    boolean isCertificateReplacementRequiredForVehicleMaster() throws ControlFlowException;

    /**
     * Returns <code>true</code> if certificate replacement is required for a given Ecu.
     * 
     * @param ecu the ECU to check
     * @return <code>true</code> if certificate replacement required for the ECU, otherwise <code>false</code>
     */
    boolean isCertificateReplacementRequiredFor(IEcu ecu) throws ControlFlowException;

    /**
     * Executes certificate replacement for a provided list of ECU names.
     * 
     * @param ecuNames - list of ECU names to be replaced
     * @param progressAdapter - adapter to set the state on the IBusView
     * @param useCase - purpose of the certificate replacement
     * @param replaceIfRequired - replace only if required, otherwise replace always
     * @return List of {@link CertificateReplacementSingleEcuResult}
     * @throws ControlFlowException - aborts execution of certificate replacement if any error occured.
     */
    List<CertificateReplacementSingleEcuResult> runCertificateReplacementForEcus(List<String> ecuNames,
            IProgressAdapter progressAdapter,
            CebasIbUseCase useCase, boolean replaceIfRequired) throws ControlFlowException;

    /**
     * Logs necessary information (i.e. vin) of ecu as info
     * 
     * @param ecu to be logged
     * @throws ControlFlowException in case of something goes badly wrong
     */
    void logCertificateReplacementInfos(IEcu ecu) throws ControlFlowException;

    /**
     * Logs a summary, the result 'passed' or 'failed' is transformed into 'YES' or 'NO'.
     * <ul>
     * <li>"$summaryTitle passed = YES | NO"
     * <li>"$summaryTitle failed = YES | NO"
     * </ul>
     * 
     * @param summaryTitle to be logged
     * @param isPassed
     * @param isFailed
     */
    void logSummary(String summaryTitle, boolean isPassed, boolean isFailed);

    /**
     * Logs necessary information (i.e. vin) of ecu as info
     * 
     * @param ecu
     * @throws ControlFlowException
     */
    void logInfos(IEcu ecu) throws ControlFlowException;

    /**
     * Logs certificate replacement information (i.e. master) as info
     * 
     * @throws ControlFlowException
     */
    void logCebasCertificateReplacementForVehicleMaster() throws ControlFlowException;

}
