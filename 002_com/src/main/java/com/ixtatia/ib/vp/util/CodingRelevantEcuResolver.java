package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vp.modules.vpresult.CodingRelevantEcuResolverContext;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The Class CodingRelevantEcuResolver handles all the logic to resolving coding relevant ecus.
 *
 */
public class CodingRelevantEcuResolver {

    /**
     * CONSTRUCTOR
     */
    public CodingRelevantEcuResolver(CodingRelevantEcuResolverContext context) {
        // The result list is created once per resolver and is the one handed back by resolve.
        this.context = context;
        this.codingRelEcuList = Lists.newArrayList();
    }

    /**
     * Resolve.
     *
     * @return the list
     */
    public List<IEcuBl> resolve() {

        // If either condition fails, the list stays empty; only MBOS with an available calculation
        // result adds ECUs.
        if (context.isMbos() && context.isSwCalculationResultAvailable()) {
            logger.debug("check if mbos codingRel ecus are available");
            // MBOS also provides coding relevant ecus in its result data.
            List<IEcuBl> allEcusWithUpdateCalcResponse = context.getEcusWithUpdateCalculationResponse();
            for (IEcuBl ecu : allEcusWithUpdateCalcResponse) {
                addEcuToCodingRelDataListIfRequiredFor(ecu);
            }
        }

        // Returns the internal list itself. A second call appends the same ECUs again to it.
        return codingRelEcuList;
    }

    /**
     * Adds the ecu to coding rel data list if required for.
     *
     * @param ecu the ecu
     */
    private void addEcuToCodingRelDataListIfRequiredFor(IEcuBl ecu) {

        logger.debug("CHECK: [ecu= " + context.getDiogenesName(ecu) + "/" + context.getEcuNameAsString(ecu) + "]");

        addEcuToCodingRelevantDataListIfRequiredFor(ecu);
    }

    /**
     * Adds the ecu to coding demand list if required for.
     *
     * @param ecu the ecu
     */
    private void addEcuToCodingRelevantDataListIfRequiredFor(IEcuBl ecu) {

        // Only ECUs with a coding demand are added, in the order of the calculation response.
        if (context.hasCodingDemand(ecu)) {
            codingRelEcuList.add(ecu);

            logger.debug("ecu with coding demand found, name=" + context.getDiogenesName(ecu));
        }
    }

    ////////// private
    // model helper ref
    private final CodingRelevantEcuResolverContext context;

    // ref to the coding rel ecu list
    private final List<IEcuBl> codingRelEcuList;

    // ref to logger
    private static final IBProtocol logger = IBProtocol.getLogger(CodingRelevantEcuResolver.class);

}
