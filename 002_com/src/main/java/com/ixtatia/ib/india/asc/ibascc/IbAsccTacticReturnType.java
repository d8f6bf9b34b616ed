/*
 * A tactic result type identified by a string, which exposes a plain text name. It persists
 * nothing: writeObject and readObject are empty, and readResolve yields a fresh instance with an
 * empty identifier and no name, so neither value survives a write and read.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

@SuppressWarnings("PMD.RedundantTypesCheck")
@Tactic
public class IbAsccTacticReturnType
extends AbstractTacticResultType
implements PersistentModel, ReadResolver  {
    
    private String name;

    public IbAsccTacticReturnType() {
        super("");
    }
    
    public IbAsccTacticReturnType(String identifier, String name) {
        super( identifier );
        setName(name);
    }

    @Override
    public MessageModel getName() {
        // A new message wrapping the current name is built on each call; after the no-argument
        // constructor the name is null.
        return new SimpleMessage(name);
    }
    
    public Object readResolve(ModelInput in) {
        return new IbAsccTacticReturnType();
    }

    public void readObject(ModelInput in) {}

    public void writeObject(ModelOutput out) {}

    public void setName(String value){
        name = value;
    }
}
