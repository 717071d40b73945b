package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Namespace;

/**
 * Provides a namespace.
 */
public interface NamespaceProvider {

    /**
     * Returns the namespace managed by this provider.
     */
    public Namespace ProvidedNamespace();
}
