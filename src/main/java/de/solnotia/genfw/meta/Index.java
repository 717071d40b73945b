/*
 * Loop variable that carries a counter alongside its value. increment and decrement replace the
 * value and move the counter by one. Property lookup answers Index0 and Index1 itself before
 * deferring to Variable.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.syntax.Syntax;

/**
 * Variable that additionally exposes its zero- and one-based position
 * through the Index0 and Index1 properties.
 */
public class Index extends Variable {

    private static final String INDEX0_PROPERTY = "Index0";
    private static final String INDEX1_PROPERTY = "Index1";

    /**
     * Zero-based position; Index1 is derived from it and never stored.
     */
    private int ivIndex0;

    public Index(final String aVarName, final Element aValue, final int aIndex0) {
        super(aVarName, aValue);
        this.ivIndex0 = aIndex0;
        this.setValue(aValue);
    }

    public void increment(final Element aNewValue) {
        this.setValue(aNewValue);
        this.ivIndex0++;
    }

    public void decrement(final Element aNewValue) {
        this.setValue(aNewValue);
        this.ivIndex0--;
    }

    /**
     * Returns positions as strings, e.g. a counter of 2 gives "2" for Index0 and "3" for Index1;
     * these two names shadow any Variable property of the same name.
     */
    public Object getProperty(final Syntax syntax, final String aProperty) throws EvaluationException {
        if (aProperty.equals(INDEX0_PROPERTY)) {
            return String.valueOf(this.ivIndex0);
        } else if (aProperty.equals(INDEX1_PROPERTY)) {
            return String.valueOf(this.ivIndex0 + 1);
        } else {
            return super.getProperty(syntax, aProperty);
        }
    }
}
