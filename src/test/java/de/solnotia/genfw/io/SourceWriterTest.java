/*
 * Exercises SourceWriter, which writes text into files below a root folder. startFile and endFile
 * nest like a stack, so text goes to the innermost open file. Text written while no file is open
 * is discarded, and a file reopened with the append flag keeps its earlier content. A path that
 * cannot be opened as a file raises InOutException naming the full path.
 */
package de.solnotia.genfw.io;

import de.solnotia.genfw.InOutException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SourceWriterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), "UTF-8");
	}

	@Test
	public void testNestedAndAppendedFiles() throws Exception {
		SourceWriterInterface writer	= new SourceWriter(folder.getRoot().getPath());

		// No file is open yet, so this text must not appear in any output.
		writer.write("dropped");
		writer.startFile("a/outer.txt", false, null);
		writer.write("outer ");
		writer.startFile("b/inner.txt", false, null);
		writer.write("inner");
		writer.endFile();
		// Once the inner file ends, output resumes in the outer one, giving "outer again" before
		// the appended "+".
		writer.write("again");
		writer.endFile();
		writer.startFile("a/outer.txt", true, null);
		writer.write("+");
		writer.endFile();

		assertEquals("outer again+", read("a/outer.txt"));
		assertEquals("inner", read("b/inner.txt"));
	}

	@Test
	public void testUnwritableFileFails() throws Exception {
		// A directory with the target name makes the later open fail.
		folder.newFolder("taken");
		try
			{
				new SourceWriter(folder.getRoot().getPath()).startFile("taken", false, null);
				fail("a folder is no file");
			}
		catch (InOutException e)
			{
				assertTrue(e.getMessage().startsWith("File " + new File(folder.getRoot(), "taken") + " cannot be opened"));
			}
	}

}
