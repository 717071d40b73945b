package de.solnotia.genfw.meta;

import de.solnotia.genfw.GeneratorError;

/**
 * Indicates that someone uses incomplete model data!
 */
public class ModelIncompleteException extends GeneratorError {

    private Element source;

    /**
     * @param source
     *            modelIncompleteException source
     * @param aMsg
     *            Detailed description
     */
    public ModelIncompleteException(Element source, String aMsg) {

        super(aMsg);
        // May be null; Source() returns it unchanged.
        this.source = source;
    }

    /**
     * Source of the exception
     * 
     * @return the source.
     */
    public Element Source() {

        return source;
    }

}
