/*
 * Runs the logbook tactic, which executes the tactic its property points at, and checks how the
 * logbook books control tree runs. referring creates the logbook tactic in the tree and sets its
 * property to the tactic to run. run executes it with a Swing presentation's context and waits up
 * to 10 s for the result. The second and third tests create an IB session from the tree, reach the
 * logbook through the service registry, and end that session after each test.
 */
package com.ixtatia.ib.india.logbook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.logbook.extensions.LogBookProperty;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logbook.extensions.StatusEnum;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.services.LogBookService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.LogForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.zkb.ZkbTactic;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The logbook job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): without a logbook
 * service it only executes the tree tactic its property refers to, and ends with the default result whatever that one's result;
 * inside an IB session, for a callback tree of the state machine, it also logs that run in the session's logbook; the logbook
 * books an author callback tree's run under the author module type until that tree ends, also when it ran a normal tree.
 */
class IbLogBookTacticTest {

	@AfterEach
	void closeSession() {
		// Ends any IB session a test created, before the next test creates its own.
		IbSessionForTests.end();
	}

	@Test
	void executesTheReferredTacticAndEndsWithTheDefaultResult() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		// The unlock tactic is the one referred to; with no IB session it logs an error and fails,
		// and that logged error shows it ran.
		IbLogBookTactic tactic = referring(tree, (TacticModel) tree.createTactic(ZkbTactic.class));
		// Captures that handler's log as priority and message, each entry closed by "|".
		LogForTests log = new LogForTests("%p %m|", "com.ixtatia.ib.india.zkb.ZkbOnlineOfflineHandler");
		try {
			assertEquals(DefaultResultType.defaultResultType, run(tree, tactic).getTacticResultType());
		} finally {
			// Stopped in finally, so the capture ends even when the assertion fails.
			log.stop();
		}
		// the unlock tactic ran, and ended with fail (it may not run without an IB session)
		assertTrue(log.toString().contains("ERROR No IbSession available! Zkb Tactic may not run without IbSession.|"), log.toString());
	}

	@Test
	void insideAnIbSessionItLogsTheRunOfAStateMachineCallbackInTheSessionsLogbook() throws Exception {
		ModelLoader tree = new ModelLoader();
		IbSessionForTests.create(tree);
		ZkbTactic callback = (ZkbTactic) tree.createTactic(ZkbTactic.class);
		// Giving the tactic the tree ident of a state machine callback makes the logbook book its
		// run as that callback.
		callback.setIdentifier(IsLocalCallbacks.CB_PRE_FBS4.getTreeIdent());
		LogBookProvider logBook = ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
		Entry root = logBook.getLogBookRootEntry();
		// Counts the root's entries before the run, treating a null list as 0; the run's entry is
		// then expected at this index, right after them.
		int entries = root.getEntries() == null ? 0 : root.getEntries().getEntry().size();

		assertEquals(DefaultResultType.defaultResultType, run(tree, referring(tree, callback)).getTacticResultType());
		// the run's entry, closed as passed whatever the callback's result; the callback's place goes to the enclosing entry
		Entry run = root.getEntries().getEntry().get(entries);
		assertEquals(ScopeEnum.INDIA.getValue(), logBook.getPropertyValueByKey(run, LogBookProperty.SCOPE));
		assertEquals(ModuleResultType.PASSED.getId(), logBook.getResult(run));
		assertEquals(StatusEnum.FINISHED.toString(), logBook.getPropertyValueByKey(run, LogBookProperty.STATUS));
		// The callback's URL and class are booked on the root entry, not on the run's entry.
		assertEquals(callback.getUrl().toString(), logBook.getPropertyValueByKey(root, LogBookProperty.URL));
		assertEquals("ZkbTactic", logBook.getPropertyValueByKey(root, LogBookProperty.CLASS_ID));
	}

	@Test
	void anAuthorCallbackTreeThatRanANormalTreeLeavesTheAuthorModuleTypeWhenItEnds() throws Exception {
		IbSessionForTests.create(new ModelLoader());
		LogBookProvider logBook = ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
		// Starts from SCN, so the test can see the author callback switch the type and its end
		// switch it back.
		logBook.setCurrentModuleType(PerformanceModuleType.SCN);

		// Adding the entry of an author callback turns the current type into its author variant.
		logBook.addControlTreeEntry2LogBook(IsLocalCallbacks.CB_CODING_PRE_MERGE_CODING);
		assertEquals(PerformanceModuleType.SCN_AUTHOR, logBook.getCurrentModuleType());
		// A normal tree starts inside the callback and is added while the author type holds.
		logBook.addControlTreeEntry2LogBook(IsLocalFunctions.MERGE_CODING);
		// Trees are finalized in the reverse of the order they were added: the inner normal tree
		// first, then the callback.
		logBook.finalizeRootEntry(new ControlTreeResult(ControlTreeResultType.PASSED, IsLocalFunctions.MERGE_CODING.getTreeIdent()));
		logBook.finalizeRootEntry(new ControlTreeResult(ControlTreeResultType.PASSED, IsLocalCallbacks.CB_CODING_PRE_MERGE_CODING.getTreeIdent()));

		assertEquals(PerformanceModuleType.SCN, logBook.getCurrentModuleType());
	}

	private static IbLogBookTactic referring(ModelLoader tree, TacticModel referred) throws Exception {
		IbLogBookTactic tactic = (IbLogBookTactic) tree.createTactic(IbLogBookTactic.class);
		tactic.setPropertyTacticModelObject(referred);
		return tactic;
	}

	private static TacticResult run(ModelLoader tree, IbLogBookTactic tactic) throws Exception {
		// get throws if the tactic ends by an exception or is still running after 10 s.
		return TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS);
	}
}
