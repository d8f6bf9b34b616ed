/*
 * Reads the logged-in user's id and organisation ids once, in create(), from a MetainfoProvider,
 * and later copies them into a ServiceRequest's user block, but only where the request leaves
 * those fields empty. If the provider throws MetainfoException, the instance is built with
 * sourceAvailable false and process() returns at once. Values already present in the request are
 * kept as they are. The outcome for both fields is reported in one debug log line.
 */
package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.util.List;

/**
 * This class calculates the information about the logged in user, but only if available.
 * Of importance are
 * - the userId
 * - all organisation IDs
 */
final class UserInformationSetter {
     private static final IBProtocol logger = IBProtocol.getLogger( UserInformationSetter.class );

     /**
      * Whether user information is available.
      * Setting it to false blocks the process() method, so the request is left untouched.
      */
     private final boolean sourceAvailable;
     private final String userId;
     private final List<String> organisationIDs;
//====================================================================================================================

     /**
      * Creates the needed information from a given {@link MetainfoProvider}.
      * If no information is available just blocks the process-method.
      */
     public static UserInformationSetter create( MetainfoProvider metaInfoProvider ) {
          // Defaults that stay in place when the provider throws; the empty list keeps
          // organisationIDs non-null even for an unavailable source.
          String userId = null;
          List<String> organisationIDs = Collections.emptyList();
          boolean sourceAvailable = false;

          // If the user data cannot be obtained, a MetainfoException is thrown and nothing is filled.
          try {
               userId = metaInfoProvider.getUserId();
               organisationIDs = metaInfoProvider.getOrganisationIds();
               // Set only after both lookups have returned, so a failure in either one leaves the
               // setter disabled.
               sourceAvailable = true;
          } catch( MetainfoException e ) {
               // Logged at info with the exception and not rethrown, so the caller still gets a
               // setter, one whose process() does nothing.
               logger.info( "Not filling UserInformation into ASCC Request", e );
          }

          return new UserInformationSetter( sourceAvailable, userId, organisationIDs );
     }
//---------------------------------------------------------------------------------------------------------------------

     private UserInformationSetter( boolean sourceAvailable, String userId, List<String> organisationIDs ) {
          this.sourceAvailable = sourceAvailable;
          this.userId = userId;
          this.organisationIDs = organisationIDs;
     }
//---------------------------------------------------------------------------------------------------------------------

     public void process( ServiceRequest<? extends IServiceFunction> request ) {
          // Disabled setter: the request's user block is not touched at all, not even created.
          if( !sourceAvailable ) {
               return;
          }

          StringBuilder info = new StringBuilder();

          // A missing User is created so that the two checks below always have an object to read
          // and write.
          if( request.getUser() == null ) {
               request.setUser( new User() );
          }
          // Null and empty both count as unset, and an existing value wins over the provider's.
          // Example: request userID "" with provider "u1" gives "u1"; request "u2" stays "u2".
          if( Strings.isNullOrEmpty( request.getUser().getUserID() )) {
               request.getUser().setUserID( userId );
               info.append( "Filled request.user.userID=" ).append( userId ).append( ". " );
          } else {
               info.append( "request.user.userID was already filled to '" ).append( request.getUser().getUserID() ).append( "'. " );
          }

          if( request.getUser().getOrganisationIDs() == null ) {
               request.getUser().setOrganisationIDs( new OrganisationsList() );
          }
          // The provider's ids are added to the list this getter returns, not passed through a
          // setter.
          List<String> targetOrganisationIDs = request.getUser().getOrganisationIDs().getOrganisationID();
          // All-or-nothing: only an empty target receives the provider's ids, and a target holding
          // even one id is left as is, so the two lists are never merged.
          if( targetOrganisationIDs.isEmpty() ) {
               targetOrganisationIDs.addAll( this.organisationIDs );
               // Joiner joins the ids with commas for the log only, e.g. ids A and B are logged as
               // "A,B".
               info.append( "Filled request.user.organisationIDs.organisationIDs=" ).append( Joiner.on(',').join( this.organisationIDs ) ).append( ". " );
          } else {
               info.append( "request.user.organisationIDs.organisationIDs was already filled to '" ).append( Joiner.on(',').join( targetOrganisationIDs ) ).append( "'. " );
          }

          logger.debug( info.toString() );
     }
//---------------------------------------------------------------------------------------------------------------------
}
