/*
 * Turns plain values into backend request objects by constructing wrapper implementations through
 * static factory methods. The two Redoc request factories also set a destination on the wrapper
 * and pass it to setCommonMetadata, which applies the caller's RequestClientData to the wrapper's
 * service request. The other factories only forward their arguments to a constructor.
 * SnapshotBuilder is the one stateful helper: it collects ECU entries in a list across addEcu
 * calls and wraps them when build is called.
 */
package com.ixtatia.ib.infrastructure.backend;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.metainformation.RequestClientDataSetter;
import com.ixtatia.ib.infrastructure.ascc.request.RedocBaseRequestWrapper;
import com.ixtatia.ib.infrastructure.ascc.request.RedocRetroFitCodeRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.request.RedocVehicleExtendedInfoRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.request.RedocVehicleInfoRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.request.StatisticInformationImpl;
import com.ixtatia.ib.infrastructure.ascc.wrapper.AdditionalComponentTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.AggregateRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.CarPackageReleaseWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ComponentRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuVehicleRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.FieldOrganisationTextTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.PartTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.SingleScnTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.SnapshotWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.UsageParameterTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.VehicleEcuRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.VehicleInfoWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.VehicleSoftwareRequestTypeWrapper;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Cannot be instantiated or subclassed; the only shared state is the static logger.
 */
public final class BackendRequestDataBuilder {
	
	// =========== Fields ==================== //

	private static final IBProtocol logger = IBProtocol.getLogger(BackendRequestDataBuilder.class);
	
	// =========== Constructors ==================== //

	private BackendRequestDataBuilder() {}

	// =========== Method ==================== //

	// ---------- DoRedocVehicleExtendedInfo ---------- //
	
	/**
	 * vehicle extended info request builder.
	 * 
	 * @param fin vehicle fin
	 * @param requestClientData mandatory client metadata for requests to SUSS 
	 * @return IDoRedocVehicleExtendedInfoRequestType
	 */
	public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType createVehicleExtendedInfoRedocRequest(
	        String fin, RequestClientData requestClientData) {
		// The fin is handed to the wrapper constructor as given.
		final RedocVehicleExtendedInfoRequestImpl wrapper = new RedocVehicleExtendedInfoRequestImpl(fin);
		// The destination is fixed by this method, so callers supply only the vehicle and the
		// client metadata.
		wrapper.setDestination("doRedocVehicleExtendedInfo",
		        "zbl01");
		// Client metadata is applied after the destination is set, and the same wrapper object is
		// then returned.
		setCommonMetadata(requestClientData, wrapper);
		return wrapper;
	}
	
	// ---------- retrofitCode ---------- //
	
	/** 
	 * redoc retrofit request builder
	 * @param fin vehicle fin
	 * @param rcd mandatory client metadata for requests to SUSS
	 * @return retofitRequestData
	 */
	public static BackendRequestData.RedocRetroFitCodeRequestData createRedocRetroFitCodeRequestData(
	        String fin, RequestClientData rcd) {
	    // Same three steps as the extended info factory, with a different wrapper type and
	    // destination name.
	    RedocRetroFitCodeRequestImpl wrapper = new RedocRetroFitCodeRequestImpl(fin);
	    wrapper.setDestination("retrofitCode", "zbl01");
	    setCommonMetadata(rcd, wrapper);
	    return wrapper;
	} 
	
	// ---------- ServiceRequest generic metadata ---------- //
	
	/**
	 * attaches common request metadata given via the {@link RequestClientData}
	 * parameter object to the given {@link RedocBaseRequestWrapper}.
	 * 
	 * @param wrapper wrapped request 
	 */
	private static void setCommonMetadata(RequestClientData rcd, RedocBaseRequestWrapper<?> wrapper) {
        // Logs the whole RequestClientData at debug level in its string form.
        logger.debug("Add generic request metadata to servie request: " + rcd);
        // The wildcard lets any RedocBaseRequestWrapper subtype pass through this one helper.
        ServiceRequest<? extends IServiceFunction> serviceRequest = wrapper.getServiceRequest();
        // The setter object is used once for its process call and is not kept.
        new RequestClientDataSetter(serviceRequest, rcd).process();
    }
	
