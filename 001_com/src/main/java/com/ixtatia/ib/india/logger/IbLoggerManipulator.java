package com.ixtatia.ib.india.logger;

import com.ixtatia.ib.common.services.ClassRegistryInterface;
import com.ixtatia.ib.common.services.ContainerTacticSupportManipulatorInterface;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

public class IbLoggerManipulator extends ContainerTacticSupportManipulator{
	 
	
    /**
	 * Returns the classes which can be inserted as children: the default insert classes
	 * of a container tactic plus all registered component child classes.
	 *
	 * @return the set of insertable classes
	 */
	
    @Override
    public Set getInsertClasses(EditContext context)
    {
    	// Insertable children are the default container tactic classes plus every registered
    	// ComponentChild class.
    	Set s = ServiceRegistry.INSTANCE.getService(ContainerTacticSupportManipulatorInterface.class).getInsertClasses(context);    	
    	s.addAll(ServiceRegistry.INSTANCE.getService(ClassRegistryInterface.class).getClasses(ComponentChild.class));
    	return s; 
    }
    
}
