package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * Transfers the optional information into the ASCC-Request.
 * Fills it with good default values, if not overridden in the metainfo
 */
class StatisticInformationSetter {
     private static final IBProtocol logger = IBProtocol.getLogger( StatisticInformationSetter.class );

     /**
      * Supplies every fallback value used here: the DVD version, the hardware and system ids, and
      * the business case.
      */
     private final MetainfoProvider metaInfoProvider;
//====================================================================================================================

     public StatisticInformationSetter( MetainfoProvider metaInfoProvider ) {
          this.metaInfoProvider = metaInfoProvider;
     }

     /**
      * The empty client must be set first. The transfer methods read the client, application and
      * task back from the request without null checks.
      */
     @SuppressWarnings("rawtypes")
     public void process( final ServiceRequest<? extends IServiceFunction> asccRequest, final BackendRequestData.StatisticInformation statisticInformation ) {
          //always create an empty client with application and task
          setEmptyClient(asccRequest);

          // With no statistic information, the new client, application and task stay unfilled. The
          // defaults for name, version, mode and process are applied only inside this branch.
          if( statisticInformation != null ) {
               transferClient( asccRequest.getClient(), statisticInformation );

               transferApplication( asccRequest.getClient().getApplication(), statisticInformation );

               transferTask( asccRequest.getClient().getTask(), statisticInformation );

               transferClientSessionTracking( asccRequest, statisticInformation );
          } else {
               logger.debug("No statistic information set!");
          }
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Sets a new, empty client (with empty application and task) into the {@link ServiceRequest}.
      *
      * @param asccRequest the service request target
      */
     private void setEmptyClient( ServiceRequest<? extends IServiceFunction> asccRequest ) {
          // Any client already on the request is replaced, so platform, application and task
          // values set earlier are lost.
          Client asccClient = new Client();
          asccRequest.setClient( asccClient );

          Application asccApplication = new Application();
          asccClient.setApplication( asccApplication );

          Task asccTask = new Task();
          asccClient.setTask( asccTask );
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * One optional information: platform
      */
     private void transferClient( Client asccClient, BackendRequestData.StatisticInformation statisticInformation ) {
          // Only null counts as unset here; an empty platform string is passed on as is.
          if( statisticInformation.getPlatform() != null ) {
               String platform = statisticInformation.getPlatform();
               asccClient.setPlatform( platform );
               logger.debug(" -Client platform: " + platform);
          } else {
               logger.debug(" -Client platform: <not set>");
          }
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Three application fields: Name and patch and version.
      * Either takes given information into the ASCC request, or sets a default value which is:
      * - "XD" for the name
      * - empty for the patch
      * - the DVD version from the metainfo provider for the version
      */
     private void transferApplication( Application asccApplication, BackendRequestData.StatisticInformation statisticInformation ) {
          //fill name (from statistic information or our hardcoded name)
          String appName = "";
          // As with the fields below, only null selects the default, so an empty name stays empty
          // rather than becoming "XD".
          if( statisticInformation.getName() != null ) {
               appName = statisticInformation.getName();
          } else {
               appName = "XD";
          }
          asccApplication.setName( appName );
          logger.debug(" -Application name: " + appName);

          //fill patch (from statistic information or else empty)
          String appPatch = "";
          // The patch is never left null: it becomes the empty string when not given.
          if( statisticInformation.getPatch() != null ) {
               appPatch = statisticInformation.getPatch();
          }
          asccApplication.setPatch( appPatch );
          logger.debug(" -Application patch: " + appPatch);

          //fill version (from statistic information or else the DVD version)
          String appVersion = "";
          if( statisticInformation.getVersion() != null ) {
               appVersion = statisticInformation.getVersion();
          } else {
               appVersion = metaInfoProvider.getDvdVersion();
          }
          asccApplication.setVersion( appVersion );
          logger.debug(" -Application version: " + appVersion);
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Three task fields: mode, process, step.
      * If mode and process is not given from outside (as statisticInformation object), default values are calculated.
      */
     private void transferTask( Task asccTask, BackendRequestData.StatisticInformation statisticInformation ) {
          //fill mode (from statistic information or automatically determined)
          String taskMode;
          // Mode and process fall back to computed values. Step has no default and stays unset
          // when null.
          if( statisticInformation.getMode() != null ) {
               taskMode = statisticInformation.getMode(); 
          } else {
               taskMode = automaticallyDetermineTaskMode();
          }
          asccTask.setMode( taskMode );
          logger.debug(" -Task mode: " + taskMode);

          //fill process (from statistic information or automatically determined)
          String taskProcess;
          if( statisticInformation.getProcess() != null ) {
               taskProcess = statisticInformation.getProcess(); 
          } else {
               taskProcess = automaticallyDetermineTaskProcess();
          }
          asccTask.setProcess( taskProcess );
          logger.debug(" -Task process: " + taskProcess);

          //fill step (from statistic information)
          if( statisticInformation.getStep() != null ) {
               String taskStep = statisticInformation.getStep(); 
               asccTask.setStep( taskStep );
               logger.debug(" -Task step: " + taskStep);
          } else {
               logger.debug(" -Task step: <not set>");
          }
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Two optional client session tracking fields: request id, session id
      */
     @SuppressWarnings("rawtypes")
     private void transferClientSessionTracking( ServiceRequest<? extends IServiceFunction> asccRequest, BackendRequestData.StatisticInformation statisticInformation ) {
          //fill sessionId (from statistic information)
          if( statisticInformation.getSessionId() != null ) {
               // The tracking object is created only when a session id or request id is present.
               // An existing one is reused, so both ids end up in the same object.
               if( asccRequest.getTracking() == null) { asccRequest.setTracking( new ClientSessionTracking() ); }
               String sessionId = statisticInformation.getSessionId();
               asccRequest.getTracking().setSessionID( sessionId );
               logger.debug(" -Tracking sessionId: " + sessionId);
          } else {
               logger.debug(" -Tracking sessionId: <not set>");
          }

          //fill request id (from statistic information)
          if( statisticInformation.getRequestId() != null ) {
               // Same lazy creation as above, for the case where only the request id is given.
               if( asccRequest.getTracking() == null) { asccRequest.setTracking( new ClientSessionTracking() ); }
               String requestId = statisticInformation.getRequestId();
               asccRequest.getTracking().setRequestID( requestId );
               logger.debug(" -Tracking requestId: " + requestId);
          } else {
               logger.debug(" -Tracking requestId: <not set>");
          }
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Fills the mode field of the task for statistics purpose with two informations: hardwareId and systemId
      */
     private String automaticallyDetermineTaskMode() {
          // Null or empty ids become "-", so the result always has both parts. For example,
          // hardware id "H1" with no system id gives "H1_-", and neither id gives "-_-".
          String hwId = metaInfoProvider.determineHardwareId();
          if( StringUtils.isEmpty( hwId )) { hwId = "-";	}

          String systemId = metaInfoProvider.getSystemId();
          if( StringUtils.isEmpty( systemId )) { systemId = "-"; }

          return hwId + "_" + systemId;
     }
//---------------------------------------------------------------------------------------------------------------------

     /**
      * Fills the process field of the task for statistics purpose with businesscase id
      */
     private String automaticallyDetermineTaskProcess() {
          // Example: business case 42 gives "42". With no business case the fixed value "EXTERN"
          // is used.
          Optional<Integer> dblBusinessCase = metaInfoProvider.getDblBusinessCase();
          if (dblBusinessCase.isPresent()) {
               return Integer.toString(dblBusinessCase.get());
          } else {
               logger.debug("No IbSession available, returning 'EXTERN'");
               return "EXTERN";
          }
     }

//---------------------------------------------------------------------------------------------------------------------

}
