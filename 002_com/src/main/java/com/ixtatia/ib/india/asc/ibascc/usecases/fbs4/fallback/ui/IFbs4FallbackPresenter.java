/*
 * Presenter contract for the fallback panel, adding revalidation and action wiring.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;

public interface IFbs4FallbackPresenter extends IFallbackPresenter{
   void revalidate();

   void configureActions();
}
