/*
 * Supplies ASCC metadata (product group, VIN, brand, series, tactic URL and log level) from the
 * running environment. The VIN, brand and series methods each fetch the current vehicle context
 * from the service registry on every call. Missing values become an empty string,
 * BRAND_NOT_DEFINED or "0" instead of null. Only category and series failures surface as
 * AsccInfoException.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IProductGroupLoader;

import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * Implementation of {@link AsccMetadata} using the xentry API.
 *
 */
class XentryAsccMetadata implements AsccMetadata {
    private final static IBProtocol logger = IBProtocol.getLogger(XentryAsccMetadata.class);

    /**
     * Fixed at construction and returned as text by getUrl.
     */
    private final URL asccTacticUrl;

    public XentryAsccMetadata(URL asccTacticUrl) {
        this.asccTacticUrl = asccTacticUrl;
    }
    
    @Override
    public ProductGroup getCategory() throws AsccInfoException {
        ProductGroup category = ProductGroup.BUSINESSUNIT_NOT_DEFINED;
        try {
        	// A fresh loader is created on each call; no product group is cached.
        	final IProductGroupLoader productGroupLoader = IProductGroupLoader.Factory.createLoader();
        	category = productGroupLoader.load();
        } catch (IndiaException e) {
        	// A loader failure is rethrown; the BUSINESSUNIT_NOT_DEFINED default is only returned
        	// if load itself returns it.
        	throw new AsccInfoException("Category could not be read. Exception occured: " + e.getMessage(), e);
		}
        return category;
    }

    @Override
    public String getVin() {
        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                .getVehicleContext();
        String fin = "";
        // No vehicle context or a null FIN both yield an empty string, never null.
        if (vehicleContext.isPresent() && vehicleContext.get().getFin() != null) {
            fin = vehicleContext.get().getFin();
        }
        return fin;
    }

    @Override
    public Brand getBrand() {
        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                .getVehicleContext();
        String brandValue = null;
        if (vehicleContext.isPresent()) {
            brandValue = vehicleContext.get().getGermanBrand();
        }
        // An absent context or a null German brand both map to BRAND_NOT_DEFINED; only a non-null
        // value is translated by brandForPueBrand.
        if (brandValue == null) {
            return Brand.BRAND_NOT_DEFINED;
        }
        return Brand.brandForPueBrand(brandValue);
    }

    @Override
    public String getSeries() throws AsccInfoException {
        try {
            Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE
                    .getService(IntegrationFrameManagerAccess.class).getVehicleContext();

            // Only the first model list entry is used; with no context or an empty list, null is
            // passed to the range calculation.
            String modelListEntry = null;
            if (vehicleContext.isPresent()) {
                List<String> modelList = vehicleContext.get().getModelList();
                if (modelList != null && !modelList.isEmpty()) {
                    modelListEntry = modelList.get(0);
                }
            }

            String series = VehicleDataHelper.calculateModelRange(modelListEntry);
            // The helper's "NotFound" result, compared ignoring case, is turned into an empty
            // series.
            if ("NotFound".equalsIgnoreCase(series)) {
                return "";
            }
            return series;
        } catch (VehicleDataException e) {
            throw new AsccInfoException("Series could not be read.", e);
        }
    }

    @Override
    public String getUrl() {
        return this.asccTacticUrl.toString();
    }

    @Override
    public String getLoglevel() {
        logger.debug("Load subcomponent initial startup properties");
        // The service is looked up as optional, so its absence is handled here rather than by a
        // registry exception.
        Optional<IInitialStartupPropertiesService> service =
                ServiceRegistry.INSTANCE.getOptionalService(IInitialStartupPropertiesService.class);

        // Returns "0" when the service is unavailable, and also below when reading properties
        // throws IllegalStateException.
        if (service.isEmpty()) {
            logger.warn("Could not load VP VPO Loglevel from initialstartup.properties because InitialStartupPropertiesService is unavailable");
            return "0";
        }
        try {
            IInitialStartupProperties properties = service.get().getProperties();
            return properties.getVpVpoLoglevel();
        } catch (IllegalStateException e) {
            logger.warn("Could not load VP VPO Loglevel from initialstartup.properties", e);
            return "0";
        }
    }

}
