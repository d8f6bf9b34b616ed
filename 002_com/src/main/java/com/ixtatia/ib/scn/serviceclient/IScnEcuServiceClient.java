package com.ixtatia.ib.scn.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderSoftingUtil;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkAfterCoding.ScnCheckAfterCodingProvider;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsCodingMode;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Interface for all operations needed on ECU level of the SCN UseCase.
 */
public interface IScnEcuServiceClient extends ITaskResultManagingServiceClient<ScnTask> {

	/**
	 * sets the scn coding result for the current ecu
	 * @param scnCodingResult the result
	 */
	void setScnCodingResult(IbResult scnCodingResult);

	/**
	 * Returns the list of blacklisted VarCodeDomains (must not be editable).
	 *
	 * @return The list.
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	List<String> getVcdCodingBlackListDomains() throws ControlFlowException;

	/**
	 * @return the IScnNumberData currently holding SCN data
	 */
	IScnNumberData getScnNumberData();

	/**
	 * @return the EcuCodingDataContainer currently holding coding data
	 */
	EcuCodingDataContainer getEcuCodingDataContainer();

	/**
	 * Checks whether dummy data from PDU is used instead of SCN data from backend.
	 *
	 * @return true if dummy data has already been loaded or is loaded now, false otherwise.
	 */
	boolean isPduSimulationMode();

	/**
	 * @return all data making up the target SCN
	 */
	Optional<IScnData> getTargetScnDataFromBackend();

	/**
	 * Returns the {@link IsScnResultEcu} associated with this ECU.
	 *
	 * @return the {@link IsScnResultEcu} of this ECU
	 */
	IsScnResultEcu getScnResultEcu();

	/**
	 * Sets the {@link IsScnResultEcu} associated with this ECU, overwriting an existing one if present, but only if
	 * it contains information on this ECU.
	 * @param scnResultEcu SCN result for the ECU associated with this client.
	 */
	void setAndCheckOverwriteCurrentScnResult(ScnResultEcu scnResultEcu);

	/**
	 * Check if for SCNs the unlock process for a secure CR ECU shall be ignored.
	 *
	 * @throws ControlFlowException
	 *             if the value of the flag cannot be obtained
	 * @return true if yes, false if no
	 */
	boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException;

	/**
	 * Resets the SCN instruction result (but only if it is an error).
	 */

	void resetScnCheckErrorInstructionStatus();

	/**
	 * Check if for SCNs the read of coding data flag shall be ignored.
	 *
	 * @throws ControlFlowException
	 *             if the value of the flag cannot be obtained
	 * @return true if yes, false if no
	 */

	boolean isCsReadFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException;

	/**
	 * @throws DataAccessException  if service data cannot be accessed
	 * @throws ControlFlowException is thrown by the caller to stop process
	 * @return true if the ECU SCN number write service is present, false if it is missing
	 */
	boolean isScnNumberWriteServicePresent() throws DataAccessException, ControlFlowException;

	/**
	 * requires that the service exists <br>
	 * checks if all parameters have logicalvalues (needed for writing this service) <br>
	 * and logs abnormalities
	 *
	 * @param numbers a list containing all strings used for logical values
	 * @throws ControlFlowException
	 * @throws DataAccessException
	 * @return true in case all parameters have logical values, false in case they are missing
	 */
	boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(List<String> numbers)
			throws ControlFlowException, DataAccessException;

	/**
	 * requires that the SCN Number write service exists (to get information)
	 *
	 * @return the id of the SCN number write service
	 * @throws DataAccessException
	 * @throws ControlFlowException
	 */
	String getScnNumberWriteServiceId() throws ControlFlowException, DataAccessException;

	/**
	 * @throws EcuBlServiceException
	 * @throws ControlFlowException
	 * @throws TacticException
	 */
	void executeScnNumberWriteService() throws ControlFlowException, EcuBlServiceException, TacticException;

	/**
	 * @throws DataAccessException  if service data cannot be accessed
	 * @throws ControlFlowException is thrown by the caller to stop process
	 * @return true if the SCN number value tactic is present, false otherwise
	 */
	boolean isScnNumberValueTacticPresent() throws DataAccessException, ControlFlowException;

	/**
	 * @throws ControlFlowException
	 * @throws DataAccessException
	 * @throws TacticException
	 */
	void executeSetWriteScnNumberPresentationTactic() throws ControlFlowException, DataAccessException, TacticException;

