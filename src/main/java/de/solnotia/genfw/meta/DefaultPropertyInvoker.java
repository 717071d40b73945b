/*
 * Fallback property handler that never resolves anything: every lookup ends in an
 * EvaluationException that names the missing property and carries the syntax node and model
 * element for error reporting.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.syntax.Syntax;

public class DefaultPropertyInvoker implements PropertyInvoker {
	MetaEnvironment env;

	public void init() {
	}

	public Object handleInvocation(Element modelElem, Syntax syntax,
			Element name, String propertyName) throws EvaluationException {
		throw new EvaluationException(syntax, modelElem,"Property '"+propertyName+"' not found.");
	}

	public void setMetaEnvironment(MetaEnvironment env) {
		this.env=env;
	}

}
