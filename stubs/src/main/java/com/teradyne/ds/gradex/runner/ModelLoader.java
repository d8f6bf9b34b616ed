/* Stand-in for the diagnosis host (not available here): loads the host's tree, as the tactics read it, from the plain tree data
 * /session/tree.xml into a new session whose root is the folder of that file. Each <file name="..."> is a model file of the session
 * (named relative to the root); its elements are its top folders, and below them:
 * folder, string, boolean, integer, long, short, enumeration (its items are its boolean children) or atom class="..." (any other atom);
 * id is the identifier, value the variable's value, any other attribute a bean property of the atom. As the host loads a tree, an
 * atom's properties are set before its children are added; a child whose identifier the atom already holds (one its properties or
 * its manipulator made) is that child, given the authored content.
 * A <component id="..." file="..."/> is a component the model uses by reference: the component of that model file (named relative to
 * the root), linked in.
 * A <tactic class="..."> marks where the tactic of that class stands, with the children and properties its author gave it: the
 * host creates the tactic from its class when it runs it (createTactic), and it is made as the authoring tool makes it.
 * When the host connects its MCD-3D server (connectMcdServer), it opens each logical link atom of the tree (Asam3dLink, its
 * property logicalLinkName naming the link in the server's project) to its ECU.
 * The session holds the frame's ping service (PingService), whose model series' ECUs are the host's data in the folder modelseries
 * beside the tree. */
package com.teradyne.ds.gradex.runner;

import java.beans.IntrospectionException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import asam.d.MCDException;
import asam.d.standin.McdLogicalLinkImpl;
import asam.d.standin.McdProjectImpl;
import asam.d.standin.McdSystemImpl;

import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.ping.PingServiceImpl;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.shorts.ShortVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

public final class ModelLoader {

	public static final String TREE = "/session/tree.xml";

	/** The version of the host's MCD-3D server. */
	public static final String MCD_SERVER_VERSION = "1.0.0";

	private static final Map<String, Class<?>> KINDS = Map.of("folder", SimpleInternalFolder.class, "string", StringVariableAtom.class,
			"boolean", BooleanVariableAtom.class, "integer", IntegerVariableAtom.class, "long", LongVariableAtom.class,
			"short", ShortVariableAtom.class, "enumeration", EnumerationVariableAtom.class);

	private final Session session;

	/** The places of the tactics, by class name: the element and the folder that holds it. */
	private final Map<String, Element> tactics = new HashMap<>();
	private final Map<Element, ContainerAtom> owners = new HashMap<>();

	/** The logical link atoms of the tree. */
	private final List<Asam3dLink> links = new ArrayList<>();
	/** The logical link atoms of the core (D-server) runtime in the tree. */
	private final List<com.teradyne.ds.gradex.core.asam3d.Asam3dLink> coreLinks = new ArrayList<>();

