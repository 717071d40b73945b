/*
 * Contract for the environment that model elements are bound to. It registers and looks up
 * elements, maps meta classes to names, and supplies the property-not-found handler used by
 * Element.getProperty. It also collects design errors and receives logging and tracing callbacks
 * for property accesses and opened and closed files.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.xpand.syntax.Syntax;

import java.util.Map;

public interface MetaEnvironment extends MetaEnvironmentSource
{
	/** critical logging level */
	public static final int CRI = 0;
	/** error logging level */
	public static final int ERR = CRI + 1;
	/** warning logging level */
	public static final int WAR = ERR + 1;
	/** info logging level */
	public static final int INF = WAR + 1;
	/** debug logging level */
	public static final int DEB = INF + 1;
	
    public PropertyProviderInterface getPropertyProvider();

	public void addElement(Element e); 

	public void removeElement(Element e);
	
	public Map getAllCollection();

    public ElementSet getElements(final String aLogicalTypeName);

	public Class classForName(String name);

	public String getClassName(Class metaClass);
	
	/**
	 * Element.getProperty falls back to this when a property cannot be resolved; null makes such
	 * failures propagate.
	 */
	public PropertyInvoker getPropertyNotFoundHandler();

    public void addDesignError(DesignErrorDescription desDescr);

    /**
     * Conveniance methods for trace logging.
     */
    public boolean shouldLog(int logLevel);
    
    /**
     * Levels run from CRI = 0 through DEB = 4.
     */
    public void log(int logLevel,String s,Throwable t);

    public MetaEnvironment getMetaEnvironment();

	/**
	 * Element.getProperty calls this before each lookup, whether or not the property exists.
	 */
	public void propertyAccessed(Element context, Syntax syntax, String property);
	void fileOpened(String name, String path);
	void fileClosed(String name, String path);
}
