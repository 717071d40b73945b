/*
 * Namespace that can be nested under a parent by assigning the inherited Namespace field through a
 * public setter.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Namespace;

public class DefaultNamespace extends Namespace {

    public DefaultNamespace() {
		super();
	}

	// modifier for setting nested namespace
    public void setParentNamespace(final Namespace parentNamespace) {
        this.Namespace = parentNamespace;
    }
}
