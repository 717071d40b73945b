/*
 * Writes generated text into UTF-8 files under a base directory and keeps the open writers on a
 * stack. startFile pushes a writer, write goes to the top one, and endFile pops and closes it.
 * Because of this, a file started inside another one takes all writes until it ends, and then the
 * outer file continues. Each startFile must be matched by one endFile.
 */
package de.solnotia.genfw.io;

import de.solnotia.genfw.InOutException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * A source writer writing UTF-8 files below a base directory; parent folders are created.
 */
public class SourceWriter implements SourceWriterInterface {

	protected String	basePath;
	/**
	 * Writers of the files now open, with the innermost one on top; it holds OutputStreamWriter
	 * instances.
	 */
	protected Stack		writers	= new Stack();

	public SourceWriter(String basePath) {
		this.basePath	= basePath;
	}

	public void startFile(String name, boolean append, Object options) throws InOutException {
		File file	= new File(basePath, name);

		// Without the parent folders, opening the stream would fail with a FileNotFoundException,
		// which is reported below as an InOutException.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();

		try
			{
				writers.push(new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8"));
			}
		catch (IOException e)
			{
				throw new InOutException("File " + file + " cannot be opened", e);
			}
	}

	public void write(String text) throws InOutException {
		// With no file open, the text is dropped without an error.
		if (!writers.isEmpty())
			{
				try
					{
						((Writer) writers.peek()).write(text);
					}
				catch (IOException e)
					{
						throw new InOutException("Write failed", e);
					}
			}
	}

	/**
	 * Must follow a matching startFile; on an empty stack, pop throws EmptyStackException rather
	 * than InOutException. A writer whose close fails has already been removed from the stack.
	 */
	public void endFile() throws InOutException {
		try
			{
				((Writer) writers.pop()).close();
			}
		catch (IOException e)
			{
				throw new InOutException("Close failed", e);
			}
	}

	public String getBasePath() {
		return basePath;
	}

}
