/*
 * Supplies the RDS and XUS configuration by creating a new parsed configuration on every read;
 * this provider keeps no cached copy.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.updatecalculation.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.updatecalculation.vp.util.copy.RdsAndXusConfiguration;

public class LiveRdsConfigurationProvider implements RdsConfigurationProvider {

    @Override
    public RdsAndXusConfiguration readRdsConfiguration() {
        return ParsedRdsAndXusConfiguration.create();
    }

}
