package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/** BeanInfo for Dbl tactic class.
 *
 */
@Tactic
public class DBLTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final IBProtocol logger = IBProtocol.getLogger(DBLTacticBeanInfo.class);

    /** The resource id with which the Resource Bundle is associated.*/
    private static final int CLSID = 10090;

    /** The resource id for the display name of the usecase in the tactic bean information.*/
    private static final int RESID_DBLUSECASE_DISPLAYNAME = 3;

    /** The resource id for the short description of the usecase in the tactic bean information.*/
    private static final int RESID_DBLUSECASE_SHORTDESC = 4;

    /** The resource id for the DBL group name.*/
    private static final int GROUP_DBL = 1;
    /** The resource id for the DBL name of the tactic.*/
    private static final int DBL_NAME = 2;

    /** The DBL bean group tactic with global DBL.*/
    public static final String DBLGROUP_TACTIC = GROUP_TACTIC + "/" + Res.get(CLSID, GROUP_DBL);

    /**
     * Returns the property descriptors of this bean.
     * @return Returns
     *          array of {@link java.beans.PropertyDescriptor}
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Adds the usecase property to the inherited descriptors. Returns null if
            // introspection fails.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {new DblBusinessUsecasePropertyDescriptor(getBeanClass()) });
        } catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
        }
        return null;
    }

    /**
     * Returns the Class of the bean information.
     * @return Class Instance of {@link DBLTactic}
     */
    protected Class<DBLTactic> getBeanClass() {
        return DBLTactic.class;
    }

    /**
     * Gets the bean descriptor for the Bean.
     * @return BeanDescriptor for DBL Bean Information
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, DBL_NAME));
        // Places the tactic in the DBL bean group.
        bd.setValue("BeanGroup1", DBLGROUP_TACTIC);
        return bd;
    }

    /**
     * Property descriptor for DBL Business Usecase.
     */
    private static final class DblBusinessUsecasePropertyDescriptor extends EnumPropertyDescriptor {
        /**
         * Creates a DblBusinessUsecasePropertyDescriptor descriptor for a target business usecase.
         * @param beanClass
         *            the type of the bean to update
         * @throws IntrospectionException
         */
        private DblBusinessUsecasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            // The property name must match the dblBusinessUsecase getter and setter on DBLTactic.
            super(DBLTactic.PROPERTY_DBLBUSINESSUSECASE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_DBLUSECASE_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_DBLUSECASE_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
            setMergeOrder(100);
        }

        /**
         * Gets the valid values of the DBL usecase.
         * @return
         *          Array of string.
         */
        @Override
        public String[] getTags() {
            // The editor lists these names, but the stored value is the Integer index of the
            // chosen entry.
            return SCOPENAMES;
        }

        @Override
        public String[] getXmlTags() {
            // The XML form uses the same names, in the same order, as the editor tags.
            return SCOPENAMES;
        }

        /**
         * Compares the pattern with valid values of the DBL usecase.
         * @param bean :
         *          Object of {@link DBLTactic}
         * @param pattern :
         *          value of DBL usecase.
         * @param caseSensitive :
         *          flag for case-sensitive matching.
         * @return
         *          boolean
         */
        @Override
        public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
            try {
                // The property holds the Integer index, and the pattern is matched against that
                // entry's name. Reflection failures are logged at debug level and count as no
                // match.
                Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
                if (i == null) {
                    return false;
                }
                String text = SCOPENAMES[i.intValue()];
                return StringUtilities.match(pattern, text, caseSensitive);
            } catch (ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
            }
            return false;
        }
    }

    /** Scope types of Dbl tactic.*/
    /* package static final since it is used by DblBusinessUsecase */
    static final String[] SCOPENAMES = new String[] {
        "updateCacheEvoVehicle",
        "deleteCacheCvn",
        "deleteCacheEvoEcu",
        "deleteCacheEvoVehicle",
        "deleteCacheExchange",
        "deleteCacheFlash",
        "deleteCacheNrc",
        "deleteCacheScn",
        "deleteCacheSeriennummer",
        "deleteCacheVehicle",
        "doEvo",
        "doLogout",
        "doRedocAsynchron",
        "doRedocSynchron",
        "doRedocEvo",
        "getCacheCvn",
        "getCacheEvoEcu",
        "getCacheEvoVehicle",
        "getCacheExchange",
        "getCacheFlash",
        "getCacheNrc",
        "getCacheScn",
        "getCacheSeriennummer",
        "getCacheSize",
        "getCacheVehicle",
        "getCvdEcuParams",
        "getCvdParamsList",
        "setCacheCvdEcuParams",
        "deleteCacheCvdEcuParams",
        "getEvoData",
        "getEvoList",
        "getFdok",
        "getVehicleDocumentation",
        "getMaintenanceData",
        "getScn",
        "getUserData",
        "setCacheCvn",
        "setCacheEvoEcu",
        "setCacheEvoVehicle",
        "setCacheExchange",
        "setCacheFlash",
        "setCacheNrc",
        "setCacheScn",
        "setCacheSeriennummer",
        "setCacheVehicle",
        "setMaintenanceCheck",
        "setCache",
        "updateCacheCvn",
        "updateCacheEvoEcu",
        "updateCacheExchange",
        "updateCacheFlash",
        "updateCacheNrc",
        "updateCacheScn",
        "updateCacheSeriennummer",
        "updateCacheVehicle",
        "NaviLicense",
        "Fbs4-UC",
        "doRedocEvoSynchron",
        "doRedocEvoAsynchron"
    };

    /**
     * Gets the scope names of the DBL tactic.
     * @param scope
     *            index of the scope
     * @return String value of scope names
     */
    public static String getScopename(int scope) {
        // With 59 entries, index 58 gives "doRedocEvoAsynchron", while 59 or -1 gives "?".
        if (scope >= 0 && scope < SCOPENAMES.length) {
            return SCOPENAMES[scope];
        }
        return "?";
    }
}
