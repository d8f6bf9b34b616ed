package com.ixtatia.ib.india.support.mergecodingtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The merge coding job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the container
 * tactic runs its merge coding module for the action set, through the ECU link of the merge coding tool it holds; without that
 * link it ends with the ASAM access error.
 */
class MergeCodingToolContainerTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void initializeEndsWithTheAsamAccessErrorWhenItsToolHasNoLinkToTheEcu() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		MergeCodingToolContainerTactic tactic = (MergeCodingToolContainerTactic) tree.createTactic(MergeCodingToolContainerTactic.class);
		MergeCodingTool tool = (MergeCodingTool) tree.createTactic(MergeCodingTool.class);
		tool.getOwner().remove(tool);
		tactic.add(tool);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		Throwable exception = assertThrows(ExecutionException.class, () -> end.get(10, TimeUnit.SECONDS)).getCause();
		assertInstanceOf(AsamAccessException.class, exception);
		assertEquals("Could not retrieve ASAM3D Link from placeholder in " + tool.getUrlString(), exception.getCause().getMessage());
	}
}
