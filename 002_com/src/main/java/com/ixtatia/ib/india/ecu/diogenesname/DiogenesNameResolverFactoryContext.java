/*
 * Fixed-value implementation of the factory context. Each getter returns the matching final field,
 * exactly as stored by the constructor. The overridden flag, the model range, the list of model
 * ranges that allow overriding, the file path provider, the AQUA logger and the India name are all
 * supplied by whoever creates the context.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class DiogenesNameResolverFactoryContext implements IDiogenesNameResolverFactoryContext {
    
    private final AquaLoggerInterface aquaLogger;
    private final String modelRange;
    private final boolean isOverriden;
    private final CommaSeparatedValuesData modelSeriesAuthorenschnittstelleDiogenesName;
    private final IndiaFilepathProvider ecuFilepathProvider;
    private final String diogenesNameFromIndia;
    
    /**
     * Nothing is validated here; nulls are stored as given. DiogenesNameResolverFactory calls
     * contains on the model range list directly, so a null list fails only there, when the factory
     * creates a resolver.
     */
    public DiogenesNameResolverFactoryContext(AquaLoggerInterface aquaLogger, String modelRange, boolean isOverriden,
                                              CommaSeparatedValuesData modelSeriesAuthorenschnittstelleDiogenesName,
                                              IndiaFilepathProvider ecuFilepathProvider, String diogenesNameFromIndia) {
        this.aquaLogger = aquaLogger;
        this.modelRange = modelRange;
        this.isOverriden = isOverriden;
        this.modelSeriesAuthorenschnittstelleDiogenesName = modelSeriesAuthorenschnittstelleDiogenesName;
        this.ecuFilepathProvider = ecuFilepathProvider;
        this.diogenesNameFromIndia = diogenesNameFromIndia;
    }

    @Override
    public boolean isOverridden() {
        return isOverriden;
    }

    @Override
    public String getModelRange() {
        return modelRange;
    }

    @Override
    public AquaLoggerInterface getAquaLogger() {
        return aquaLogger;
    }

    @Override
    public CommaSeparatedValuesData getModelSeriesAuthorenschnittstelleDiogenesName() {
        return modelSeriesAuthorenschnittstelleDiogenesName;
    }

    @Override
    public IndiaFilepathProvider getEcuFilepathProvider() {
        return ecuFilepathProvider;
    }

    @Override
    public String currentDiogenesNameUsedByIndia() {
        return diogenesNameFromIndia;
    }

}
