/*
 * Wraps the FBS4_UC02 use case, which turns fin and three component strings into compData, either
 * online or through a file-based fallback. On the online path, execute sends the request built
 * from the fields and stores the returned compData. On the fallback path, save writes the same
 * request to a file and load reads a response file, again storing compData. A checksum over the
 * inputs, file names derived from fin and a labelled map of the inputs support the fallback
 * exchange.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseAsccUsecaseModel;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.IbAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.IbAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Fbs4Usecase2 extends BaseAsccUsecaseModel implements FallbackUsecase, OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC02;
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase2.class);

    /**
     * All fields start as empty strings rather than null, so the concatenations in getChecksum and
     * the file names never contain the text null for an input that was never set.
     */
    private String fin = "";
    private String snrComp  = "";
    private String aSnrComp = "";
    private String adrComp  = "";
    private String compData = "";

    public Fbs4Usecase2() {
    }

    public void setFin(String fin) {
        this.fin = fin;
    }

    public String getSnrComp() {
        return snrComp;
    }

    public void setSnrComp(String snrComp) {
        this.snrComp = snrComp;
    }

    public String getASnrComp() {
        return aSnrComp;
    }

    public void setASnrComp(String aSnrComp) {
        this.aSnrComp = aSnrComp;
    }

    public String getAdrComp() {
        return adrComp;
    }

    public void setAdrComp(String adrComp) {
        this.adrComp = adrComp;
    }

    public String getCompData() {
        return compData;
    }
    public void setCompData(String compData) {
        this.compData = compData;
    }


    @Override
    public String getChecksum() {
        // Inputs are joined without separators and compData is left out. For example, fin "F1",
        // snrComp "S", aSnrComp "A" and adrComp "D" give "F1SAD". Because there are no separators,
        // different splits of the same text give the same checksum.
        String value = fin + snrComp + aSnrComp + adrComp;
        // Upper-casing gives the returned checksum a single letter case, whatever case the routine
        // produces.
        String checksum = new DcCrc32().getValue(value).toUpperCase();
        logger.info(usecase.getDescription() + ": calculated checksum for " + value
                + " = " + checksum);
        return checksum;
    }

    private Fbs4Usecase02Request createRequest() {
        return new Fbs4Usecase02Request(
                fin,
                getSnrComp(),
                getASnrComp(),
                getAdrComp());
    }

    @Override
    public String getDefaultSaveFilename() {
        // With fin "123" this yields FBS4_UC02_123_Request; the extension comes separately from
        // getExpectedLoadFilenameExtension.
        return "FBS4_UC02_" + fin + "_Request";
    }

    @Override
    public String getExpectedLoadFilename() {
        // Mirrors the save name with Response in place of Request, so both files of one exchange
        // carry the same fin.
        return "FBS4_UC02_" + fin + "_Response";
    }

    @Override
    public String getExpectedLoadFilenameExtension() {
        return ".exf";
    }
    
    // config
    @Override
    public UsecaseDescription getUsecaseDescription() {
        return new UsecaseDescription() {
            public String getDescription() {
                return usecase.getDescription();
            }

            public AquaItem getAquaId() {
                return usecase.getAquaLoggingId();
            }

            @Override
            public Usecase getUsecase() {
                return usecase;
            }
        };
    }

    @Override
    public Map<String, String> getInputParametersWithNames(ITextBlockMapper textblockMapper) {
        // LinkedHashMap keeps insertion order, so the entries come out as FIN, SnrComp, ASnrComp,
        // AdrComp. Only the FIN label is looked up through the mapper; the other three labels are
        // fixed strings.
        Map<String, String> content = new LinkedHashMap<>();
        content.put(textblockMapper.getText(TBIDs.FIN), fin);
        content.put("SnrComp", snrComp);
        content.put("ASnrComp", aSnrComp);
        content.put("AdrComp", adrComp);
        return content;
    }
    // exec

    @Override
    public void execute() throws IbAsccException {

        // The request is built before the online lookup, so it reflects the fields as they are
        // when execute starts.
        Fbs4Usecase02Request request = createRequest();

        IbAsccOnline asccOnline;
        try {
        	asccOnline = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
        } catch(IbAsccOnlineInitializationException  e) {
            logger.error("Error connect to online server in %s ", getClass().getName());
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
                    .withThrowable(e).build();
        }
        
        Validated<Fbs4Usecase02Response> response = asccOnline.fbs4Usecase02(request);
        // compData is replaced only after the call and both unwrapping steps return; on failure it
        // keeps its previous value.
        setCompData(response.get().getCompData().get());

    }


    @Override
    public void save(File target) throws IbAsccException {
        logger.info("FBS4_UC02: Exf file should be saved. Executors result will be ignored");
        Fbs4Usecase02Request request = createRequest();

        // Unlike in execute, the fallback lookup is not inside a try, so its exceptions reach the
        // caller without being converted to E0007.
        IbAsccFallback asccFallback = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getFallback();
        asccFallback.saveFbs4Usecase02Request(request, target);
    }

    @Override
    public void load(File source) throws IbAsccException {
        IbAsccFallback asccFallback = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getFallback();
        // A fresh request built from the current fields is passed along with the source file.
        // compData is then set from the loaded response exactly as execute sets it.
        Validated<Fbs4Usecase02Response> response = asccFallback.loadFbs4Usecase02Response(createRequest(), source);
        setCompData(response.get().getCompData().get());
    }
}
