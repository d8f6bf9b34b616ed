/*
 * Collects the ECUs that have a coding demand, as the injected context decides it. resolve walks
 * the context's ECUs that have an update calculation response and adds each one with coding demand
 * to a list held by the instance. It does this only when isMbos and isSwCalculationResultAvailable
 * both return true on the context.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.CodingRelevantEcuResolverContext;
import com.google.common.collect.Lists;

import java.util.List;

public class CodingRelevantEcuResolver {

   private final static IBProtocol logger = IBProtocol.getLogger(CodingRelevantEcuResolver.class);
   
   private final List<IEcuBl> codingRelEcuList;
   private final CodingRelevantEcuResolverContext context;


   public CodingRelevantEcuResolver(final CodingRelevantEcuResolverContext platformContext) {
      this.context = platformContext;
      codingRelEcuList = Lists.newArrayList();
   }


   public List<IEcuBl> resolve() {
      // When either check is false, nothing is added and the list is returned as it stands, which
      // is empty on a first call.
      if (context.isMbos() && context.isSwCalculationResultAvailable()) {
         logger.debug("check if mbos codingRel ecus are available");

         final List<IEcuBl> allEcusWithUpdateCalcResponse = context.getEcusWithUpdateCalculationResponse();
         for (IEcuBl ecu : allEcusWithUpdateCalcResponse) {
            addEcuToCodingRelDataListIfRequiredFor(ecu);
         }

      }
      // The instance's own list is returned, not a copy, and it is never cleared. A second resolve
      // call therefore appends the matching ECUs again.
      return codingRelEcuList;
   }

   /**
    * Evaluates if coding relevant data should be requested for a given ECU.
    * 
    * @param ecu
    *        to evaluate
    */
   private void addEcuToCodingRelDataListIfRequiredFor(final IEcuBl ecu) {
      logger.debug("Check ECU: " + context.getDiogenesName(ecu));
      addEcuToCodingRelevantDataListIfRequiredFor(ecu);
   }

   /**
    * Adds an ECU to the list of ECUs for that coding relevant data shall be requested.
    * 
    * @param ecu
    */
   private void addEcuToCodingRelevantDataListIfRequiredFor(final IEcuBl ecu) {
      if (context.hasCodingDemand(ecu)) {
         codingRelEcuList.add(ecu);
         logger.debug("ecu with coding demand found, name=" + context.getDiogenesName(ecu));
      }
   }
}
