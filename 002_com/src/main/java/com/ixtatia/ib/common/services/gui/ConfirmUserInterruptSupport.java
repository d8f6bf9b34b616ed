package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IConfirmUserInterruptSupport;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;

import java.beans.PropertyVetoException;

/**
 * GUI dependent class. This class shows a confirmation dialog and determine 
 * if the user triggers an interruption
 */
public class ConfirmUserInterruptSupport implements IConfirmUserInterruptSupport
{
  private final static IBProtocol logger = IBProtocol.getLogger(ConfirmUserInterruptSupport.class);

  private final ITextBlockMapper tbMapper;
  private final String title;

  public ConfirmUserInterruptSupport(ITextBlockMapper tbMapper)
  {
    // The simple class name is used as the title of every log entry written by this instance.
    title = getClass().getSimpleName();
    this.tbMapper = tbMapper;
  }

  /**
   * Shows a dialog to prompt a user to start an interrupt action
   *
   * @throws PropertyVetoException
   *           if the user does not want to proceed with 'interrupt'
   */
  @Override
  public void showConfirmInterruptDialog() throws PropertyVetoException
  {
    logger.info(title, "Show a dialog to let the user confirm the interruption");
    // No view manager is handed to the dialog provider here. The dialog texts come from the mapper
    // passed to the constructor.
    DialogReturnType result = ServiceRegistry.INSTANCE
            .getService(GlobalBusinessLayerService.class).getGuiBlService()
            .createDialogProvider(null)
            .showConfirmDialog(tbMapper.getText(TBIDs_IbInterruption.QUESTION_FOR_INTERRUPT),
                    tbMapper.getText(TBIDs.ATTENTION),
                    DialogOptionType.YES_NO_OPTION);
    // Only YES lets the interruption go ahead. NO and every other return value veto it.
    switch (result)
    {
      case YES_OPTION:
        logger.info(title, "The user confirmed the interruption");
        break;
      default:
        logger.info(title, "User did not confirm the interruption");
        // The veto carries no change event, so handlers must not rely on getPropertyChangeEvent().
        throw new PropertyVetoException("cancel interruption", null);
    }

  }

}
