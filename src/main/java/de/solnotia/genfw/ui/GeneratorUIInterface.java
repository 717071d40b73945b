package de.solnotia.genfw.ui;

import de.solnotia.genfw.PropertyProviderInterface;

/**
 * The generator's user interface.
 */
public interface GeneratorUIInterface {

    /**
     * Is called by the generator to hand over its property provider.
     * 
     * @param propertyProvider the generator's property provider
     */
    public void bootstrap(PropertyProviderInterface propertyProvider);

    /**
     * Starts the user interface.
     */
    public void run();
}