	// ---------- VehicleInfo ---------- //
	
	/** @return {@link BackendRequestData.GetSussRequestData.VehicleInfo} */
	public static BackendRequestData.GetSussRequestData.VehicleInfo createVehicleInfo(long modelRowKey, String plant,
			String ttz, List<String> scns) {
		// All four values go to the wrapper unchanged, in the same order.
		return new VehicleInfoWrapper(modelRowKey, plant, ttz, scns);
	}
	
	// ---------- VehicleEcuRequestType ---------- //
	
	/** @return {@link BackendRequestData.IVehicleEcuRequestType} */
	public static BackendRequestData.IVehicleEcuRequestType createVehicleEcuRequestType(String ecuName) {
		return new VehicleEcuRequestTypeWrapper(ecuName);
	}
	
	// ---------- VehicleSoftwareRequestType ---------- //
	
	/** @return {@link BackendRequestData.IVehicleSoftwareRequestType} */
	public static BackendRequestData.IVehicleSoftwareRequestType createVehicleSoftwareRequestType(String partNumber,
			String zgs) {
		// Delegates with a null priority. For example, ("A1", "Z") builds the same wrapper as
		// ("A1", "Z", null).
		return createVehicleSoftwareRequestType(partNumber, zgs, null);
	}
	
	/** @return {@link BackendRequestData.IVehicleSoftwareRequestType} */
	public static BackendRequestData.IVehicleSoftwareRequestType createVehicleSoftwareRequestType(
			String partNumber, String zgs, String priority) {
		return new VehicleSoftwareRequestTypeWrapper(partNumber, zgs, priority);
	}
	
	// ---------- UsageParameterType ---------- //
	
	/** @return {@link BackendRequestData.IUsageParameterType} */
	public static BackendRequestData.IUsageParameterType createUsageParameterType(String parameterName, String value) {
		// Uses the two-argument constructor directly instead of delegating to the three-argument
		// overload.
		return new UsageParameterTypeWrapper(parameterName, value);
	}
	
	/** @return {@link BackendRequestData.IUsageParameterType} */
	public static BackendRequestData.IUsageParameterType createUsageParameterType(
			String parameterName, String value, String unit) {
		return new UsageParameterTypeWrapper(parameterName, value, unit);
	}
	
	// ---------- AdditionalComponentType ---------- //
	
	/** @return {@link BackendRequestData.IAdditionalComponentType} */
	public static BackendRequestData.IAdditionalComponentType createAdditionalComponentType(String alias, String id) {
		// Takes the same two arguments as createComponentRequestType but builds a different
		// wrapper and interface type.
		return new AdditionalComponentTypeWrapper(alias, id);
	}
	
	// ---------- createComponentRequestType ---------- //
	
	/** @return {@link BackendRequestData.IComponentRequestType} */
	public static BackendRequestData.IComponentRequestType createComponentRequestType(String alias, String id) {
		return new ComponentRequestTypeWrapper(alias, id);
	}
	
	// ---------- SingleScnType ---------- //
	
	/** @return {@link BackendRequestData.ISingleScnType} */
	public static BackendRequestData.ISingleScnType createSingleScnType(
			String scn, String partnumber, String varTab, String vcdefVartab) {
		return new SingleScnTypeWrapper(scn, partnumber, varTab, vcdefVartab);
	}
	
	// ---------- createAggregateRequestType ---------- //
	
	/** @return {@link BackendRequestData.IAggregateRequestType} */
	public static BackendRequestData.IAggregateRequestType createAggregateRequestType(String type, String typeOf) {
		return new AggregateRequestTypeWrapper(type, typeOf);
	}
	
	// ---------- CarPackageRelease ---------- //
	
	/** @return {@link BackendRequestData.ICarPackageRelease} */
	public static BackendRequestData.ICarPackageRelease createCarPackageReleaseWrapper(String carPackageReleaseId,
			String carPackageReleaseName, String carPackageReleaseVersion, String mbosRelease) {
		// The four release values are passed in the order received.
		return new CarPackageReleaseWrapper(carPackageReleaseId, carPackageReleaseName, carPackageReleaseVersion,
				mbosRelease);
	}
		
