package de.solnotia.genfw.meta.core;

import de.solnotia.genfw.meta.ElementSet;

/**
 * A model element owning other elements.
 */
public class Namespace extends ModelElement {
    /**
     * Created up front, so the design reader adds owned children to this set instead of replacing
     * it.
     */
    public ElementSet OwnedElement = new ElementSet();

    public Namespace() {
    }
}
