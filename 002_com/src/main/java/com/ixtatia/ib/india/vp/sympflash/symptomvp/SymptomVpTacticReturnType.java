/*
 * Result type of the tactic. It carries an identifier for the superclass and a display name shown
 * through getName. Its persistence hooks write and read nothing, and readResolve replaces any read
 * instance with a new one that has an empty identifier.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

/**
 * The return type of the SymptomVp Tactic
 */
@Tactic
public class SymptomVpTacticReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver{
	
	/**
	 * Display name, set after construction by setName; it stays null until then, and getName wraps
	 * whatever value it holds.
	 */
	private String name;
	
	@SuppressWarnings("all")//We deactivate this warning since the identifier value is irrelevant for the TacticResultType
	public SymptomVpTacticReturnType() {
		super("");//$NON-NLS-1$
	}
	
	public SymptomVpTacticReturnType(String identifier){
		super(identifier);
	}
	
	@Override
	public MessageModel getName() {
		return new SimpleMessage(name);
	}
	
	/**
	 * Every deserialized instance becomes a fresh object, so its name is null and its identifier
	 * is empty.
	 */
	@Override
	public Object readResolve(ModelInput in){
		return new SymptomVpTacticReturnType();
	}

	@Override
	public void readObject(ModelInput in){
		
	}

	@Override
	public void writeObject(ModelOutput out){
		
	}
	
	public void setName(String n){
		this.name = n;
	}
}
