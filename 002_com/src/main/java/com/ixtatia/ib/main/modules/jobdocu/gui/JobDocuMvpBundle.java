/*
 * Groups the model, view and presenter of the job documentation screen so they can be passed on as
 * one object. The constructor stores the three references as given, without checks.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;

public class JobDocuMvpBundle {

    private final JobDocuModel model;

    private final JobDocuView view;

    private final JobDocuPresenter presenter;

    public JobDocuMvpBundle(JobDocuModel model, JobDocuView view, JobDocuPresenter presenter) {

        this.model = model;
        this.view = view;
        this.presenter = presenter;
    }

    public JobDocuModel getModel() {
        return model;
    }

    public JobDocuView getView() {
        return view;
    }

    public JobDocuPresenter getPresenter() {
        return presenter;
    }
}
