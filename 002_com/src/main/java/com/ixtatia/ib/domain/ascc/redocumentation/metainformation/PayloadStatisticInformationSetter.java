/*
 * Fills vehicle statistic fields (category, series, model designation) into the payload of four
 * known ASCC request families, never overwriting a non-empty value. The source data is chosen
 * once, at construction: vehicle data from the loader, or else the given vehicle request. If
 * neither is available, process decodes the payload's own "finOrVin" property on each call, which
 * yields series and model designation but no category. process then dispatches on the payload's
 * runtime type to a per-family filler. ZBL payloads are written through bean reflection, the
 * others through typed getters and setters, creating missing nested objects first.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnRequestRequestBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.StatisticV2;
import com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.BaseRequestType;
import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.zkb.VehicleType;
import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.reflection.ReflectionUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.FinDecoderFacade;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
import com.google.common.base.Strings;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Optional;

/**
 * Automatically sets statistic information to the ASCC payload request based on
 * the current vehicle context.
 */
class PayloadStatisticInformationSetter {

    private static final IBProtocol logger = IBProtocol.getLogger(PayloadStatisticInformationSetter.class);

    /**
     * Empty only when loading failed and no vehicle request was given; getDataToFill then falls
     * back to the FIN in the request.
     */
    private final Optional<Data> vehicleData;

    public PayloadStatisticInformationSetter() {
        // With a null vehicle request, a loader failure leaves no fallback data.
        this(null);
    }

    public PayloadStatisticInformationSetter(VehicleRequest vehicleRequest) {
        vehicleData = loadVehicelData(vehicleRequest);
    }

    /**
     * Loader data always wins; the vehicle request is used only when one of the three caught
     * exceptions is thrown.
     */
    private Optional<Data> loadVehicelData(VehicleRequest vehicleRequest) {
        Data vehicleData = null;
        try {
            IVehicleData vehicleServiceData = initVehicleData();
            // The category is the product group's statistic description for the vehicle's brand,
            // not a raw field.
            String categoryFromVehicleData = vehicleServiceData.getProductGroupProvider()
                                                               .getAsccPayloadStatisticDescription(
                                                                                                   vehicleServiceData.getBrand());
            String seriesFromVehicleData = vehicleServiceData.getModelRange();
            String modelDesignationFromVehicleData = VehicleDataFormatter.removeDotFromModelList(vehicleServiceData.getModelList());

            logger.info("use data from IVehicleDataLoader Utillity/Service");
            vehicleData = new Data(categoryFromVehicleData, seriesFromVehicleData, modelDesignationFromVehicleData);
        } catch (VehicleDataException | IndiaException | UnknownProductGroupException e) {
            logger.error("Could not load vehicle context.", e);
            if(vehicleRequest != null) {
                logger.info("use data from given vehicleRequest as Fallback", e);
                vehicleData = new Data(vehicleRequest.getCategory(), vehicleRequest.getSeries(), vehicleRequest.getModelDesignation());
            }
        }
        return Optional.ofNullable(vehicleData);
    }

    private IVehicleData initVehicleData() throws VehicleDataException, IndiaException {

        IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
        IVehicleData vehicleData = vehicleDataLoader.load();

         // Invalid data is turned into a VehicleDataException so it takes the same fallback path
         // in loadVehicelData.
         if (VehicleDataHelper.isInvalid(vehicleData)) {
             throw new VehicleDataException("Invalid vehicle data: " + vehicleData.toString());
         }

        return vehicleData;
    }

    public void process(IServiceFunction request) {
        // Data is resolved before the null check. For a null request with no stored data,
        // extractFin returns empty, so hasAnyData is false and the "missing source data" message
        // is logged instead of the null message.
        Data data = getDataToFill(request);

        if (data.hasAnyData()) {
            if (request == null) {
                logger.error("Skipping auto-filling of Payload Statistic Information due to: request == null");
            } else if (request instanceof BaseRequestType) { // ZBL (do not check for explicit Request type....)
                processZblRequest(request, data);
            } else if (request instanceof FlashwareCalculationRequestBO) { // VPO
                processVpoFlashwareCalculation((FlashwareCalculationRequestBO) request, data);
            } else if (request instanceof KeyCalculationRequestBO) { // ZKB
                processZkbKeyCalculation((KeyCalculationRequestBO) request, data);
            } else if (request instanceof ScnRequestRequestBO) { // VCS_MSCN
                processVcs_Mscn((ScnRequestRequestBO) request, data);
            } else {
                logger.info("Skipping auto-filling of Payload Statistic Information due to unknown request type: "
                        + request.getClass().getName());
            }
        } else {
            logger.info("Skipping auto-filling of Payload Statistic Information due to missing source data.");
        }
    }

