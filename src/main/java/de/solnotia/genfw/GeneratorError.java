package de.solnotia.genfw;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;

/**
 * An exception that signals a severe error that requires the program to 
 * terminate.
 * <p>
 * Generator error may have a URL associated value to localize the error.
 */

public class GeneratorError extends RuntimeException {

	/**
	 * The URL that caused the generation exception, if known.
	 */
	protected URL			location;

	/**
	 * An exceptional exception.
	 */
	protected Throwable		rootCause;

	/**
	 * Create a new {@link GeneratorError} with no associated error
	 * location and a specific error message.
	 *
	 * @param msg the error message
	 */
	public GeneratorError(String msg) {
		super(msg);

		this.location	= null;
		this.rootCause	= null;
	}

	/**
	 * Create a new {@link GeneratorError} with an associated error
	 * location and a specific error message.
	 *
	 * @param location 	the URL of the error location
	 * @param msg 		the generation error message
	 */
	public GeneratorError(URL location, String msg) {
		// Message is "msg @ location", just msg without a location, just the location without msg,
		// or null when both are null.
		super((msg != null) ? (msg + ((location != null) ? (" @ " + location) : "")) : ((location != null) ? location.toString() : null));

		this.rootCause	= null;
		this.location	= location;
	}

	/**
	 * Create a new {@link GeneratorError} with no associated error
	 * location but wrapped around an exceptional exception.
	 *
	 * @param msg 		the generation error message
	 * @param rootCause the root cause exception.
	 */
	public GeneratorError(String msg, Throwable rootCause) {
		// With a root cause the message reads "msg - caused by ClassName: causeMessage"; either
		// part is dropped when null. Without a root cause it is msg alone.
		super((rootCause != null) ? (((msg != null) ? (msg + " - ") : "") + "caused by " + rootCause.getClass().getName() + ((rootCause.getMessage() != null) ? (": " + rootCause.getMessage()) : "")) : msg);

		this.location	= null;
		// The cause is not passed to the superclass; it is kept here and printed by the
		// printStackTrace overrides.
		this.rootCause	= rootCause;
	}

	/**
	 * Create a new {@link GeneratorError} with an associated error
	 * location and an exceptional exception.
	 *
	 * @param location 	the URL of the error location
	 * @param msg 		the generation error message
	 * @param rootCause the root cause exception.
	 */
	public GeneratorError(URL location, String msg, Throwable rootCause) {
		// Combines both forms, e.g. "msg @ location - caused by ClassName: causeMessage". Without
		// a root cause it reduces to the two-argument message.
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
		// Routed through the PrintStream overload so the root cause trace is printed as well.
		printStackTrace(System.err);
	}

	/**
	 * @see Throwable#printStackTrace(PrintStream)
	 */
	public void printStackTrace(PrintStream  printStream) {
		super.printStackTrace(printStream);

		if (rootCause != null)
			{
				// The root cause trace follows directly on the same output, prefixed by this
				// marker.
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
