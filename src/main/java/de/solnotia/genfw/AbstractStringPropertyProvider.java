package de.solnotia.genfw;

import java.io.File;
import java.util.StringTokenizer;

/**
 * An abstract property provider that reads its basic information from 
 * a string property provider.
 */

public abstract class AbstractStringPropertyProvider extends AbstractPropertyProvider {

	/**
	 * Get a property by name as a string value.
	 *
	 * @param propertyName the name of the property to retrieve
	 * @return the property value, or <code>null</code> if this property
	 *         is unknown
	 */
	protected abstract String getProperty(String propertyName);

	/**
	 * {@inheritDoc}
	 */
	public boolean getBooleanProperty(String propertyName) throws ConfigurationException {
		// A null from getProperty means the property is undefined; only that case raises
		// ConfigurationException.
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			return castToBoolean(propertyValue, propertyName);
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public Class getClassProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			return castToClass(propertyValue, propertyName);
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public File getFileProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			return castToFile(propertyValue, propertyName);
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public int getIntegerProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			return castToInteger(propertyValue, propertyName);
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStringProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		// Returned untrimmed, unlike the typed conversions, which trim before converting.
		if (propertyValue != null)
			return propertyValue;
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public Class[] getClassListProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			{
				// Entries are split on the platform path separator (';' on Windows, ':'
				// elsewhere). StringTokenizer skips empty entries, so "a::b" gives two entries and
				// an empty value gives an empty array.
				StringTokenizer  tokenizer	= new StringTokenizer(propertyValue, File.pathSeparator);
				// Counted before the loop so the array length matches the number of nextToken
				// calls exactly.
				int				 count		= tokenizer.countTokens();
				Class[]  		 classList	= new Class[count];

				for (int i = 0; i < count; ++i)
					classList[i]	= castToClass(tokenizer.nextToken(), propertyName);

				return classList;
			}
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * {@inheritDoc}
	 */
	public File[] getFileListProperty(String propertyName) throws ConfigurationException {
		String propertyValue	= getProperty(propertyName);

		if (propertyValue != null)
			{
				StringTokenizer		tokenizer	= new StringTokenizer(propertyValue, File.pathSeparator);
				int					count		= tokenizer.countTokens();
				File[]  			fileList	= new File[count];

				for (int i = 0; i < count; ++i)
					fileList[i]	= castToFile(tokenizer.nextToken(), propertyName);

				return fileList;
			}
		else
			throw new ConfigurationException("Property " + propertyName + " not defined");
	}

	/**
	 * Cast a boolean property from a string property value.
	 *
	 * @param propertyValue the property value
	 * @param propertyName  the property name (for error reporting)
	 * @return an equivalent <code>boolean</code> value
	 */
	protected boolean castToBoolean(String propertyValue, String propertyName) {
		// Never fails: only "true", in any letter case, gives true; every other text, including a
		// typo, gives false.
		return Boolean.valueOf(propertyValue.trim()).booleanValue();
	}

	/**
	 * Cast a class property from a string property value.
	 *
	 * @param propertyValue the property value
	 * @param propertyName  the property name (for error reporting)
	 * @return an corresponding class object
	 * @exception GeneratorError if the property value cannot be converted to a class object
	 */
	protected Class castToClass(String propertyValue, String propertyName) {
		try
			{
				// Loading also initializes the class, so a failing static initializer surfaces as
				// a LinkageError below.
				return Class.forName(propertyValue.trim());
			}
		catch (ClassNotFoundException cnfe)
			{
				// The message keeps the untrimmed value, so stray spaces stay visible to the user.
				throw new GeneratorError("Class " + propertyValue + " for property " + propertyName + " not found (check CLASSPATH)", cnfe);
			}
		catch (LinkageError le)
			{
				throw new GeneratorError("Class " + propertyValue + " for property " + propertyName + " not loadable (check CLASSPATH)", le);
			}
	}

	/**
	 * Cast a file property from a string property value.
	 *
	 * @param propertyValue the property value
	 * @param propertyName  the property name (for error reporting)
	 * @return an corresponding file object
	 */
	protected File castToFile(String propertyValue, String propertyName) {
		// No existence check; any text, even an empty one, becomes a File.
		return new File(propertyValue.trim());
	}

	/**
	 * Cast an integer property from a string property value.
	 *
	 * @param propertyValue the property value
	 * @param propertyName  the property name (for error reporting)
	 * @return an equivalent <code>int</code> value
	 * @exception GeneratorError if the property value cannot be converted to an integer
	 */
	protected int castToInteger(String propertyValue, String propertyName) {
		try
			{
				// Decimal only and must fit in an int; "2147483648" overflows and is reported as
				// malformed.
				return Integer.parseInt(propertyValue.trim());
			}
		catch (NumberFormatException nfe)
			{
				throw new GeneratorError("Integer value " + propertyValue + " for property " + propertyName + " malformed", nfe);
			}
	}

}
