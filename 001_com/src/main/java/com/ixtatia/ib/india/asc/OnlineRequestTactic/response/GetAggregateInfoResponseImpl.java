/*
 * Holds one aggregate-info backend response as plain strings: a repair-type summary, a repair
 * count, up to three repair types with three matching timestamps, and a production serial number.
 * The constructor stores these values and logs the new object's text form. The getters hand the
 * values back through the GetAggregateInfoResponse interface, and the aggregate-info use case
 * reads them to fill the response folder. The production serial number is the one value that a
 * setter can replace after construction.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.response;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetAggregateInfoResponseImpl extends Response implements BackendResponseData.GetAggregateInfoResponse{
	
	
 	private String repair_types;
 	private String timeStamp;
	private String no_Of_repairs;
	private String repair_type_1;
	private String repair_type_2;
	private String repair_type_3;
	private String repair_timestamp_1;
	private String repair_timestamp_2;
	private String repair_timestamp_3;
	private Logger logger =   LogManager.getLogger(GetAggregateInfoResponseImpl.class);
	private String productionSerialNumber;
	

	public GetAggregateInfoResponseImpl(
		 String repair_types,
		 String timeStamp, // currently not stored
		 String no_Of_repairs,
		 String repair_type_1,
		 String repair_type_2,
		 String repair_type_3,
		 String repair_timestamp_1,
		 String repair_timestamp_2,
		 String repair_timestamp_3,
		 String productionSerialNumber) {
		
		this.repair_types = repair_types;
		
		this.no_Of_repairs = no_Of_repairs;
		this.repair_type_1 = repair_type_1;
		this.repair_type_2 = repair_type_2;
		this.repair_type_3 = repair_type_3;
		this.repair_timestamp_1 = repair_timestamp_1;
		this.repair_timestamp_2 = repair_timestamp_2;
		this.repair_timestamp_3 = repair_timestamp_3;
		this.productionSerialNumber = productionSerialNumber;
		// This runs only after every assignment, so the logged text carries the stored values, and
		// toString also pulls in the parent Response's own text.
		logger.info(new StringBuilder("setting contructor values").append(this.toString()).toString());
		
	}

	
		
		@Override
	public String toString() {
		// Entries follow one another with no separators, so types "A" and count "2" appear as
		// repair_types=Ano_Of_repairs=2 after the parent's text.
		return new StringBuilder("GetAggregateInfoResponseImpl [toString()=").append(super.toString()).append("]")
				.append("repair_types=").append(this.repair_types).append("no_Of_repairs=").append(this.no_Of_repairs)
				.append("repair_timestamp_1=").append(this.repair_timestamp_1).append("repair_timestamp_1=")
				.append(this.repair_timestamp_1).append("repair_timestamp_1=").append(this.repair_timestamp_1)
				.toString();
	}



	@Override	
	public String getRepirTypes() {
			return this.repair_types;
		}

	@Override
	public String getTimeStamp() {
			return this.timeStamp;
		}

	@Override
	public String getNoOfRepairs() {
			return this.no_Of_repairs;
		}

	@Override
	public String getRepairType1() {
			return this.repair_type_1;
		}

	@Override
	public String getRepairType2() {
		return this.repair_type_2;
	}

	@Override
	public String getRepairType3() {
		return this.repair_type_3;
	}

	@Override
	public String getRepairTimestamp1() {
		
		return this.repair_timestamp_1;
	}

	@Override
	public String getRepairTimestamp2() {
		
		return this.repair_timestamp_2;
	}

	@Override
	public String getRepairTimestamp3() {
		
		return this.repair_timestamp_3;
	}

	@Override
	public String getProductionSerialNumber() {
		
		return this.productionSerialNumber;
	}

	/**
	 * This is the only method that changes a field after construction.
	 */
	public void setProductionSerialNumber(String productionSerialNumber) {
		this.productionSerialNumber = productionSerialNumber;
	}

}
