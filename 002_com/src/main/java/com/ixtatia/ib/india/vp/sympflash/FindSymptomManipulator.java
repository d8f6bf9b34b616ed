/*
 * Makes sure a FindSymptom atom has a fixed set of children and reports any that are wrong.
 * initialise adds each missing top-level child: two messages, displayNameMessage and
 * fullDisplayNameMessage, each holding a messageArgs container with one string variable, and a
 * boolean named successful. check walks the same tree and adds an error for each child that is
 * missing or has the wrong type. getInsertClasses widens what may be inserted under the atom to
 * messages, string variables and boolean variables.
 */
package com.ixtatia.ib.india.vp.sympflash;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.message.MessageArguments;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

@Tactic
public class FindSymptomManipulator extends ContainerTacticSupportManipulator
{
  /**
   * Returns the classes of the superclass extended by messages, string variables
   * and boolean variables.
   *
   * @param context
   * @return the set of classes permitted for insertion
   */
  @Override
  public Set getInsertClasses(EditContext context)
  {
    // The set returned by the superclass is extended in place. Adding classes that are already
    // present has no effect, because it is a Set.
    Set classes = super.getInsertClasses(context);
    classes.addAll(ClassRegistry.getClasses(Message.class));
    classes.addAll(ClassRegistry.getClasses(StringVariable.class));
    classes.addAll(ClassRegistry.getClasses(BooleanVariable.class));
    return classes;
  }

  /**
   * Initialises the atom associated with this manipulator and creates the
   * required child atoms if they are missing.
   *
   * @param context
   *          the EditContext
   */
  @Override
  public void initialise(EditContext context)
  {
    super.initialise(context);
    FindSymptom fs = (FindSymptom) this.atom;
    // Each helper checks only for its top-level child. A message that already exists is left alone
    // even if its inner arguments are missing, and check reports that case instead.
    createDisplayNameMessageAtom(fs);
    createFullDisplayNameMessageAtom(fs);
    createSuccessfulAtom(fs);
  }

  private void createDisplayNameMessageAtom(FindSymptom fs)
  {
	  GrAtom findChildDisplayName = fs.findChild("displayNameMessage");

	  // Creating the child only when it is absent lets initialise run again on a loaded atom
	  // without adding a second copy.
	  if (findChildDisplayName == null)
	  {
		  Message displayMessage = new Message();
		  displayMessage.setIdentifier("displayNameMessage");
		  displayMessage.setPersistent(true);
		  // The text "{0}" is a placeholder for the message's first argument, which is the
		  // displayName variable added below.
		  displayMessage.setText(new SimpleMessage("{0}"));
		  fs.add(displayMessage);

		  // Any children the new Message holds are removed, so after the next step its only child
		  // is the messageArgs container.
		  displayMessage.removeAll(displayMessage.getChildren(GrAtom.class));

		  MessageArguments args = new MessageArguments();
		  args.setIdentifier("messageArgs");
		  args.setPersistent(true);
		  displayMessage.add(args);

		  StringVariableAtom displayName = new StringVariableAtom();
		  displayName.setIdentifier("displayName");
		  displayName.setPersistent(true);
		  args.add(displayName);

		  // Clears the new variable's children, so it starts with none.
		  displayName.removeAll(displayName.getChildren(GrAtom.class));
	  }
  }

  /**
   * Builds the same three-level structure as createDisplayNameMessageAtom, but with the
   * identifiers fullDisplayNameMessage and fullDisplayName. The name messageArgs is looked up
   * through each message separately.
   */
  private void createFullDisplayNameMessageAtom(FindSymptom fs)
  {
	  GrAtom findChildFullDisplayName = fs.findChild("fullDisplayNameMessage");

	  if (findChildFullDisplayName == null)
	  {
		  Message fullDisplayMessage = new Message();
		  fullDisplayMessage.setIdentifier("fullDisplayNameMessage");
		  fullDisplayMessage.setPersistent(true);
		  fullDisplayMessage.setText(new SimpleMessage("{0}"));
		  fs.add(fullDisplayMessage);

		  fullDisplayMessage.removeAll(fullDisplayMessage.getChildren(GrAtom.class));

		  MessageArguments args = new MessageArguments();
		  args.setIdentifier("messageArgs");
		  args.setPersistent(true);
		  fullDisplayMessage.add(args);

		  StringVariableAtom fullDisplayName = new StringVariableAtom();
		  fullDisplayName.setIdentifier("fullDisplayName");
		  fullDisplayName.setPersistent(true);
		  args.add(fullDisplayName);

		  fullDisplayName.removeAll(fullDisplayName.getChildren(GrAtom.class));
	  }
  }

  private void createSuccessfulAtom(FindSymptom fs)
  {
	  GrAtom findChildSuccessful = fs.findChild("successful");

	  if (findChildSuccessful == null)
	  {
		  BooleanVariableAtom sucessful = new BooleanVariableAtom();
		  sucessful.setIdentifier("successful");
		  sucessful.setPersistent(true);
		  // The default and the current value are both false, so a newly created flag reads as not
		  // successful.
		  sucessful.setDefaultValue(Boolean.FALSE);
		  sucessful.setValue(Boolean.FALSE);
		  fs.add(sucessful);
	  }
  }

  /**
   * Checks that the required child atoms exist and have the expected types.
   * Detected problems are added as errors.
   */
  @Override
  public void check()
  {
	super.check();
    FindSymptom fs = (FindSymptom) this.atom;

    // Each level is checked only when its parent was found. If displayNameMessage is missing, one
    // error is raised and its children are not checked.
    GrAtom message = checkChild(fs, "displayNameMessage", Message.class);
    if (message != null) {
      GrAtom arguments = checkChild(message, "messageArgs", MessageArguments.class);
      if (arguments != null) {
        checkChild(arguments, "displayName", StringVariable.class);
      }
    }
    message = checkChild(fs, "fullDisplayNameMessage", Message.class);
    if (message != null) {
      GrAtom arguments = checkChild(message, "messageArgs", MessageArguments.class);
      if (arguments != null) {
        checkChild(arguments, "fullDisplayName", StringVariable.class);
      }
    }
    checkChild(fs, "successful", BooleanVariable.class);
  }

  /**
   * Returns the child whenever it is found, even with the wrong type, so check still descends into
   * it. Returns null, without raising an error, when the parent is not a ContainerAtom. Errors are
   * keyed by the child identifier.
   */
  private GrAtom checkChild(GrAtom parent, String childID, Class childType)
  {
	  if (parent instanceof ContainerAtom) {
		  ContainerAtom container = (ContainerAtom) parent;
		  GrAtom child = container.findChild(childID);
	      if (child == null)
	      {
	    	  addError(DefaultCheckError.createError(childID, this,
	          "Child with identifier " + childID + " missing!", 10, 0));
	      }
	      else if (!childType.isInstance(child))
	      {
	        addError(DefaultCheckError.createError(childID, this,
	          "Child with identifier " + childID + " has wrong type. Required type: "
               + childType.getName(), 10, 0));
	      }
	      // A null child goes back to the caller, which then skips the deeper checks.
	      return child;
	  }
	  else
		  return null;
  }
}
