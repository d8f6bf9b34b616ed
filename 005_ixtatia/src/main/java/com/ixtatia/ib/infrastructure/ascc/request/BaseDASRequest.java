/*
 * Abstract base for requests whose constructor copies all nine statistic fields from a
 * BackendRequestData.StatisticInformation into the StatisticInformation object held by the Request
 * superclass. A null argument leaves that object unchanged.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * A base requirement for simple DAS-Requests
 */
abstract class BaseDASRequest extends Request {
//-------------------------------------------------------------

     BaseDASRequest( BackendRequestData.StatisticInformation statisticInfo ) {  
          // Runs inside the constructor, so the copied values are in place before any subclass
          // constructor body starts.
          transferStatisticInformation( statisticInfo );
     }
//---------------------------------------------------------------------------------------------------------------------

     private final void transferStatisticInformation( final BackendRequestData.StatisticInformation statisticInfo ) {
          // Null input is allowed; then no field is written.
          if( statisticInfo == null ) { return; }

          // Each value is passed through unchanged, null included, with no defaults filled in
          // here.
          super.getStatisticInformation().setMode ( statisticInfo.getMode() );
          super.getStatisticInformation().setName ( statisticInfo.getName() );
          super.getStatisticInformation().setPatch( statisticInfo.getPatch() );
          super.getStatisticInformation().setPlatform( statisticInfo.getPlatform() );
          super.getStatisticInformation().setProcess( statisticInfo.getProcess() );
          super.getStatisticInformation().setRequestId( statisticInfo.getRequestId() );
          super.getStatisticInformation().setSessionId( statisticInfo.getSessionId() );
          super.getStatisticInformation().setStep( statisticInfo.getStep() );
          super.getStatisticInformation().setVersion( statisticInfo.getVersion() );
     }
//---------------------------------------------------------------------------------------------------------------------
}
