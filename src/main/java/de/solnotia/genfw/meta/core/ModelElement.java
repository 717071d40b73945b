package de.solnotia.genfw.meta.core;

import de.solnotia.genfw.meta.Element;

/**
 * An element with a name, owned by a namespace.
 */
public class ModelElement extends Element {
    /**
     * Public, so the design reader can set these fields by attribute or role name through
     * reflection.
     */
    public Identifier Name;
    public Namespace Namespace;

    public Identifier Name() {
        return this.Name;
    }
}
