/*
 * Signals that a property named for model comparison could not be read reflectively from an
 * element.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.GeneratorException;

public class ValidationException extends GeneratorException {

    public ValidationException(String aMsg) {

        super(aMsg);
    }

    public ValidationException(String aMsg, Throwable e) {

        super(aMsg, e);
    }
}
