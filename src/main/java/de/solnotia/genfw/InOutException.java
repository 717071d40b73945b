package de.solnotia.genfw;

/**
 * An exception raised when an I/O operation fails.
 */

public class InOutException extends GeneratorException {

	/**
	 * Create a new instance of <code>InOutException</code>.
	 *
	 * @param msg the error message
	 */
	public InOutException(String msg) {
		// Checked, so callers must catch or declare it.
		super(msg);
	}

	/**
	 * Create a new instance of <code>InOutException</code>.
	 *
	 * @param msg 		the error message
	 * @param rootCause	the exceptional exception that caused this exception
	 */
	public InOutException(String msg, Throwable rootCause) {
		// Message formatting follows the GeneratorException message and root cause form.
		super(msg, rootCause);
	}

}
