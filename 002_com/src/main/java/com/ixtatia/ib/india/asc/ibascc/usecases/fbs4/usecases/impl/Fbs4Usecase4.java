/*
 * Wraps the FBS4_UC04 use case, which sends fin, a mask string and an action value and receives
 * enDisKids, either online or through a file fallback. execute builds the request and stores the
 * response value. save writes the same request to a target file, and load reads a response file
 * and stores enDisKids the same way. Fields start as null, so enDisKidsAct must be set before
 * calling getChecksum or getInputParametersWithNames, both of which call its getValue.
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
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Fbs4Usecase4 extends BaseAsccUsecaseModel implements FallbackUsecase, OnlineUsecase {

    private static final Usecase usecase = Usecase.FBS4_UC04;
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase4.class);

    private String fin;
    private String enDisKidsMask;
    /**
     * Typed action object from the request class; its getValue string is what goes into the
     * checksum and the parameter map.
     */
    private Fbs4Usecase04Request.EnDisKidsAct enDisKidsAct;

    private String enDisKids;

    public Fbs4Usecase4() {
    }

    
    public void setFin(String fin) {
        this.fin = fin;
    }

    public String getEnDisKidsMask() {
        return enDisKidsMask;
    }

    public void setEnDisKidsMask(String enDisKidsMask) {
        this.enDisKidsMask = enDisKidsMask;
    }

    public Fbs4Usecase04Request.EnDisKidsAct getEnDisKidsAct() {
        return enDisKidsAct;
    }

    public void setEnDisKidsAct(Fbs4Usecase04Request.EnDisKidsAct enDisKidsAct) {
        this.enDisKidsAct = enDisKidsAct;
    }

    private void setEnDisKids(String enDisKids) {
        this.enDisKids = enDisKids;
    }

    public String getEnDisKids() {
        return enDisKids;
    }

    // config
    @Override
    public String getChecksum() {
        // Example: fin "F1", mask "0F" and an action whose getValue is "E" give "F10FE". An unset
        // fin or mask shows up as the text null in this input.
        String value = fin + enDisKidsMask + enDisKidsAct.getValue();
        String checksum = new DcCrc32().getValue(value).toUpperCase();
        logger.info(usecase.getDescription() + ": calculated checksum for " + value
                + " = " + checksum);
        return checksum;
    }

    @Override
    public String getDefaultSaveFilename() {
        // For fin "123" this is FBS4_UC04_123_Request, and the matching load name is
        // FBS4_UC04_123_Response; the extension is supplied separately.
        return "FBS4_UC04_" + fin + "_Request";
    }

    @Override
    public String getExpectedLoadFilename() {
        return "FBS4_UC04_" + fin + "_Response";
    }

    @Override
    public String getExpectedLoadFilenameExtension() {
        return ".exf";
    }
    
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
        // LinkedHashMap keeps the order FIN, EnDisKidsMask, EnDisKidsAct. Only the FIN label comes
        // from the text-block mapper, and the action appears as its string value.
        Map<String, String> content = new LinkedHashMap<>();
        content.put(textblockMapper.getText(TBIDs.FIN), fin);
        content.put("EnDisKidsMask", enDisKidsMask);
        content.put("EnDisKidsAct", enDisKidsAct.getValue());
        return content;
    }
    // exec

    @Override
    public void execute() throws IbAsccException {
        
        
        
        IbAsccOnline asccOnline;
        try {
        	asccOnline = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getOnline();
        } catch(IbAsccOnlineInitializationException  e) {
        	// A failed online initialisation is reported as this use case's E0007 error, with the
        	// cause attached.
        	throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0007)
                    .withThrowable(e).build();
        }

        // The request is built after the service lookup, so a lookup failure never reaches
        // createRequest.
        Fbs4Usecase04Request request = createRequest();

        Validated<Fbs4Usecase04Response> response = asccOnline.fbs4Usecase04(request);
        // enDisKids is replaced only after the call and the unwrapping both return.
        setEnDisKids(response.get().getEnDisKids().get());
    }
    
    @Override
    public void save(File target) throws IbAsccException {
        logger.info("FBS4_UC04: Exf file should be saved. Executors result will be ignored");
        Fbs4Usecase04Request request = createRequest();

        // The fallback lookup sits outside any try, so its exceptions reach the caller without
        // E0007 conversion.
        IbAsccFallback asccFallback = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getFallback();
        asccFallback.saveFbs4Usecase04Request(request, target);
    }

    @Override
    public void load(File source) throws IbAsccException {
        IbAsccFallback asccFallback = ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc().getFallback();
        // The current request is passed along with the source file, and enDisKids is set exactly
        // as in execute.
        Validated<Fbs4Usecase04Response> response = asccFallback.loadFbs4Usecase04Response(createRequest(), source);
        setEnDisKids(response.get().getEnDisKids().get());
    }

    private Fbs4Usecase04Request createRequest() {
        // Argument order is fin, mask, action; the action object itself is passed, not its string
        // value.
        return new Fbs4Usecase04Request(
        		fin,
        		getEnDisKidsMask(),
        		getEnDisKidsAct());
    }
}
