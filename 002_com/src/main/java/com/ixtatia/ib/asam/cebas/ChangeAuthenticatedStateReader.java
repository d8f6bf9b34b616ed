/*
 * Each read gets an executer for the Authentication_State_Read service from the base class and
 * runs it synchronously. It takes User_Role and Authentication_State as text from the result and
 * maps them into a ChangeAuthenticatedState. No state is kept in this class between reads.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasUserRole;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Reads the authentication state of the diagnostic connection: the user role and the status of
 * the last change of the authenticated state.
 */
public class ChangeAuthenticatedStateReader extends CebasContextBase {

  private static final IBProtocol logger = IBProtocol.getLogger(ChangeAuthenticatedStateReader.class);

  /**
   * Given to the base class at construction; the executers created later take their service from
   * the base class.
   */
  private static final String serviceId = "Authentication_State_Read";

  private static final String PARAMETER_USER_ROLE = "User_Role";

  private static final String PARAMETER_AUTHENTICATION_STATE = "Authentication_State";

  public ChangeAuthenticatedStateReader(final IAsamService asamServiceAdapter) {
    super(asamServiceAdapter, serviceId);
  }

  /**
   * Texts that match no known role or status give Undefined and Unknown, which count as not
   * authenticated.
   */
  public ChangeAuthenticatedState read() throws ControlFlowException, AsamAccessException {
    // Try-with-resources closes the executer on every exit, including when executeSync or reading
    // a parameter throws.
    try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
      final MCDResult mcdResult = executer.executeSync();
      final String userRole = extractStringValue(mcdResult, PARAMETER_USER_ROLE);
      final String status = extractStringValue(mcdResult, PARAMETER_AUTHENTICATION_STATE);
      // The raw texts are logged before mapping, so a text that maps to Undefined or Unknown is
      // still visible in the log.
      logger.info("Authentication state: userRole=" + userRole + " status=" + status);
      return new ChangeAuthenticatedState(CebasUserRole.getUserRoleForParamterId(userRole),
          ChangeAuthenticatedStateStatus.getStatusFor(status));
    }
  }

}
