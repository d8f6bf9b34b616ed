/*
 * Runs the aggregate-info use case: it reads an aggregate number, an aggregate type and a search
 * category from the request folder, asks the backend for the aggregate's repair data, and writes
 * the answer into the response folder. A failed read of the aggregate number, type or category is
 * turned into an IbBackendException with code E0023 naming the field. A null type or category
 * falls back to highVoltageBattery. The request values are kept in instance fields, and the write
 * helpers use the aggregate number in their log messages. Failures while writing are logged and
 * never reach the caller.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaAccessWithRelativePath;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.aggregateInfo.GetAggreateInfoConvenience;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetAggregateInfo {
	private static final Logger logger = LogManager.getLogger(GetAggregateInfo.class);

	/**
	 * These are set by execute and later read by the helpers only for logging, so one instance
	 * serves one request at a time; the enum creates a fresh instance per call.
	 */
	String aggregateNumber;
	String aggregateType;
	String searchCategory;

	public void execute(final OnlineRequestFolder requestFolder, final OnlineRequestResponseFolder responseFolder)
			throws OnlineRequestAccessException, IbBackendException, AsccException {
		// The number is read first, so a request that lacks it fails before the type or category
		// are looked at.
		aggregateNumber = getAggregateNumber(requestFolder);

		
		aggregateType = this.GetAggregateInfoRequestType(requestFolder);
		searchCategory = this.GetSearchCategory(requestFolder);
		// Backend errors propagate as the declared exceptions. A null result only logs an error,
		// leaves the response folder untouched and lets execute return normally.
		BackendResponseData.GetAggregateInfoResponse response = executeBackendUsecase(aggregateNumber, aggregateType, searchCategory);
		if (response != null) {
			logger.info(new StringBuilder("response").append(response.getNoOfRepairs()).toString());

			logger.info(
					new StringBuilder(" response recieved for the aggregate number").append(aggregateNumber).toString());
			this.setResponseValues(responseFolder, response);
		} else {
			logger.error(new StringBuilder("No response recieved for the aggregate number").append(aggregateNumber)
					.toString());

		}
	}

	/**
	 * Unlike the type and category, there is no default here: a null from the read is returned as
	 * it is, and only an IndiaException from the read becomes the E0023 error.
	 */
	private String getAggregateNumber(final OnlineRequestFolder requestFolder) throws IbBackendException {
		String aggregate_no;
		try {
			aggregate_no = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "AggregateNumber");
			logger.info(new StringBuilder("AGGREGATE_NUMBER").append(aggregate_no).toString());

		} catch (IndiaException e) {
			logger.error("AGGREGATE_NUMBER is mandatory, Please enter aggregate number");
			throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_AGGREGATE_INFO, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("AggregateNumber").withThrowable(e).build();
		}
		return aggregate_no;
	}

	/**
	 * Returns the value stored under Search_Category, or highVoltageBattery when the read yields
	 * null; a read that throws becomes E0023 naming Search_Category.
	 */
	private String GetSearchCategory(final OnlineRequestFolder requestFolder) throws IbBackendException {

		try {
			final String searchCategory = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "Search_Category");
			logger.info(new StringBuilder("searchCategory").append(searchCategory).toString());

			if (searchCategory != null) {
				return searchCategory;

			}
		} catch (IndiaException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_AGGREGATE_INFO, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Search_Category").withThrowable(e).build();
		}

		return "highVoltageBattery";
	}

	/**
	 * Follows the same pattern for the key Aggregatetype. The null case returns the default before
	 * the log call, so a defaulted type leaves no log line here.
	 */
	private String GetAggregateInfoRequestType(final OnlineRequestFolder requestFolder) throws IbBackendException {
		String aggregate_type;
		try {

			aggregate_type = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "Aggregatetype");
			if(aggregate_type==null)
			{
				return "highVoltageBattery";
			}
			logger.info(new StringBuilder("AGGREGATE_TYPE").append(aggregate_type).toString());
		

		} catch (IndiaException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_AGGREGATE_INFO, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Aggregatetype").withThrowable(e).build();
		}
		return aggregate_type;
	}

	/**
	 * The convenience constructor takes the type first, then the number, then the category, which
	 * differs from this method's parameter order, so keep that order when editing the call.
	 */
	private BackendResponseData.GetAggregateInfoResponse executeBackendUsecase(final String aggregateNumber, final String aggregateType,
			final String searchCategory) throws OnlineRequestAccessException, AsccException, IbBackendException {

		final GetAggreateInfoConvenience backendUsecase = new GetAggreateInfoConvenience(aggregateType, aggregateNumber,searchCategory);
		return backendUsecase.execute();
	}

	/**
	 * Writes in a fixed order: repair count, repair types, timestamps, then serial number. The
	 * first three steps are each skipped when getNoOfRepairs is null, but the serial number is
	 * always written; for example, a null count with serial X writes only
	 * Production_Serial_Number.
	 */
	private void setResponseValues(final OnlineRequestResponseFolder responseFolder,
			final BackendResponseData.GetAggregateInfoResponse response) {
		logger.info(new StringBuilder("inside setting response values").append(response).toString());
		if (response != null) {

			logger.info("The values are being set in the response folder");
			
			determineNoOfRepairs(responseFolder, "No_Of_repairs", response);
	
			this.determineRepairTypesandSetDataToFolder(responseFolder, response.getRepairType1(),
					response.getRepairType2(), response.getRepairType3(), response);
			this.determineRepairTimestampandSetValues(responseFolder, response.getRepairTimestamp1(),
					response.getRepairTimestamp2(), response.getRepairTimestamp3(), response);
			
			this.determineProductionSerialNumber(responseFolder, "Production_Serial_Number", response);
		
		} else
			logger.error("The values are null");
	}

	/**
	 * Writes with no null check, so a null serial number is passed to the folder write as it is.
	 */
	private void determineProductionSerialNumber(OnlineRequestResponseFolder responseFolder, String propertyName,
			final BackendResponseData.GetAggregateInfoResponse response) {
		
		setValueToVariable(responseFolder, propertyName, response.getProductionSerialNumber());
		
	}

	/**
	 * When the count is null nothing is written, and the folder keeps whatever it already held
	 * under that property.
	 */
	private void determineNoOfRepairs(final OnlineRequestResponseFolder responseFolder,final String propertyName,
			final BackendResponseData.GetAggregateInfoResponse response) {
		if (response.getNoOfRepairs() != null) {
			logger.info(new StringBuilder("Number of repairs=").append(response.getNoOfRepairs()).append("proprtyNmae=")
					.append(propertyName).toString());
			setValueToVariable(responseFolder, propertyName, response.getNoOfRepairs());
		} else {
			logger.info(new StringBuilder("No of repairs not available for this aggregate number")
					.append(aggregateNumber).toString());
		}

	}

	/**
	 * The check is on the repair count, not on the timestamps, so timestamps that are present
	 * alongside a null count are not written.
	 */
	private void determineRepairTimestampandSetValues(final OnlineRequestResponseFolder responseFolder,
			final String repairTimestamp1, final String repairTimestamp2, final String repairTimestamp3,
			final BackendResponseData.GetAggregateInfoResponse response) {
		if (response.getNoOfRepairs() != null) {
			logger.info("inside timestamp null check");

			this.setTimeStampValues(responseFolder, repairTimestamp1, repairTimestamp2, repairTimestamp3, response);
		} else {
			logger.info(new StringBuilder("No timestamp logged  for this aggregateNumber").append(aggregateNumber)
					.append("but calling set method to see if it works").toString());
			
		}
	}

	/**
	 * The values go into the child folder TimeStamp, and if looking that folder up throws, the
	 * error is logged and none of the three timestamps is written. Each write handles its own
	 * failure, so one failed timestamp does not stop the rest.
	 */
	private void setTimeStampValues(final OnlineRequestResponseFolder responseFolder, final String repairTimestamp1,
			final String repairTimestamp2, final String repairTimestamp3, final BackendResponseData.GetAggregateInfoResponse response) {
		try

		{

			logger.info(new StringBuilder("responseFolder=").append(responseFolder.toString()).toString());

			SimpleInternalFolder findTimeStampFolder = IndiaHelperAsync.getSimpleInternalFolder(responseFolder,
					"TimeStamp");
			logger.info(new StringBuilder("findTimeStampFolder=").append(findTimeStampFolder.toString()).toString());

			setValueToVariable(findTimeStampFolder, "Repair_timestamp_1", response.getRepairTimestamp1());
			setValueToVariable(findTimeStampFolder, "Repair_timestamp_2", response.getRepairTimestamp2());
			setValueToVariable(findTimeStampFolder, "Repair_timestamp_3", response.getRepairTimestamp3());

		} catch (IndiaException e) {
			logger.error(new StringBuilder("Folder: ").append(" repair_types").append(" is not available in response ")
					.append("folder of .").toString(), e);
		}

	}

	/**
	 * Uses the same count check as the timestamps, so repair types are written exactly when the
	 * count is present.
	 */
	private void determineRepairTypesandSetDataToFolder(final OnlineRequestResponseFolder responseFolder,
			final String repairType1, final String repairType2, final String repairType3,
			final BackendResponseData.GetAggregateInfoResponse response) {
		if (response.getNoOfRepairs() != null) {
			logger.info(new StringBuilder("Number of repair numbers is =").append(response.getNoOfRepairs()).toString());

			logger.info(
					new StringBuilder("more about response folder: =").append(responseFolder.childrenCount()).toString());
			this.setReapirTypesValues(responseFolder, repairType1, repairType2, repairType3, response);

		} else {
			logger.info(new StringBuilder("No repairs for this aggregateNumber").append(aggregateNumber).toString());	
			
		}
	}

	/**
	 * Accepts any ContainerAtom and writes Repair_Type_1 to Repair_Type_3 into its RepairTypes
	 * child folder; a failed folder lookup is logged and skips all three writes.
	 */
	private void setReapirTypesValues(final ContainerAtom responseFolder, final String repairType1,
			final String repairType2, final String repairType3, final BackendResponseData.GetAggregateInfoResponse response) {

		try

		{

			logger.info(new StringBuilder("responseFolder=").append(responseFolder.toString()).toString());

			SimpleInternalFolder findRepairFolder = IndiaHelperAsync.getSimpleInternalFolder(responseFolder,
					"RepairTypes");
			logger.info(new StringBuilder("findRepairFolder=").append(findRepairFolder.toString()).toString());

			setValueToVariable(findRepairFolder, "Repair_Type_1", response.getRepairType1());
			setValueToVariable(findRepairFolder, "Repair_Type_2", response.getRepairType2());
			setValueToVariable(findRepairFolder, "Repair_Type_3", response.getRepairType3());

		} catch (IndiaException e) {
			logger.error(new StringBuilder("Folder: ").append(" repair_types").append(" is not available in response ")
					.append("folder of .").toString(), e);
		}

	}

	/**
	 * Writes val under propertyName relative to folder. An IndiaException is logged with the name
	 * and value and then swallowed, so callers carry on and execute never learns of the failure.
	 */
	private void setValueToVariable(final ContainerAtom folder, final String propertyName, final String val) {
		try {
			logger.info(new StringBuilder("setValueToVariable method for").append(propertyName).append("   & folder")
					.append(folder.toString()).toString());
			IndiaAccessWithRelativePath.writeString(folder, propertyName, val);

		} catch (IndiaException e) {
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}

	}
}
