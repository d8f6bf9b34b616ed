package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Removes ECUs that have failed task errors from the context's list and, on request, also disables
 * them.
 */
public class EcuForTaskErrorFilter {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuForTaskErrorFilter.class);
    private final EcuForTaskErrorFilterContext context;

    public EcuForTaskErrorFilter(EcuForTaskErrorFilterContext context) {
        this.context = context;
    }

    /**
     * @param disableEcu
     *            an {@link IEcuBl} with failed task errors will also be disabled if this arg is <code>true</code>
     * @return the result-list of {@link IEcuBl}s without those that have failed task errors
     */
    public List<IEcuBl> buildEcuList(boolean disableEcu) {
        List<IEcuBl> originalEcuList = context.getOriginalEcuList();
        // Removals go to this copy while the loop walks the original. That avoids a
        // ConcurrentModificationException and leaves the context's list unchanged.
        List<IEcuBl> retList = Lists.newArrayList(originalEcuList);// use copy small effort more security
        for (IEcuBl ecu : originalEcuList) {
            if (context.checkHasFailedTaskErrorsFor(ecu)) {
                String message = "Ecu = " + getDiogenesName(ecu) + " will be removed " + (disableEcu ? "and disabled " : "")+"due to failed tasks";
                logger.warn(message);
                // The warning is logged for every removed ECU, whether or not it is disabled.
                if (disableEcu) {
                    disableEcu(ecu);
                }
                retList.remove(ecu);
            }
        }

        return retList;
    }

    private String getDiogenesName(IEcuBl ecu) {
        return context.getDiogenesName(ecu);
    }

    private void disableEcu(IEcuBl ecu) {
        context.disableEcu(ecu);
    }

}
