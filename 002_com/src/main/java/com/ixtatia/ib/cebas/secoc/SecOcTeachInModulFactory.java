/*
 * Builds one of two teach-in module variants, chosen by the isETM flag. The ECU name and progress
 * are read from the teach-in ECU adapter. Both adapters and those two values go to the matching
 * working-data builder. The built data is then wrapped, together with the progress adapter, in the
 * matching module.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.ServiceAdapter;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;

/**
 * Holds only a static factory method; the private constructor keeps it from being instantiated.
 */
final class SecOcTeachInModulFactory {

    private SecOcTeachInModulFactory() {
    }

    static ISecOcTeachInModul createSecOcTeachInModul(boolean isETM,
                                                      ServiceAdapter vsmServiceAdapter,
                                                      ServiceAdapter teachInEcuServiceAdapter,
                                                      IProgressAdapter progressAdapter) {
        // Both values are read once, before the branch, so either builder gets the same name and
        // progress taken from the teach-in ECU adapter, never from the vsm adapter.
        String ecuName = teachInEcuServiceAdapter.getEcuName();
        String progress = teachInEcuServiceAdapter.getProgress();

        // When true, the ETM builder and ETM module are used; otherwise the plain builder and
        // module, with identical constructor arguments.
        if (isETM) {
            SecOCEtmWorkingData secOcData;
            SecOcEtmWorkingDataBuilder builder = new SecOcEtmWorkingDataBuilder(
                    vsmServiceAdapter, teachInEcuServiceAdapter, ecuName, progress);
            secOcData = builder.build();
            return new SecOcEtmTeachInModul(secOcData, progressAdapter);
        } else {
            SecOCWorkingData secOcData;
            SecOcWorkingDataBuilder builder = new SecOcWorkingDataBuilder(
                    vsmServiceAdapter, teachInEcuServiceAdapter, ecuName, progress);
            secOcData = builder.build();
            return new SecOcTeachInModul(secOcData, progressAdapter);
        }
    }
}