	/**
	 * @param scnNumberToValueTable
	 * @throws DataAccessException
	 * @throws ControlFlowException
	 */
	void setScnNumberToReadServicePresentation(String scnNumberToValueTable)
			throws DataAccessException, ControlFlowException;

	/**
	 * @throws DataAccessException  if service data cannot be accessed
	 * @throws ControlFlowException is thrown by the caller to stop process
	 * @return true if the ECU FIN number write service is present, false if it is missing
	 */
	boolean isFinWriteServicePresent() throws DataAccessException, ControlFlowException;

	/**
	 * @throws EcuBlServiceException if ECU API throws exception at FIN write service execution
	 * @throws ControlFlowException ends the session unconditionally
	 */
	void executeFinWriteService() throws EcuBlServiceException, ControlFlowException;

	/**
	 * @throws DataAccessException  if service data cannot be accessed
	 * @throws ControlFlowException is thrown by the caller to stop process
	 * @return true if the ECU FIN number value tactic is present, false otherwise
	 */
	boolean isFinWritePreparationTacticPresent() throws DataAccessException, ControlFlowException;

	/**
	 * @throws ControlFlowException  Ends the session
	 */
	void executeFinWritePreparationTactic() throws ControlFlowException, DataAccessException, TacticException;

	/**
	 * @param scnData SCN data to be stored.
	 */
	void storeScnDataToDataModel(IScnData scnData);

	/**
	 * @param cvnRelavance the CVN relevance flag to be stored
	 */
	void storeCvnRelavanceToDataModel(boolean cvnRelavance);

