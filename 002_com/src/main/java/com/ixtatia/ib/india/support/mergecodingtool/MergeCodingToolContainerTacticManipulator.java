/*
 * Lets editors insert merge coding tools into this container tactic and offers a transformation
 * that turns a linked MergeCodingTool into a container tactic set to the before-flashing action.
 * The check adds a rule that the container must not be empty.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.transformation.MultiTransformationPath;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Collection;
import java.util.Set;

@Tactic
public class MergeCodingToolContainerTacticManipulator extends ContainerTacticSupportManipulator
{
  
  public MergeCodingToolContainerTacticManipulator()
  {
    super();
  }
  
  @Override
  public Set getInsertClasses(EditContext context)
  {
    Set s = super.getInsertClasses(context);
    // Adds every class the registry lists for MergeCodingTool to the inherited set of insertable
    // classes.
    s.addAll(ClassRegistry.getClasses(MergeCodingTool.class));
    return s;
  }
  
  @SuppressWarnings({"unchecked","rawtypes"})
  @Override
  protected Collection<TransformationPath> getDirectTransformations(Transformation trans)
  throws Exception, InstantiationException, IllegalAccessException
  {
    Collection<TransformationPath> paths = super.getDirectTransformations(trans);
    
    // Only transformations that link to a MergeCodingTool gain the extra path; all others return
    // the inherited paths unchanged.
    if (trans.isLinkTo(MergeCodingTool.class))
    {

    	GrAtom source = (GrAtom) trans.getSource();
        String id = source.getIdentifier();
        // The new tactic takes the source's identifier and the before-flashing action, then
        // receives a persistent shortcut to the source tool as its content.
        MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) trans.instantiate(MergeCodingToolContainerTactic.class);
        tactic.setIdentifier(id);
        tactic.setAction(MergeCodingState.getValue(MergeCodingState.ACTION_BEFORE_FLASHING));

        GrShortcut shortcut = (GrShortcut) trans.instantiate(GrShortcut.class);
        String shortcutId = Base.getIdentifier(source);
        // An empty identifier from Base is replaced by "id", so the shortcut always carries a
        // non-empty identifier.
        if ("".equals(shortcutId)){
          shortcutId = "id";
        }
        shortcut.setIdentifier(shortcutId);
        shortcut.setPersistent(true);
        shortcut.setTargetValue(source);
        tactic.add(shortcut);
        MultiTransformationPath path = new MultiTransformationPath(new Object[] {tactic});
        path.setTitle("BEFORE_FLASHING");
        ((Collection) paths).add(path);
    }
    return paths;
  }
  
  @Override
  public void check(){
	  super.check();
	  checkNotEmpty();
  }

}
