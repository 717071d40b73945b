package de.solnotia.genfw.io;

import de.solnotia.genfw.InOutException;

/**
 * Writes generated text into files below a base path. Files may nest: a file started inside
 * another one is written until it ends, then the outer one goes on.
 */
public interface SourceWriterInterface {

	/**
	 * Start writing a file.
	 *
	 * @param name		the file name, relative to the base path
	 * @param append	whether to append to an existing file
	 * @param options	writer specific options, may be null
	 * @exception InOutException if the file cannot be opened
	 */
	public void startFile(String name, boolean append, Object options) throws InOutException;

	/**
	 * Write to the innermost file started; text outside any file is dropped.
	 *
	 * @param text the text to write
	 * @exception InOutException if the text cannot be written
	 */
	public void write(String text) throws InOutException;

	/**
	 * End the innermost file started.
	 *
	 * @exception InOutException if the file cannot be closed
	 */
	public void endFile() throws InOutException;

	/**
	 * The directory that names given to startFile are relative to. Each startFile needs one
	 * endFile, innermost first, before the outer file goes on.
	 */
	public String getBasePath();

}
