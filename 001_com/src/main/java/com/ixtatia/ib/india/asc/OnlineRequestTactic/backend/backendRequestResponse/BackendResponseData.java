/*
 * Declares the response types returned by the backend. It extends BackendCommons, so nested types
 * such as IEcuResponseType and ResponseState are in scope without qualification. Each response
 * that extends BackendResponseDataWithInfo also carries BackendInformation with ids, duration,
 * execution date and response state. Aggregate-info responses hold three numbered repair type and
 * timestamp slots as strings. Vehicle-info responses hold vehicle flags and lists of ECUs,
 * equipment codes and aggregates. Maintenance and service-job responses are mostly read-only views
 * with few setters.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper.ServiceWrapper;

import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public class BackendResponseData extends BackendCommons {

	/**
	 * Duration is a primitive long, so it always has a value, unlike the boxed Long of
	 * Service.getDuration in BackendCommons.
	 */
	public interface BackendInformation {

		String getAsccVersion();

		String getRequestId();

		String getServiceId();

		String getSessionId();

		public BackendCommons.ResponseState getResponseState();

		long getDuration();

		XMLGregorianCalendar getExecutionDate();

		void createResponseState();

	}

	public interface BackendResponseDataWithInfo {
		BackendInformation getBackendInformation();
	}

	/**
	 * Every value here, including the repair count and the timestamps, is a String. The three
	 * numbered repair slots are separate getters, not a list.
	 */
	public interface GetAggregateInfoResponse extends BackendResponseDataWithInfo {

		String getRepirTypes();

		String getTimeStamp();

		String getNoOfRepairs();

		String getRepairType1();

		String getRepairType2();

		String getRepairType3();

		String getRepairTimestamp1();

		String getRepairTimestamp2();

		String getRepairTimestamp3();

		String getProductionSerialNumber();

	}

	/**
	 * Both boolean flags are primitives and so always have a value, unlike the Boolean fields of
	 * IAggregateResponseType, which can be null.
	 */
	public interface GetVehicleInfoResponse extends BackendResponseDataWithInfo {

		/**
		 * @return the fin
		 */
		String getFin();

		/**
		 * @return the vin
		 */
		String getVin();

		/**
		 * @return the ttz
		 */
		String getTtz();

		/**
		 * @return the series
		 */
		String getSeries();

		/**
		 * @return the plant
		 */
		String getPlant();

		/**
		 * @return the vehicleMarkedAsLocked
		 */
		boolean isVehicleMarkedAsLocked();

		/**
		 * @return the vehicleInVedoc
		 */
		boolean isVehicleInVedoc();

		/**
		 * @return the ecus
		 */
		List<IEcuResponseType> getEcus();

		/**
		 * @return the equipmentCodes
		 */
		List<EquipmentCode> getEquipmentCodes();

		/**
		 * @return the aggregates
		 */
		List<IAggregateResponseType> getAggregates();

		public interface ComponentResponseType {

			String getAlias();

			String getId();
		}

		public interface EquipmentCode {
			String getCode();

			String getType();

			String getSource();

			EquipmentCode.CodeType getCodeType();

			/**
			 * The trailing comma before the semicolon is legal Java and adds no constant, so there
			 * are four code types.
			 */
			public enum CodeType {
				EQUIPMENT,
				INTERIOR_EQUIPMENT,
				PAINT,
				SALES,;
			}

		}

	}

	/**
	 * Apart from getEcus, every property comes as a getter and setter pair. The Boolean flags use
	 * boxed types, so null can be represented.
	 */
	public interface IAggregateResponseType {

		List<IEcuResponseType> getEcus();

		String getOrderNumber();

		void setOrderNumber(String orderNumber);

		String getPlant();

		void setPlant(String plant);

		String getObjectNumberVariant();

		void setObjectNumberVariant(String objectNumberVariant);

		String getShipmentDate();

		void setShipmentDate(String shipmentDate);

		String getRetrofittedFromKey();

		void setRetrofittedFromKey(String retrofittedFromKey);

		String getRetrofittedToKey();

		void setRetrofittedToKey(String retrofittedToKey);

		Boolean isLeadingMajAssy();

		void setLeadingMajAssy(Boolean leadingMajAssy);

		String getTotalTransmissionRate();

		void setTotalTransmissionRate(String totalTransmissionRate);

		String getWheelType();

		void setWheelType(String wheelType);

		String getWheel();

		void setWheel(String wheel);

		Boolean isBodyInfoAvailable();

		void setBodyInfoAvailable(Boolean bodyInfoAvailable);

		String getBasicSettings();

		void setBasicSettings(String basicSettings);

		String getDin3046();

		void setDin3046(String din3046);

		String getDin70020();

		void setDin70020(String din70020);

		String getEce24();

		void setEce24(String ece24);

		String getEecStandard801269();

		void setEecStandard801269(String eecStandard801269);

		String getEecStandard88195();

		void setEecStandard88195(String eecStandard88195);

		Boolean isIdStamping();

		void setIdStamping(Boolean idStamping);

		String getLuNumber();

		void setLuNumber(String luNumber);

		String getOverloadPower();

		void setOverloadPower(String overloadPower);

		String getReconditionedEngine();

		void setReconditionedEngine(String reconditionedEngine);

		String getStandardPower();

		void setStandardPower(String standardPower);

		String getConverterNumber();

		void setConverterNumber(String converterNumber);

		String getEhsNumber();

		void setEhsNumber(String ehsNumber);

		String getElectroEngineRotorId();

		void setElectroEngineRotorId(String electroEngineRotorId);

		String getElectroEngineStatorId();

		void setElectroEngineStatorId(String electroEngineStatorId);

		String getOil();

		void setOil(String oil);

		String getTransmissionModel();

		void setTransmissionModel(String transmissionModel);

		String getProductionSerialNumber();

		void setProductionSerialNumber(String productionSerialNumber);

		String getReessCode();

		void setReessCode(String reessCode);

		String getSerialNumber();

		void setSerialNumber(String serialNumber);

		Boolean isDeleted();

		void setDeleted(Boolean deleted);

		String getId();

		void setId(String id);

		String getType();

		void setType(String type);

		String getModelDesignation();

		void setModelDesignation(String modelDesignation);

		String getPartNumber();

		void setPartNumber(String partNumber);

		String getStatus();

		void setStatus(String status);

		String getTechnicalApprovalDate();

		void setTechnicalApprovalDate(String technicalApprovalDate);

		String getTypeOf();

		void setTypeOf(String typeOf);

	}

	public interface MaintenanceResponse extends BackendResponseDataWithInfo {

		List<MaintenanceInformation> getMaintenanceData();

		public interface Function {
			String getName();

			List<String> getCategories();

		}

		/**
		 * setRead is the only mutator, so the read flag is the one value a caller can change
		 * through this interface. Both maintenance bounds are XMLGregorianCalendar values.
		 */
		public interface MaintenanceInformation {
			String getMaintenanceId();

			String getTextDE();

			String getTextEN();

			XMLGregorianCalendar getEndOfMaintenance();

			XMLGregorianCalendar getStartOfMaintenance();

			List<Function> getFunctions();

			MaintenanceStatusType getStatusType();

			MaintenanceType getType();

			boolean isServiceCommunication();

			boolean isRead();

			void setRead(boolean read);
		}

		public enum MaintenanceStatusType {
			ACTIVE,
			DONE,
			PLANNED
		}

		public enum MaintenanceType {
			INFORMATION,
			MAINTENANCE,
			INCIDENT
		}

	}

	/**
	 * An empty Optional yields a job id with no wrapped response.
	 */
	public interface ServiceJobResponse {

		String getJobId();

		Optional<ServiceWrapper> getOptResponse();

	}

	/**
	 * The started-job count is reported separately from the response list, and this interface does
	 * not tie the two together.
	 */
	public interface ServiceJobResponses {

		int getNumberOfJobsStarted();

		List<ServiceJobResponse> getJobResponses();
	}
}
