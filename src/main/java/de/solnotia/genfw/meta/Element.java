/*
 * Base class for model elements that resolves properties by reflection. A property name is looked
 * up first as a public no-argument method, then as a public field. When both are missing, the
 * lookup is redirected through the element's Name property, and finally handed to the
 * environment's property-not-found handler. The MetaEnvironment must be set before getProperty is
 * used, except on an Identifier. Initialization runs once through initializeModelElement, after
 * which reportModelIncomplete starts throwing; getChildren and toString also read public fields
 * reflectively.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.syntax.Syntax;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Element implements Comparable,Serializable,MetaEnvironmentSource {
    public static final String NAME_PROPERTY = "Name";

    protected MetaEnvironment metaEnv;
    protected boolean initialized = false;

	protected Element() {
	}


    public void setMetaEnvironment(final MetaEnvironment metaEnv) {
        this.metaEnv = metaEnv;
    }

    public MetaEnvironment getMetaEnvironment() {
        return this.metaEnv;
    }
    
    /**
     * Runs initializeModelDependencies only on the first call; the flag is set before
     * postModelInitialized, so the hook already sees the element as initialized.
     */
    public final void initializeModelElement() {
    	if(!this.initialized) {
	        initializeModelDependencies();
	        this.initialized = true;
	        postModelInitialized();
    	}
    }
    
    protected void postModelInitialized() {
    }
    
    /**
     * Does nothing until initialization has completed; afterwards it throws
     * ModelIncompleteException with this element and the message.
     */
    public final void reportModelIncomplete(String message) {
    	if(isInitialized())
    		throw new ModelIncompleteException(this, message);
    }
    
    protected void initializeModelDependencies() {
    }
    
    public final boolean isInitialized() {
    	return this.initialized;
    }

	public String CheckConstraints() { 
		return "";
	}

	public Element This() {
		return this; 
    }

	public Class getMetaClass() {
		return getClass();
    }

	/**
	 * Orders elements by their toString text, so by class simple name and then Name; a non-Element
	 * argument makes the cast throw ClassCastException.
	 */
	public int compareTo(final Object aDef) 
         throws ClassCastException
    { 
		return this.toString().compareTo(((Element)aDef).toString()); 
    }

	/**
	 * Builds "<<SimpleName>> Name" from the public field Name, e.g. "<<Attribute>> size" for a
	 * class pkg.Attribute whose Name prints as size. If the field is missing or null (its toString
	 * then throws), the identity hash code is shown instead.
	 */
	public String toString() {
		String className = getClass().getName();
		className = className.substring(className.lastIndexOf('.') + 1);
		try {	
			return new StringBuffer("<<").append(className).append(">> ").append(getClass().getField("Name").get(this).toString()).toString();
		} catch (Exception e) {
			return new StringBuffer("<<").append(className).append(">> [no Name@").append(System.identityHashCode(this)).append("]").toString();
		}
	}
	/**
	 * Cache for getChildren; it is filled on the first call and not rebuilt, so later field
	 * changes are not reflected.
	 */
	private Map children=null;
	/**
	 * Maps each public instance field name (the role) to a list of values. An ElementSet field
	 * contributes its members in order, a null field gives an empty list, and any other value
	 * gives a one-element list. Fields whose read throws are left out of the map.
	 */
	public final Map getChildren() {
	    if (children == null) {
	    	children = new HashMap();
	    	Field[] fields = getClass().getFields();
	    	for (int i = 0; i < fields.length; i++) {
	    		Field f = fields[i];
	    		if ((f.getModifiers() & java.lang.reflect.Modifier.STATIC) == 0) {
	    			if ((f.getModifiers() & java.lang.reflect.Modifier.PUBLIC) != 0) {
		    			try {
		    				Object val = f.get(this);
		    				String role = f.getName();
		    				List nodes = new ArrayList();
		    				if (val instanceof ElementSet) {
		    					nodes.addAll(((ElementSet)val).toList());
		    				} else if (val != null) {
		    					nodes.add(val);
		    				}
		    				children.put(role,nodes);
		    			} catch (Exception e) {
		    				continue;
		    			}
	    			}
	    		}
	    	}
	    }
	    return children;
	}


    /**
     * Reads Name through reflectProperty, so a method Name() is tried before a field Name; any
     * failure, including a null value, becomes an EvaluationException without a syntax node.
     */
    public String getNameProperty() throws EvaluationException {
        try {
            return reflectProperty(this, Element.NAME_PROPERTY).toString();
        } catch (final Exception e) {
            throw new EvaluationException(null, this, "No property '" + NAME_PROPERTY
                    + "' defined");
        }
    }

	/**
	 * Resolution order: first the property on this element; if it does not exist, the Name
	 * property, and if that holds an Element, the same property on it. An EvaluationException that
	 * wraps a cause (a property method threw) is rethrown as is. One without a cause goes to the
	 * environment's not-found handler when there is one, and the handler's result is returned.
	 */
	public Object getProperty(final Syntax s,final String aProperty) throws EvaluationException {
		Object result = null;
		// Identifier instances may be queried without an environment; every other element needs
		// one.
		if(!(this instanceof Identifier) && metaEnv==null) {
            				throw new EvaluationException(s,this,"MetaEnvironment is null. Maybe you forgot to initialize the model element?");
            			}
		// Notifies the environment of every access before the lookup, including accesses that
		// fail.
		if(metaEnv!=null)
			metaEnv.propertyAccessed(this,s,aProperty);
		// Declared outside the try so the not-found handler can still receive the Name element
		// after a failed redirect.
		Object name = null;
		try {
			try {
			    result = getProperty(s, this, aProperty);
			} catch (final NoSuchFieldException nsf) {
			    /*
			     * aProperty is not defined: try the Name property instead,
			     * fails if property Name is not defined
			     */
			    try {
			        name = getProperty(s, this,Element.NAME_PROPERTY);
			    } catch (NoSuchFieldException e) {
			        throw new EvaluationException(s, this,"Name property not defined while evaluating '" + aProperty
                            + "' property");
			    }
			    /*
			     * name property evaluates to an element -> redirect
			     * request
			     */
			    if (name instanceof Element) {
			        // Redirect: a property missing here is looked up on the Element held by Name,
			        // e.g. an element without Package whose Name is an Element answers with that
			        // Element's Package.
			        try {
			            result = getProperty(s, (Element) name, aProperty);
			        } catch (final NoSuchFieldException e) {
			            throw new EvaluationException(s, this,"No property '" + aProperty
                                        + "' defined on name property " + name);
			        }
			    } else {
			        throw new EvaluationException(s,this,"Name property " + name + " is no Element");
			    }
			}
		}catch(final EvaluationException e) {
			// A root cause means a property method itself failed, and such errors are not handed
			// to the not-found handler.
			if(e.getRootCause()!=null) {
				throw e;
			}
			// metaEnv can only be null here for an Identifier, which then rethrows the error.
			final PropertyInvoker h=metaEnv!=null?metaEnv.getPropertyNotFoundHandler():null;
			if(h!=null) {
				try {
					// The handler gets the Name value only when it is an Element, otherwise null;
					// if it throws InvocationTargetException, that exception's target becomes the
					// cause.
					result=h.handleInvocation(this,s,(name instanceof Element)?(Element)name:null,aProperty);
				} catch (InvocationTargetException ie) {
                    throw new EvaluationException(s, this,new StringBuffer()
                                        .append("Error invoking property handler for property '")
                                        .append(aProperty).append("'").toString(), ie.getTargetException());
                }
			}else
				throw e;
		}
        return result;
	}

    /**
     * Translates reflection failures. NoSuchFieldException passes through so the caller can try
     * the Name fallback. A failing property method becomes an EvaluationException carrying the
     * thrown exception as cause. Any other access problem becomes one without a cause.
     */
    private final Object getProperty(final Syntax s, final Element element, final String aProperty) throws EvaluationException,
            NoSuchFieldException {
        try {
        	return reflectProperty(element, aProperty);
        } catch (NoSuchFieldException e) {
            throw e;
        } catch (final InvocationTargetException e2) {
            throw new EvaluationException(s, element, new StringBuffer()
                    .append("Invocation of property '").append(aProperty).append("' failed").toString(), e2
                    .getTargetException());
        } catch (final Exception e3) {
            throw new EvaluationException(s, element, new StringBuffer().append("Acces to property '")
                    .append(aProperty).append("' failed").toString());
        }
    }

    /**
     * A public no-argument method named exactly like the property wins over a public field of that
     * name. For example, "Name" calls Name() when it exists and otherwise reads the field Name;
     * NoSuchFieldException means neither exists.
     */
    private final Object reflectProperty(final Object object, final String aProperty)
            throws NoSuchFieldException, IllegalAccessException,
            InvocationTargetException {
        try {
            final java.lang.reflect.Method m = object.getClass()
                    .getMethod(aProperty, null);
            return m.invoke(object, null);
        } catch (NoSuchMethodException e) {
            final java.lang.reflect.Field f = object.getClass().getField(aProperty);
            return f.get(object);
        }
    }

    /**
     * Reuses the toString form, so locations read like "<<Attribute>> size".
     */
    public String getLocation() {
        return toString();
    }
}
