/*
 * Supplies ASCC request metadata from the current diagnosis session, the platform services and the
 * user information service. Session values are read from IbSessionHandler again on each call.
 * Vehicle data for category, series and model designation is loaded once through
 * IVehicleDataLoader and kept in an instance field, so later calls on the same instance reuse it.
 * Failures from vehicle-data loading and user-information lookups are wrapped in
 * AsccMetainfoException. Platform identifiers come straight from DiagnosisPlatformApi, looked up
 * in the ServiceRegistry on every call.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.asc.dbl.util.DblHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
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
import com.ixtatia.ib.infrastructure.ascc.metainformation.AsccMetainfoException;
import com.ixtatia.ib.infrastructure.ascc.metainformation.AsccMetainfoProvider;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class AsccMetainfoProviderImpl implements AsccMetainfoProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(AsccMetainfoProviderImpl.class);
    /**
     * Cache for the first valid vehicle data. It stays empty until getVehicleData succeeds and is
     * never cleared, so an instance keeps that data for its whole lifetime.
     */
    private Optional<IVehicleData> vehicleData = Optional.empty();

    @Override
    public boolean isSessionAvailable() {
        return IbSessionHandler.getOptionalSessionInstance().isPresent();
    }

    @Override
    public Optional<String> getSessionId() {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        // An absent session gives an empty result rather than an exception, so this can be called
        // outside a session.
        if (sessionInstance.isPresent()) {
            return Optional.of(sessionInstance.get().getSessionId());
        } else {
            return Optional.empty();
        }
    }

    @Override
    public String getFinLoadedFromVehicle() throws AsccMetainfoException {
        // Unlike the vehicle-data getters below, this reads the FIN from the session's data model
        // on each call rather than from the cached loader data. It fails when no session exists.
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (sessionInstance.isPresent()) {
            return sessionInstance.get().getDataModel()
                    .getVehicleData()
                    .getFinLoadedFromVehicle();
        } else {
            throw new AsccMetainfoException("No IbSession available");
        }
    }

    @Override
    public boolean isUseVedocEdu() throws AsccMetainfoException {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (sessionInstance.isPresent()) {
            return sessionInstance.get().getProcessModel().isUseVedocEdu();
        }
        // Reached only when no session is present, because the present case returns above.
        throw new AsccMetainfoException("No IbSession available. Setting of 'Use Vedoc-EDU' only inside IbSession.");
    }

    @Override
    public String getCategoryFromVehicleData() throws AsccMetainfoException {

        try {
            IVehicleData vehicleData = getVehicleData();
            // The category comes from the product group provider, keyed by the brand.
            // UnknownProductGroupException is wrapped along with the loader exceptions.
            return vehicleData.getProductGroupProvider().getAsccPayloadStatisticDescription(vehicleData.getBrand());
        } catch (VehicleDataException | IndiaException | UnknownProductGroupException e) {
            throw new AsccMetainfoException(e);
        }
    }

    private IVehicleData getVehicleData() throws VehicleDataException, IndiaException {
        // Loads only on the first call, or after an earlier load failed, since a failed load
        // leaves the cache empty.
        if (!this.vehicleData.isPresent()) {
            IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
            final IVehicleData loadedVehicleData = vehicleDataLoader.load();
            // Invalid data is rejected before caching. The exception therefore reaches the caller,
            // and the next call tries loading again instead of reusing bad data.
            if (VehicleDataHelper.isInvalid(loadedVehicleData)) {
                throw new VehicleDataException("Invalid vehicle data: " + loadedVehicleData.toString());
            }
            logger.info("use data from IVehicleDataLoader Utillity/Service");
            this.vehicleData = Optional.of(loadedVehicleData);
        }
        return this.vehicleData.get();
    }

    @Override
    public String getSeriesFromVehicleData() throws AsccMetainfoException {
        try {
            IVehicleData vehicleData = getVehicleData();
            // The series reported to ASCC is the vehicle's model range, taken from the cached
            // data.
            return vehicleData.getModelRange();
        } catch (VehicleDataException | IndiaException e) {
            throw new AsccMetainfoException(e);
        }
    }

    @Override
    public String getModelDesignationFromVehicleData() throws AsccMetainfoException {
        try {
            IVehicleData vehicleData = getVehicleData();
            // The model designation is the model list string of the cached vehicle data.
            return vehicleData.getModelList();
        } catch (VehicleDataException | IndiaException e) {
            throw new AsccMetainfoException(e);
        }
    }

    @Override
    public String getDvdVersion() {
        return ServiceRegistry.INSTANCE
                .getService(DiagnosisPlatformApi.class)
                .getDvdVersion();
    }

    @Override
    public String getHardwareId() {
        return ServiceRegistry.INSTANCE
                .getService(DiagnosisPlatformApi.class)
                .getHardwareId();
    }

    @Override
    public String getLicenseHardwareId() {
        return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getLicenseHardwareId();
    }

    @Override
    public String getSystemId() {
        return ServiceRegistry.INSTANCE
                .getService(DiagnosisPlatformApi.class)
                .getSystemId();
    }

    @Override
    public Optional<Integer> getDblBusinessCase() {
        Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
        if (session.isPresent()) {
            IbBusinessCase businessCase = session.get().getProcessModel().getProcessBusinessCase();
            // Maps the session's process business case to its DBL code through DblHelper. Outside
            // a session the result is empty.
            return Optional.of(DblHelper.mapDblBusinessCase(businessCase));
        }
        return Optional.empty();
    }

    @Override
    public String getUserId() throws AsccMetainfoException {
        try {
            // Only UserInformationException is wrapped here. Any other failure of the lookup
            // propagates unchanged.
            return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class).getId();
        } catch (UserInformationException e) {
            throw new AsccMetainfoException(e);
        }
    }

    @Override
    public List<String> getOrganisationIds() throws AsccMetainfoException {
        try {
            final UserInformationServiceAccess userInformationService =
                    ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
            // Both the lookup failure and an authentication failure become AsccMetainfoException.
            return extractOrganisationIDs(userInformationService.getCompanyInfo());
        } catch (UserInformationException | AuthenticationFailedException e) {
            throw new AsccMetainfoException(e);
        }
    }

    @Override
    public String determineHardwareId() {
        DiagnosisPlatformApi diagnosisPlatformApi =
                ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        
        // Unlike getHardwareId, which returns the platform value directly, this delegates the
        // choice of id to HardwareIdUtil.
        return HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);
    }

    /**
     * Builds one entry per company with a non-empty outlet country, keeping input order and
     * duplicates. A null list gives an empty list. Each country is converted from a GSP market
     * code when the resolver knows it, otherwise the raw value is kept. For example, outlet
     * countries "AB", "" and null yield a one-element list holding the resolved form of "AB", or
     * "AB" itself.
     */
    private List<String> extractOrganisationIDs(List<CompanyInfo> companyInfos) {
        List<String> result = Lists.newLinkedList();

        if (companyInfos != null) {
            MarketCodeToCountryResolver marketCodeToCountryResolver = new MarketCodeToCountryResolver();

            for (CompanyInfo companyInfo : companyInfos) {
                String outletCountry = companyInfo.getOutletCountry();

                if (!Strings.isNullOrEmpty(outletCountry)) {
                    String resolved = marketCodeToCountryResolver.resolveFromGspMarketCode(outletCountry)
                            .orElse(outletCountry);
                    result.add(resolved);
                }
            }
        }
        return result;
    }

}