	public ModelLoader() throws Exception {
		URL tree = ModelLoader.class.getResource(TREE);
		session = new Session(new URL(tree, "."));
		Element document;
		try (InputStream in = tree.openStream()) {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		for (Element file : children(document)) {
			for (Element top : children(file)) {
				GrAtom root = create(top, newAtom(top));
				root.setRootUrl(new URL(session.getRoot(), file.getAttribute("name") + "#" + root.getIdentifier()));
				session.addModel(root);
			}
		}
		session.add(() -> PingService.class, new PingServiceImpl(new URL(session.getRoot(), "modelseries/")));
	}

	public Session getSession() {
		return session;
	}

	/** Connects the host's MCD-3D server with the project of that name and opens each logical link of the tree that the project
	 * defines (a link it does not define stays closed), the Caesar runtime's and the core runtime's; the session holds both servers. */
	public void connectMcdServer(String projectName) throws MCDException {
		McdSystemImpl system = new McdSystemImpl(MCD_SERVER_VERSION, Map.of("CAESAR.VERSION", MCD_SERVER_VERSION));
		McdProjectImpl project = system.selectProjectByName(projectName);
		Asam3dServer.connect(system, project);
		Asam3dServer server = new Asam3dServer();
		server.setIdentifier(projectName);
		session.add(() -> Asam3dServer.class, server);
		for (Asam3dLink link : links) {
			try {
				McdLogicalLinkImpl logicalLink = project.createLogicalLinkByName(link.getLogicalLinkName());
				link.open(logicalLink, logicalLink.getDbObject().getDbLocation());
				server.opened(link);
			} catch (MCDException e) {
				// the project has no such ECU: the link stays closed
			}
		}
		com.teradyne.ds.gradex.core.asam3d.Asam3dServer coreServer = new com.teradyne.ds.gradex.core.asam3d.Asam3dServer();
		coreServer.setIdentifier(projectName);
		coreServer.connect(new RuntimeLoaderDelegate(system), project);
		session.add(() -> com.teradyne.ds.gradex.core.asam3d.Asam3dServer.class, coreServer);
		for (com.teradyne.ds.gradex.core.asam3d.Asam3dLink link : coreLinks) {
			try {
				McdLogicalLinkImpl logicalLink = project.createLogicalLinkByName(link.getLogicalLinkName());
				link.open(logicalLink, null, logicalLink.getDbObject().getDbLocation());
			} catch (MCDException e) {
				// the project has no such ECU: the link stays closed
			}
		}
	}

	/** A new tactic of the class, standing where the tree places it (else in a model file Runner.xml of its own): its manipulator
	 * (the class named as the tactic's with "Manipulator" appended) gives it its initial children, then the tree its author's. */
	public GrAtom createTactic(Class<?> tacticClass) throws Exception {
		GrAtom tactic = (GrAtom) tacticClass.getDeclaredConstructor().newInstance();
		Element place = tactics.get(tacticClass.getName());
		tactic.setIdentifier(place != null ? place.getAttribute("id") : tacticClass.getSimpleName());
		if (place != null) {
			owners.get(place).add(tactic);
		} else {
			SimpleInternalFolder folder = new SimpleInternalFolder();
			folder.setIdentifier("Runner");
			folder.setRootUrl(new URL(session.getRoot(), "Runner.xml#Runner"));
			folder.add(tactic);
			session.addModel(folder);
		}
		try {
			ContainerAtomManipulator manipulator = (ContainerAtomManipulator) Class.forName(tacticClass.getName() + "Manipulator")
					.getDeclaredConstructor().newInstance();
			manipulator.setAtom(tactic);
			manipulator.initialise(new EditContext());
		} catch (ClassNotFoundException e) {
			// no manipulator: the tactic starts without children
		}
		return place != null ? create(place, tactic) : tactic;
	}

	private GrAtom create(Element element, GrAtom atom) throws Exception {
		atom.setIdentifier(element.getAttribute("id"));
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			String name = attribute.getName();
			if ("value".equals(name)) {
				TacticRunner.setProperty(atom, element.getTagName() + "Value", attribute.getValue());
			} else if (!"id".equals(name) && !"class".equals(name)) {
				TacticRunner.setProperty(atom, name, attribute.getValue());
			}
		}
		for (Element child : children(element)) {
			String kind = child.getTagName();
			if ("tactic".equals(kind)) {
				tactics.put(child.getAttribute("class"), child);
				owners.put(child, (ContainerAtom) atom);
				continue;
			}
			if ("component".equals(kind)) {
				Component reference = new Component();
				reference.setIdentifier(child.getAttribute("id"));
				reference.setReference(new URL(session.getRoot(), child.getAttribute("file")));
				((ContainerAtom) atom).add(reference);
				continue;
			}
			GrAtom held = childNamed((ContainerAtom) atom, child.getAttribute("id"));
			if (held != null) {
				create(child, held);
			} else {
				((ContainerAtom) atom).add(create(child, newAtom(child)));
			}
		}
		if (atom instanceof Asam3dLink) {
			links.add((Asam3dLink) atom);
		}
		if (atom instanceof com.teradyne.ds.gradex.core.asam3d.Asam3dLink) {
			coreLinks.add((com.teradyne.ds.gradex.core.asam3d.Asam3dLink) atom);
		}
		return atom;
	}

	/** Sets the variable's value from its text, as a value attribute of the tree sets it: by the variable's kind (string, boolean, ...). */
	static void setValue(GrAtom variable, String text) throws ReflectiveOperationException, IntrospectionException {
		for (Map.Entry<String, Class<?>> kind : KINDS.entrySet()) {
			if (kind.getValue().isInstance(variable) && !"folder".equals(kind.getKey())) {
				TacticRunner.setProperty(variable, kind.getKey() + "Value", text);
				return;
			}
		}
		TacticRunner.setProperty(variable, "value", text);
	}

	private static GrAtom childNamed(ContainerAtom atom, String identifier) {
		for (GrAtom child : atom.getChildren()) {
			if (identifier.equals(child.getIdentifier())) {
				return child;
			}
		}
		return null;
	}

	private static GrAtom newAtom(Element element) throws ReflectiveOperationException {
		String kind = element.getTagName();
		Class<?> type = "atom".equals(kind) ? Class.forName(element.getAttribute("class")) : KINDS.get(kind);
		if (type == null) {
			throw new IllegalArgumentException("Unknown element <" + kind + "> in " + TREE);
		}
		return (GrAtom) type.getDeclaredConstructor().newInstance();
	}

	private static List<Element> children(Element parent) {
		List<Element> elements = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
		return elements;
	}
}
