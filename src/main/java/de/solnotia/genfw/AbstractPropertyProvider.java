/*
 * Supplies the default-value overloads of the property lookups. Each calls the matching abstract
 * single-argument getter, which a subclass implements, and returns the caller's default when that
 * getter throws ConfigurationException. Only that checked exception is caught, so runtime errors
 * such as the GeneratorError thrown by AbstractStringPropertyProvider's conversions still
 * propagate. Subclasses need only implement the seven abstract getters.
 */
package de.solnotia.genfw;

import java.io.File;

/**
 * A generic property provider.
 */

public abstract class AbstractPropertyProvider implements PropertyProviderInterface {

	/**
	 * {@inheritDoc}
	 */
	public abstract boolean getBooleanProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract Class getClassProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract File getFileProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract int getIntegerProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract String getStringProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract Class[] getClassListProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public abstract File[] getFileListProperty(String propertyName) throws ConfigurationException;

	/**
	 * {@inheritDoc}
	 */
	public boolean getBooleanProperty(String propertyName, boolean defaultValue) {
		boolean propertyValue;

		try
			{
				propertyValue	= getBooleanProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				// With the string-based subclass only an undefined property throws here; a value
				// such as "yes" converts to false rather than the default.
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public Class getClassProperty(String propertyName, Class defaultValue) {
		Class propertyValue;

		try
			{
				propertyValue	= getClassProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public File getFileProperty(String propertyName, File defaultValue) {
		File propertyValue;

		try
			{
				propertyValue	= getFileProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getIntegerProperty(String propertyName, int defaultValue) {
		int propertyValue;

		try
			{
				propertyValue	= getIntegerProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				// A malformed integer in the string-based subclass raises GeneratorError, which is
				// not caught here, so the default covers only an undefined property.
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStringProperty(String propertyName, String defaultValue) {
		String propertyValue;

		try
			{
				propertyValue	= getStringProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				// An empty string counts as defined and is returned instead of the default.
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public Class[] getClassListProperty(String propertyName, Class[] defaultValue) {
		Class[] propertyValue;

		try
			{
				propertyValue	= getClassListProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				// A null default is returned as is, so callers may get null rather than an empty
				// array.
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public File[] getFileListProperty(String propertyName, File[] defaultValue) {
		File[] propertyValue;

		try
			{
				propertyValue	= getFileListProperty(propertyName);
			}
		catch (ConfigurationException e)
			{
				// The caller's array itself is returned, so changing the result changes that
				// array.
				propertyValue	= defaultValue;
			}

		return propertyValue;
	}

}
