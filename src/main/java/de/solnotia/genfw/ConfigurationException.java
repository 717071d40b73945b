package de.solnotia.genfw;

/**
 * An exception raised when a property is not defined or not usable.
 */

public class ConfigurationException extends GeneratorException {

	/**
	 * Create a new instance of <code>ConfigurationException</code>.
	 *
	 * @param msg the error message
	 */
	public ConfigurationException(String msg) {
		// Only the message is passed on; no cause is attached.
		super(msg);
	}

}
