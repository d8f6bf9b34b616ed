/*
 * Read-only set of inputs for creating a diogenes name resolver: override flag, model range,
 * logger, accepted model series, filepath provider and the name India currently uses.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public interface IDiogenesNameResolverFactoryContext {

    public boolean isOverridden();
    
    public String getModelRange();
    
    public AquaLoggerInterface getAquaLogger();
    
    public CommaSeparatedValuesData getModelSeriesAuthorenschnittstelleDiogenesName();
    
    public IndiaFilepathProvider getEcuFilepathProvider();
    
    public String currentDiogenesNameUsedByIndia();
}
