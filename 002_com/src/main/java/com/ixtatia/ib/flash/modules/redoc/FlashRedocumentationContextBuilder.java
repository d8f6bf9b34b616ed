/*
 * Configures the shared redocumentation context builder for Common Flash and decides which per-ECU
 * data processors run. The constructor passes the post-flash Aqualog item and turns off both the
 * data support marker and the P2starter limitation checks. createRedocProcessors always adds a
 * flash data processor, adds a CeBAS ETM processor when the common client reports an ETM vehicle,
 * and adds an MBOS flash processor when isMbos holds. No common (vehicle-wide) processors are
 * supplied.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.redoc.AbstractRedocumentationContextBuilder;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessor;
import com.ixtatia.ib.common.redoc.RedocDataProcessor;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.main.modules.redoc.CebasEtmEcuRedoc;
import com.ixtatia.ib.main.modules.redoc.CebasEtmEcuRedocContext;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContextBuilder;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builder for Redocumentation objects for Common Flash.
 *
 */
class FlashRedocumentationContextBuilder extends AbstractRedocumentationContextBuilder {


    FlashRedocumentationContextBuilder(
            ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            IScnServiceClient scnServiceClient) {

        // The two false flags switch off data support marker handling and P2starter limitations
        // for this flow, as the inline notes say.
        super(
                commonServiceClient,
                mainServiceClient,
                updateSwCalculationServiceClient,
                scnServiceClient,                
                AquaItems.POST_FLASH_DOCUMENTATION_ECUCONTEXTSTATUS, // pass AquaItem for common flashing
                false, // data support marker is not considered by Common Flash
                false // P2starter limitations do not considered by Common Flash
        );
    }
    
    /**
     * Creates the redoc data processors: flash data always, CeBAS ETM and MBOS data when applicable.
     */
    @Override
    protected List<RedocDataProcessor> createRedocProcessors() {
        
        // The third argument is the negation of isShallSendDataToVedoc, so the flash processor
        // gets true exactly when data is not to be sent.
        FlashDataRedoc flashDataRedoc = new FlashDataRedoc(
                new FlashDataRedocContext(
                    this.getCommonServiceClient(), 
                    this.getEcuRedocContext(), 
                    !this.isShallSendDataToVedoc()
                )
        );
        
        // The flash processor is always first in the list; the ETM and MBOS processors follow in
        // that order when they apply. On an ETM vehicle that is also MBOS, the list is
        // [FlashDataRedoc, CebasEtmEcuRedoc, MBOSFlashDataRedoc].
        List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();
        redocDataProcessors.add(flashDataRedoc);

        if (isVehicleETM()) {
            CebasEtmEcuRedoc cebasEtmEcuRedoc = new CebasEtmEcuRedoc(
                    new CebasEtmEcuRedocContext(
                            this.getCommonServiceClient(),
                            this.getEcuRedocContext()
                    )
            );
            redocDataProcessors.add(cebasEtmEcuRedoc);
        }        
        
        if (isMbos()) {
            // The MBOS context is built here from the shared ECU redoc context, so it reflects
            // that context's state when the processors are created.
            MBOSEcuRedocContextBuilder mbosEcuRedocContextBuilder = new MBOSEcuRedocContextBuilder(
                    this.getEcuRedocContext());
            MBOSFlashDataRedoc mbosFlashDataRedoc = new MBOSFlashDataRedoc(mbosEcuRedocContextBuilder.build());
            redocDataProcessors.add(mbosFlashDataRedoc);
        }
        
        return redocDataProcessors;
    }
    
    /**
     * Returns a new empty mutable list, so no vehicle-wide redocumentation data is produced for
     * Common Flash.
     */
    @Override
    protected List<RedocCommonDataProcessor> createCommonRedocProcessors() {
        return Lists.newArrayList();
    }      
    
    /**
     * Asks the common service client on every call; the result is not cached.
     */
    private boolean isVehicleETM() {
        return getCommonServiceClient().isVehicleETM();
    }    
}
