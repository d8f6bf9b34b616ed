/* Stand-in for the diagnosis host runtime (not available here): the stream a model is saved to; the nuclei of the atoms write their state to it. */
package com.teradyne.ds.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ModelOutput {

	private final ObjectOutputStream out;

	public ModelOutput(OutputStream stream) throws IOException {
		this.out = new ObjectOutputStream(stream);
	}

	public void writeObject(Object object) throws IOException {
		out.writeObject(object);
	}

	public void writeBoolean(boolean value) throws IOException {
		out.writeBoolean(value);
	}

	public void writeInteger(int value) throws IOException {
		out.writeInt(value);
	}
}
