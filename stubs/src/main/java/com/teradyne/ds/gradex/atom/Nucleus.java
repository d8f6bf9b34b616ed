/* Stand-in for the diagnosis host runtime (not available here): the state of an atom that is saved with the model; the atom keeps it apart from its behaviour. */
package com.teradyne.ds.gradex.atom;

import java.io.IOException;
import java.io.Serializable;

import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

public class Nucleus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifier;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		out.writeObject(identifier);
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		identifier = in.readObject(String.class);
	}

	/** Writes a reference to another object: an atom as its URL, anything else as it is. */
	protected void writeReference(ModelOutput out, GrAtom owner, Object reference) throws IOException {
		out.writeObject(reference instanceof GrAtom ? ((GrAtom) reference).getUrlString() : reference);
	}
}
