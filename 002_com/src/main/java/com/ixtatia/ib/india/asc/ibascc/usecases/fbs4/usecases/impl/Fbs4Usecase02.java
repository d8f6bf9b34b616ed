/*
 * Handles FBS4 use case 02 either online or by file exchange. execute fetches compData from the
 * backend directly, while save writes the request to a file and load reads a response file back
 * into compData. getChecksum and the filename methods use only the four request fields fixed at
 * construction, so they return the same result before and after any call.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Fbs4Usecase02 extends AbstractAsccUsecase implements FallbackUsecase, OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC02;
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase02.class);

    private final BackendRequestData.IFbs4Usecase02RequestData requestData;
    /**
     * Starts as an empty string rather than null. It is replaced by execute, load or setCompData;
     * save leaves it unchanged.
     */
    private String compData = "";


    public Fbs4Usecase02(String fin, String snrComp, String aSnrComp, String adrComp) {
        super();
        this.requestData = AsccRqDataFactory.createFbs4Usecase02RequestData(fin, snrComp, aSnrComp, adrComp);
    }

    public String getCompData() {
        return compData;
    }

    @Override
    public String getChecksum() {
        // The four fields are joined without separators in the order fin, snrComp, aSnrComp,
        // adrComp before the CRC-32 is taken and upper-cased. Changing that order changes every
        // checksum.
        final String value = (requestData.getFin() + requestData.getSnrComp() + requestData.getASnrComp() + requestData.getAdrComp());
        String checksum = new DcCrc32().getValue(value).toUpperCase();
        logger.info(usecase.getDescription() + ": calculated checksum for " + value + " = " + checksum);
        return checksum;
    }

    @Override
    public String getDefaultSaveFilename() {
        // For a fin of ABC123 this yields FBS4_UC02_ABC123_Request, the counterpart of the
        // FBS4_UC02_ABC123_Response name that getExpectedLoadFilename returns.
        return new StringBuilder("FBS4_UC02_")
                .append(requestData.getFin())
                .append("_Request")
                .toString();
    }

    @Override
    public String getExpectedLoadFilename() {
        return "FBS4_UC02_" + requestData.getFin() + "_Response";
    }

    public void setCompData(String val) {
        compData = val;
    }


    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public Map<String, String> getInputParametersWithNames(final ITextBlockMapper textblockMapper) {
        // A LinkedHashMap keeps insertion order, so the fin entry, under its text-block label,
        // always comes first, followed by SnrComp, ASnrComp and AdrComp.
        final Map<String, String> content = new LinkedHashMap<>();
        content.put(textblockMapper.getText(TBIDs.FIN), requestData.getFin());
        content.put("SnrComp", requestData.getSnrComp());
        content.put("ASnrComp", requestData.getASnrComp());
        content.put("AdrComp", requestData.getAdrComp());
        return content;
    }

    @Override
    public void execute() throws IbAsccException {
        final BackendResponseData.IFbs4Usecase02Response response = getAsccBlService().fbs4Usecase02Online(requestData);
        this.compData = response.getCompData();
    }

    @Override
    public void save(File target) throws IbAsccException {
        logger.info("FBS4_UC02: Exf file should be saved. Executors result will be ignored");
        // Only the request is written and no result is set, so compData keeps whatever it held
        // before.
        getAsccBlService().fbs4Usecase02SaveRequest(requestData, target);
    }

    @Override
    public void load(File source) throws IbAsccException {
        final BackendResponseData.IFbs4Usecase02Response response = getAsccBlService().fbs4Usecase02LoadResponse(requestData, source);
        this.compData = response.getCompData();
    }

}
