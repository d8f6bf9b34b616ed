/*
 * Keeps the tactic's chosen function as an untyped object and persists it along with the container
 * state: writeObject writes it after the superclass data, and readObject reads it back in that
 * same order.
 */
package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class IbFunctionTacticNucleus extends ContainerTacticSupportNucleus {

    private Object function;

    public Object setFunction(Object function) {
        Object old = this.function;
        this.function = function;
        return old;
    }

    public Object getFunction() {
        if (function != null) {
            return function;
        }
        // With no function set, this returns the boxed Integer 0 rather than null.
        return 0;
    }

    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // Must stay after super.writeObject so it matches the order readObject reads in.
        writeReference(out, owner, function);
    }

    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        function = (in.readObject(Object.class));
    }

}
