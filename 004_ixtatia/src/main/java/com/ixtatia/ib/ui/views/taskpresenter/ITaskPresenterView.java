/*
 * View that shows a task description, or removes it again.
 */
package com.ixtatia.ib.ui.views.taskpresenter;

import com.ixtatia.ib.ui.views.IView;

public interface ITaskPresenterView extends IView {

    public void setDescription(String description);

    public void removeDescription();
}
