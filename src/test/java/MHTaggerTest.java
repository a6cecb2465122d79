/*
 * Tests MHTagger.execute on short haplotype strings: the helper wraps the target and the
 * candidates as StringBuffers, keeping candidate order, and returns the result's toString, which
 * each case compares against a candidate list or the target alone.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class MHTaggerTest {

	private String tag(String target, String[] candidates)
	{
		Vector v = new Vector();
		for(int i=0; i<candidates.length; i++)
			v.add(new StringBuffer(candidates[i]));
		return new MHTagger(v, new StringBuffer(target)).execute().toString();
	}

	@Test
	public void twoCandidatesTagTogether()
	{
		assertEquals("[01001, 00101]", tag("01000", new String[] {"01001", "00101"}));
	}

	@Test
	public void targetTagsItselfWithoutAFullCover()
	{
		// 1101 would separate both major haplotypes, but differs over the minor ones.
		assertEquals("[0011]", tag("0011", new String[] {"1101"}));
		// 1000 separates haplotype 0 only.
		assertEquals("[0011]", tag("0011", new String[] {"1000"}));
	}

	@Test
	public void constantCandidateIsNeverNamed()
	{
		// Of the two candidates, 0000 is left out and only 1100 is returned.
		assertEquals("[1100]", tag("0011", new String[] {"0000", "1100"}));
	}
}
