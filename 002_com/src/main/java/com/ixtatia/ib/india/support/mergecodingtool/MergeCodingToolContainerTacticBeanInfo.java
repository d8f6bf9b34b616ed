/*
 * Describes the merge coding container tactic to the property framework, with a bean name from
 * resource table 21023 in the communication group and one added enumerated property, action, whose
 * choices are the five merge coding steps. On an introspection failure the method logs and returns
 * an empty array, dropping the inherited descriptors too.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BeanInfoSupport;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class MergeCodingToolContainerTacticBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final IBProtocol logger = IBProtocol.getLogger(MergeCodingToolContainerTacticBeanInfo.class);
	private static final int CLSID = 21023; 
	
	@Override
	protected Class<?> getBeanClass() {
		return MergeCodingToolContainerTactic.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", BeanInfoSupport.GROUP_COMMUNICATION);
		return bd;
	}
	
	@Override
	  public PropertyDescriptor[] getPropertyDescriptors() {
	    try {
	      return addPropertyDescriptors(super.getPropertyDescriptors(),
	        new PropertyDescriptor[] {
	    		new ActionPropertyDescriptor(beanClass),
	          });
	    } catch (IntrospectionException e) {
			logger.error("Error adding property descriptors", e);
	    }
	    return new PropertyDescriptor[0];
	  }

	  private static class ActionPropertyDescriptor extends EnumPropertyDescriptor
	  {
	    ActionPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
	      super("action", beanClass);
	      setDisplayName(Res.get(CLSID, 2));
	      setPreferred(true);
	      setMandatory(1);

	      // The XML tags pair by position with the display names from getActionNames, so index 0
	      // stores INITIALIZE and shows the initialize name; reordering either list alone breaks
	      // that pairing.
	      String[] xmlTags = new String[] {"INITIALIZE", "BEFORE-CHANGE", "BEFORE-FLASHING", "BEFORE-SCN-CODING", "FINALIZE"};

	      // display tags come from the localized action names
	      setTags(MergeCodingToolContainerTactic.getActionNames());
	      setXmlTags(xmlTags);
	    }
	  }

}
