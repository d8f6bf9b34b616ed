/*
 * Holds three untyped symptom references for a FindSymptom tactic and saves them after the base
 * nucleus data. Each setter returns the value it replaced, so the caller can fire a property
 * change with both the old and the new value.
 */
package com.ixtatia.ib.india.vp.sympflash;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class FindSymptomNucleus extends ContainerTacticSupportNucleus
{


  private Object symptomID;
  private Object symptomTree;
  private Object symptomType;


  public Object getSymptomID()
  {
    return symptomID;
  }
  /**
   * Returns the previous value instead of void, so the caller can report the change.
   */
  public Object setSymptomID(Object o)
  {
    Object old = symptomID;
    this.symptomID = o;
    return old;
  }

  public Object getSymptomTree()
  {
    return symptomTree;
  }
  public Object setSymptomTree(Object o)
  {
    Object old = symptomTree;
    this.symptomTree = o;
    return old;
  }

  public Object getSymptomType()
  {
    return symptomType;
  }
  public Object setSymptomType(Object o)
  {
    Object old = symptomType;
    this.symptomType = o;
    return old;
  }


  /**
   * Writes this objects data to the ModelOutput
   */
  @Override
  public void writeObject( ModelOutput out, GrAtom site )
    throws IOException
  {
    super.writeObject( out, site );

    // The three values are written in the same order that readObject reads them back. Changing the
    // order on one side only would put the stored values into the wrong fields.
    writeReference( out, site, symptomID );
    writeReference( out, site, symptomTree );
    writeReference( out, site, symptomType );
  }

  /**
   * Reads this objects data from ModelInput
   */
  @Override
  public void readObject( ModelInput in, GrAtom site )
    throws IOException
  {
    super.readObject( in, site );

    // Reads the values in the order writeObject wrote them.
    symptomID = in.readObject();
    symptomTree = in.readObject( Object.class );
    symptomType = in.readObject( Object.class );
  }


}
