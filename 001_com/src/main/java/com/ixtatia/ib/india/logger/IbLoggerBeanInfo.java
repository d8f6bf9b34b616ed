package com.ixtatia.ib.india.logger;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("unchecked")
public class IbLoggerBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final int CLSID = 10016;

	private static final int RESID_LOGGERLEVEL_DISPLAYNAME = 3;
	  private static final int RESID_LOGGERMESSAGE_DISPLAYNAME = 4;

	private static final Logger logger =LogManager.getLogger(IbLoggerBeanInfo.class);
	
	/**
	 * This method returns the descriptors for the properties of the described atom, adding the log level and
	 * logger message properties to the inherited ones.
	 * 
	 * @return An array of PropertyDescriptor conatining PropertyDescriptors for the atoms properties.
	 */

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		
		try {
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[]{
							new LoggerLevelPropertyDescriptor(getBeanClass()),
							 new LoggerMessagePropertyDescriptor(getBeanClass())
							});
		} catch (IntrospectionException ie) {
		
			logger.error("Error adding property descriptors", ie);
			// On introspection failure this returns null instead of the property descriptors.
			return null;
		}
		
	}

	/**
	 * This method returns the class for the described bean.
	 * 
	 * @return Returns the IbLogger class.
	 */

	@Override
	protected Class<IbLogger> getBeanClass() {
		return IbLogger.class;
	}

	
	/**
	* This method returns the bean descriptor for the described atom.
	* 
	* @return Returns the bean descriptor for the described atom.
	*/

	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Resource ids under CLSID are 1 for the bean name, 2 for the group, and 3 and 4 for the
		// two property names.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));		
		
	    bd.setValue("BeanGroup1",GROUP_INDIA_TOOL + "/"+ Res.get(CLSID, 2));
	    return bd;
	}


	  private static class LoggerLevelPropertyDescriptor extends EnumPropertyDescriptor
	  {
	    LoggerLevelPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
	    {
	      // The property name must match the accessors on IbLogger, here getLogLevel and
	      // setLogLevel.
	      super(IbLogger.PROPERTY_LOGLEVEL, (Class) beanClass);
	      setDisplayName(Res.get(CLSID, RESID_LOGGERLEVEL_DISPLAYNAME));
	      setPreferred(true);
	      setMandatory(1);
	      // The index of each tag must stay aligned with the switch in IbLogger.execute, where 0
	      // is fatal and 5 is trace; reordering would change what stored levels mean.
	      String[] xmlTags = {"fatal", "error", "warn", "info", "debug", "trace"};
	      String[] tags = {"FATAL", "ERROR", "WARN", "INFO", "DEBUG", "TRACE"};
	      setTags(tags);
	      setXmlTags(xmlTags);
	    }
	  }

	  private static class LoggerMessagePropertyDescriptor extends StringObjectPropertyDescriptor
	  {
	    LoggerMessagePropertyDescriptor(Class<?> beanClass) throws IntrospectionException
	    {
	      // The name must match getLoggerMessage and setLoggerMessage on IbLogger.
	      super(IbLogger.PROPERTY_LOGGERMESSAGE, (Class) beanClass);
	      setDisplayName(Res.get(CLSID, RESID_LOGGERMESSAGE_DISPLAYNAME));
	      setPreferred(true);
	      setMandatory(2);
	    }
	  }
	  
	
}
