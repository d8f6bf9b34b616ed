package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.updatecalculation.vp.util.copy.RdsAndXusConfiguration;

/**
 * Package-private. Implementations decide where the RDS and XUS configuration comes from.
 */
interface RdsConfigurationProvider {

    /**
     * @return the RDS and XUS configuration
     */
    RdsAndXusConfiguration readRdsConfiguration();

}
