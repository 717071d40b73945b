/*
 * Namespace whose Name is not stored but read from an attached ModelElement on each call. Without
 * an element, Name returns null. It can be nested by assigning the inherited parent Namespace
 * field.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.meta.core.ModelElement;
import de.solnotia.genfw.meta.core.Namespace;

/** Namespace-class that delivers the Name with a given element. */
public class ElementBasedNamespace extends Namespace {
    private ModelElement element = null;
    
    public ElementBasedNamespace() {
    }
    
    public ElementBasedNamespace(final ModelElement modelElement) {
        this.setModelElement(modelElement);
    }

    // modifier for setting nested namespace
    public void setParentNamespace(final Namespace parentNamespace) {
        this.Namespace = parentNamespace;
    }
    
    public void setModelElement(final ModelElement modelElement) {
        this.element = modelElement;
    }
    
    /**
     * Delegates on every call, so the result tracks whatever the attached element currently
     * returns.
     */
    public Identifier Name() {
        if (this.element != null) {
            return this.element.Name();
        } else {
            return null;
        }
    }
}
