/*
 * Instance form of the error-code translation; the static
 * ExceptionToErrorCodeInfoTranslater.translate has the same signature.
 */
package com.ixtatia.ib.india.cebas;

import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.Optional;

public interface IErrorCodeInfoTranslater {

    Optional<ErrorCodeInfo> translate(ICAsam3dServer asam3dServer, Exception e) throws ControlFlowException;

}
