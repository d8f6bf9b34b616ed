/*
 * Describes the FindSymptom tactic to the bean framework: its three editable properties, their
 * resource texts and its authoring group. Each property descriptor is a nested class that sets its
 * display name and short description from the resource class id. The symptom type is an enum whose
 * integer value indexes the two labels that FindSymptom compares as "0" and "1".
 */
package com.ixtatia.ib.india.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class FindSymptomBeanInfo extends ContainerTacticSupportBeanInfo {

  private static final IBProtocol logger = IBProtocol.getLogger(FindSymptomBeanInfo.class);
  /**
   * Resource class id used in every Res.get lookup here; the second argument selects the text
   * inside it.
   */
  private static final int CLSID = 10104;
  private static final int RESID_SYMPTOMID_DISPLAYNAME = 2;
  private static final int RESID_SYMPTOMID_SHORTDESC = 3;
  private static final int RESID_SYMPTOMTREE_DISPLAYNAME = 6;
  private static final int RESID_SYMPTOMTREE_SHORTDESC = 7;
  private static final int RESID_SYMPTOMTYPE_DISPLAYNAME = 8;
  private static final int RESID_SYMPTOMTYPE_SHORTDESC = 9;
  /**
   * Order matters: index 0 selects the tree search and 1 the ThesText search in
   * FindSymptom.execute, so reordering swaps their meaning.
   */
  private static final String[] SYMPTOMTYPES = { "Tips-Symptome", "ThesText" };

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The three FindSymptom properties are appended to those of the container tactic base class.
      return addPropertyDescriptors(super.getPropertyDescriptors(),
          new PropertyDescriptor[] { new SymptomIDPropertyDescriptor(getBeanClass()),
              new SymptomTreePropertyDescriptor(getBeanClass()),
              new SymptomTypePropertyDescriptor(getBeanClass()) });
    } catch (IntrospectionException e) {
      logger.error("Error adding property descriptors", e);
    }
    return null;
  }

  protected Class<?> getBeanClass() {
    return FindSymptom.class;
  }

  public BeanDescriptor getBeanDescriptor() {
    // Resource entry 1 gives the bean's display text, and the bean is grouped with authoring
    // tactics.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_AUTHORING);
    return bd;
  }

  private static class SymptomIDPropertyDescriptor extends StringObjectPropertyDescriptor {
    SymptomIDPropertyDescriptor(Class beanClass) throws IntrospectionException {
      super("symptomID", beanClass);
      setDisplayName(Res.get(FindSymptomBeanInfo.CLSID, RESID_SYMPTOMID_DISPLAYNAME));
      setShortDescription(Res.get(FindSymptomBeanInfo.CLSID, RESID_SYMPTOMID_SHORTDESC));
      setPreferred(true);
      setMandatory(0);
    }
  }

  private static class SymptomTreePropertyDescriptor extends ObjectPropertyDescriptor {
    SymptomTreePropertyDescriptor(Class beanClass) throws IntrospectionException {
      super("symptomTree", beanClass);
      setDisplayName(Res.get(FindSymptomBeanInfo.CLSID, RESID_SYMPTOMTREE_DISPLAYNAME));
      setShortDescription(Res.get(FindSymptomBeanInfo.CLSID, RESID_SYMPTOMTREE_SHORTDESC));
      setPreferred(true);
      setMandatory(0);
      // Restricts the tree property to references of HierarchicalSymptomRef, which execute later
      // resolves.
      setReferenceClass(HierarchicalSymptomRef.class);
    }
  }

  private final static class SymptomTypePropertyDescriptor extends EnumPropertyDescriptor {

    private SymptomTypePropertyDescriptor(Class beanClass) throws IntrospectionException {
      super("symptomType", beanClass);
      setDisplayName(Res.get(CLSID, RESID_SYMPTOMTYPE_DISPLAYNAME));
      setShortDescription(Res.get(CLSID, RESID_SYMPTOMTYPE_SHORTDESC));
      setPreferred(true);
      setMandatory(0);
    }

    /**
     * The same labels serve as display tags and XML tags, so renaming one changes both.
     */
    public String[] getTags() {
      return SYMPTOMTYPES;
    }

    public String[] getXmlTags() {
      return SYMPTOMTYPES;
    }

    /**
     * Matches the pattern against the label for the stored index; a null value or a reflection
     * error gives false. The stored integer must be 0 or 1 to index SYMPTOMTYPES.
     */
    public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
      try {
        Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
        if (i == null) {
          return false;
        }
        String text = SYMPTOMTYPES[i.intValue()];
        return StringUtilities.match(pattern, text, caseSensitive);
      } catch (final ReflectiveOperationException e) {
        logger.debug(e.getMessage(), e);
      } catch (IntrospectionException e) {
        logger.debug(e.getMessage(), e);
      }
      return false;
    }
  }
}
