/*
 * Shows modal Swing option, message and confirm dialogs through JOptionPane, all owned by one
 * parent component fixed at construction. Each method converts the caller's option and message
 * enums to Swing int constants with DialogTypeConverter and blocks until the dialog closes. Where
 * the dialog yields an answer, the raw Swing int is converted back into a DialogReturnType, using
 * the same option type.
 */
package com.ixtatia.ib.common.gui.dialog;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.DialogTypeConverter;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.icon.IconDefinition;
import com.ixtatia.ib.ui.icon.IconStorage;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * This class is displaying the dialog directly on screen.
 */
public class DialogProvider implements IDialogProvider
{
    /**
     * Owner of every dialog shown here. It is null when no view manager was given, and JOptionPane
     * then uses its default frame.
     */
    private final Component parent;

    /**
     * Constructs the instance.
     *
     * @param viewManager
     *            View Manager
     */
    public DialogProvider(final IViewManager viewManager)
    {
        this.parent = (viewManager != null) ? viewManager.getParentComponentForDialogs() : null;
    }

    @Override
    public DialogReturnType showOptionDialog(final String message, final String title, final DialogOptionType optionType,
            final DialogMessageType messageType, final IconDefinition iconDefinition, final Object[] options, final Object initialValue)
    {
        final int swingOptionType = DialogTypeConverter.getSwingOptionType(optionType);
        final int swingMessageType = DialogTypeConverter.getSwingMessageType(messageType);

        // Blocks until the dialog closes. When options is non-null, the returned int is the index
        // of the chosen entry; otherwise it is a Swing option constant. CLOSED_OPTION means the
        // window was closed without a choice.
        int retValue = JOptionPane.showOptionDialog(parent, message, title, swingOptionType, swingMessageType, IconStorage.getImageIcon(iconDefinition),
                options, initialValue);

        // The same optionType that built the dialog is passed together with the raw int, so the
        // conversion matches the buttons that were offered.
        return DialogTypeConverter.getIbReturnType(optionType, retValue);
    }

    @Override
    public void showMessageDialog(final String message)
    {
        // Plain information dialog with Swing's default title and icon. It returns once the dialog
        // is dismissed.
        JOptionPane.showMessageDialog(parent, message);
    }

    @Override
    public void showMessageDialog(final String message, final String title, final DialogMessageType messageType)
    {
        final int swingMessageType = DialogTypeConverter.getSwingMessageType(messageType);
        JOptionPane.showMessageDialog(parent, message, title, swingMessageType);
    }

    @Override
    public DialogReturnType showConfirmDialog(final String message, final String title, final DialogOptionType optionType)
    {
        final int swingOptionType = DialogTypeConverter.getSwingOptionType(optionType);

        // Unlike showOptionDialog, this offers no custom icon or button labels; Swing shows its
        // standard buttons for the option type.
        final int retValue = JOptionPane.showConfirmDialog(parent, message, title, swingOptionType);

        return DialogTypeConverter.getIbReturnType(optionType, retValue);
    }
}
