/*
 * Holds the model state of a DBL tactic: the business usecase and the version, both as untyped
 * objects. Both setters return the value they replace so the caller can fire a property change.
 * The usecase and version are persisted after the superclass data.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus or model representation of a dbl tactic.
 *
 */
@Tactic
public class DBLTacticNucleus extends ContainerTacticSupportNucleus {

    /** DBL business usecase.*/
    private Object dblBusinessUsecase;

    /** DBL business usecase version.*/
    private Object dblVersion;

    public Object getDblBusinessUsecase() {
        return dblBusinessUsecase;
    }

    /**
     * Returning the old value lets DBLTactic pass old and new to firePropertyChange in one step.
     */
    public Object setDblBusinessUsecase(Object usecase) {
        Object old = dblBusinessUsecase;
        dblBusinessUsecase = usecase;
        return old;
    }

    public Object getDblVersion() {
        return dblVersion;
    }

    public Object setDblVersion(Object version) {
        Object old = dblVersion;
        dblVersion = version;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, dblBusinessUsecase);
        writeReference(out, owner, dblVersion);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // The fields are read back in the order writeObject wrote them, usecase then version;
        // changing one order without the other swaps the values.
        dblBusinessUsecase = in.readObject(Object.class);
        dblVersion = in.readObject(Object.class);
    }

}
