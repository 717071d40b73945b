/*
 * Pairs a MessageFormat pattern with the model elements it reports on, and renders them by filling
 * placeholder {0} with the first element, {1} with the second, and so on.
 */
package de.solnotia.genfw.meta;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignErrorDescription {
    protected String messageFormat;
    protected Element[] elements;
    
    public DesignErrorDescription(final String messageFormat, final Element element) {
        this(messageFormat, new Element[]{element});
    }
    
    public DesignErrorDescription(final String messageFormat, final Element[] elements) {
        this.messageFormat = messageFormat;
        this.elements = elements;
    }

    public String getMessageFormat() {
        return this.messageFormat;
    }
    
    /**
     * Returns a fresh list, so callers may change it without touching the stored array.
     */
    public List getElementList() {
        return new ArrayList(Arrays.asList(this.elements));
    }

    /**
     * Elements are formatted through their toString, e.g. pattern "Class {0} has no name" with one
     * element gives "Class <<Attribute>> size has no name".
     */
    public String toString() {
        return new MessageFormat(this.messageFormat).format(this.elements);
    }
}
