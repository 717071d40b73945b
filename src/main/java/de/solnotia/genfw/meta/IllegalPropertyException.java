/*
 * Unchecked IllegalArgumentException subtype for property misuse, created with or without a
 * message.
 */
package de.solnotia.genfw.meta;

public class IllegalPropertyException extends IllegalArgumentException {
    public IllegalPropertyException() {
        super();
    }
    
    public IllegalPropertyException(final String msg) {
        super(msg);
    }
}
