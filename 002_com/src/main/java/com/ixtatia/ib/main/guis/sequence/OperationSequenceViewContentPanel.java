/*
 * Base Swing panel type for the content shown in sequence view layouts.
 */
package com.ixtatia.ib.main.guis.sequence;

import javax.swing.JPanel;

abstract class OperationSequenceViewContentPanel extends JPanel implements IOperationSequenceViewContent
{

    OperationSequenceViewContentPanel()
    {
        super();
    }
}
