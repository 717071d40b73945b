package de.solnotia.genfw.meta.core;

import de.solnotia.genfw.meta.Element;

/**
 * An element holding a name. Its text form is the name, and two identifiers of the same name are
 * equal, so names compare through it.
 */
public class Identifier extends Element {
    /**
     * The name must not be null, since equals and hashCode dereference it.
     */
    private final String name;

    public Identifier(final String name) {
        this.name = name;
    }

    /**
     * Only another Identifier can be equal; a String of the same text is not.
     */
    public boolean equals(final Object object) {
        return (object instanceof Identifier) && this.name.equals(((Identifier) object).name);
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String toString() {
        return this.name;
    }
}
