/*
 * Converts an exception into an ASAM error code string with the help of the ASAM 3D server,
 * returning empty when no error code info is found.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

import com.ixtatia.ib.india.cebas.ErrorCodeInfo;
import com.ixtatia.ib.india.cebas.ExceptionToErrorCodeInfoTranslater;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.Optional;

public class StringErrorCodeProvider {

	public Optional<String> get(ICAsam3dServer asam3dServer, Exception e) throws ControlFlowException {
		Optional<ErrorCodeInfo> errorCodeInfo = ExceptionToErrorCodeInfoTranslater.translate(asam3dServer, e);
		// build always returns a concatenated string, so the result is present whenever the
		// translation found info.
		return errorCodeInfo.isPresent() ? Optional.ofNullable(StringErrorCodeBuilder.build(errorCodeInfo.get())) : Optional.empty();
	}

}
