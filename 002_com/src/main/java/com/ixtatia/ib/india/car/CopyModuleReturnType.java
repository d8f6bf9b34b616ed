/*
 * Holds a tactic's result: an identifier handed to the base class and a name that is set
 * afterwards and exposed as a message. The persistence hooks read and write nothing, and
 * readResolve hands back a new instance from the no-argument constructor, with an empty identifier
 * and no name.
 */
package com.ixtatia.ib.india.car;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

/**
 * Diese Klasse ist die Result-Datenstruktur des Tactics.
 */
public class CopyModuleReturnType extends AbstractTacticResultType implements PersistentModel, ReadResolver {

   private String name;

   public CopyModuleReturnType() {
      super("");
   }

   public CopyModuleReturnType(String identifier) {
      super(identifier);
   }

   @Override
   public MessageModel getName() {
      // Until setName has been called, name is null and the null is what gets wrapped.
      return new SimpleMessage(name);
   }

   public Object readResolve(ModelInput in) {
      return new CopyModuleReturnType();
   }

   public void readObject(ModelInput modelinput) {

   }

   public void writeObject(ModelOutput modeloutput) {

   }

   public void setName(String n) {
      name = n;
   }
}
