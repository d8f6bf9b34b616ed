/*
 * Tactic result type whose display name is a plain string assigned after construction and exposed
 * as a message model.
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

@Tactic
public class CopyModuleTacticReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver {

	private String name;
	
	public CopyModuleTacticReturnType() {
		super("");
	}

	public CopyModuleTacticReturnType(String id) {
		super(id);
	}

	@Override
	public MessageModel getName() {
		// Wraps the field anew on each call, so a later setName is reflected; before any setName
		// the wrapped value is null.
		return new SimpleMessage(name);
	}
	
	@Override
	public Object readResolve(ModelInput modelinput) {
		return new CopyModuleTacticReturnType();
	}
	
	public void readObject(ModelInput modelinput) {
		return;
	}
	
	public void writeObject(ModelOutput modeloutput) {
		return;
	}
	
	
	public void setName(String string){
		this.name = string;
	}

}
