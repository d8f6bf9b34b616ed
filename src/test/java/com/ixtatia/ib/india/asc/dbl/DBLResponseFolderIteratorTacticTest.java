/*
 * Tests DBLResponseFolderIteratorTactic, which steps through the response data of the
 * DBLResponseFolder it is given. The folder comes from a DBLTactic whose response data is either
 * set by hand or filled by an actual setCache run. Each run executes the tactic with no tactic
 * context and reads the identifier of its result type. So four runs over two entries show the fail
 * past the end and the start over.
 */
package com.ixtatia.ib.india.asc.dbl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The response iterator job as the host runs it (the tactic's execute, on the host's tree): each run loads the next response
 * data of the DBL response folder it refers to into that folder's variables and ends with pass; past the last it ends with fail
 * and starts over. After a DBL request it walks that request's response.
 */
class DBLResponseFolderIteratorTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void loadsOneResponseDataARunAndFailsPastTheLast() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		// Only the response folder of this DBLTactic is used. The DBL tactic itself never runs in
		// this test.
		DBLResponseFolder folder = ((DBLTactic) tree.createTactic(DBLTactic.class)).getResponseFolder();
		StringVariableAtom ecu = new StringVariableAtom();
		ecu.setIdentifier("ecu");
		// The added atom's identifier "ecu" matches the name of the SimpleData built in response,
		// and that is how each run's value ends up in this atom.
		folder.add(ecu);
		folder.setResponseData(List.of(response("ME97"), response("EZS167")));
		DBLResponseFolderIteratorTactic tactic = (DBLResponseFolderIteratorTactic) tree.createTactic(DBLResponseFolderIteratorTactic.class);
		tactic.setResponseFolder(folder);

		List<String> runs = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			// Each entry pairs the result with the ecu value after the run, so a failing run also
			// shows which value the atom kept.
			runs.add(run(tactic) + " " + ecu.getStringValue());
		}
		// The third run is past the last entry: it fails and leaves EZS167 in place. The fourth
		// run starts over at ME97.
		assertEquals(List.of("Pass ME97", "Pass EZS167", "Fail EZS167", "Pass ME97"), runs);
	}

	@Test
	void walksTheResponseOfADblRequestRunBeforeIt() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		DBLTactic dbl = (DBLTactic) tree.createTactic(DBLTactic.class);
		dbl.setDblBusinessUsecase("setCache");
		for (String[] nameAndValue : new String[][] { { "fin", "WDD2130041A000001" }, { "diogenesName", "HU7" }, { "pin", "1234" }, { "serienNr", "SN1" } }) {
			((StringVariableAtom) dbl.getRequestFolder().findChild(nameAndValue[0])).setStringValue(nameAndValue[1]);
		}
		TacticForTests.execute(dbl, new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS);
		// Status 0 here, against 1 for the refused request in DBLTacticTest, shows the request
		// went through before its response is walked.
		assertEquals(0L, ((Value) dbl.findChild("status")).getValue());
		DBLResponseFolderIteratorTactic tactic = (DBLResponseFolderIteratorTactic) tree.createTactic(DBLResponseFolderIteratorTactic.class);
		tactic.setResponseFolder(dbl.getResponseFolder());

		// The setCache response gives a single entry, so the first run passes and the second is
		// already past the last. List.of evaluates its arguments left to right, which keeps the
		// runs in order.
		assertEquals(List.of("Pass", "Fail"), List.of(run(tactic), run(tactic)));
	}

	private static ResponseData response(String ecu) {
		// Builds one response data holding a single string SimpleData named "ecu". The BigInteger,
		// the "ecuData" name and the empty last list are the same for every entry.
		return new ResponseData(BigInteger.ONE, "ecuData", List.of(new SimpleData("ecu", "string", ecu)), List.of());
	}

	private static String run(DBLResponseFolderIteratorTactic tactic) throws Exception {
		// Runs without a presentation, passing a null context. The identifier is "Pass" or "Fail".
		return TacticForTests.execute(tactic, null).get(10, TimeUnit.SECONDS).getTacticResultType().getIdentifier();
	}
}