    private Data getDataToFill(IServiceFunction request) {
        // Stored data and FIN data are never merged: when stored data exists, the FIN is not read
        // at all.
        if (vehicleData.isPresent()) {
            return vehicleData.get();
        } else {
            return extractDataFromRequest(request);
        }
    }

    private Data extractDataFromRequest(IServiceFunction request) {
        logger.info("Try to load statistic data via FinDecoder.");
        Optional<String> finFromRequest = extractFin(request);

        Optional<String> series = Optional.empty();
        Optional<String> modelDesignation = Optional.empty();

        if (finFromRequest.isPresent()) {
            String finValue = finFromRequest.get();
            try {
                Fin fin = new FinDecoderFacade().decode(finValue, finValue);
                series = Optional.of(fin.getModelRange());
                modelDesignation = Optional.of(VehicleDataFormatter.removeDotFromModelList(fin.getModel()));
            } catch (FinDecodingException e) {
                logger.info("Cannot decode fin: " + finValue + ".", e);
            }
        }
        // The FIN path never supplies a category, so a ZKB request filled this way can only
        // receive a series.
        return new Data(Optional.empty(), series, modelDesignation);
    }

    private Optional<String> extractFin(IServiceFunction request) {
        Optional<String> fin = Optional.empty();
        if (request != null) {
            try {
                BeanInfo beanInfo = Introspector.getBeanInfo(request.getClass());
                String finOrVin = ReflectionUtil.readProperty(request, beanInfo, "finOrVin",
                                                                       String.class);
                fin = Optional.ofNullable(finOrVin);
            } catch (IntrospectionException e) {
                logger.info("Extracting fin from current request failed. Request does not contain 'finOrVin'.", e);
            }
        }
        return fin;
    }

    /**
     * ZKB payloads carry only category and series; the model designation is not written here.
     */
    private void processZkbKeyCalculation(KeyCalculationRequestBO request, Data data) {
        logger.debug(String.format(
                                   "PayloadStatisticInformationSetter: ZKB KeyCalculation Request identified: Going to fill category='%s' / modelSeries='%s'",
                                   data.category, data.series));

        // Missing VehicleType and Vehicle objects are created so the setters have a target. They
        // stay in the request even if nothing ends up being filled.
        if (request.getVehicleData() == null) {
            request.setVehicleData(new VehicleType());
        }

        VehicleType.Vehicle vehicle = request.getVehicleData()
                                             .getVehicle();

        if (vehicle == null) {
            vehicle = new VehicleType.Vehicle();
            request.getVehicleData()
                   .setVehicle(vehicle);
        }

        // A field is written only when data is present and the target is null or empty, so caller
        // values always win.
        if (data.category.isPresent() && Strings.isNullOrEmpty(vehicle.getCategory())) {
            vehicle.setCategory(data.category.get());
        }

        if (data.series.isPresent() && Strings.isNullOrEmpty(vehicle.getSeries())) {
            vehicle.setSeries(data.series.get());
        }
    }

    /**
     * VCS_MSCN payloads receive all three values, in a StatisticV2 block created when absent.
     */
    private void processVcs_Mscn(ScnRequestRequestBO request, Data data) {
        logger.debug(String
                           .format("PayloadStatisticInformationSetter: VCS_MSCN ScnRequest identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
                                   data.category, data.series, data.modelDesignation));
        if (request.getStatistic() == null) {
            request.setStatistic(new StatisticV2());
        }
        StatisticV2 statistic = request.getStatistic();

        if (data.category.isPresent() && Strings.isNullOrEmpty(statistic.getCategory())) {
            statistic.setCategory(data.category.get());
        }
        if (data.series.isPresent() && Strings.isNullOrEmpty(statistic.getSeries())) {
            statistic.setSeries(data.series.get());
        }
        if (data.modelDesignation.isPresent() && Strings.isNullOrEmpty(statistic.getModelDesignation())) {
            statistic.setModelDesignation(data.modelDesignation.get());
        }
    }

