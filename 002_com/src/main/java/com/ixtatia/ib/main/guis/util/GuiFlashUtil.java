package com.ixtatia.ib.main.guis.util;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.GuiUtilities;

import org.apache.commons.lang.StringUtils;

/**
 * Helper class for updating the GUI elements from outside the GUIs.
 */
public final class GuiFlashUtil {

    /**
     * No instances; all members are static.
     */
    private GuiFlashUtil() {
    }

    /**
     * Returns the text of the current flash step, with the placeholders {0} and {1} of the text
     * block replaced by the current and the maximum flash step.
     *
     * @param currentFlashStep the current flash step
     * @param maxFlashStep the maximum flash step
     * @param removePrefix whether everything up to the first blank is removed
     * @return the progress step text
     */
    public static String getProgStepText(final String currentFlashStep, final String maxFlashStep,
        final boolean removePrefix) {
        // The text block is looked up on every call through a freshly built GuiUtilities.
        final String progressSwStepValueGesamt = getGuiUtilities().getText(TBIDs.UC_PROG_STEPS);

        // Only the first occurrence of each placeholder is replaced. The step values are regex
        // replacement strings, so a '$' or '\' in them is interpreted rather than inserted
        // literally.
        String retProgressSwStepValueGesamt =
            progressSwStepValueGesamt.replaceFirst("\\{0\\}", currentFlashStep);
        retProgressSwStepValueGesamt =
            retProgressSwStepValueGesamt.replaceFirst("\\{1\\}", maxFlashStep);
        // If the text has no blank, substringAfter returns an empty string.
        if (removePrefix) {
            retProgressSwStepValueGesamt =
                StringUtils.substringAfter(retProgressSwStepValueGesamt, " ");
        }
        return retProgressSwStepValueGesamt;
    }

    /**
     * Read out GUI utilities.
     *
     * @return the GUI helper instance
     */
    public static GuiUtilities getGuiUtilities() {
        // Each call looks the services up again and builds a new GuiUtilities instance.
        final ITextBlockMapper textBlockMapper =
            ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        final ComponentFactory componentFactory = getComponentFactory();
        return new GuiUtilities(componentFactory, textBlockMapper);
    }

    /**
     * Read out components from service registry.
     *
     * @return the component factory instance
     */
    public static ComponentFactory getComponentFactory() {
        final ComponentFactory componentFactory =
            ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        return componentFactory;
    }
}
