package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

/**
 * Manipulator class for the DblErrorMessageMapper container.
 */
public class DblErrorMessageMapperManipulator extends ContainerTacticSupportManipulator
{

  /**
   * Checks the container, which must not be empty
   */
  @Override
  public void check()
  {
    super.check();
    // Goes with getTextBlocks, which returns null when the container has no enabled children.
    checkNotEmpty();
  }

  /**
   * Gets a set of classes that are allowed to be inserted in this object
   *
   * @param context The insert context
   * @return A Set of java.lang.Class objects
   */
  @Override
  @SuppressWarnings("unchecked")
  public Set getInsertClasses(EditContext context)
  {
    // Every registered Message class becomes insertable, and these are what getTextBlocks
    // collects.
    Set set = super.getInsertClasses(context);
    set.addAll(ClassRegistry.getClasses(Message.class)); // allow inserting Message text blocks
    return set;
  }
}
