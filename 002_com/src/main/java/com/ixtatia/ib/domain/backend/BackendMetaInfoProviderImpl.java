/*
 * Supplies backend requests with metadata about the current diagnosis context, drawn from three
 * places: the optional IbSession held by IbSessionHandler, vehicle data read through an
 * IVehicleDataLoader, and services looked up in ServiceRegistry. Session-based getters check for a
 * session on every call and either throw MetainfoException or return an empty Optional when there
 * is none. The vehicle-derived getters share one IVehicleData per instance, loaded on first use.
 * Checked exceptions from the loader and the user-information service are wrapped in
 * MetainfoException, so callers handle one type.
 */
package com.ixtatia.ib.domain.backend;

import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.common.util.MarketCodeToCountryResolver;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.ixtatia.ib.infrastructure.backend.definition.BackendMetaInfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class BackendMetaInfoProviderImpl implements BackendMetaInfoProvider {

	/**
	 * Cache for getVehicleData. It stays empty until the first successful load and is never reset,
	 * so one instance reports the same vehicle for its whole life.
	 */
	private Optional<IVehicleData> vehicleData = Optional.empty();

	@Override
	public boolean isSessionAvailable() {
		return IbSessionHandler.getOptionalSessionInstance().isPresent();
	}

	@Override
	public Optional<String> getSessionId() {
		Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();

		return session.isPresent() ? Optional.of(session.get().getSessionId()) : Optional.empty();
	}

	@Override
	public String getFinLoadedFromVehicle() throws MetainfoException {
		Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
		if (session.isPresent()) {
			// Reads from the session's data model and bypasses the loader cache that the category,
			// series and model getters use.
			return session.get().getDataModel().getVehicleData().getFinLoadedFromVehicle();
		} else {
			throw new MetainfoException("No IbSession available");
		}
	}

	@Override
	public boolean isUseVedocEdu() throws MetainfoException {
		// A missing session is an error here, whereas getDblBusinessCase answers the same
		// situation with an empty Optional.
		Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
		boolean useVedocEdu;
		if (session.isPresent()) {
			useVedocEdu = session.get().getProcessModel().isUseVedocEdu();
		} else {
			throw new MetainfoException("No IbSession available. Setting of 'Use Vedoc-EDU' only inside IbSession.");
		}
		return useVedocEdu;
	}

	@Override
	public String getCategoryFromVehicleData() throws MetainfoException {
		try {
			IVehicleData vehicleData = getVehicleData();
			// The product group provider maps the vehicle's brand to the statistic description. An
			// unknown product group is wrapped as MetainfoException, the same way load failures
			// are.
			return vehicleData.getProductGroupProvider().getAsccPayloadStatisticDescription(vehicleData.getBrand());
		} catch (VehicleDataException | IndiaException | UnknownProductGroupException e) {
			throw new MetainfoException(e);
		}

	}

	/**
	 * Loads vehicle data on the first call and caches it. An invalid result is thrown as
	 * VehicleDataException before it reaches the cache, so the next call tries the load again
	 * instead of returning bad data.
	 */
	private IVehicleData getVehicleData() throws VehicleDataException, IndiaException {
		if (!vehicleData.isPresent()) {
			IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
			IVehicleData loadedVehicleData = vehicleDataLoader.load();
			if (VehicleDataHelper.isInvalid(loadedVehicleData)) {
				throw new VehicleDataException("Invalid vehicle data: " + loadedVehicleData.toString());
			}
			this.vehicleData = Optional.of(loadedVehicleData);
		}
		return this.vehicleData.get();
	}

	@Override
	public String getSeriesFromVehicleData() throws MetainfoException {
		try {
			IVehicleData vehicleData = getVehicleData();
			return vehicleData.getModelRange();
		} catch (VehicleDataException | IndiaException e) {
			throw new MetainfoException(e);
		}
	}

	@Override
	public String getModelDesignationFromVehicleData() throws MetainfoException {
		try {
			IVehicleData vehicleData = getVehicleData();
			return vehicleData.getModelList();
		} catch (VehicleDataException | IndiaException e) {
			throw new MetainfoException(e);
		}
	}

	@Override
	public String getDvdVersion() {
		// The registry is queried on each call and nothing is cached here.
		return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getDvdVersion();
	}

	@Override
	public String getSystemId() {
		return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getSystemId();
	}

	@Override
	public Optional<Integer> getDblBusinessCase() {
		Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
		if (session.isPresent()) {
			IbBusinessCase businessCase = session.get().getProcessModel().getProcessBusinessCase();
			if (businessCase != null) {
				// Empty when there is no session or the process model has no business case.
				return Optional.of(businessCase.getDblBusinessCase());
			}
		}
		return Optional.empty();
	}

	@Override
	public String getUserId() throws MetainfoException {
		try {
			return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class).getId();
		} catch (UserInformationException e) {
			throw new MetainfoException(e);
		}
	}

	@Override
	public List<String> getOrganisationIds() throws MetainfoException {
		try {
			UserInformationServiceAccess userInformationService = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
			// The returned organisation ids are the outlet countries of the user's companies,
			// built by extractOrganisationIDs.
			return extractOrganisationIDs(userInformationService.getCompanyInfo());
		} catch (UserInformationException | AuthenticationFailedException e) {
			throw new MetainfoException(e);
		}
	}

	@Override
	public String determineHardwareId() {
		DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		return HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);
	}

	/**
	 * Treats each company's outlet country as a GSP market code and resolves it to a country,
	 * keeping the raw code when it cannot be resolved. Companies with a null or empty outlet
	 * country are skipped, duplicates and input order are kept, and a null list gives an empty
	 * list. Example: outlet countries "X", "" and "X" give two entries, both the resolved value of
	 * "X".
	 */
	private List<String> extractOrganisationIDs(List<CompanyInfo> companyInfos) {
		List<String> result = Lists.newLinkedList();
		if (companyInfos != null) {
			MarketCodeToCountryResolver marketCodeToCountryResolver = new MarketCodeToCountryResolver();
			for (CompanyInfo companyInfo : companyInfos) {
				String outletCountry = companyInfo.getOutletCountry();
				if (!Strings.isNullOrEmpty(outletCountry)) {
					String resolved = marketCodeToCountryResolver.resolveFromGspMarketCode(outletCountry).orElse(outletCountry);
					result.add(resolved);
				}
			}
			return result;
		} else {
			return result;
		}
	}

}
