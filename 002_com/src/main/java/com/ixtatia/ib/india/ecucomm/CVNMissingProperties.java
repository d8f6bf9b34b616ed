package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CVNMissingProperties {

   protected CVNMissingProperties(){
      
   }
   /**
    * Check if the ECU is accepted without CVN.
    *
    * @param ecu
    *           the ibdata ecu
    * @return true if the ECU's diogenes name is in the list of ECUs accepted with missing CVN
    * @throws ControlFlowException
    */
   protected boolean isCVNMissingAccepted( IEcu ecu) throws ControlFlowException {
      // Matches the ECU's redoc diogenes name against the startup property list. The list is
      // fetched again from the service registry on every call.
      return getCVNMissingAcceptedEcuList().contains(ecu.getDiogenesNameForRedoc());
   }

   /**
    * Get the acceptCvnMissing list from the initial startup properties.
    *
    * @return a list containing all ecus with accepted CVN missing
    */
   private CommaSeparatedValuesData getCVNMissingAcceptedEcuList() {
      // Read fresh each time, so a changed property value applies to the next check.
      return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties()
               .getDioNamesCvnMissingAccepted();
   }

}
