/*
 * Each build call creates a fresh CommonServiceClient and wraps it in a new context, so separate
 * builds share no client.
 */
package com.ixtatia.ib.india.controltree.types;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class ControlTreeResultsForEcusContextBuilder implements IBuilder<ControlTreeResultsForEcusContext> {

    @Override
    public ControlTreeResultsForEcusContext build() {
        CommonServiceClient csc = new CommonServiceClient();
        return new ControlTreeResultsForEcusContext(csc);
    }
    
}
