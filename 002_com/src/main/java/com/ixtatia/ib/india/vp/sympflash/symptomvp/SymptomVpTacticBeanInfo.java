/*
 * Supplies the editor-facing description of SymptomVpTactic: a bean descriptor in the authoring
 * group and five property descriptors for usecase, shortTestTool, ibRetrieveSymptom,
 * processStarterTree and isAutoStart. Each nested descriptor class fixes its property name,
 * display text, category, mandatory level and merge order in its constructor, and
 * getPropertyDescriptors appends one instance of each to the inherited descriptors. Display and
 * description strings are fetched with Res.get under CLSID, using the paired index constants
 * below. The usecase descriptor also lists the Usecase values as tags and matches search text
 * against the name of the selected value.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.vp.sympflash.IbRetrieveSymptom;
import com.dc.tactic.TaskRunner;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * This class presents the Tactic specific properties in the Bean Info dialog of xd tool. 
 */
@Tactic
public class SymptomVpTacticBeanInfo extends ContainerTacticSupportBeanInfo{
	
	/**
	 * Logger for introspection failures in this class and for text-matching failures in the nested
	 * usecase descriptor.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(SymptomVpTacticBeanInfo.class);
	/**
	 * Resource class id passed to every Res.get call here; index 1 holds the bean descriptor text
	 * and indices 2 to 11 hold the property texts.
	 */
	private static final int CLSID = 10385;
	
	public static final int RESID_USECASE_DISPLAYNAME				= 2;
	public static final int RESID_USECASE_SHORTDESC					= 3;
	
	private static final int RESID_SHORTTESTTOOL_DISPLAYNAME				= 4;
	private static final int RESID_SHORTTESTTOOL_SHORTDESC						= 5;
	
	private static final int RESID_COMPLAINT_DISPLAYNAME				= 6;
	private static final int RESID_COMPLAINT_SHORTDESC					= 7;
	
	private static final int RESID_PROCESSSTARTERTREE_DISPLAYNAME		= 8;
	private static final int RESID_PROCESSSTARTERTREE_SHORTDESC			= 9;
	
	private static final int RESID_AUTOSTART_DISPLAYNAME				= 10;
	private static final int RESID_AUTOSTART_SHORTDESC					= 11;

	@Override
	protected Class getBeanClass(){
		return SymptomVpTactic.class;
	}	
	
	/**
	 * Appends the five properties to the inherited descriptors, in the order usecase,
	 * shortTestTool, ibRetrieveSymptom, processStarterTree, isAutoStart. If any descriptor
	 * constructor throws IntrospectionException, the error is logged and null is returned, so the
	 * inherited descriptors are not returned either.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors(){
		try{
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new UsecasePropertyDescriptor(getBeanClass()),
					new ShortTestToolPropertyDescriptor(getBeanClass()),
					new IbRetrieveSymptomPropertyDescriptor(getBeanClass()),
					new DiagTreePropertyDescriptor(getBeanClass()),
					new AutoStartPropertyDescriptor(getBeanClass()));
			
		} catch (IntrospectionException e){
			logger.error("Error adding property descriptors", e);
		}
		
		return null;
	}
	
	@Override
	public BeanDescriptor getBeanDescriptor(){
		// Uses the text at index 1 of CLSID for the descriptor, then places the bean in the
		// authoring group through the "BeanGroup1" key.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}
	
	/**
	 * Enum-style descriptor for the usecase property; its choices come from
	 * SymptomVpTactic.Usecase.toStringArray().
	 */
	private final static class UsecasePropertyDescriptor extends EnumPropertyDescriptor{
		
		private UsecasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
			super("usecase", (Class) beanClass);
			setDisplayName(Res.get(CLSID,RESID_USECASE_DISPLAYNAME));
			setShortDescription(Res.get(CLSID,RESID_USECASE_SHORTDESC));
			setPreferred(true);
			// Usecase is the only property here given mandatory level 1; the other four use 2.
			setMandatory(1);
			setCategory(ContainerTacticSupportBeanInfo.CATEGORY_MAIN);
			setMergeOrder(100);
		}
		
