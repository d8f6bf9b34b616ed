/*
 * Runs the second FBS4 use case either online or through a file-based fallback. Online, execute
 * builds, validates and sends the request, and sendRequest stores the returned compData. As a
 * FallbackUsecase, save writes the request to a file and load reads a response file back and also
 * stores compData. Both save and load build their request with createRequestDataIncludingMetadata
 * because they bypass execute. getCompData returns whichever of these last set the value.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Fbs4Usecase02
        extends BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase02RequestData, BackendResponseData.Fbs4Usecase02Response> implements FallbackUsecase<BackendRequestData.Fbs4Usecase02RequestData>{

    private static final Usecase usecase = BackendRequestData.Fbs4Usecase02RequestData.usecase;
    private final static IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase02.class);

    private final String fin;
    private final String snrComp;
    private final String aSnrComp;
    private final String adrComp;
    /**
     * Starts empty, so getCompData returns an empty string until sendRequest or load has set it.
     */
    private String compData = "";

    public Fbs4Usecase02(final String fin, final String snrComp, final String aSnrComp, final String adrComp) {
        super(Fbs4Usecase02.usecase);
        this.fin = fin;
        this.snrComp = snrComp;
        this.aSnrComp = aSnrComp;
        this.adrComp = adrComp;
    }

    @Override
    BackendRequestData.Fbs4Usecase02RequestData createRequestData() {
        return getBackendBlService().getRequestDataFactory().createFbs4Usecase02RequestData(this.fin, this.snrComp,
            this.aSnrComp, this.adrComp);
    }

    @Override
    void validateRequestData(final BackendRequestData.Fbs4Usecase02RequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateFbs4uc02(Fbs4Usecase02.usecase, requestData);
    }

    @Override
    BackendResponseData.Fbs4Usecase02Response sendRequest(final BackendRequestData.Fbs4Usecase02RequestData requestData) throws IbBackendException {
        final BackendResponseData.Fbs4Usecase02Response response = getBackendBlService().fbs4Usecase02Online(requestData);
        // Stored before returning so getCompData works without going through getResponse. In
        // execute this happens before validateResponse and extractResponseData.
        this.setCompData(response.getCompData());
        return response;
    }

    @Override
    public String getChecksum() {
        // Joins the four constructor values in a fixed order with no separator. For example, fin
        // "A1" with snrComp "B" gives the same text, "A1B", as fin "A" with snrComp "1B". A null
        // value adds the text "null". The CRC32 result is then upper-cased.
        final String value = this.fin + this.snrComp + this.aSnrComp + this.adrComp;
        final String checksum = (new DcCrc32()).getValue(value).toUpperCase();
        Fbs4Usecase02.logger.info(Fbs4Usecase02.usecase.getDescription() + ": calculated checksum for " + value + " = " + checksum);
        return checksum;
    }

    @Override
    public String getDefaultSaveFilename() {
        // fin is the only variable part, so the request and response file names for one vehicle
        // differ only in their suffix.
        return "FBS4_UC02_"+this.fin +"_Request";
    }

    @Override
    public String getExpectedLoadFilename() {
        return "FBS4_UC02_"+this.fin +"_Response";
    }

    public void setCompData (final String val){
        this.compData = val;
    }

    @Override
    public Map<String, String> getInputParametersWithNames(final ITextBlockMapper textblockMapper) {
        // LinkedHashMap keeps insertion order, so the fin entry is listed first. Only the fin
        // label comes from the text block mapper; the other keys are fixed strings.
        final Map<String, String> content = new LinkedHashMap<String, String>();
        content.put(textblockMapper.getText(TBIDs.FIN), this.fin);
        content.put("SnrComp", this.snrComp);
        content.put("ASnrComp", this.aSnrComp);
        content.put("AdrComp", this.adrComp);
        return content;
    }

    @Override
    public BackendRequestData.Fbs4Usecase02RequestData createRequestDataIncludingMetadata() {
        // Repeats the first two steps of execute, request creation and then metadata, for the save
        // and load paths, which do not go through execute.
        final BackendRequestData.Fbs4Usecase02RequestData requestData = this.createRequestData();
        // Add statistical metadata to request:
        super.addStatisticalMetadataToRequestData(requestData);

        return requestData;
    }

    @Override
    public void save(final File target) throws IbBackendException {
        Fbs4Usecase02.logger.info("FBS4_UC02: Exf file should be saved. Executors result will be ignored");

        // The request is rebuilt on every call, with new client metadata. The backend service
        // writes it to target.
        final BackendRequestData.Fbs4Usecase02RequestData requestData = this.createRequestDataIncludingMetadata();
        getBackendBlService().fbs4Usecase02SaveRequest(requestData, target);
    }

    @Override
    public void load(final File source) throws IbBackendException {
        // The request is passed along with the file. If the load throws IbBackendException,
        // compData is left unchanged.
        final BackendResponseData.Fbs4Usecase02Response response =
                getBackendBlService().fbs4Usecase02LoadResponse(this.createRequestDataIncludingMetadata(), source);
        this.setCompData(response.getCompData());
    }

    public String getCompData() {
        return this.compData;
    }
}
