/*
 * Tests CycleRemover on the four-node graph below, where each key maps to a Vector of neighbour
 * keys. One test checks every list removeCycle returns and getCount; the other checks that the
 * caller's Hashtable is left unchanged.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class CycleRemoverTest {

	// The graph of CycleRemover.main.
	private Hashtable graph()
	{
		Hashtable tag = new Hashtable();
		tag.put("1", new Vector(Arrays.asList("2", "3")));
		tag.put("2", new Vector(Arrays.asList("1", "4")));
		tag.put("3", new Vector(Arrays.asList("1", "2")));
		tag.put("4", new Vector(Arrays.asList("4", "2")));
		return tag;
	}

	@Test
	public void breaksEveryCycle()
	{
		CycleRemover cr = new CycleRemover(graph());
		Hashtable g = cr.removeCycle();
		assertEquals("[1]", g.get("1").toString());
		assertEquals("[1, 4]", g.get("2").toString());
		assertEquals("[1, 2]", g.get("3").toString());
		assertEquals("[4]", g.get("4").toString());
		assertEquals(2, cr.getCount());
	}

	@Test
	public void leavesCallersListsUnchanged()
	{
		Hashtable tag = graph();
		new CycleRemover(tag).removeCycle();
		// Passes only if removeCycle alters no Vector the caller passed in.
		assertEquals(graph(), tag);
	}
}
