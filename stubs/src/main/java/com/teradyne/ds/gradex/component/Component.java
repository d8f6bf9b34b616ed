/* Stand-in for the diagnosis host runtime (not available here): a component of the vehicle model (an ECU, a system), holding its tools and data.
 * A component another model uses by reference (the model file that holds it, linked into a folder of that model) has that file's URL. */
package com.teradyne.ds.gradex.component;

import java.net.URL;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Component extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	/** The model file of the component this one refers to; null for a component of its own. */
	private URL reference;

	/** Makes this a reference to the component of the model file. */
	public void setReference(URL modelFile) {
		this.reference = modelFile;
	}

	/** The URL of the model file referred to, for a reference; else this component's own URL. */
	@Override
	public URL getUrl() {
		return reference != null ? reference : super.getUrl();
	}
}
