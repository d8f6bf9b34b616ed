/*
 * Builds a small model tree by hand: a folder holding a text block and an IbEcuTool. The tree is
 * registered with the session, and the tool is read back through its URL as IbEcuToolIF. The name
 * it computes is checked before and after its ecuName reference is set.
 */
package com.ixtatia.ib.india.car;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;

import java.net.URL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The ECU tool is no tactic the host runs: it is the container atom in an ECU's component that the ECU creation reads by URL
 * as IbEcuToolIF. What it computes itself is the ECU's name, the text of the text block its ecuName refers to (a URL
 * relative to the session root), or a fixed placeholder while the reference finds no text.
 */
class IbEcuToolTest {

	@AfterEach
	void closeSession() {
		// Base holds the session statically, so it is cleared after each test to keep this tree
		// out of later tests.
		Base.setSession(null);
	}

	@Test
	void theEcuNameIsTheTextOfTheReferencedTextBlock() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		SimpleInternalFolder component = new SimpleInternalFolder();
		component.setIdentifier("SG");
		// The folder's root URL is resolved against the session root. That is why the reference
		// "ECU_1/component.xml#SG/EcuName" set below reaches the text block added here.
		component.setRootUrl(new URL(tree.getSession().getRoot(), "ECU_1/component.xml#SG"));
		TextBlockAtom name = new TextBlockAtom();
		name.setIdentifier("EcuName");
		name.setText("Engine control unit");
		component.add(name);
		IbEcuTool localTool = new IbEcuTool();
		localTool.setIdentifier("LocalEcuTool");
		component.add(localTool);
		tree.getSession().addModel(component);
		IbEcuToolIF tool = IndiaEdgeCasesSync.getAtomWithUrl(localTool.getUrlString(), IbEcuToolIF.class);

		// No reference has been set yet at this point, so the placeholder text comes back.
		assertEquals("NAME OF ECU UNKNOWN", tool.getEcuNameAsString());
		localTool.setEcuName("ECU_1/component.xml#SG/EcuName");
		assertEquals("Engine control unit", tool.getEcuNameAsString());
		// toString puts a fixed "DC-IbEcuTool - " prefix in front of the resolved name.
		assertEquals("DC-IbEcuTool - Engine control unit", tool.toString());
	}
}
