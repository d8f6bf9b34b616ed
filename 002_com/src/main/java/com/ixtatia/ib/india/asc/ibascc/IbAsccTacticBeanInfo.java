/*
 * JavaBeans metadata for IbAsccTactic. It adds four property descriptors to those of the
 * superclass and describes the bean with a resource display name in the communication tactic
 * group. Three descriptors are enumerations whose tags are the labels of TacticUseCases,
 * DblUseCases and Fbs4UseCases in ordinal order, so a stored value of 3 selects the fourth label.
 * The fourth is a boolean for the error message mapper. All display texts are fetched from the
 * resource table under CLSID using the RESID ids below.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class IbAsccTacticBeanInfo extends ContainerTacticSupportBeanInfo {
    
    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTacticBeanInfo.class);

    /**
     * Resource class id used for every Res.get lookup here and returned by getCLSID.
     */
    private static final int CLSID = 10221;

    /**
     * Entry ids inside the CLSID resource table. The mapper property has separate display-name and
     * short-description entries, while each use-case property uses one entry for both.
     */
    private static final int RESID_DISPLAY_NAME = 1;
    private static final int RESID_ASCCUSECASE_NAME = 3;
    private static final int RESID_DBLUSECASE_NAME = 4;
    private static final int RESID_FBS4USECASE_NAME = 5;
    private static final int RESID_USEERRORMESSAGEMAPPER_SHORTDESC = 7;
    private static final int RESID_USEERRORMESSAGEMAPPER_DISPLAYNAME = 6;
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Appends the four descriptors to the superclass ones. If any constructor throws
            // IntrospectionException, the error is logged and null is returned, with no descriptor
            // array at all.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new ASCCUseCasePropertyDescriptor(getBeanClass()),
                    new DBLUseCasePropertyDescriptor(getBeanClass()),
                    new Fbs4UseCasePropertyDescriptor(getBeanClass()),
                    new UseErrorMessageMapperPropertyDescriptor(getBeanClass())});
        } catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
            return null;
        }
    }

    protected Class<IbAsccTactic> getBeanClass() {
        return IbAsccTactic.class;
    }
    
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, RESID_DISPLAY_NAME));
        // BeanGroup1 places the tactic in the communication tactic group.
        bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);
        return bd;
    }

    private static final class ASCCUseCasePropertyDescriptor extends EnumPropertyDescriptor {
        private ASCCUseCasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            super(IbAsccTactic.PROPERTY_ASCC_USECASE, (Class) beanClass);
            // Display name and short description share one resource entry. The settings below make
            // the property preferred and mandatory, put it in the main category and give it merge
            // order 100, the same as the DBL and Fbs4 descriptors.
            setDisplayName(Res.get(CLSID, RESID_ASCCUSECASE_NAME));
            setShortDescription(Res.get(CLSID, RESID_ASCCUSECASE_NAME));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
            setMergeOrder(100);
        }

        /**
         * Editor tags and XML tags are the same label array, so a stored index resolves to the
         * same label in both.
         */
        public String[] getTags() {
            return getASCCUseCases();
        }
        
        public String[] getXmlTags() {
            return getASCCUseCases();
        }

        /**
         * Reads the stored Integer index, takes the label at that position and matches the pattern
         * against it; index 0 gives the empty no-selection label. Reflection or introspection
         * failures are logged at debug level and count as no match.
         */
        public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
            try {
                Integer i = (Integer)PropertyUtilities.getProperty(bean, (PropertyDescriptor)this);
                String s = getASCCUseCases()[i.intValue()];
                return StringUtilities.match(pattern, s, caseSensitive);
            } catch (ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
                return false;
            }
        }
        
        private String[] getASCCUseCases() {
            // Builds a new label array on each call.
            return TacticUseCases.toStringArray();
        }
    }
    
    /**
     * Same layout as the ASCC descriptor, using the DblUseCases labels.
     */
    private static final class DBLUseCasePropertyDescriptor extends EnumPropertyDescriptor {
        private DBLUseCasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            super(IbAsccTactic.PROPERTY_DBL_USECASE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_DBLUSECASE_NAME));
            setShortDescription(Res.get(CLSID, RESID_DBLUSECASE_NAME));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
            setMergeOrder(100);
        }

        public String[] getTags() {
            return getDBLUseCases();
        }
        
        public String[] getXmlTags() {
            return getDBLUseCases();
        }

        public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
            try {
                Integer i = (Integer)PropertyUtilities.getProperty(bean, (PropertyDescriptor)this);
                String s = getDBLUseCases()[i.intValue()];
                return StringUtilities.match(pattern, s, caseSensitive);
            } catch (ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
                return false;
            }
        }
        
        private String[] getDBLUseCases() {
            return DblUseCases.toStringArray();
        }
    }
    
    private static final class Fbs4UseCasePropertyDescriptor extends EnumPropertyDescriptor {
        private Fbs4UseCasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            super(IbAsccTactic.PROPERTY_FBS4_USECASE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_FBS4USECASE_NAME));
            setShortDescription(Res.get(CLSID, RESID_FBS4USECASE_NAME));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
            setMergeOrder(100);
        }

        public String[] getTags() {
            return getFbs4UseCases();
        }
        
        public String[] getXmlTags() {
            return getFbs4UseCases();
        }

        public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
            try {
                Integer i = (Integer)PropertyUtilities.getProperty(bean, (PropertyDescriptor)this);
                // With Fbs4 index 12 this reads "Fbs4-UC14", the label of FBS4_14, because labels
                // follow ordinals.
                String s = getFbs4UseCases()[i.intValue()];
                return StringUtilities.match(pattern, s, caseSensitive);
            } catch (ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
                return false;
            }
        }
        
        private String[] getFbs4UseCases() {
            return Fbs4UseCases.toStringArray();
        }
    }
    
    private static final class UseErrorMessageMapperPropertyDescriptor extends BooleanPropertyDescriptor {
        /**
         * Unlike the use-case descriptors, this one sets no merge order and takes its display name
         * and short description from separate entries.
         */
        private UseErrorMessageMapperPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            super(IbAsccTactic.PROPERTY_USER_ERROR_MESSAGE_MAPPER, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_USEERRORMESSAGEMAPPER_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_USEERRORMESSAGEMAPPER_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
        }
    }
    
    public static int getCLSID() {
        return CLSID;
    }
}
