/*
 * Lists the DAS processor use cases. Each carries a fixed description string, returned by
 * getDescription, which ErrorDasResponseUtil puts into error responses when it is given an
 * IDASProcessoerUsecase.
 */
package com.ixtatia.ib.dasinterface.usecases;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public enum DASProcessorUsecase implements IDASProcessoerUsecase {
    
    USERINFORMATION("UserInformation"),
    COPYCFF("CopyCff"),
    READRDSCATALOGUEINFO("ReadRdsCatalogueInfo"),
    CLEANFBV("CleanFbv"),
    CLEANUPFILES("CleanUpFiles"),
    LOG4J("Log4j"),
    ERRORMESSAGE("ErrorMessage"),
    GETINITIALSTARTUPPARAMETERS("GetInitialStartupParameters"),
    GETGLOBALSYSTEMSETTINGS("GetGlobalSystemSettings"),
    SETREDOCVEHICLEINFO("SetRedocVehicleInfo"),
    SETREDOCVEHICLEINFOVINDATA("SetRedocVEhicleInfoVinData"),
    GETREDOCVEHICLEINFO("GetRedocVehicleInfo"),
    DELETEREDOCVEHICLEINFO("DeleteRedocVehicleInfo"),

    ASCCCOMMON("AsccCommon"),
    READXUSINFO("ReadXusInfo");

    /**
     * This text, not the constant name, is what callers see; one constructor fills it from a
     * literal and the other from a Usecase's own description.
     */
    private final String description;

    private DASProcessorUsecase(final String description) {
        this.description = description;
    }
    

    private DASProcessorUsecase(final Usecase usecase) {
        this.description = usecase.getDescription();
    }

    @Override
    public String getDescription() {
        return description;
    }

    
}
