package com.ixtatia.ib.india.copymodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The copy module job as the host runs it (the tactic's execute with the stand-in host) inside an IB session created as the
 * central tool does it: the copy runs on its own IB thread, and with no FBV folder configured it fails before any search, so
 * the tactic passes that error on to the host as its exception rather than a result.
 */
class CopymoduleTacticTest {

	@AfterEach
	void endSessions() {
		IbSessionForTests.end();
	}

	@Test
	void withoutFbvFolderTheCopyErrorIsTheTacticsException() throws Exception {
		ModelLoader tree = new ModelLoader();
		IbSessionForTests.create(tree);
		CopymoduleTactic tactic = (CopymoduleTactic) tree.createTactic(CopymoduleTactic.class);
		tactic.setNewSoftware("A1234567890");
		tactic.setCurrentSoftware("");
		tactic.setIgnoreLateboundsForTheseDiogenesNames("");
		tactic.setExtension(0);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		ExecutionException failure = assertThrows(ExecutionException.class, () -> end.get(20, TimeUnit.SECONDS));
		assertInstanceOf(MissingConfigurationDataException.class, failure.getCause());
		assertEquals("systemDiagFbv not set", failure.getCause().getMessage());
	}
}
