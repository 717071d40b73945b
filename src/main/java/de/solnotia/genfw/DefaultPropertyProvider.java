package de.solnotia.genfw;

import java.util.HashMap;
import java.util.Map;

/**
 * The default property provider.
 *
 */

public class DefaultPropertyProvider extends AbstractStringPropertyProvider {

	protected Map	propertyMap;	
		

	/**
	 * Create a new instance of <code>DefaultPropertyProvider</code>.
	 */
	public DefaultPropertyProvider() {
		// Starts empty, so lookups fall through to system properties.
		propertyMap	= new HashMap();
	}

	/**
	 * Create a new instance of <code>DefaultPropertyProvider</code>.
	 *
	 * @param propertyMap a property map
	 */
	public DefaultPropertyProvider(Map propertyMap) {
		// The map is kept by reference, so later changes to it are seen by lookups. Values must be
		// Strings or getProperty fails its cast.
		this.propertyMap	= propertyMap;
	}

	/**
	 * Create a new instance of <code>DefaultPropertyProvider</code>.
	 *
	 * @param commandLineArgs command-line arguments
	 */
	public DefaultPropertyProvider(String[] commandLineArgs) {
		this();

		if (commandLineArgs != null)
			{
				for (int i = 0; i < commandLineArgs.length; ++i)
					{
						String  arg	= commandLineArgs[i];
						// Split at the first '=', so "a=b=c" gives key "a" and value "b=c".
						// Arguments without '=' are ignored; a repeated key keeps the last value.
						int		sep	= arg.indexOf('=');

						if (sep >= 0)
							propertyMap.put(arg.substring(0, sep), arg.substring(sep + 1));
					}
			}
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getProperty(String propertyName) {
		// Explicit entries take precedence; system properties are consulted only when the map has
		// no value.
		String propertyValue	= (String) propertyMap.get(propertyName);

		if (propertyValue == null)
			propertyValue	= System.getProperty(propertyName);

		return propertyValue;
	}
	
}
