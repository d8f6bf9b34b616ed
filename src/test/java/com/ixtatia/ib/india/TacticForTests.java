/*
 * Runs a host tactic with a listener that turns its end into a CompletableFuture, and searches
 * Swing component trees for views. shown polls the presentation's presenters and runs find on each
 * presenter's component. It stops when a view of the wanted type appears, when the tactic's future
 * is done, or after ten seconds.
 */
package com.ixtatia.ib.india;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * A tactic run as the host runs it, for tests: its end as a future (its result, or the exception that ended it), and the
 * components of the views it shows.
 */
public final class TacticForTests {

	private TacticForTests() {
	}

	/** Executes the tactic in the context; the future completes with its result, or exceptionally with its exception. */
	public static CompletableFuture<TacticResult> execute(TacticModel tactic, TacticContext context) throws Exception {
		CompletableFuture<TacticResult> end = new CompletableFuture<>();
		// Whichever callback comes first settles the future; CompletableFuture ignores any later
		// complete or completeExceptionally.
		tactic.execute(context, new TacticListener() {

			@Override
			public void tacticComplete(TacticResult result) {
				end.complete(result);
			}

			@Override
			public void tacticException(ExceptionEvent event) {
				end.completeExceptionally(event.getException());
			}
		});
		return end;
	}

	/** The first component of the type that matches, in depth-first order from the given one (itself first), or null. */
	public static <T> T find(Component component, Class<T> type, Predicate<? super T> match) {
		// The component itself is tested before its children, so a matching container wins over
		// matching descendants.
		if (type.isInstance(component) && match.test(type.cast(component))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			// Children are tried in getComponents order, each subtree fully before the next
			// sibling.
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the type that the presentation's presenters show within ten seconds, while the tactic runs; else null. */
	public static <T> T shown(SwingPresentation presentation, CompletableFuture<TacticResult> end, Class<T> type) throws Exception {
		T view = null;
		// 100 rounds of 100 ms make the ten seconds. The loop also stops once a view is found or
		// the tactic has ended, so a tactic that ends without the view returns null early.
		for (int i = 0; i < 100 && view == null && !end.isDone(); i++) {
			Thread.sleep(100);
			for (Object presenter : presentation.getPresenters()) {
				// Every presenter must be a PresenterSupport or the cast fails. Later presenters
				// are still visited after a match, but the first match is kept.
				view = view != null ? view : find(((PresenterSupport) presenter).getComponent(), type, any -> true);
			}
		}
		return view;
	}
}
