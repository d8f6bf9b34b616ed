/*
 * Request for the GetInitialStartupParameters use case. It has no fields, and toString returns
 * just the type name for the processor's log line.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

/**
 *
 * DAS Use case: GetInitialStartupParameters.
 */
public class GetInitialStartupParametersDasRequest extends CommonDasRequest {

   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString() {
      return "GetInitialStartupParametersDasRequest";
   }
}
