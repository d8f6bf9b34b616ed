/*
 * Builds an McdSDGsResolver around the special data groups of an ECU, but only when the context
 * reports a Softing setup; otherwise it yields empty. The groups come from one of two sources,
 * chosen by a context flag. The ping service path maps the ECU's name to an ECU and variant name
 * and reads the first database location of that variant. The other path starts communication first
 * and then reads the groups of the current database location. Every failure along either path ends
 * in an empty Optional plus a log entry, except ControlFlowException, which propagates to the
 * caller.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class McdSDGsResolverBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(McdSDGsResolverBuilder.class);
    private final McdSDGsResolverBuilderContext context;
    
    public McdSDGsResolverBuilder(McdSDGsResolverBuilderContext context) {
        this.context = context;
    }
    
    /**
     * AsamAccessException and MCDException are logged and turned into empty. Unchecked exceptions,
     * such as the IllegalStateException the context throws when it cannot get its access object,
     * are not caught here.
     */
    public Optional<McdSDGsResolver> build() throws ControlFlowException {
        try {
            if (context.isSofting()) {
                Optional<MCDDbSpecialDataGroups> optDbSDGs = buildSdgs();
                
                if (optDbSDGs.isPresent()) {
                    return Optional.of(new McdSDGsResolver(optDbSDGs.get()));
                }
                
            }            
        } catch (AsamAccessException | MCDException e) {
            logger.error(e.getMessage(), e);
        }     

        return Optional.empty();
    }

    /**
     * Wraps the source-specific fetch only to log which source produced nothing; the message names
     * the context method used for that source.
     */
    private Optional<MCDDbSpecialDataGroups> buildSdgs() throws ControlFlowException, AsamAccessException, MCDException {
        
        Optional<MCDDbSpecialDataGroups> optDbSDGs;
        
        boolean useEcuVariantSDGsViaPingService = context.useEcuVariantSDGsViaPingService();
        optDbSDGs = doBuildSdgs(useEcuVariantSDGsViaPingService);
    
        if (optDbSDGs.isEmpty()) {
            String source = useEcuVariantSDGsViaPingService ? "getEcuVariantDb" :"getMcdDbLocation";
            logger.error("No SDGS for " + source + " available");
        } 
        return optDbSDGs;
    }    
    
    private Optional<MCDDbSpecialDataGroups> doBuildSdgs(boolean useEcuVariantSDGsViaPingService) throws ControlFlowException, AsamAccessException, MCDException {        
               
        MCDDbSpecialDataGroups dbSDGs;
      
        // The ping service path does not start communication beforehand; only the location-based
        // path calls the precondition step.
        if (useEcuVariantSDGsViaPingService) {
            dbSDGs = fetchSDGsViaPingServiceDiogenesNameAndVariant();
            
        } else {
            // Communication is started before the location is read; if the interface still reports
            // not connected, this is only logged and reading goes ahead.
            preConditionEnsureStartComm();
            dbSDGs = context.getAsamDbSDGs();
        }
                
        return Optional.ofNullable(dbSDGs);
    }   
    
    private void preConditionEnsureStartComm() throws ControlFlowException, AsamAccessException {
        context.ensureStartCommunication();
        boolean interfaceConnected = context.isInterfaceConnected();
        if (!interfaceConnected) {
            logger.error("Missing preCondition - Ecu interface is NOT Connected- NO SDG - check possible");
        }        
    }


    /**
     * fetches via the ecu/variant info via ping service the mcdDbLocation/dbSDGs
     *  
     * @return the fetched mcdDbSdgs or null if no ecu/variant info is present 
     * @throws ControlFlowException 
     * @throws AsamAccessException
     * @throws MCDException
     */
    private MCDDbSpecialDataGroups fetchSDGsViaPingServiceDiogenesNameAndVariant() throws ControlFlowException, AsamAccessException, MCDException {
        // Returns null rather than empty in both failure branches, and doBuildSdgs turns that null
        // into an empty Optional.
        Optional<IPingAccess> pingServiceAccess = context.getPingServiceAccess();
        if (pingServiceAccess.isPresent()) {
            IPingAccess pingAccess = pingServiceAccess.get();
            String diogenesName = context.getDiogenesName();            
            Optional<String> ecuNameOpt = pingAccess.getEcuNameFor(diogenesName);
            Optional<String> variantNameOpt = pingAccess.getVariantNameFor(diogenesName);
            // Both names are needed: an ECU name alone, or a variant name alone, is only logged
            // and gives null.
            if (ecuNameOpt.isPresent() && variantNameOpt.isPresent()) {
                MCDDbEcuBaseVariant ecuBaseVariant = context.getMCDDbEcuBaseVariant(ecuNameOpt.get()); 
                MCDDbEcuVariant ecuVariant = ecuBaseVariant.getDbEcuVariants().getItemByName(variantNameOpt.get());
                // Only the first database location of the variant is used; any others are ignored.
                MCDDbSpecialDataGroups sdgs = ecuVariant.getDbLocations().getItemByIndex(0).getDbSDGs();
                
                return sdgs;
                
            } else {
                logger.error("ecuName and/or variantName could not be determined for diogenesName = " + diogenesName);
            }                
        } else {
            logger.error("ping service access is not available");
        }
        
        return null;
    }
}