	// ---------- Snapshot ---------- //
	

	/** Snapshot helper. */
	public static final class SnapshotBuilder {

		/**
		 * Fixed per builder at create time and passed to every Snapshot the builder builds.
		 */
		private final String vehicleId;
		/**
		 * Mutable list that grows with each addEcu call and is never cleared.
		 */
		private final List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecus;

		/**
		 * Private, so instances come only from create.
		 */
		private SnapshotBuilder(String vehicleId) {
			this.vehicleId = vehicleId;
			this.ecus = Lists.newArrayList();
		}

		public static SnapshotBuilder create(String vehicleId) {
			return new SnapshotBuilder(vehicleId);
		}

		/**
		 * Each call appends one ECU whose detail list starts with the hardware part number flagged
		 * true, followed by each software part number flagged false. For example, ("E1", "H1",
		 * ["S1", "S2"]) yields [H1/true, S1/false, S2/false]. An empty software list leaves only
		 * the hardware entry, and a null list throws NullPointerException in the loop.
		 */
		public void addEcu(String ecuId, String hardwarePartNumber, List<String> softwarePartNumbers) {
			final List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> details = Lists.newArrayList();
			details.add(new SnapshotWrapper.SnaphotEcuDetailWrapper(hardwarePartNumber, true));
			for (String partNumber : softwarePartNumbers) {
				details.add(new SnapshotWrapper.SnaphotEcuDetailWrapper(partNumber, false));
			}
			this.ecus.add(new SnapshotWrapper.SnaphotEcuWrapper(ecuId, details));
		}

		/**
		 * Returns the builder's own list rather than a copy, so later addEcu calls show up in a
		 * list already obtained.
		 */
		public List<BackendRequestData.GetSussRequestData.SnaphotEcu> getEcus() {
			return ecus;
		}

		public BackendRequestData.GetSussRequestData.Snapshot build() {
			// May be called more than once; each call wraps the builder's current ECU list in a
			// new SnapshotWrapper together with the vehicle id.
			return new SnapshotWrapper(vehicleId, ecus);
		}
	}
	
	// ---------- PartType ---------- //
	
	/** @return {@link PartTypeWrapper} */
	public static BackendResponseData.IPartType createPartType(String serialNumber, String objectNumber,
			String vpdIdent) {
		// Returns a BackendResponseData type, unlike the request-data types the other factories
		// build.
		return new PartTypeWrapper(serialNumber, objectNumber, vpdIdent);
	}
		
	// ---------- RedocVehicleInfoRequest ---------- //

	/** @return a new {@link BackendRequestData.RedocVehicleInfoRequest} for the vehicle, in the given version and routing type */
	public static BackendRequestData.RedocVehicleInfoRequest createRedocVehicleInfoRequest(String vin, String version,
			String routingType) {
		// The three strings are forwarded in the order given.
		return new RedocVehicleInfoRequestImpl(vin, version, routingType);
	}

	// ---------- EcuVehicleRequestType ---------- //

	/** @return a new {@link BackendRequestData.IEcuVehicleRequestType} for the ECU */
	public static BackendRequestData.IEcuVehicleRequestType createEcuVehicleRequestType(String ecuName) {
		// Only the ECU name is taken; it is passed to the wrapper constructor.
		return new EcuVehicleRequestTypeWrapper(ecuName);
	}

	// ---------- StatisticInformation ---------- //

	/** @return a new, empty {@link BackendRequestData.StatisticInformation}; the request fills it before it is sent */
	public static BackendRequestData.StatisticInformation createStatisticInformation() {
		// The wrapper is built with its no-argument constructor, so no values are set here.
		return new StatisticInformationImpl();
	}

	// ---------- FieldOrganisationTextType ---------- //
	
	/** @return {@link BackendRequestData.IFieldOrganisationTextType} */
	public static BackendRequestData.IFieldOrganisationTextType createFieldOrganisationTextType() {
		// Takes no arguments, so whatever the wrapper holds comes from its own constructor.
		return new FieldOrganisationTextTypeWrapper();
	}
}
