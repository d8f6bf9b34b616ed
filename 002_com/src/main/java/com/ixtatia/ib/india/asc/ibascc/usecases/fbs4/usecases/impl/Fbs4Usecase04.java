/*
 * Handles FBS4 use case 04 either online or through request and response files. execute asks the
 * backend for enDisKids, save writes the request to a target file without touching the result, and
 * load reads a response file and stores its enDisKids. The checksum, the filenames and the named
 * input map are all derived from the fin, mask and act values fixed at construction.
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

public class Fbs4Usecase04 extends AbstractAsccUsecase implements FallbackUsecase, OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC04;
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase04.class);

    private final BackendRequestData.IFbs4Usecase04RequestData requestData;
    /**
     * Null until execute or load succeeds. Unlike use case 02 there is no setter, so those two
     * methods are the only writers.
     */
    private String enDisKids;

    public Fbs4Usecase04(final String fin, final String enDisKidsMask, final String enDisKidsAct) {
        super();
        requestData = AsccRqDataFactory.createFbs4Usecase04RequestData(fin, enDisKidsMask, enDisKidsAct);
    }

    public String getEnDisKids() {
        return enDisKids;
    }

    @Override
    public String getChecksum() {
        // Fin, mask and act are concatenated in that order without separators, then the CRC-32 is
        // computed and upper-cased. Both the input string and the result are logged at info level.
        final String value = requestData.getFin() + requestData.getEnDisKidsMask() + requestData.getEnDisKidsAct();
        final String checksum = new DcCrc32().getValue(value).toUpperCase();
        logger.info(usecase.getDescription() + ": calculated checksum for " + value + " = " + checksum);
        return checksum;
    }

    @Override
    public String getDefaultSaveFilename() {
        // For a fin of ABC123 this yields FBS4_UC04_ABC123_Request, while getExpectedLoadFilename
        // returns FBS4_UC04_ABC123_Response.
        return new StringBuilder("FBS4_UC04_")
                .append(requestData.getFin())
                .append("_Request")
                .toString();
    }

    @Override
    public String getExpectedLoadFilename() {
        return "FBS4_UC04_" + requestData.getFin() + "_Response";
    }

    @Override
    public UsecaseDescription getUsecaseDescription() {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public Map<String, String> getInputParametersWithNames(ITextBlockMapper textblockMapper) {
        // Insertion order is kept, so entries appear as the localized fin label first, then
        // EnDisKidsMask, then EnDisKidsAct.
        final Map<String, String> content = new LinkedHashMap<>();
        content.put(textblockMapper.getText(TBIDs.FIN), requestData.getFin());
        content.put("EnDisKidsMask", requestData.getEnDisKidsMask());
        content.put("EnDisKidsAct", requestData.getEnDisKidsAct());
        return content;
    }

    @Override
    public void execute() throws IbAsccException {
        final BackendResponseData.IFbs4Usecase04Response response = getAsccBlService().fbs4Usecase04Online(requestData);
        this.enDisKids = response.getEnDisKids();

    }

    @Override
    public void save(File target) throws IbAsccException {
        logger.info("FBS4_UC04: Exf file should be saved. Executors result will be ignored");
        // Writes the request only; enDisKids stays as it was.
        getAsccBlService().fbs4Usecase04SaveRequest(requestData, target);
    }

    @Override
    public void load(File source) throws IbAsccException {
        // Replaces enDisKids with the value from the loaded response, overwriting any earlier
        // online result.
        final BackendResponseData.IFbs4Usecase04Response fbs4Usecase04LoadResponse = getAsccBlService().fbs4Usecase04LoadResponse(requestData, source);
        this.enDisKids = fbs4Usecase04LoadResponse.getEnDisKids();
    }

}
