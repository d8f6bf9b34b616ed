package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class MergeCodingToolContainerTacticNucleus extends ContainerTacticSupportNucleus  {
    // persistent data
  private int action;

    // constructor
    public MergeCodingToolContainerTacticNucleus() {
        super();
    }

    // getter / setter

    /**
     * Returns the action
     *
     * @return the action
     */
    public int getAction() {
        return action;
    }

    /**
     * Sets the action
     *
     * @param newAction the new action
     * @return the old action
     */
    public int setAction(int newAction) {
        // The previous value is returned so the caller can fire a property change with both the
        // old and the new value.
        int old = action;
        action = newAction;
        return old;
    }


    // IO

    /**
     * Writes the object to the model output
     *
     * @param out the model output
     * @param owner the owning gratom
     */
    @Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        // The action is written after the inherited data. readObject must read it back in the same
        // position, or stored models will not load correctly.
        super.writeObject(out, owner);

        out.writeInteger(action);
    }

    @Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);

        action = in.readInteger();
    }

}
