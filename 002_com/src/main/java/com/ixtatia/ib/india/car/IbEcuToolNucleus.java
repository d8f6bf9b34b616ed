/*
 * Persistent state behind IbEcuTool: three untyped references for the ECU name, a diagnosis tree
 * and an interface. Each setter returns the previous value so that the atom can fire property
 * changes. The diagnosis tree is persisted like the other two fields, although IbEcuTool exposes
 * no accessor for it.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class IbEcuToolNucleus extends ContainerTacticSupportNucleus {
    private Object ecuName;
    private Object diagTree;
    private Object fInterface;

    public Object getEcuName() {
      return ecuName;
    }

    public Object setEcuName( Object newEcuName ){
      Object old = ecuName;
      ecuName = newEcuName;
      return old;
    }

    public Object getDiagTree() {
      return diagTree;
    }

    public Object setDiagTree( Object newDiagTree ){
      Object old = diagTree;
      diagTree = newDiagTree;
      return old;
    }

    public Object getFInterface() {
      return fInterface;
    }

    public Object setFInterface( Object newFInterface ){
      Object old = fInterface;
      fInterface = newFInterface;
      return old;
    }

    /**
     * Writes the three references after the superclass state, in the order ECU name, diagnosis
     * tree, interface.
     */
    @Override
    public void writeObject( ModelOutput out, GrAtom owner ) throws IOException{
      super.writeObject( out, owner );

      writeReference( out, owner, ecuName );
      writeReference( out, owner, diagTree );
      writeReference( out, owner, fInterface );
    }

    /**
     * Reads the values back in exactly the order they were written, so any change to the writing
     * order must be mirrored here.
     */
    @Override
    public void readObject( ModelInput in, GrAtom owner ) throws IOException {
      super.readObject( in, owner );
      ecuName = in.readObject( Object.class );
      diagTree = in.readObject( Object.class ) ;
      fInterface = in.readObject( Object.class );
    }

}
