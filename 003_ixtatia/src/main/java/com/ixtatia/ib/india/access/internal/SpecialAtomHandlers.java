/*
 * Runs extra actions on a value depending on which India element it belongs to. handle checks each
 * constant's element list and applies every constant whose list contains the element, in
 * declaration order.
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.Variable;

import java.util.Collection;

public enum SpecialAtomHandlers implements AtomHandling<Value> {

  CLEAR_BEFORE_READING(Collections.asArrayList(new IndiaElement[]{IndiaString.SCN_PRES_MBS,
      IndiaString.SCN_PRES_VIN_READ, IndiaString.SCN_PRES_SCN, IndiaString.SCN_PRES_CS, IndiaNode.SCN_CVN})) {

    @Override
    public void apply(Value atom) {
      // Only Variable values are cleared. Null or other Value kinds pass through untouched.
      if (atom != null && atom instanceof Variable variable) {
        variable.clearValue();
      }
    }
  };

  private final Collection<IndiaElement> atoms;

  SpecialAtomHandlers(Collection<IndiaElement> atoms) {
    this.atoms = atoms;
  }

  private boolean isRelatedToNode(IndiaElement node) {
    // Matching uses the collection's contains, so the elements' equals decides a match.
    return this.atoms.contains(node);
  }

  public static void handle(IndiaElement node, Value atom) {
    for (SpecialAtomHandlers handler : values())
      if (handler.isRelatedToNode(node))
        handler.apply(atom);

  }
}
