package com.ixtatia.ib.ui.views.interrupt;

import java.util.List;

/**
 * Interface for <code>InterruptInformationViewModel</code>.
 */
public interface IInterruptInformationViewModel {
    
    /** 
     * Returns the name of the panel.
     * @return Name  of the panel. 
     */
    String getViewName();

    /** 
     * Message with Icon for header line.
     * @return Message  for header line. 
     */
    TextMessage getHeader();

    /**
     * List with messages for interrupt information.
     * @return List of messages.
     */
    List<TextMessage> getInterruptInformations();

    /**
     * List with messages for further todos.
     * @return List of messages.
     */
    List<TextMessage> getFurtherTodoInformations();

    /**
     * The number of spaces after the actual text section with interrupt information.
     * @param spaces Number of spaces in Y-direction
     */
    void setSpaceAfterInfoSection(int spaces);

    /**
     * The number of spaces between the text messages for informing the user
     * about which things he has to consider after the interrupt.
     * @param spaces Number of spaces in Y-direction
     */
    void setSpaceBetweenTodos(int spaces);

    /**
     * Return the number of spaces in Y-direction between the two different sections.
     * E.g. between interrupt information section and further todo information section.
     * @return The number of spaces in Y-direction between the two sections.
     */
    int getSpaceAfterInfoSection();

    /**
     * Return the number of blanks that the text messages for the further todo's
     * shall have between them to form a "section".
     * This number is used to place the text messages in a kind of blocks
     * using these number of blanks in-between without these blanks
     * before the first text message and behind the last block.
     * @return The number of spaces in Y-direction between the text messages
     */
    int getSpaceBetweenTodos();

    /**
     * Return the list of ecu names which must removed from the schedule.
     *<br/> 
     * @return the list of ecu names 
     */
    List<String> getEcunamesToRemove();
    
}