		/**
		 * Tags and XML tags both come from the same array, so a stored index points to the same
		 * entry in each list.
		 */
		@Override
		public String[] getTags(){
			return getUscases();
		}
		
		@Override
		public String[] getXmlTags(){
			return getUscases();
		}
		
		/**
		 * Reads the property as an Integer index into the usecase names and matches the pattern
		 * against that name. For example, a value of 1 with three names matches against
		 * usecases[1]. A null value or an index outside 0 to length-1 gives false rather than an
		 * exception.
		 */
		@Override
		public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
			try{
				Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
				String[] usecases = getUscases();
				if (i == null || i.intValue() < 0 || i.intValue() >= usecases.length){
					return false;
				}
				String text = usecases[i.intValue()];
				return StringUtilities.match(pattern, text, caseSensitive);
			} catch (ReflectiveOperationException | IntrospectionException e){
				logger.debug(e.getMessage(), e);
				return false;
			}
		}

		private String[] getUscases() {
			return SymptomVpTactic.Usecase.toStringArray();
		}
	} 
	
	/**
	 * Object reference property "shortTestTool"; setReferenceClass restricts it to ShortTestTool.
	 */
	private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor{
		ShortTestToolPropertyDescriptor(Class beanClass) throws IntrospectionException{
			super("shortTestTool", beanClass);
			setDisplayName(Res.get(CLSID,RESID_SHORTTESTTOOL_DISPLAYNAME));
			setShortDescription(Res.get(CLSID,RESID_SHORTTESTTOOL_SHORTDESC));
			setPreferred(true);
			setMandatory(2);
			setCategory(ContainerTacticSupportBeanInfo.CATEGORY_MAIN);
			setMergeOrder(100);					
			setReferenceClass(ShortTestTool.class);
		}
	}
	
	/**
	 * Object reference property "ibRetrieveSymptom", restricted to IbRetrieveSymptom; its display
	 * texts use the COMPLAINT indices.
	 */
	private static class IbRetrieveSymptomPropertyDescriptor extends ObjectPropertyDescriptor{
		IbRetrieveSymptomPropertyDescriptor(Class beanClass) throws IntrospectionException{
			super("ibRetrieveSymptom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_COMPLAINT_DISPLAYNAME));
			setShortDescription(Res.get(CLSID, RESID_COMPLAINT_SHORTDESC));
			setPreferred(true);
			setMandatory(2);
			setCategory(ContainerTacticSupportBeanInfo.CATEGORY_MAIN);
			setMergeOrder(100);	
			setReferenceClass(IbRetrieveSymptom.class);
		}
	}
	
	/**
	 * Object reference property "processStarterTree", restricted to TaskRunner.
	 */
	private static class DiagTreePropertyDescriptor extends ObjectPropertyDescriptor{
		DiagTreePropertyDescriptor(Class beanClass) throws IntrospectionException{
			super("processStarterTree", beanClass);
			setDisplayName(Res.get(CLSID, RESID_PROCESSSTARTERTREE_DISPLAYNAME));
			setShortDescription(Res.get(CLSID, RESID_PROCESSSTARTERTREE_SHORTDESC));
			setPreferred(true);
			setMandatory(2);
			setCategory(ContainerTacticSupportBeanInfo.CATEGORY_MAIN);
			setMergeOrder(100);
			setReferenceClass(TaskRunner.class);
		}
	}
	
	/**
	 * Boolean property "isAutoStart"; the nucleus and presenter read it through getIsAutoStart.
	 */
	private static class AutoStartPropertyDescriptor extends BooleanPropertyDescriptor{
		AutoStartPropertyDescriptor(Class beanClass) throws IntrospectionException{
			super("isAutoStart", beanClass);
			setDisplayName(Res.get(CLSID, RESID_AUTOSTART_DISPLAYNAME));
			setShortDescription(Res.get(CLSID, RESID_AUTOSTART_SHORTDESC));
			setPreferred(true);
			setMandatory(2);
			setCategory(ContainerTacticSupportBeanInfo.CATEGORY_MAIN);
			setMergeOrder(100);
		}
	}
}
