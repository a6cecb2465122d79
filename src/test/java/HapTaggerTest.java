/*
 * Tests HapTagger end to end: each case writes whitespace-separated allele rows to a temporary
 * file, lets the constructor read it and write its result beside it with a .out suffix, then
 * compares that text. The expected output is two count lines, then one line per SNP column listing
 * the 1-based numbers of its tag SNPs, separated by tabs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HapTaggerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// The rows of example/haplotypes.txt.
	private static final String ROWS = "0 1 1 0 1\n1 0 1 0 0\n0 1 0 1 1\n0 1 1 0 1\n1 1 0 1 0\n";

	// Writes the rows to a file, runs the program on it as main does and returns the .out text.
	private String run(String rows) throws Exception
	{
		File in = folder.newFile();
		Files.writeString(in.toPath(), rows);
		// The constructor does all the work, so no other call is needed before the .out file
		// exists.
		new HapTagger(in.getPath());
		return Files.readString(new File(in.getPath() + ".out").toPath());
	}

	@Test
	public void writesTagsOfEverySnp() throws Exception
	{
		assertEquals("Number of Tag SNPs b4 removal: 2\nTotal tag SNPs number: 2\n"
				+ "SNP1\t1\nSNP2\t1\t3\nSNP3\t3\nSNP4\t3\nSNP5\t1\n",
				run(ROWS));
	}

	@Test
	public void skipsBlankLines() throws Exception
	{
		// A trailing empty line must not add a row or change any count.
		assertEquals(run(ROWS), run(ROWS + "\n"));
	}

	@Test
	public void columnWithOneAlleleTagsItselfAndOneWithMissingDataGetsNoTags() throws Exception
	{
		// Flipping SNP4 (0,0,N,N,N) must not turn N into an allele.
		assertEquals("Number of Tag SNPs b4 removal: 3\nTotal tag SNPs number: 3\n"
				+ "SNP1\t1\nSNP2\t1\t3\nSNP3\t3\nSNP4\nSNP5\t1\nSNP6\t6\n",
				run("0 1 1 0 1 1\n1 0 1 0 0 1\n0 1 0 N 1 1\n0 1 1 N 1 1\n1 1 0 N 0 1\n"));
	}

	@Test
	public void tiedColumnKeepsItsCoding() throws Exception
	{
		// Flipping SNP1 (1,1,0,0) would give "b4 removal: 0".
		assertEquals("Number of Tag SNPs b4 removal: 1\nTotal tag SNPs number: 2\n"
				+ "SNP1\t1\nSNP2\t1\t3\nSNP3\t3\n",
				run("1 1 0\n1 0 1\n0 0 0\n0 0 0\n"));
	}

	@Test
	public void totalAddsListsCollapsedByCycleRemoval() throws Exception
	{
		String out = run("0 0 1 1 1 1\n0 0 1 0 0 0\n0 0 0 1 0 1\n0 1 0 0 0 1\n1 0 0 0 0 1\n");
		// Only the two count lines are compared, taken as the text before the first SNP line.
		assertEquals("Number of Tag SNPs b4 removal: 1\nTotal tag SNPs number: 3\n",
				out.substring(0, out.indexOf("SNP1")));
	}

	@Test
	public void missingFileWritesNoOutput()
	{
		File in = new File(folder.getRoot(), "missing.txt");
		new HapTagger(in.getPath());
		// The constructor must return without throwing and must create no .out file.
		assertFalse(new File(in.getPath() + ".out").exists());
	}
}
