/*
 * Writes SCN entries to the aqua logger: the request-data status, the values of the pre-coding ECU
 * context, the context before the callback, and the pre-authoring part numbers when they differ
 * between contexts. Each entry carries AquaDiagFunction.SCN, a process step, the diogenes name
 * from the context and an item key. Scalar values pass through nullToEmpty, a null context skips
 * its entries, and a null FwSnrList skips only the software part number with a warning.
 * Comparisons are delegated to the module context, which guards the software check against missing
 * lists.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Strings;

public class ScnContextAquaLoggerModule {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnContextAquaLoggerModule.class);
   
    /**
     * OK and NOK are the only values written for the INCOMPLETEDATA item.
     */
    private static final String OK = "OK";
    private static final String NOK = "NOK";

    private final ScnContextAquaLoggerModuleContext moduleContext;
    
    
    public ScnContextAquaLoggerModule(ScnContextAquaLoggerModuleContext context) {
        this.moduleContext = context;
    }
    
    
    public void logAquaScnRequestDataOK() {
        logAquaScnRequestData(OK);
    }

        
    public void logAquaScnRequestDataNOK() {
        logAquaScnRequestData(NOK);
    }


    /**
     * A null context logs nothing. Otherwise the hardware part number is logged first, then the
     * software part number list, which is skipped with a warning when FwSnrList is null.
     */
    public void logAquaEcuContextBeforeCallback(EcuContext ecuContextBeforeCallback) {
        //@formatter:off
        if (ecuContextBeforeCallback != null) {
            String diogenesName = moduleContext.getDiogenesName();
            AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();

            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.PRE_CONTEXT_HWPARTNUMBER,
                           getMbSnr(ecuContextBeforeCallback));

            if (ecuContextBeforeCallback.getFwSnrList() != null) {
                aquaLogger.log(AquaDiagFunction.SCN,
                               AquaProcessStep.SCN_START,
                               diogenesName,
                               AquaItems.PRE_CONTEXT_SWPARTNUMBER,
                               ecuContextBeforeCallback.getFwSnrList().getFwSnrAsStringRunWithYWP());
            } else {
                logger.warn("No FwSnrList available in ContextBeforeCallback, skipping this entry.");
            }
        }
        //@formatter:on
    }
    
    
    /**
     * Both contexts are required; if either is null only a warning is written. The hardware check
     * runs before the software check, and each logs independently.
     */
    public void logAquaEcuContextDifferences(EcuContext ecuContextPreScn, EcuContext ecuContextBeforeCallback) {
        //@formatter:off
        String diogenesName = moduleContext.getDiogenesName();
        String msgText = "EcuContextPreScn and/or EcuContextBeforeCallback not available. Check for differences and possible aqua logging can not be performed.";
        if (ecuContextPreScn != null && ecuContextBeforeCallback != null) {
            logAquaAuthoringHWPartnumber(diogenesName, ecuContextPreScn, ecuContextBeforeCallback);

            logAquaAuthoringSWPartnumber(diogenesName, ecuContextPreScn, ecuContextBeforeCallback);
        } else {
            logger.warn(msgText);
        }
        //@formatter:on
    }
    
    
    /**
     * Logs diagnostic version, ECU variant, server type version and hardware part number, then the
     * software part numbers if a FwSnrList exists, then hardware and software versions. A missing
     * list skips only its own entry, not the ones after it.
     */
    public void logAquaEcuContext(EcuContext ecuContext) {
        //@formatter:off
        if (ecuContext != null) {
            AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
            String diogenesName = moduleContext.getDiogenesName();

            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.DIAGNOSTIC_VERSION,
                           getDioVar(ecuContext));
            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.ECU_VARIANT,
                           getDiagVar(ecuContext));
            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.ASAM_SERVER_TYPE_VERSION,
                           getEcuDataVersion(ecuContext));
            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.HW_PARTNUMBER,
                           getMbSnr(ecuContext));


            if (ecuContext.getFwSnrList() != null) {
                aquaLogger.log(AquaDiagFunction.SCN,
                               AquaProcessStep.SCN_START,
                               diogenesName,
                               AquaItems.SW_PARTNUMBER,
                               ecuContext.getFwSnrList().getFwSnrAsStringRunWithYWP());
            } else {
                logger.warn("No FwSnrList available in Context, skipping this entry.");
            }
            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.HW_VERSION,
                           getHwVersion(ecuContext));
            aquaLogger.log(AquaDiagFunction.SCN,
                           AquaProcessStep.SCN_START,
                           diogenesName,
                           AquaItems.SW_VERSION,
                           getSwVersion(ecuContext));
        }
        //@formatter:on
    }
    
    
    /**
     * Writes two SCN_REQUESTDATA entries: DIOG_NAME, whose value is the diogenes name itself, and
     * INCOMPLETEDATA with the given OK or NOK.
     */
    private void logAquaScnRequestData(String value) {
        //@formatter:off
        String diogenesName = moduleContext.getDiogenesName();
        AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
        
        aquaLogger.log(AquaDiagFunction.SCN,
                       AquaProcessStep.SCN_REQUESTDATA,
                       diogenesName,
                       AquaItems.DIOG_NAME,
                       diogenesName);
        aquaLogger.log(AquaDiagFunction.SCN,
                       AquaProcessStep.SCN_REQUESTDATA,
                       diogenesName,
                       AquaItems.INCOMPLETEDATA,
                       value);
        //@formatter:on
    }


    private void logAquaAuthoringSWPartnumber(String diogenesName,
                                              EcuContext ecuContextPreScn,
                                              EcuContext ecuContextBeforeCallback) {
        //@formatter:off
        boolean hasSwPartnumberDiffs = moduleContext.checkHasSwPartNumberDifferences(ecuContextPreScn, ecuContextBeforeCallback);
        if (hasSwPartnumberDiffs) {
            // The logged value is the pre-SCN list, not the one read before the callback.
            String preScnFwSnrStr = ecuContextPreScn.getFwSnrList().getFwSnrAsStringRunWithYWP();

            moduleContext.getAquaLogger().log(AquaDiagFunction.SCN,
                                              AquaProcessStep.SCN_START,
                                              diogenesName,
                                              AquaItems.PRE_AUTHORING_SWPARTNUMBER,
                                              preScnFwSnrStr);
        }
        //@formatter:on
    }


    private void logAquaAuthoringHWPartnumber(String diogenesName,
                                              EcuContext ecuContextPreScn,
                                              EcuContext ecuContextBeforeCallback) {
        //@formatter:off
        if (moduleContext.checkHasMbSnrDifferences(ecuContextPreScn, ecuContextBeforeCallback)) {
            moduleContext.getAquaLogger().log(AquaDiagFunction.SCN,
                                           AquaProcessStep.SCN_START,
                                           diogenesName,
                                           AquaItems.PRE_AUTHORING_HWPARTNUMBER,
                                           getMbSnr(ecuContextPreScn));
        }
        //@formatter:on
    }
    private String getSwVersion(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getSwVersion());
    }

    private String getHwVersion(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getHwVersion());
    }

    private String getDioVar(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getDioVar());
    }

    private String getDiagVar(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getDiagVar());
    }

    private String getEcuDataVersion(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getEcuDataVersion());
    }
    
    private String getMbSnr(EcuContext ecuContext) {
        return nullToEmpty(ecuContext.getMbSnr());
    }
    

    /**
     * Guava's Strings.nullToEmpty turns null into an empty string and returns any other value
     * unchanged.
     */
    private String nullToEmpty(String s) {
        return Strings.nullToEmpty(s);
    }

}
