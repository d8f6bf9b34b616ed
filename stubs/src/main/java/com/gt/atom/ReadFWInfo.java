/* Stand-in for the diagnosis host runtime (not available here): the tool atom that reads an ECU's firmware information over the
 * ECU's logical link (the "Asam3d Link" beside it, on a Caesar or a core server) into its folders. For each of its folders it runs the ECU's identification service
 * Identification_<folder> and holds each of the response's text parameters as a text variable of the parameter's name in that folder; a
 * service the ECU does not define leaves its folder as it is. The link's protocol goes into ECU_Version/PROTOCOL and sets the flag of
 * that name in its folder Boolean. */
package com.gt.atom;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

public class ReadFWInfo extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	/** The identifier of the ECU's link beside the tool. */
	private static final String LINK = "Asam3d Link";
	/** The prefix of the ECU's identification services, followed by the name of the folder each one fills. */
	private static final String IDENTIFICATION = "Identification_";
	private static final String ECU_VERSION = "ECU_Version";
	private static final String PROTOCOL = "PROTOCOL";
	private static final String BOOLEAN = "Boolean";
	/** The MCD data type of a text (eA_ASCIISTRING); the request's copied coded values are bytes. */
	private static final int ASCIISTRING = 1;

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		try {
			MCDLogicalLink link = getLogicalLink();
			if (link == null) {
				throw new IllegalStateException("no open link to the ECU of " + getUrlString());
			}
			for (SimpleInternalFolder folder : getChildren(SimpleInternalFolder.class)) {
				read(link, folder);
			}
			String protocol = link.getDbObject().getDbLocation().getAccessKey().getProtocol();
			set(folder(ECU_VERSION), PROTOCOL, protocol);
			BooleanVariableAtom flag = new BooleanVariableAtom();
			flag.setIdentifier(protocol);
			flag.setBooleanValue(true);
			replace(folder(BOOLEAN), flag);
		} catch (Exception e) {
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		}
		listener.tacticComplete(defaultResult);
	}

	/** The open logical link of the "Asam3d Link" beside the tool, null if there is none. */
	private MCDLogicalLink getLogicalLink() throws Exception {
		ContainerAtom owner = getOwner();
		GrAtom link = owner == null ? null : owner.findChild(LINK);
		if (link instanceof GrShortcut) {
			link = ((GrShortcut) link).getTarget();
		}
		return link instanceof ICAsam3dLink ? ((ICAsam3dLink) link).getMCDLogicalLink() : null;
	}

	/** Runs the folder's identification service and holds its response's parameters in the folder. */
	private void read(MCDLogicalLink link, SimpleInternalFolder folder) throws MCDException {
		MCDDiagComPrimitive service;
		try {
			service = link.createDiagComPrimitiveByName(IDENTIFICATION + folder.getIdentifier());
		} catch (MCDParameterizationException e) {
			return;
		}
		try {
			MCDResult result = service.executeSync();
			MCDResponseParameters parameters = result.getResponses().getItemByIndex(0).getResponseParameters();
			for (long i = 0; i < parameters.getCount(); i++) {
				MCDResponseParameter parameter = parameters.getItemByIndex(i);
				if (parameter.getValue() != null && parameter.getValue().getDataType() == ASCIISTRING) {
					set(folder, parameter.getShortName(), parameter.getValue().getValueAsString());
				}
			}
		} finally {
			link.removeDiagComPrimitive(service);
		}
	}

	private SimpleInternalFolder folder(String identifier) {
		GrAtom folder = findChild(identifier);
		if (folder instanceof SimpleInternalFolder) {
			return (SimpleInternalFolder) folder;
		}
		SimpleInternalFolder created = new SimpleInternalFolder();
		created.setIdentifier(identifier);
		add(created);
		return created;
	}

	private static void set(ContainerAtom folder, String identifier, String text) {
		StringVariableAtom variable = new StringVariableAtom();
		variable.setIdentifier(identifier);
		variable.setStringValue(text);
		replace(folder, variable);
	}

	private static void replace(ContainerAtom folder, GrAtom atom) {
		GrAtom old = folder.findChild(atom.getIdentifier());
		if (old != null) {
			folder.remove(old);
		}
		folder.add(atom);
	}
}
