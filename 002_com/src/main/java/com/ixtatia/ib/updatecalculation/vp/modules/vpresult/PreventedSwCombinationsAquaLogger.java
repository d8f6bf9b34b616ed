/*
 * Reports software combinations that the blacklist prevented. It writes one error line to the
 * protocol logger and then one aqua entry for each prevented combination. The aqua logger is
 * fetched from the service registry on each call rather than held in a field.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwBlackListData;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.List;

class PreventedSwCombinationsAquaLogger {
    
    private static final IBProtocol logger = IBProtocol.getLogger(PreventedSwCombinationsAquaLogger.class);

    /**
     * An empty list writes nothing at all, not even the error line. Each entry is keyed by its own
     * diogenes name under the VP response step, with its property info as the value, so two
     * entries for one ECU produce two aqua entries.
     */
    public void log(final List<SwBlackListData> preventedSwCombinations) {
        if (!preventedSwCombinations.isEmpty()) {
            logger.error("Prevention by SW combination blacklist");
            // The registry lookup happens only once there is something to log, and only once per
            // call, not once per entry.
            final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
            for (final SwBlackListData preventedSwCombination : preventedSwCombinations) {
                final String valuePreventedSwCombination = preventedSwCombination.getPropertyInfo();
                final String diogenesName = preventedSwCombination.getDiogenesName();
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName,
                        AquaItems.PREVENTED_SW_COMBINATION, valuePreventedSwCombination);
            }
        }
    }
}
