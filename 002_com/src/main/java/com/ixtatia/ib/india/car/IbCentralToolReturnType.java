/*
 * Tactic result type for the central tool. It carries the identifier given to the superclass and a
 * display name set afterwards. The name is not persisted, because readObject and writeObject do
 * nothing, and readResolve returns a new instance with an empty identifier and no name.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

/**
 * Result type of the central tool tactic, identified by its identifier and shown by its name.
 */
@Tactic
public class IbCentralToolReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver {

	private String name;

	public IbCentralToolReturnType() {
		super("");
	}

	public IbCentralToolReturnType(String identifier) {
		super(identifier);
	}

	@Override
	public MessageModel getName() {
		// Wraps the current name; before setName is called, the wrapped name is null.
		return new SimpleMessage(name);
	}

	public Object readResolve(ModelInput in) {
		return new IbCentralToolReturnType();
	}

	public void readObject(ModelInput modelInput) {

	}

	public void writeObject(ModelOutput modelOutput) {

	}

	public void setName(String newName) {
		this.name = newName;
	}
}
