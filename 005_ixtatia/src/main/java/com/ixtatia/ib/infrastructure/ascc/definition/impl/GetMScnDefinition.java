/*
 * Describes the MSCN use case and also serves as a fallback definition. createRqBusinessObject
 * builds an ScnRequestRequestBO from FIN/VIN, a statistic block, date of technical state, test
 * flag, optional codes and at most one ECU, logging each value into a table. The invocation type
 * only changes the title of that table. transferResponseData passes the whole response BO on.
 * createBaseServiceResponse and matchesRequest implement the fallback contract: an empty response
 * BO and a FIN comparison against the request. All methods read the request data held since
 * construction.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.CodesListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcuDataV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcuV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.EcusListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnPlantsListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnRequestRequestBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnResponseResponseBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.StatisticV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.SwrPartNumbersListV2;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public final class GetMScnDefinition
        extends BaseUsecaseDescription<ScnRequestRequestBO, ScnResponseResponseBO, GetMScnResponseImpl>
        implements FallbackUsecaseDefinition<ScnResponseResponseBO, GetMScnResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnDefinition.class);

    private static final Usecase usecase = Usecase.GET_MSCN;

    /**
     * Kept with its concrete type; its getters feed both the request BO and matchesRequest.
     */
    private final BackendRequestData.GetMScnRequestData requestData;

    /**
     * Only used to extend the log table title; it has no effect on the request BO.
     */
    private final BackendInvocationType type;

    public GetMScnDefinition(final BackendRequestData.GetMScnRequestData requestData,
                             final BackendInvocationType type) {
        super(usecase, requestData);

        this.requestData = requestData;
        this.type = type;
    }

    /**
     * Defaults the invocation type to EMPTY, which leaves the log title without a suffix.
     */
    public GetMScnDefinition(final BackendRequestData.GetMScnRequestData requestData) {
        this(requestData, BackendInvocationType.EMPTY);
    }

    @Override
    public ScnRequestRequestBO createRqBusinessObject() {
        final ScnRequestRequestBO serviceRequestBO = new ScnRequestRequestBO();
        // Logs the schema version reported by the new BO before any field is filled.
        logger.info("Create MSCN request with schema version: " + serviceRequestBO.getAsccSchemaVersion());
        final List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        serviceRequestBO.setFinOrVin(requestData.getFinOrVin());
        // finOrVin, fin and date are set and logged as they are, so null values appear as null
        // table rows.
        logTable.add(new String[] { "finOrVin", requestData.getFinOrVin() });

        serviceRequestBO.setFin(requestData.getFin());
        logTable.add(new String[] { "fin", requestData.getFin() });

        serviceRequestBO.setStatistic(transferStatistic(requestData, logTable));

        serviceRequestBO.setDateOfTechnicalState(requestData.getDateOfTechnicalState());
        logTable.add(new String[] { "dateOfTechnicalState", requestData.getDateOfTechnicalState() });

        serviceRequestBO.setTestRequest(requestData.isTestRequest());
        logTable.add(new String[] { "testRequest", String.valueOf(requestData.isTestRequest()) });

        // getCodes is dereferenced directly and must not be null. An empty list leaves the codes
        // element unset and logs no Codes row.
        final List<String> codes = requestData.getCodes();
        if (!codes.isEmpty()) {
            serviceRequestBO.setCodes(transferCodes(codes));
            logTable.add(new String[] { "Codes", DefinitionHelper.createJoinedList(
                    serviceRequestBO.getCodes().getCode()) });
        }

        // The ECU list is always set on the BO; without ECU request data it is an empty list.
        serviceRequestBO.setEcus(transferEcus(requestData.getEcuRequest(), logTable));

        // Example: EMPTY gives the title "<description>", any other type gives "<description> -
        // <type description>".
        final String typeText = BackendInvocationType.EMPTY.equals(type)
                ? ""
                : " - " + type.getDescription();

        logger.logInfoTable(getDescription() + typeText, logTable);


        return serviceRequestBO;

    }

    /**
     * Unlike the optional fields elsewhere, all three statistic values are always set and logged,
     * even when they resolve to null.
     */
    private StatisticV2 transferStatistic(final BackendRequestData.GetMScnRequestData rqData,
                                          final List<String[]> logTable) {
        final StatisticV2 statistic = new StatisticV2();

        // Read category directly or read from clientData
        final String vehicleCategory = getCategory(rqData);
        // Read series directly or read from clientData
        final String vehicleModelSeries = getModelSeries(rqData);
        // Read modelDesignation directly or read from clientData
        final String vehicleModelDesignation = getModelDesignation(rqData);

        statistic.setCategory(vehicleCategory);
        statistic.setSeries(vehicleModelSeries);
        statistic.setModelDesignation(vehicleModelDesignation);
        logTable.add(new String[] { "category", vehicleCategory });
        logTable.add(new String[] { "series", vehicleModelSeries });
        logTable.add(new String[] { "modelDesignation", vehicleModelDesignation });
        return statistic;
    }

    /**
     * Request category first, then client data. Here a missing client data is tolerated and just
     * leaves the result null.
     */
    private String getCategory(final BackendRequestData.GetMScnRequestData rqData) {
        String category = rqData.getCategory();
        if (category == null && rqData.getClientData() != null) {
            category = rqData.getClientData().getVehicleCategory();
        }
        return category;
    }

    /**
     * Same null-safe precedence as getCategory, for the model series.
     */
    private String getModelSeries(final BackendRequestData.GetMScnRequestData rqData) {
        String modelSeries = rqData.getSeries();
        if (modelSeries == null && rqData.getClientData() != null) {
            modelSeries = rqData.getClientData().getVehicleModelSeries();
        }
        return modelSeries;
    }

    /**
     * Same null-safe precedence as getCategory, for the model designation.
     */
    private String getModelDesignation(final BackendRequestData.GetMScnRequestData rqData) {
        String modelDesignation = rqData.getModelDesignation();
        if (modelDesignation == null && rqData.getClientData() != null) {
            modelDesignation = rqData.getClientData().getVehicleModelDesignation();
        }
        return modelDesignation;
    }

    /**
     * Copies the codes in list order into a new wrapper list; duplicates are kept.
     */
    private CodesListV2 transferCodes(final List<String> codes) {
        final CodesListV2 codesList = new CodesListV2();
        for (final String code : codes) {
            codesList.getCode().add(code);
        }
        return codesList;
    }

    /**
     * Null ECU data yields an empty list and no log row. Otherwise exactly one ECU is built,
     * logged as "Ecu1", since the counter is a constant 1.
     */
    private EcusListV2 transferEcus(final BackendRequestData.GetMScnRequestData.EcuRequestData ecuData,
                                    final List<String[]> logTable) {
        final EcusListV2 ecusList = new EcusListV2();
        if (ecuData == null) {
            return ecusList;
        }

        final int i = 1;
        final EcuV2 ecu = new EcuV2();

        ecu.setBackendKeyIdentifier(ecuData.getBackendKeyIdentifier());
        ecu.setDiogenesName(ecuData.getDiogenesName());
        ecu.setHwPartNumber(ecuData.getHwPartNumber());

        // Plants are attached only for a non-null, non-empty list, so an empty list leaves the
        // element absent.
        if ((ecuData.getScnPlants() != null) && !ecuData.getScnPlants().isEmpty()) {
            final ScnPlantsListV2 scnPlantsList = new ScnPlantsListV2();
            scnPlantsList.getScnPlant().addAll(ecuData.getScnPlants());
            ecu.setScnPlants(scnPlantsList);
        }

        final List<String> currentSwPartNumbers = ecuData.getCurrentSwPartNumbers();
        // Current part numbers are attached for any non-null list, including an empty one, while
        // new part numbers depend on Check.isNotEmpty.
        if (currentSwPartNumbers != null) {
            ecu.setCurrent(transferSwPartNumbers(currentSwPartNumbers));
        }

        final List<String> newSwPartNumbers = ecuData.getNewSwPartNumbers();
        if (Check.isNotEmpty(newSwPartNumbers)) {
            ecu.setNew(transferSwPartNumbers(newSwPartNumbers));
        }

        ecusList.getEcu().add(ecu);
        logTable.add(new String[] { "Ecu" + i, DefinitionHelper.createJoinedList(logEcu(ecu)) });

        return ecusList;
    }

    /**
     * Wraps a part number list into the nested EcuDataV2 structure used for both current and new
     * numbers.
     */
    private EcuDataV2 transferSwPartNumbers(final List<String> currentSwPartNumbers) {
        final EcuDataV2 ecuData = new EcuDataV2();

        final SwrPartNumbersListV2 partNumbersList = new SwrPartNumbersListV2();
        partNumbersList.getSwPartNumber().addAll(currentSwPartNumbers);
        ecuData.setSwPartNumbers(partNumbersList);
        return ecuData;
    }

    /**
     * Builds label-value strings for one ECU. Name and hardware part number are always listed,
     * even if null; the other entries appear only when the ECU has them.
     */
    private List<String> logEcu(final EcuV2 ecu) {
        final List<String> list = Lists.newArrayList();

        list.add("diogenesName " + ecu.getDiogenesName());
        list.add("hwPartNumber " + ecu.getHwPartNumber());

        // The key bytes are formatted through StringUtils.formatHexByteArray with a space
        // separator and then bracketed.
        if (ecu.getBackendKeyIdentifier() != null) {
            list.add("backendKeyIdentifier " +
                    encloseWithBrackets(StringUtils.formatHexByteArray(ecu.getBackendKeyIdentifier(), " ")));
            list.add("backendKeyIdentifier " +
                    encloseWithBrackets(StringUtils.formatHexByteArray(ecu.getBackendKeyIdentifier(), " ")));
        }
        if (ecu.getScnPlants() != null) {
            list.add("scnPlants " + encloseWithBrackets(DefinitionHelper.createJoinedList(ecu.getScnPlants().getScnPlant())));
        }
        if (ecu.getCurrent() != null) {
            list.add("current " + encloseWithBrackets(DefinitionHelper.createJoinedList(ecu.getCurrent().getSwPartNumbers()
                                                                                        .getSwPartNumber())));
        }
        if (ecu.getNew() != null) {
            list.add("new " + encloseWithBrackets(DefinitionHelper.createJoinedList(ecu.getNew().getSwPartNumbers()
                                                                                    .getSwPartNumber())));
        }
        return list;
    }

    /**
     * Hands the whole response BO to the result without filtering.
     */
    @Override
    public GetMScnResponseImpl transferResponseData(final ServiceResponse<ScnResponseResponseBO> asccResponse) {
        return new GetMScnResponseImpl(asccResponse.getServiceResponseBO());
    }

    /**
     * Provides an empty response BO for the fallback path to start from.
     */
    @Override
    public ScnResponseResponseBO createBaseServiceResponse() {
        return new ScnResponseResponseBO();
    }

    /**
     * Checks whether the FIN of the response matches the FIN of the request.
     */
    @Override
    public boolean matchesRequest(final ServiceResponse<ScnResponseResponseBO> asccResponse) {
        // The request's finOrVin is compared first with the response's finOrVin; only if that
        // fails is the request's fin compared with the response's fin. Either match suffices.
        // Example: request finOrVin null and fin "X", response fin "X", gives true via the second
        // check.
        final ScnResponseResponseBO responseBO = asccResponse.getServiceResponseBO();

        final String finFromVehicle = requestData.getFinOrVin();

        // Use finOrVin in priority.
        if ((finFromVehicle != null) && finFromVehicle.equals(responseBO.getFinOrVin())) {
            logger.debug("FinOrVin from vehicle matched.");
            return true;
        }

        final String finFromVedoc = requestData.getFin();

        if ((finFromVedoc != null) && finFromVedoc.equals(responseBO.getFin())) {
            logger.debug("Fin from VeDoc matched.");
            return true;
        }

        logger.debug("No fin matched.");
        return false;
    }

    /**
     * Example: "A B" becomes "[A B]"; a null value gives "[null]".
     */
    private String encloseWithBrackets(final String value) {
        return "[" + value + "]";
    }

    /**
     * Uses the request data's own toString as its description.
     */
    @Override
    public String getRequestDataDescription() {
        return requestData.toString();
    }
}
