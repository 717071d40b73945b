package de.solnotia.genfw.meta;

import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.syntax.Syntax;

/**
 * Meta-model representation of a variable, e.g. in a DEF statement or
 * parameter!
 * <p>
 * Meta class, properties and name are delegated to the value of the variable.
 */
public class Variable extends Element {

    /**
     * Name of the variable, e.g. the name of the variable introduced using DEF
     * (or a Parameter)
     */
    private String ivVarName;

    /**
     * The value of the variable
     */
    private Element ivValue;

    /**
     * Constructor.
     * 
     * @param aVarName
     * @param aValue
     */
    public Variable(String aVarName, Element aValue) {

        super();
        ivVarName = aVarName;
        // The value may be null here, but the delegating methods below need it set.
        ivValue = aValue;
    }

    /**
     * @return the varName
     */
    public String getVarName() {

        return ivVarName;
    }

    /**
     * @param aValue the value to set
     */
    public void setValue(Element aValue) {

        // Rebinds the variable; its name stays fixed.
        ivValue = aValue;
    }

    /**
     * Returns the value of this variable.
     * 
     * @return the value
     */
    public Element This() {

        return ivValue;
    }

    /**
     * Returns the meta class of the value
     * 
     * @return the class object
     */
    public Class getMetaClass() {

        return ivValue.getMetaClass();
    }

    /**
     * Accesses properties of the value.
     */
    public Object getProperty(Syntax syntax, String aProperty) throws EvaluationException {

        return ivValue.getProperty(syntax, aProperty);
    }

    /**
     * Returns the name property of the value.
     * 
     * @return Value of the value's instance name property.
     * @throws EvaluationException If the value has no such property.
     */
    public String getNameProperty() throws EvaluationException {

        // Returns the value's name, not the variable name; getVarName gives that.
        return ivValue.getNameProperty();
    }
}
