package de.solnotia.genfw.meta;

import de.solnotia.genfw.GeneratorException;

import java.lang.reflect.Method;

/**
 * Implements a visitor that 'visits' objects by looking for methods with the
 * given name taking the object's class (or a superclass) and invoking them.
 */
public abstract class ReflectiveVisitor {

    /**
     * Entry method, looks for the methods for any (superclass) of the
     * visited object.
     * 
     * @param visited the visited object
     * @param methodName Name of the method to be invoked
     * @return the accumulated success flag of all methods
     * @throws GeneratorException If an exception occurs during one of the
     *             invocations (the specific Exception is stored as 'cause').
     */
    public boolean visit(Object visited, String methodName) throws GeneratorException {

        // get class of object
        Class type = null;

        // whether overall visit was successful
        boolean success = true;

        // A null object is not visited and counts as success.
        if (visited != null) {

            // get class of object
            type = visited.getClass();

            // Walks from the runtime class up to Object. It invokes each public method named
            // methodName whose single parameter is exactly that class. Interfaces are not tried.
            Method method = null;
            Object[] params = new Object[] { visited };

            // invoke all applicable 'visitor' methods
            while (type != null) {

                try {

                    // Signature of method to invoke
                    final Class[] paramTypes = new Class[1];
                    paramTypes[0] = type;

                    // get method
                    method = getClass().getMethod(methodName, paramTypes);

                    // Because of the short-circuit &&, once one method returns false, no further
                    // methods up the class chain are invoked.
                    try {

                        // call method and update overall success flag
                        success = success && ((Boolean) method.invoke(this, params)).booleanValue();
                    }
                    catch (ClassCastException e) {

                        // The visitor method does not return a Boolean
                        throw new GeneratorException("ReflectiveVisitor - Method '" + methodName + "' must return a 'boolean' value, indicating success (true) or failure (false)!", e);
                    }
                }
                catch (NoSuchMethodException e) {

                    // ignore this 'not implemented' exception!
                }
                catch (Exception e) {

                    // Exceptions thrown inside the visitor method arrive here wrapped in
                    // InvocationTargetException.
                    throw new GeneratorException("ReflectiveVisitor - Exception occurred while visiting Object '" + visited, e);
                }

                // next class
                type = type.getSuperclass();
            }
        }
        return success;
    }
}
