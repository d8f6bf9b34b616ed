/*
 * Builds the presenter with a null text block mapper and with recording proxies for the view
 * manager and the progress view. It then checks the exact order of the calls that showView and
 * update make. Both proxies write into the same calls list and indeterminate flag.
 */
package com.ixtatia.ib.vp.rds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The presenter may be built without a text block mapper; the view is then still shown and
 * updated.
 */
class RdsDownloadProgressPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private boolean indeterminate;

    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            // Calls without arguments, or whose first argument is one of the proxies, are logged
            // by name alone; any other call is logged with its argument list, as in setMax[100].
            calls.add(method.getName() + (args == null || Proxy.isProxyClass(args[0].getClass()) ? "" : List.of(args)));
            if (method.getName().equals("setIndeterminate")) {
                indeterminate = (Boolean) args[0];
            }
            // Boolean methods return the last value given to setIndeterminate; every other method
            // returns null.
            return method.getReturnType() == boolean.class ? indeterminate : null;
        }));
    }

    @Test
    void withoutTextBlockMapperTheViewIsShownAndUpdated() {
        RdsDownloadProgressPresenter presenter = new RdsDownloadProgressPresenter(recorder(IViewManager.class), null,
                recorder(IRdsXusDownloadProgressView.class));
        OverallState state = new OverallState();
        state.setCurrentProgress(42);

        presenter.showView();
        presenter.update(state);

        // showView sets the maximum to 100, switches to indeterminate and pushes the view. update
        // then reads isIndeterminate, gets true back from the recorder, switches it off and sets
        // the progress to 42.
        assertEquals(List.of("setMax[100]", "setIndeterminate[true]", "pushView", "isIndeterminate",
                "setIndeterminate[false]", "setProgress[42]"), calls);
    }
}
