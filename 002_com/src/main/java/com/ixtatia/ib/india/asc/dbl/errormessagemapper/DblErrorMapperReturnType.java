/*
 * Gives a tactic result an identifier and a display name; the name is set afterwards with setName,
 * and getName wraps it in a SimpleMessage. Nothing is written or read when the object is
 * persisted.
 */
package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

public class DblErrorMapperReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver
{

  private String name;

  public DblErrorMapperReturnType()
  {
    super("");
  }

  public DblErrorMapperReturnType(String identifier)
  {
    super(identifier);
  }

  @Override
  public MessageModel getName()
  {
    return new SimpleMessage(name);
  }

  public Object readResolve(ModelInput in)
  {
    // Deserialization yields a new instance with the empty identifier and no name, whatever was
    // stored.
    return new DblErrorMapperReturnType();
  }

  public void readObject(ModelInput in)
  {
  }

  public void writeObject(ModelOutput out)
  {
  }

  public void setName(String name)
  {
    this.name = name;
  }

}
