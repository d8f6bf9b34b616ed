/*
 * Describes CopymoduleTactic's properties to the authoring tools. It appends four descriptors to
 * the inherited ones, each preferred and each passing 1 to setMandatory, and it builds a bean
 * descriptor placed in the authoring group. Every display name and short description is fetched
 * with Res.get, using CLSID and a resource id for each property. Three properties use
 * string-object descriptors. The extension property uses an enum descriptor whose tags, XML tags
 * and text matching all read Extension.toStringArray(), with the stored Integer as the index.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class CopymoduleTacticBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleTacticBeanInfo.class);
	
	// Unique identifier.
    private static final int CLSID = 0x2940;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CopymoduleTacticBeanInfo.class);

    
	@Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // If any descriptor constructor throws IntrospectionException or a RuntimeException,
            // the warning is logged and the method returns null instead of a partial array.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
            			new CurrentSoftwarePropertyDescriptor(getBeanClass()),
                        new NewSoftwarePropertyDescriptor(getBeanClass()),
                        new ExtensionPropertyDescriptor(getBeanClass()),
						new IgnoreLateboundsForTheseDiogenesNamesDescriptor(getBeanClass()),
                    });
        } catch (final IntrospectionException | RuntimeException e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        return null;
    }

    @Override
    protected Class<CopymoduleTactic> getBeanClass() {
        // The narrowed return type lets getBeanClass() be passed straight to the descriptor
        // constructors that expect Class<CopymoduleTactic>.
        return CopymoduleTactic.class;
    }


    @Override
    public BeanDescriptor getBeanDescriptor() {
    	// Resource 1 under CLSID supplies the text for the bean descriptor. The BeanGroup1 value
    	// then files the tactic under GROUP_AUTHORING.
    	BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    	bd.setValue("BeanGroup1", GROUP_AUTHORING);
    	return bd;
    }
    
    
	
	
	private static class CurrentSoftwarePropertyDescriptor extends StringObjectPropertyDescriptor {
	    private static final int RESID_CURRENTSOFTWARE_SHORTDESC = 9;
		
		CurrentSoftwarePropertyDescriptor(Class<CopymoduleTactic> beanClass) throws IntrospectionException {
		    super(CopymoduleTactic.PROPERTY_CURRENTSOFTWARE, beanClass);
	        // The display name uses resource id 2 inline. The short description uses the named
	        // constant below.
	        setDisplayName(Res.get(CLSID, 2));
	        setShortDescription(Res.get(CLSID, RESID_CURRENTSOFTWARE_SHORTDESC));
	        setPreferred(true);
	        // Same preferred and mandatory settings as the other three descriptors.
	        setMandatory(1);
	    }
	}
	
	private static class NewSoftwarePropertyDescriptor extends StringObjectPropertyDescriptor {
		
		private static final int RESID_NEWSOFTWARE_DISPLAYNAME = 3;
		private static final int RESID_NEWSOFTWARE_SHORTDESC = 10;
		
		NewSoftwarePropertyDescriptor(final Class<CopymoduleTactic> beanClass)
                throws IntrospectionException {
            // Resource ids 3 and 10 are looked up under the same CLSID.
            super(CopymoduleTactic.PROPERTY_NEWSOFTWARE, beanClass);
            setDisplayName(Res.get(CLSID, RESID_NEWSOFTWARE_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_NEWSOFTWARE_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
        }
    }

	
	
	private static class IgnoreLateboundsForTheseDiogenesNamesDescriptor extends StringObjectPropertyDescriptor {

		private static final int RESID_IGNORELATEBOUNDS_DISPLAYNAME = 7;
		private static final int RESID_IGNORELATEBOUNDS_SHORTDESC = 8;

		public IgnoreLateboundsForTheseDiogenesNamesDescriptor(Class<CopymoduleTactic> beanClass)
				throws IntrospectionException {
	            // This constructor is public, unlike the other descriptors. Its resource ids are 7
	            // and 8.
	            super(CopymoduleTactic.PROPERTY_IGNORE_LATEBOUNTS_FOR_THESE_DIOGENESNAMES, beanClass);
	            setDisplayName(Res.get(CLSID, RESID_IGNORELATEBOUNDS_DISPLAYNAME));
	            setShortDescription(Res.get(CLSID, RESID_IGNORELATEBOUNDS_SHORTDESC));
	            setPreferred(true);
	            setMandatory(1);
			
		}
		
	}

	

	
	
	
	
	/**
	 * The property's value is an Integer position into the Extension string array, not the text
	 * itself.
	 */
	private static class ExtensionPropertyDescriptor extends EnumPropertyDescriptor {
        private static final int RESID_EXTENSION_SHORTDESC = 5;
		private static final int RESID_EXTENSION_DISPLAYNAME = 4;

		ExtensionPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            // The raw cast is needed because this constructor takes Class<?> while the other
            // descriptors take Class<CopymoduleTactic>.
            super(CopymoduleTactic.PROPERTY_EXTENSION, (Class) beanClass);
            
            setDisplayName(Res.get(CLSID, RESID_EXTENSION_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_EXTENSION_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
        }

        @Override
        public String[] getTags() {
            // Tags and XML tags return the same array, so a stored value i shows and serialises as
            // entry i. For example, 0 maps to the first element of Extension.toStringArray().
            return getExtensions();
        }

        @Override
        public String[] getXmlTags() {
            // Kept identical to getTags so that the displayed and the written tag for a value
            // never differ.
            return getExtensions();
        }

        @Override
        public boolean matchesText(final Object bean, final String pattern, final boolean caseSensitive) {
            try {
                final Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
                if (i == null) {
                    return false;
                }

                // A null property counts as no match. Any other value must be an Integer within that
                // array's range; only reflection and introspection failures are turned into false.
                final String text = getExtensions()[i.intValue()];

                // The pattern is matched against the extension text, not against the number. A
                // search text therefore finds the tactic only through the label that its Integer
                // selects.
                return StringUtilities.match(pattern, text, caseSensitive);
            } catch (final ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
                return false;
            }

        }

        /**
         * @return extension tags
         */
        private String[] getExtensions() {
            // Every lookup builds the array through Extension.toStringArray, so the order of
            // entries there fixes what each stored Integer means.
            return Extension.toStringArray();
        }
    }
}
