package de.solnotia.genfw.meta;

import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.syntax.Syntax;

import java.lang.reflect.InvocationTargetException;

/**
 * Interface for invocators of 'non-static' elements attributes/properties
 */
public interface PropertyInvoker {

    /**
     * Handles the invocation of a property.
     * 
     * @param ob the invoked Element
     * @param syntaxObject the AST object
     * @param aSource The originating Element
     * @param aClassName Name of the invoked property or class
     * @return The result of the invocation
     * @throws EvaluationException if the invocation cannot be evaluated
     * @throws InvocationTargetException possible error via reflection
     */
    public abstract Object handleInvocation(Element ob, Syntax syntaxObject, Element aSource, String aClassName)
            throws EvaluationException, InvocationTargetException;

    /**
     * Set the meta environment to be used for evaluation.
     * 
     * @param aMetaEnv meta environment to be used for model element access
     */
    public void setMetaEnvironment(MetaEnvironment aMetaEnv);

    /**
     * Initialize the property evaluator to be ready for use!
     */
    public void init();

}
