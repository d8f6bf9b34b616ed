/*
 * Lets the user pick one debug ini file from those found on USB drives. The context supplies both
 * the file search and the presenter, and the choice comes back through the shared data model.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public final class DebugIniFileSelector {

  private static final IBProtocol logger = IBProtocol.getLogger(DebugIniFileSelector.class);

  private final DebugIniFileSelectorContext context;

  public DebugIniFileSelector(DebugIniFileSelectorContext context) {
    this.context = context;
  }

  public Optional<String> findAndSelectFile() throws ControlFlowException {

    List<String> debugIniFilesOnUsb = context.searchFilesOnUsbDrives();

    // When no file is found, this returns empty without creating or showing any view.
    if (debugIniFilesOnUsb.isEmpty()) {
      return Optional.empty();
    }

    DebugIniSelectionDataModel dataModel = new DebugIniSelectionDataModel(debugIniFilesOnUsb);
    DebugIniSelectionPresenter presenter = context.createPresenter(dataModel);

    presenter.present();
    // The selection is read only after getReaction returns, because the view writes the user's
    // choice into the same data model it was created with.
    presenter.getReaction();

    final String selectedFilepath = dataModel.getSelectedFile();

    logger.debug("selected file path: " + selectedFilepath);

    // The literal "no file selected" is treated as the user declining, and gives empty; any other
    // string is returned as the chosen path.
    if ("no file selected".equals(selectedFilepath)) {
      return Optional.empty();
    }
    return Optional.of(selectedFilepath);
  }
}
