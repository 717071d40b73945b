/*
 * Generator error type for design errors, built from a message with or without a cause.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.GeneratorError;

public class DesignError extends GeneratorError {

	public DesignError(String msg) {
		super(msg);
	}

	public DesignError(String msg,Throwable e) {
		super(msg,e);
	}
}
