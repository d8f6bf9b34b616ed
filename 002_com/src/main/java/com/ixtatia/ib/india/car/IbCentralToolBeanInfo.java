/*
 * Describes IbCentralTool for java.beans introspection: the inherited property descriptors plus
 * three object properties for local master, tree controller interface and symptom tree. Display
 * names and descriptions are looked up in the Res resource table under CLSID by small indexes,
 * with indexes 1 and 2 used for the bean name and its group entry. Each nested descriptor is bound
 * to the matching property constant of IbCentralTool. Each one marks its property preferred, sets
 * a mandatory level and restricts the value to a reference class.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

	@Tactic
	public class IbCentralToolBeanInfo extends ContainerTacticSupportBeanInfo {

		/**
		 * Resource table key for this bean; every Res.get call here passes it together with one of
		 * the index constants below.
		 */
		private static final int CLSID = 10013;
		private static final int RESID_LOCALMASTER_DISPLAYNAME = 3;
		private static final int RESID_LOCALMASTER_SHORTDESC = 4;
		private static final int RESID_TREECONTROLLERINTERFACE_DISPLAYNAME = 5;
		private static final int RESID_TREECONTROLLERINTERFACE_SHORTDESC = 6;
		private static final int RESID_SYMPTOMTREE_DISPLAYNAME = 7;
		private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolBeanInfo.class);

		@Override
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				// The inherited descriptors come first, and the three custom ones are appended in
				// this order.
				return addPropertyDescriptors(super.getPropertyDescriptors(),
						new PropertyDescriptor[] { new LocalMasterPropertyDescriptor(getBeanClass()), new TreeControllerInterfacePropertyDescriptor(getBeanClass()), 
								new SymptomTreePropertyDescriptor(getBeanClass())});
			} catch (IntrospectionException ie) {
				// If a descriptor cannot be built, the error is logged and null is returned
				// instead of a descriptor array.
				logger.error("Error adding property descriptors", ie);
				return null;
			}
		}		

		protected Class getBeanClass() {
			return IbCentralTool.class;
		}

		public BeanDescriptor getBeanDescriptor() {
			BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
			// The group path is GROUP_INDIA_TOOL, a slash, then the resource text at index 2.
			bd.setValue("BeanGroup1", GROUP_INDIA_TOOL + "/" + Res.get(CLSID, 2));
			return bd;
		}
		

		
		/**
	     * Specialized Localmaster PropertyDescriptor
	     * 
	     */

	    private static class LocalMasterPropertyDescriptor extends
		    ObjectPropertyDescriptor {
	    	
		LocalMasterPropertyDescriptor(Class beanClass)
			throws IntrospectionException {
		// The name comes from IbCentralTool's constant, so changing it there changes which
		// property this descriptor describes.
		super(IbCentralTool.PROPERTY_LOCALMASTER, beanClass);
		setDisplayName(Res.get(CLSID, RESID_LOCALMASTER_DISPLAYNAME));
		setShortDescription(Res
			.get(CLSID, RESID_LOCALMASTER_SHORTDESC));
		setPreferred(true);
		// Mandatory levels differ per descriptor: 2 here, 1 for the tree controller interface and
		// 0 for the symptom tree.
		setMandatory(2);
		// Only IbEcuTool objects can be referenced as the local master.
		setReferenceClass(IbEcuTool.class);
	    }
	 
	    }
	    
	    
	    
	    
	    private static class TreeControllerInterfacePropertyDescriptor extends ObjectPropertyDescriptor{
	
			TreeControllerInterfacePropertyDescriptor(Class beanClass) throws IntrospectionException {
				super(IbCentralTool.PROPERTY_TREECONTROLLERINTERFACE, beanClass);
				
				setDisplayName(Res.get(CLSID, RESID_TREECONTROLLERINTERFACE_DISPLAYNAME));
				setShortDescription(Res.get(CLSID, RESID_TREECONTROLLERINTERFACE_SHORTDESC));
				setPreferred(true);
				setMandatory(1);
				// The value is restricted to a SimpleInternalFolder.
				setReferenceClass(SimpleInternalFolder.class);
				
			}
	    	
	    }

	    private static class SymptomTreePropertyDescriptor extends ObjectPropertyDescriptor{
	
			SymptomTreePropertyDescriptor(Class beanClass) throws IntrospectionException {
				super(IbCentralTool.PROPERTY_SYMPTOMTREE, beanClass);
				
				// Only a display name is set; no short description is used for this property.
				setDisplayName(Res.get(CLSID, RESID_SYMPTOMTREE_DISPLAYNAME));
			
				setPreferred(true);
				setMandatory(0);
				// The value is restricted to a HierarchicalSymptomRef.
				setReferenceClass(HierarchicalSymptomRef.class);
				
			}
	    	
	    }
	}
