/*
 * Describes IbLogBookTactic's editable properties for the bean framework. These are a mandatory
 * reference to a TacticModel and an optional enum choosing the use case. Both are appended to the
 * inherited descriptors, and their texts come from Res under CLSID.
 */
package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class IbLogBookTacticBeanInfo extends ContainerTacticSupportBeanInfo {
    /**
     * Resource class for every Res lookup here: 1 is the tactic description, 2 the model label,
     * and 3 the use case label and description. The enum tags use each use case's resId.
     */
    private static final int CLSID = 10316;

    private static final ApplicationLogger logger = ApplicationLogger.getLogger(IbLogBookTacticBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            Class<?> myBeanClass = getBeanClass();
            LogMethodPropertyDescriptor useCase = new LogMethodPropertyDescriptor();
            TacticModelPropertyDescriptor tm = new TacticModelPropertyDescriptor(myBeanClass);

            // The model reference is listed before the use case.
            PropertyDescriptor[] propertyDescriptors = { tm, useCase };
            return addPropertyDescriptors(super.getPropertyDescriptors(), propertyDescriptors);
        } catch (IntrospectionException e) {
            logger.warn("Error adding property descriptors", e);
            // Returns null rather than a partial array when a descriptor cannot be built.
            return null;
        }
    }

    private static class TacticModelPropertyDescriptor extends ObjectPropertyDescriptor {
        TacticModelPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            super(IbLogBookTactic.PROPERTY_TACTIC_MODEL, (Class) beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            // The model reference is mandatory (1), while the use case is not (0).
            setMandatory(1);
            setReferenceClass(TacticModel.class);
        }
    }

    private static class LogMethodPropertyDescriptor extends EnumPropertyDescriptor {
        LogMethodPropertyDescriptor() throws IntrospectionException {
            super(IbLogBookTactic.PROPERTY_ENUM_USECASE, IbLogBookTactic.class);
            String dispName = Res.get(CLSID, 3);
            setDisplayName(dispName);
            String shortDesc = Res.get(CLSID, 3);
            setShortDescription(shortDesc);
            setPreferred(true);
            setMandatory(0);
            setTags();
        }

        private void setTags() {
            // The xml tags and display tags are index-aligned and follow the enum's declaration
            // order, which getIbLogBookUseCase indexes by ordinal.
            String[] xmlTags = {IbLogBookUseCase.Default.getId(), IbLogBookUseCase.ControllTree.getId()};
            String tag1 = Res.get(CLSID, IbLogBookUseCase.Default.getResId());
            String tag2 = Res.get(CLSID, IbLogBookUseCase.ControllTree.getResId());
            String[] tags = { tag1, tag2 };
            setTags(tags);
            setXmlTags(xmlTags);

        }

    }

    protected Class<?> getBeanClass() {
        return IbLogBookTactic.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        String tacticDesc = Res.get(CLSID, 1);
        BeanDescriptor bd = getBeanDescriptor(tacticDesc);
        // Places the tactic in the authoring bean group.
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

}
