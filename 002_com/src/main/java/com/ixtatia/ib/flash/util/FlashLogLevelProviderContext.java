/*
 * Supplies FlashLogLevelProvider with its two sources: the debug ini given at construction, where
 * null becomes an empty Optional, and the flashware ini files, which FlashwareInis.findAll looks
 * up again on every call.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;

import java.io.File;
import java.util.Collection;
import java.util.Optional;

public class FlashLogLevelProviderContext {

  private final DebugIni debugIni;

  public FlashLogLevelProviderContext(DebugIni debugIni) {
    this.debugIni = debugIni;
  }

  public Optional<DebugIni> getDebugIni() {
    return Optional.ofNullable(debugIni);
  }

  public Collection<File> findAllFlashwareInis() {
    return FlashwareInis.findAll();
  }
}
