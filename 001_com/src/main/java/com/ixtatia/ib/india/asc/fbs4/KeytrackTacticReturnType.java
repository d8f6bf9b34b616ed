/*
 * Describes a tactic result type whose display name is wrapped in a message. Nothing is written
 * when it is persisted, and reading one back yields a fresh empty instance.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

public class KeytrackTacticReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver {

  private String name;

  /**
   * Passes empty strings to the superclass and leaves name null.
   */
  public KeytrackTacticReturnType() {
    super("", "");
  }

  public KeytrackTacticReturnType(final String identifier, final String name) {
    super(identifier);
    this.name = name;
  }

  @Override
  public MessageModel getName() {
    // Wraps the stored name in a new SimpleMessage on every call.
    return new SimpleMessage(name);
  }


  @Override
  public Object readResolve(final ModelInput in) {
    // Returns a new no-argument instance, so neither the identifier nor the name comes back from
    // the stream.
    return new KeytrackTacticReturnType();
  }

  @Override
  public void readObject(final ModelInput in) {
  }

  /**
   * Writes nothing, matching the empty readObject above.
   */
  @Override
  public void writeObject(final ModelOutput out) {
  }


}
