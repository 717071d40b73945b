package de.solnotia.genfw;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;

/**
 * An exception that signals a severe error that requires the program to 
 * terminate.
 * <p>
 * Generator errors may have a URL associated value to localize the error.
 * <p>
 * A generator exception is a checked exception.
 */

public class GeneratorException extends Exception {

	/**
	 * The URL that caused the generation exception, if known.
	 */
	protected URL			location;

	/**
	 * An exceptional exception.
	 */
	protected Throwable		rootCause;

	/**
	 * Create a new {@link GeneratorException} with no associated error
	 * location and a specific error message.
	 *
	 * @param msg the error message
	 */
	public GeneratorException(String msg) {
		super(msg);

		this.location	= null;
		this.rootCause	= null;
	}

	/**
	 * Create a new {@link GeneratorException} with an associated error
	 * location and a specific error message.
	 *
	 * @param location 	the URL of the error location
	 * @param msg 		the generation error message
	 */
	public GeneratorException(URL location, String msg) {
		// Message is "msg @ location", msg or location alone when one is null, and null when both
		// are.
		super((msg != null) ? (msg + ((location != null) ? (" @ " + location) : "")) : ((location != null) ? location.toString() : null));

		this.rootCause	= null;
		this.location	= location;
	}

	/**
	 * Create a new {@link GeneratorException} with no associated error
	 * location but wrapped around an exceptional exception.
	 *
	 * @param msg 		the generation error message
	 * @param rootCause the root cause exception.
	 */
	public GeneratorException(String msg, Throwable rootCause) {
		// With a root cause the message becomes "msg - caused by ClassName: causeMessage"; null
		// parts are omitted. Otherwise it is msg unchanged.
		super((rootCause != null) ? (((msg != null) ? (msg + " - ") : "") + "caused by " + rootCause.getClass().getName() + ((rootCause.getMessage() != null) ? (": " + rootCause.getMessage()) : "")) : msg);

		this.location	= null;
		// Held only in this field, not handed to the superclass; the overrides below print it.
		this.rootCause	= rootCause;
	}

	/**
	 * Create a new {@link GeneratorException} with an associated error
	 * location and an exceptional exception.
	 *
	 * @param location 	the URL of the error location
	 * @param msg 		the generation error message
	 * @param rootCause the root cause exception.
	 */
	public GeneratorException(URL location, String msg, Throwable rootCause) {
		// Full form "msg @ location - caused by ClassName: causeMessage"; with no root cause it
		// matches the two-argument constructor.
		super((rootCause != null) ? (((msg != null) ? (msg + ((location != null) ? (" @ " + location) : "") + " - ") : ((location != null) ? (location + " - ") : "")) + "caused by " + rootCause.getClass().getName() + ((rootCause.getMessage() != null) ? (": " + rootCause.getMessage()) : "")) : ((msg != null) ? (msg + ((location != null) ? (" @ " + location) : "")) : ((location != null) ? (location.toString()) : null)));

		this.location	= location;
		this.rootCause	= rootCause;
	}

	/**
	 * Get the error location.
	 *
	 * @return the error location, or <code>null</code> if the error
	 *         location has not been specified
	 */
	public URL getLocation() {
		return location;
	}

	/**
	 * Get the exceptional exception that caused this exception.
	 *
	 * @return the exceptional exception that caused this exception
	 */
	public Throwable getRootCause() {
		return rootCause;
	}

	/**
	 * @see Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Delegates to the PrintStream overload so the root cause is appended to the trace.
		printStackTrace(System.err);
	}

	/**
	 * @see Throwable#printStackTrace(PrintStream)
	 */
	public void printStackTrace(PrintStream  printStream) {
		super.printStackTrace(printStream);

		if (rootCause != null)
			{
				// Root cause trace follows immediately after this marker on the same stream.
				printStream.print("caused by ");

				rootCause.printStackTrace(printStream);
			}
	}

	/**
	 * @see Throwable#printStackTrace(PrintWriter)
	 */
	public void printStackTrace(PrintWriter  printWriter) {
		super.printStackTrace(printWriter);

		if (rootCause != null)
			{
				printWriter.print("caused by ");

				rootCause.printStackTrace(printWriter);
			}
	}

}
