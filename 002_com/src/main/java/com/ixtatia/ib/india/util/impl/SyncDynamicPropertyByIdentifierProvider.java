/*
 * Looks up a DynamicPropertyField by identifier, ignoring case, and fails with an
 * AsamAccessException when none matches. The search is wrapped in a Callable and handed to
 * ThreadUtil's worker-thread helper together with AsamAccessException.class.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class SyncDynamicPropertyByIdentifierProvider {

  private static final IBProtocol logger = IBProtocol.getLogger(SyncDynamicPropertyByIdentifierProvider.class);

  DynamicPropertyField findDynamicPropertyByIdentifier(DynamicPropertyField[] properties, String propertyName)
      throws AsamAccessException, ControlFlowException {
    return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(findDynamicPropertyByIdentifierCallable(properties, propertyName), AsamAccessException.class);
  }

  private Callable<DynamicPropertyField> findDynamicPropertyByIdentifierCallable(DynamicPropertyField[] properties, String propertyName) {
    // Nothing runs until ThreadUtil calls the Callable, so the array is read at that time, not
    // when the Callable is built.
    return () -> {
      DynamicPropertyField foundProperty = null;
      for (DynamicPropertyField property : properties) {
        final String identifier = property.getIdentifier();
        logger.debug("property.getIdentifier(): " + identifier);

        // equalsIgnoreCase is called on propertyName, so a field with a null identifier just does
        // not match. The first match wins: "Speed" matches "SPEED", and any later duplicates are
        // ignored.
        if (propertyName.equalsIgnoreCase(identifier)) {
          // select search dynamic property
          foundProperty = property;
          break;
        }
      }

      if (foundProperty == null) {
        final String errorMessage = String.format("Dynamic property '%s' not found.", propertyName);
        logger.error(errorMessage);
        // A miss always uses the generic INTERNAL_ERROR code, and the missing name appears only in
        // the message.
        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
        throw new AsamAccessException(errorMessage, ibError);
      }
      return foundProperty;
    };
  }
}
