/*
 * Loads definitions from the template files named in a property and resolves expansion names
 * against them. The constructor passes each file in turn to read, which parses it, gives every
 * definition the file's base name as its namespace, and appends it to one shared list.
 * Configuration, syntax and I/O failures go to the reader environment as errors instead of being
 * thrown. getDefinition searches that list from the given meta class up through its superclasses,
 * so a definition for a more specific meta class wins over one for an ancestor.
 */
package de.solnotia.genfw.xpand;

import de.solnotia.genfw.ConfigurationException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.xpand.syntax.Definition;
import de.solnotia.genfw.xpand.xpand.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the template files of the templates property; a file's name without its extension is the
 * namespace of its definitions. A file that fails to parse contributes nothing.
 */
public class TemplateManager implements TemplateManagerInterface
{
	public static final String TEMPLATES_PROPERTY = "de.solnotia.genfw.xpand.templates";
	/**
	 * Holds definitions in file order, then in the order written within each file. When several
	 * definitions match, getDefinition returns the first one added.
	 */
	protected List definitions = new ArrayList();

	public TemplateManager(TemplateReaderEnvironment env)
	{
		File files[];
		try {
			files = env.getPropertyProvider().getFileListProperty(TEMPLATES_PROPERTY);
		} catch (ConfigurationException e) {
			// If the templates property cannot be read, no templates are loaded at all, and the
			// error is recorded without a location.
			env.addSyntaxError(null, e.getMessage());
			files = new File[0];
		}
		for (int i = 0; i < files.length; i++)
			read(files[i], env);
	}

	protected void read(File file, TemplateReaderEnvironment env)
	{
		String namespace = file.getName();
		// The extension is stripped only at a dot after the first character. For example,
		// "Root.tpl" gives "Root" and "a.b.tpl" gives "a.b", while ".tpl" keeps its whole name as
		// the namespace.
		if (namespace.lastIndexOf('.') > 0)
			namespace = namespace.substring(0, namespace.lastIndexOf('.'));
		URL url = null;
		try {
			// The URL is taken before the file is opened, so a failure to open can still be
			// reported with the file's URL.
			url = file.toURI().toURL();
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				// If parse throws a SyntaxException, no definition from this file has been added
				// yet, so a broken file contributes nothing.
				for (Iterator i = new Parser().parse(reader, url, env).getDefinitions().iterator(); i.hasNext();)
				{
					Definition definition = (Definition) i.next();
					definition.setNamespace(namespace);
					definitions.add(definition);
				}
			}
			finally {
				reader.close();
			}
		} catch (SyntaxException e) {
			env.addSyntaxError(e.getLocation(), e.getMessage());
		} catch (IOException e) {
			env.addSyntaxError(url, "Template file " + file + " not readable: " + e.getMessage());
		}
	}

	/**
	 * An unscoped name is looked up in the calling definition's namespace, or in all of them
	 * without a caller.
	 */
	public Definition getDefinition(Definition scope, Element target, Class metaClass, String name) throws NoDefinitionException
	{
		String namespace = scope != null ? scope.getNamespace() : null;
		// An explicit namespace replaces the caller's. For example, "Util::header" searches
		// namespace "Util" for name "header", whatever scope is.
		int separator = name.indexOf(Definition.SCOPE_RESOLUTION_TAG);
		if (separator >= 0)
		{
			namespace = name.substring(0, separator);
			name = name.substring(separator + Definition.SCOPE_RESOLUTION_TAG.length());
		}
		MetaEnvironment metaEnv = target.This().getMetaEnvironment();
		// The walk stops at the first class that is not an Element type, so classes above Element
		// are never searched. A null metaClass skips the loop and goes straight to the exception.
		for (Class c = metaClass; c != null && Element.class.isAssignableFrom(c); c = c.getSuperclass())
		{
			String className = metaEnv.getClassName(c);
			for (Iterator i = definitions.iterator(); i.hasNext();)
			{
				Definition definition = (Definition) i.next();
				// Matching compares the meta environment's name for each class, not the Class
				// object itself.
				if (definition.getName().equals(name) && definition.getClassName().equals(className) && (namespace == null || namespace.equals(definition.getNamespace())))
					return definition;
			}
		}
		// The message shows the namespace only when one was given or inherited from the caller.
		throw new NoDefinitionException((new StringBuffer()).append("No definition ").append(namespace != null ? namespace + Definition.SCOPE_RESOLUTION_TAG : "").append(name).append(" FOR ").append(metaClass != null ? metaEnv.getClassName(metaClass) : null).append(" or a super meta class").toString());
	}
}
