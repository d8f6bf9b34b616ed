/*
 * Persistent state of the central tool tactic: three untyped references named local master, tree
 * controller interface and symptom tree. Each setter returns the previous value so that an owning
 * atom can fire a property change with the old and new values. writeObject and readObject handle
 * the three references after the superclass state, and both must keep the same order, because
 * readObject assigns values strictly in the order they were written.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class IbCentralToolNucleus extends ContainerTacticSupportNucleus
{
  private Object localMaster;
  private Object treeControllerInterface;
  private Object symptomTree;
  public IbCentralToolNucleus()
  {
    super();
  }
  
  public Object getLocalMaster()
  {
    return localMaster;
  }
  
  /**
   * Returns the replaced value, which is null on the first assignment.
   */
  public Object setLocalMaster( Object newLocalMaster )
  {
    Object old = localMaster;
    localMaster = newLocalMaster;
    return old;
  }
  
  public Object getTreeControllerInterface()
  {
    return treeControllerInterface;
  }
  
  public Object setTreeControllerInterface( Object newTreeControllerInterface )
  {
    Object old = treeControllerInterface;
    treeControllerInterface = newTreeControllerInterface;
    return old;
  }
  
  public Object getSymptomTree()
  {
    return symptomTree;
  }
  
  public Object setSymptomTree( Object newSymptomTree )
  {
    Object old = symptomTree;
    symptomTree = newSymptomTree;
    return old;
  }
  
  public void writeObject( ModelOutput out, GrAtom owner ) throws IOException
  {
    super.writeObject( out, owner );
    writeReference( out, owner, localMaster );
    writeReference( out, owner, treeControllerInterface );
    writeReference( out, owner, symptomTree );
  }
  
  /**
   * The read order mirrors the write order; swapping any two lines would put each value into the
   * wrong field.
   */
  public void readObject( ModelInput in, GrAtom owner )throws IOException
  {
    super.readObject( in, owner );
    localMaster = in.readObject(Object.class);
    treeControllerInterface = in.readObject(Object.class);
    symptomTree = in.readObject(Object.class);
  }
}
