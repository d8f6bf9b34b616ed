/*
 * A named tactic result type. It carries an identifier passed to the superclass and a display
 * name, which getName returns wrapped in a SimpleMessage.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

public class OnlineRequestTacticReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver 
{
    private String name;
    
    /**
     * No-argument form with an empty identifier and no name; readResolve uses it.
     */
    public OnlineRequestTacticReturnType() {
		super("");
	}

	public OnlineRequestTacticReturnType(final String identifier, final String name)
    {
        super(identifier);
        setName(name);
    }
	
	@Override
    public MessageModel getName()
    {
        return new SimpleMessage(this.name);
    }

    /**
     * Returns a fresh no-argument instance, so a read result has an empty identifier and a null
     * name; readObject and writeObject handle no fields.
     */
    public Object readResolve(final ModelInput in)
    {
        return new OnlineRequestTacticReturnType();
    }

    public void readObject(final ModelInput in) {
    }

    public void writeObject(final ModelOutput out) {
    }

    public void setName(final String name_) {
        this.name = name_;
    }

}
