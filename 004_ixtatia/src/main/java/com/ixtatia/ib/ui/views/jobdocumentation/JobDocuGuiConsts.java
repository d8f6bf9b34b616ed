/*
 * Shared IbWHParameter presets and layout constants for the job documentation views; only WH1 has
 * a nonzero third argument.
 */
package com.ixtatia.ib.ui.views.jobdocumentation;

import com.ixtatia.ib.ui.layout.IbWHParameter;

public interface JobDocuGuiConsts {

    IbWHParameter WH1 = new IbWHParameter(3, 1, 0.3, 0.0);
    IbWHParameter WH2 = new IbWHParameter(3, 1, 0.0, 0.0);
    IbWHParameter WH3 = new IbWHParameter(1, 1, 0.0, 0.0);
    IbWHParameter WH4 = new IbWHParameter(2, 1, 0.0, 0.0);

    int COL_MAX = 3;
    int FONT_SIZE = 15;

}
