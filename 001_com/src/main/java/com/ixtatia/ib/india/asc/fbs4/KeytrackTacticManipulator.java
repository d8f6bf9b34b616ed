package com.ixtatia.ib.india.asc.fbs4;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.india.util.GrAtomCreatorImpl;
import com.ixtatia.ib.india.util.IGrAtomCreator;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class ensures that the needed String and Boolean variables will be attached as children to the
 * KeytrackTactic Object.<br>
 * Additionally, the method check() has been overriden in order to checked if everything is fine<br>
 *
 */
public class KeytrackTacticManipulator extends ContainerTacticSupportManipulator {

  private static final Logger logger = LogManager.getLogger(KeytrackTacticManipulator.class);
  private IGrAtomCreator grAtomCreator = new GrAtomCreatorImpl();

  /**
   * Extends the insertable classes from the superclass with every class registered for
   * StringVariable.
   */
  @Override
  public Set getInsertClasses(final EditContext editContext) {
    final Set classes = super.getInsertClasses(editContext);
    classes.addAll(ClassRegistry.getClasses(StringVariable.class));
    return classes;
  }

  /**
   * Creates the children of the KeytrackTactic Object: one String variable and
   * a number of Boolean variables.
   */
  @Override
  public void initialise(final EditContext editContext) {
    super.initialise(editContext);

    // The edited atom must be a KeytrackTactic, or this cast throws ClassCastException.
    final KeytrackTactic tactic = (KeytrackTactic)atom;


    // The identifier ends with a space. check() looks it up with the same string, so both must
    // stay identical character for character.
    addVarToTactic(tactic, "StringEnDisKidsMask ", StringVariableAtom.class);
    addVarToTactic(tactic, "BoolRadiobuttonLetztesSegment", BooleanVariableAtom.class);

    addVarToTactic(tactic, "BoolRadiobuttonZugelassen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolRadiobuttonGesperrt", BooleanVariableAtom.class);
    addVarToTactic(tactic,"BoolRadiobuttonSperreBeantragt", BooleanVariableAtom.class);
    addVarToTactic(tactic,"BoolRadiobuttonZulassungBeantragt", BooleanVariableAtom.class);

    addVarToTactic(tactic, "BoolSS1AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS2AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS3AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS4AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS5AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS6AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS7AktionDurchführen", BooleanVariableAtom.class);
    addVarToTactic(tactic, "BoolSS8AktionDurchführen", BooleanVariableAtom.class);

    addVarToTactic(tactic,"BoolRadiobuttonFrei", BooleanVariableAtom.class);
  }

  /**
   * A creation failure is only logged. The tactic is then left without that child, and check()
   * later reports it as missing.
   */
  private <T extends VariableAtom> void addVarToTactic(final KeytrackTactic tactic, final String keyTrackConst, final Class<T> clazz) {
    try {
      final T variableAtom = grAtomCreator.create(clazz, keyTrackConst);
      tactic.add(variableAtom);
    } catch (final com.ixtatia.ib.india.exception.IndiaException e) {
      logger.error(e.getMessage(), e);
    }
  }


  /**
   * Makes sure that the String and Boolean variables created in initialise are present
   * in the tactic.
   */
  @Override
  public void check() {
    super.check();

    final KeytrackTactic tactic = (KeytrackTactic)atom;

    // Every identifier checked here must match one created in initialise; order does not matter,
    // but spelling and trailing spaces do.
    checkChild(tactic, "StringEnDisKidsMask ", StringVariable.class);
    checkChild(tactic, "BoolRadiobuttonLetztesSegment", BooleanVariable.class);
    checkChild(tactic, "BoolRadiobuttonZugelassen", BooleanVariable.class);
    checkChild(tactic, "BoolRadiobuttonGesperrt", BooleanVariable.class);
    checkChild(tactic, "BoolRadiobuttonSperreBeantragt", BooleanVariable.class);
    checkChild(tactic, "BoolRadiobuttonZulassungBeantragt", BooleanVariable.class);
    checkChild(tactic,"BoolRadiobuttonFrei", BooleanVariable.class);

    checkChild(tactic,"BoolSS1AktionDurchführen", BooleanVariable.class);
    checkChild(tactic,"BoolSS2AktionDurchführen", BooleanVariable.class);
    checkChild( tactic,"BoolSS3AktionDurchführen", BooleanVariable.class);
    checkChild( tactic, "BoolSS4AktionDurchführen", BooleanVariable.class);
    checkChild( tactic,"BoolSS5AktionDurchführen", BooleanVariable.class);
    checkChild(tactic,"BoolSS6AktionDurchführen", BooleanVariable.class);
    checkChild(tactic,"BoolSS7AktionDurchführen", BooleanVariable.class);
    checkChild(tactic,"BoolSS8AktionDurchführen", BooleanVariable.class);

  }

  /**
   * This method checks, if a GrAtom is at least an instance of the &lt;Specified type&gt; and adds
   * an error to the ErrorList if it is not.
   * If the passed in GrAtom is not a <code>ContainerAtom</code>, null is returned.
   * If the container does not contain a child with the specified identifier, then it adds
   * an error to the ErrorList.
   * If the GrAtom contains a child with the specified identifier, this child is returned.<br>
   *
   * @return the GrAtom for the specified <p>identifier</p>
   */
  private Variable checkChild(final GrAtom parentAtom, final String childID, final Class<?> childType) {
    Variable result = null;

    if (parentAtom instanceof ContainerAtom) {
      Object o = null;
      try {
        if (childType.equals(BooleanVariable.class)) {
          o = IndiaHelperAsync.getBooleanVariable(containerAtom, childID);
        } else if (childType.equals(StringVariable.class)) {
          o = IndiaHelperAsync.getStringVariable(containerAtom, childID, true);
        } else {
          throw new IllegalStateException(new StringBuilder("Cannot handle type ").append(childType.getName()).toString());
        }
      } catch (IndiaException e) {
        logger.error(e.getMessage(), e);
      }
      if (o == null) {
        addError(DefaultCheckError.createError(childID, this, new StringBuilder("Child with identifier ").append(childID).append(" missing!")
            .toString(), 10, 0));
      } else if (!childType.isInstance(o)) {
        addError(DefaultCheckError.createError(childID, this, new StringBuilder("Child with identifier ").append(childID)
            .append(" has wrong type. Required type: ").append(childType.getName()).toString(), 10, 0));
      }
      result = (Variable)o;
    }

    return result;
  }

  /**
   * Replaces the creator used by initialise; it must be set before initialise runs to take effect.
   */
  void setGrAtomVariableCreator(IGrAtomCreator variableCreator) {
    this.grAtomCreator = variableCreator;
  }

}