	/**
	 * @throws DataAccessException  if service data cannot be accessed
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	void setCodingResultToAuthoringSystem() throws DataAccessException, ControlFlowException;

	/**
	 * Performs all steps needed to read the VarCode domains from the actual ECU.
	 *
	 * @param context containing necessary data
	 * @return The read data as VarCode domains model.
	 * @throws ControlFlowException if a user cancels the session
	 * @throws EcuBlServiceException if an error occurred at the ECU side (e.g. not supported Service or PID)
	 * @throws AsamAccessException if the target VarCode domains couldn't be read
	 */
	AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext context) throws ControlFlowException, EcuBlServiceException, AsamAccessException;

	/**
	 * Returns the member holding additional information like segment number and success of reading the data at reading SCN data from vehicle.
	 * <b>Caution:</b> Do not manipulate the member.
	 *
	 * @return The datastructure containing additional information to read SCN data.
	 */
	IScnDifferAuthoredData getScnDifferAuthoredDataProvider();

	/**
	 *
	 * @return a multiset of tried segment numbers
	 */
	Multiset<Integer> getTriedSegmentsAtReading();

	/**
	 * Sets the name of the used process to be shown within authoring system.
	 *
	 * @param processName The process name to be shown inside view of authoring system.
	 * @throws DataAccessException if a error occurred set the value
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	void setSegmentNumberProcessName(String processName) throws DataAccessException, ControlFlowException;

	/**
	 * Sets the success of the actual reading process.
	 *
	 * @param isSuccessful Flag if all writings were without errors.
	 * @throws ControlFlowException
	 * @throws DataAccessException
	 */
	void setSegmentNumberSuccessful(boolean isSuccessful) throws DataAccessException, ControlFlowException;

	/**
	 * Sets the number of the actual segment.
	 *
	 * @param segmentNumber The actual number of the current segment read.
	 * @throws ControlFlowException
	 * @throws DataAccessException
	 */
	void setSegmentNumberCurrentSegmentNumber(int segmentNumber) throws DataAccessException, ControlFlowException;

	/**
	 * Do the standard coding from the given VarCode domain.
	 *
	 * @param varcodedomainToCode VarCode domain to be executed as standard coding
	 * @throws AsamAccessException if part of the coding progress fails
	 * @throws EcuBlServiceException if ECU API throws an exception
	 * @throws ControlFlowException ends the session unconditionally
	 */
	void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel varcodedomainToCode) throws AsamAccessException, EcuBlServiceException, ControlFlowException;

	/**
	 * Do the secure coding with the given data. This includes several steps.
	 *
	 * @param dataToCode data to code
	 * @param scnCodingListener listener for feedback
	 * @throws AsamAccessException if part of the coding progress fails
	 * @throws EcuBlServiceException if an error occurred for one step of the secure coding
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	void doSecureCoding(final byte[] dataToCode, final IMcdJobScnSecureCodingListener scnCodingListener) throws AsamAccessException, EcuBlServiceException, ControlFlowException;

	/**
	 *
	 * @return the position delivered by tool
	 * @throws ControlFlowException is thrown when position could not be determined
	 */
	int getPositionScn() throws ControlFlowException;

	/**
	 * Unlike its neighbours, this declares no checked exception, so it cannot signal a stop
	 * through ControlFlowException.
	 */
	String getCvn();

	/**
	 * Checks if any manual coding is necessary.
	 *
	 * @return True if at least one manual coding is required, false if none is necessary.
	 * @throws ControlFlowException if it is not possible to determine this
	 */
	boolean isAnyManualCodingRequired() throws ControlFlowException;

	/**
	 * Checks if the ECU can be coded via SCN.
	 *
	 * @return Flag if the ECU is SCN codeable.
	 * @throws ControlFlowException if it is not possible to determine this
	 */
	boolean isEcuScnCodeable() throws ControlFlowException;

	/**
	 * May stop the process through ControlFlowException, like the other coding queries.
	 */
	boolean isForceCodingAfterProgramming() throws ControlFlowException;
	/**
	 * Identifies if a merge coding is necessary to execute.
	 *
	 * @return Flag if a merge coding is necessary
	 * @throws ControlFlowException throws if not possible to determine this
	 */
	boolean isMergeCodingRequired() throws ControlFlowException;

	/**
	 * Identifies if the tool coding MIS is necessary to execute.
	 *
	 * @return Flag if a MBC-Tool coding is necessary
	 * @throws ControlFlowException throws if not possible to determine whether option is valid
	 */
	boolean isManualCodingMISRequired() throws ControlFlowException;

	/**
	 * Provides an easy way to see if any manual coding is needed or not.
	 *
	 * @return true if a manual coding is necessary, false if none is necessary
	 * @throws ControlFlowException throws if not possible to determine this
	 */
	boolean isManualCodingRequired() throws ControlFlowException;

	/**
	 * @return Returns the manual coding result.
	 */
	ManualCodingResultType getManualCodingResult();

	/**
	 * The explicit public is redundant in an interface and changes nothing.
	 */
	public boolean isSaveCodingTried() throws ControlFlowException;

	/**
	 * Sets the necessity of SCN constellation at the current ECU.
	 *
	 * @param necessity The SCN necessity
	 * @throws ControlFlowException throws if not possible to set necessity
	 */
	void setSCNNecessity(Necessity necessity) throws ControlFlowException;

	/**
	 * Gets the flag saying that an additional coding demand was detected.
	 *
	 * @return True if an additional coding demand was detected.
	 */
	boolean hasAdditionalCodingDemandDetected();

	/**
	 * Fetches the way it is coded. Use this instead manual implementation.
	 *
	 * @return The coding mode which could be used.
	 * @throws ControlFlowException if it was not possible to fetch a coding mode for the actual ECU.
	 */
	WriteCsCodingMode getCodingMode() throws ControlFlowException;

	/**
	 *
	 * @return a {@link IndiaScnCodingReaderSoftingUtil}, which is used to parse the ecu result
	 */
	IndiaScnCodingReaderSoftingUtil getScnCodingReaderSoftingUtil();


	/**
	 *
	 * @return a {@link IndiaScnCodingReaderCaesarUtil}, which is used to parse the ecu result
	 */
	IndiaScnCodingReaderCaesarUtil getScnCodingReaderCaesarUtil();

	/**
	 * @return a newly created {@link ScnReaderAndComparator}
	 */
	ScnReaderAndComparator createScnReaderAndComparator();


	/**
	 * @return a newly created {@link ScnCheckAfterCodingProvider}
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	public ScnCheckAfterCodingProvider createScnCheckAfterCodingProvider() throws ControlFlowException;

	/**
	 * @return true if the ecu is supporting the secure coding, false otherwise
	 * @throws ControlFlowException is thrown by the caller to stop process
	 */
	boolean isSupportingSecureCoding() throws ControlFlowException;

	/**
	 * Determines if a reading of the VCDs from the ECU is necessary, based on the usecase.
	 *
	 *
	 * @param usecase
	 *                The usecase
	 * @return true if the VCDs have to be read, false otherwise.
	 * @throws ControlFlowException
	 *                 is thrown if a user want to cancel
	 */
	boolean isReadingVcdsRequired(VcdLoadUsecase usecase) throws ControlFlowException;
}