    /**
     * VPO maps series to modelSeries and model designation to modelType.
     */
    private void processVpoFlashwareCalculation(FlashwareCalculationRequestBO request, Data data) {
        logger.debug(String
                           .format("PayloadStatisticInformationSetter: VPO FlashwareCalculation Request identified: Going to fill category='%s' / modelSeries='%s' / modelType = '%s'",
                                   data.category, data.series, data.modelDesignation));

        if (request.getVehicleData() == null) {
            // The fully qualified name is needed because the ZKB VehicleType is imported under the
            // same simple name.
            request.setVehicleData(new com.ixtatia.ascc.xmlBind.vponline_24.VehicleType());
        }

        com.ixtatia.ascc.xmlBind.vponline_24.VehicleType.Vehicle vehicle = request.getVehicleData()
                                                                                  .getVehicle();

        if (vehicle == null) {
            vehicle = new com.ixtatia.ascc.xmlBind.vponline_24.VehicleType.Vehicle();
            request.getVehicleData()
                   .setVehicle(vehicle);
        }

        if (data.category.isPresent() && Strings.isNullOrEmpty(vehicle.getCategory())) {
            vehicle.setCategory(data.category.get());
        }

        if (data.series.isPresent() && Strings.isNullOrEmpty(vehicle.getModelSeries())) {
            vehicle.setModelSeries(data.series.get());
        }

        if (data.modelDesignation.isPresent() && Strings.isNullOrEmpty(vehicle.getModelType())) {
            vehicle.setModelType(data.modelDesignation.get());
        }
    }

    private void processZblRequest(IServiceFunction request, Data data) {
        // If introspection fails, all three properties are skipped; a failure inside
        // autoFillStringParam skips only that one property.
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(request.getClass());
            logger.debug(String
                               .format("PayloadStatisticInformationSetter: ZBL Request identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
                                       data.category, data.series, data.modelDesignation));

            autoFillStringParam(request, beanInfo, "category", data.category);
            autoFillStringParam(request, beanInfo, "series", data.series);
            autoFillStringParam(request, beanInfo, "modelDesignation", data.modelDesignation);
        } catch (IntrospectionException e) {
            logger.error("Could not auto-fill ASCC payload statistic parameters", e);
        }
    }

    private void autoFillStringParam(IServiceFunction request, BeanInfo beanInfo, String propertyName,
                                     Optional<String> value) {
        try {
            String existingValue = ReflectionUtil.readProperty(request, beanInfo, propertyName,
                                                                        String.class);
            // The else branch covers two cases: the target already holds a value, or there is no
            // value to write. In the second case the logged existing value may be null or empty.
            if (value.isPresent() && Strings.isNullOrEmpty(existingValue)) {
                ReflectionUtil.writeProperty(request, beanInfo, propertyName, value.get());
            } else {
                logger.info("Skipped auto-filling " + propertyName + " because it already had value "
                        + existingValue);
            }
        } catch (IntrospectionException e) {
            logger.error("Could not auto-fill ASCC payload statistic parameter " + propertyName, e);
        }
    }

    /**
     * Holds the three statistic values, each optional, since the FIN path cannot supply a
     * category.
     */
    private static class Data {

        private final Optional<String> category;
        private final Optional<String> series;
        private final Optional<String> modelDesignation;

        Data(Optional<String> category, Optional<String> series, Optional<String> modelDesignation) {
            this.category = category;
            this.series = series;
            this.modelDesignation = modelDesignation;
        }

        public Data(String category, String seriesFromVehicleData,
                    String modelDesignationFromVehicleData) {
            // Optional.of requires each argument to be non-null; a null one throws
            // NullPointerException.
            this(Optional.of(category), Optional.of(seriesFromVehicleData),
                 Optional.of(modelDesignationFromVehicleData));
        }

        public boolean hasAnyData() {
            // True as soon as one value is present. For example, FIN decoding that gives only
            // series and model designation still counts.
            if (!category.isPresent() && !series.isPresent() && !modelDesignation.isPresent()) {
                return false;
            } else {
                return true;
            }
        }

    }
}
