/*
 * Package-private contract for the ASAM server connection: starting communication, reaching the
 * logical and 3D links, the server data types, the Softing flag, and the physical flashware
 * linker. Its methods reach other packages through the public IAsamAccess.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

interface IAsamAccessCore {

	void startCommunication() throws AsamAccessException;

	MCDLogicalLink getMCDLogicalLink() throws AsamAccessException;

	String getServerBinaryDocumentDataType();

	String getServerFlashDataType();


	boolean isSofting();



	AsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(MCDDiagComPrimitive serviceId);


	ICAsam3dLink getAsam3dLink() throws AsamAccessException;

	void checkAndDoEcuStartCommunication() throws AsamAccessException;

	PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException;

	String getLocicalLinkState() throws AsamAccessException;

}
