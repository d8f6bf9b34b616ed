/*
 * Request for the GetGlobalSystemSettings use case. It carries no fields of its own, and toString
 * only names the type for logging.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

/**
 *
 * DAS Use case: GetGlobalSystemSettings.
 */
public class GetGlobalSystemSettingsDasRequest extends CommonDasRequest {

   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString() {
      return "GetGlobalSystemSettingsDasRequest";
   }
}
