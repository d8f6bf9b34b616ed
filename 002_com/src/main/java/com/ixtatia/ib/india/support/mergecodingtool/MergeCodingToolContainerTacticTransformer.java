/*
 * Offers five transformations from a linked MergeCodingTool, each producing a container tactic
 * preset to one merge coding action, so an editor can pick which step the new tactic performs. All
 * five share one builder that copies the source's identifier and places a persistent shortcut to
 * the source inside the tactic.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.Base;

import java.util.Collection;

@Tactic
public class MergeCodingToolContainerTacticTransformer extends ContainerAtomTransformer {

	public MergeCodingToolContainerTacticTransformer() {
		super();
	}

    @SuppressWarnings({"rawtypes","unchecked"})
	@Override
	public Collection<TransformationPath> getTransformations(Transformation trans) throws Exception, InstantiationException,IllegalAccessException  {
    	Collection<TransformationPath> transformations = super.getTransformations(trans);
		
		// Paths are added in the order before flashing, before change, before SCN coding,
		// finalize, initialize, each titled after its action; transformations that do not match
		// return only the inherited paths.
		if (trans.isLinkTo(MergeCodingTool.class)) {
			// Each path gets its own tactic and shortcut, built by a separate call to
			// createCodingContainerTactic.
			TransformationPath path = new TransformationPath(createCodingContainerTactic(trans, MergeCodingState.getValue(MergeCodingState.ACTION_BEFORE_FLASHING) ));
			path.setTitle("BEFORE_FLASHING");
	        transformations.add(path);
	        
	        path = new TransformationPath(createCodingContainerTactic(trans, MergeCodingState.getValue(MergeCodingState.ACTION_BEFORE_CHANGE) ));
			path.setTitle("ACTION_BEFORE_CHANGE");
	        transformations.add(path);
	        
	        path = new TransformationPath(createCodingContainerTactic(trans, MergeCodingState.getValue(MergeCodingState.ACTION_BEFORE_SCN_CODING) ));
			path.setTitle("ACTION_BEFORE_SCN_CODING");
	        transformations.add(path);
	        
	        path = new TransformationPath(createCodingContainerTactic(trans, MergeCodingState.getValue(MergeCodingState.ACTION_FINALIZE) ));
			path.setTitle("ACTION_FINALIZE");
	        transformations.add(path);
	        
	        path = new TransformationPath(createCodingContainerTactic(trans, MergeCodingState.getValue(MergeCodingState.ACTION_INITIALIZE) ));
			path.setTitle("ACTION_INITIALIZE");
	        transformations.add(path);
		}
		return transformations;
	}
    
    private Object createCodingContainerTactic(Transformation trans, int action)throws InstantiationException, IllegalAccessException {
    	
    	GrAtom source = (GrAtom) trans.getSource();
        String id = source.getIdentifier();
        MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) trans.instantiate(MergeCodingToolContainerTactic.class);
        tactic.setIdentifier(id);
        // The action is stored through setAction, so it lands in the nucleus and fires a property
        // change.
        tactic.setAction(action);
      
        GrShortcut shortcut = (GrShortcut) trans.instantiate(GrShortcut.class);
        String shortcutId = Base.getIdentifier(source);
        // An empty identifier from Base is replaced by "id", which keeps the shortcut's identifier
        // non-empty.
        if ("".equals(shortcutId)){
          shortcutId = "id";
        }
        shortcut.setIdentifier(shortcutId);
        shortcut.setPersistent(true);
        
        shortcut.setTargetValue(source);
        tactic.add(shortcut);
		
		return tactic;
	}
	    

}
