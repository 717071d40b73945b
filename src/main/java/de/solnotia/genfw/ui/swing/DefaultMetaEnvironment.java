/*
 * Meta environment for one design load. It indexes every added element under the class names of
 * its class and its superclasses, resolves tag names to meta classes through the configured
 * package list, forwards logging to the Logger and design errors to the ErrorHandler, and traces
 * property access and file events at DEB. The handler for properties that are not found is created
 * and initialized in the constructor with this environment.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.meta.DefaultPropertyInvoker;
import de.solnotia.genfw.meta.DesignErrorDescription;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.meta.PropertyInvoker;
import de.solnotia.genfw.ui.AbstractGeneratorUI;
import de.solnotia.genfw.xpand.syntax.Syntax;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Meta environment of one load: its elements collected by class, meta classes looked up by simple
 * name in the packages of de.solnotia.genfw.meta.packages, logging and design errors handed on.
 */
public class DefaultMetaEnvironment implements MetaEnvironment
{
  public DefaultMetaEnvironment(PropertyProviderInterface propertyProvider, AbstractGeneratorUI.Logger logger, AbstractGeneratorUI.ErrorHandler errorHandler)
  {
    this.propertyProvider = propertyProvider;
    this.logger = logger;
    this.errorHandler = errorHandler;
    allCollection = new HashMap();
    propertyNotFoundHandler = new DefaultPropertyInvoker();
    propertyNotFoundHandler.setMetaEnvironment(this);
    // init runs after setMetaEnvironment, so the handler already has its environment when it
    // initializes.
    propertyNotFoundHandler.init();
  }

  public PropertyProviderInterface getPropertyProvider()
  {
    return propertyProvider;
  }

  /**
   * The element joins the collection of its own class and of each superclass up to Element.
   */
  public void addElement(Element e)
  {
    // Element itself passes the test and is included, and the loop stops at its superclass. A
    // Namespace is therefore filed under the full names of Namespace, ModelElement and Element.
    for (Class c = e.getClass() ; Element.class.isAssignableFrom(c) ; c = c.getSuperclass())
    {
      ElementSet elements = (ElementSet)allCollection.get(c.getName());
      if (elements==null)
        allCollection.put(c.getName(), elements = new ElementSet());
      elements.add(e);
    }
  }

  public void removeElement(Element e)
  {
    // Removes the element from every set, whether or not it was there.
    for (Iterator iter = allCollection.values().iterator() ; iter.hasNext() ; )
      ((ElementSet)iter.next()).remove(e);
  }

  public Map getAllCollection()
  {
    // Returns the map itself, so callers see and can change the live index.
    return allCollection;
  }

  public ElementSet getElements(String aLogicalTypeName)
  {
    Class metaClass = classForName(aLogicalTypeName);
    ElementSet elements = (metaClass!=null) ? (ElementSet)allCollection.get(metaClass.getName()) : null;
    // For an unknown type name, or a type with no elements yet, the result is a fresh set that is
    // not stored, so adding to it registers nothing.
    return (elements!=null) ? elements : new ElementSet();
  }

  /**
   * The first class of that simple name in the configured packages, or null.
   */
  public Class classForName(String name)
  {
    // The property is read again on each call, split at commas and trimmed. For "a.b,
    // de.solnotia.genfw.meta.core" and "Namespace", a.b.Namespace is tried first, then
    // de.solnotia.genfw.meta.core.Namespace, and the first one found wins.
    StringTokenizer packages = new StringTokenizer(propertyProvider.getStringProperty("de.solnotia.genfw.meta.packages", "de.solnotia.genfw.meta.core"), ",");
    while (packages.hasMoreTokens())
    {
      try
      {
        return Class.forName(packages.nextToken().trim() + "." + name);
      }
      catch (ClassNotFoundException e)
      {
        // try the next package
      }
    }
    return null;
  }

  public String getClassName(Class metaClass)
  {
    // Text after the last dot: de.solnotia.genfw.meta.core.Namespace gives Namespace.
    return metaClass.getName().substring(metaClass.getName().lastIndexOf('.') + 1);
  }

  public PropertyInvoker getPropertyNotFoundHandler()
  {
    return propertyNotFoundHandler;
  }

  public void addDesignError(DesignErrorDescription desDescr)
  {
    // The error's element list becomes the detail, with no throwable.
    errorHandler.addError(desDescr.toString(), desDescr.getElementList(), null);
  }

  public boolean shouldLog(int logLevel)
  {
    return logger.shouldLog(logLevel);
  }

  public void log(int logLevel, String s, Throwable t)
  {
    logger.log(logLevel, s, t);
  }

  public MetaEnvironment getMetaEnvironment()
  {
    return this;
  }

  public void propertyAccessed(Element context, Syntax syntax, String property)
  {
    // The check avoids building the message string when DEB is off.
    if (shouldLog(DEB))
      log(DEB, "property '" + property + "' of " + context, null);
  }

  public void fileOpened(String name, String path)
  {
    if (shouldLog(DEB))
      log(DEB, "opened " + path + " in " + name, null);
  }

  public void fileClosed(String name, String path)
  {
    if (shouldLog(DEB))
      log(DEB, "closed " + path + " in " + name, null);
  }

  private PropertyProviderInterface propertyProvider;
  private AbstractGeneratorUI.Logger logger;
  private AbstractGeneratorUI.ErrorHandler errorHandler;
  private Map allCollection;
  private PropertyInvoker propertyNotFoundHandler;
}
