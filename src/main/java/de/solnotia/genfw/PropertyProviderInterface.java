package de.solnotia.genfw;

import java.io.File;

/**
 * The interface for a generator property provider.
 */

public interface PropertyProviderInterface {

	/**
	 * Get a boolean property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a boolean value
	 * @exception ConfigurationException if the property is unknown or cannot be cast to a boolean value
	 */
	public boolean getBooleanProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a class property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a class object
	 * @exception ConfigurationException if the property is unknown or cannot be cast to a class object
	 */
	public Class getClassProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a file property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a file object
	 * @exception ConfigurationException if the property is unknown or cannot be cast to a file object
	 */
	public File getFileProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get an integer property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return an integer value
	 * @exception ConfigurationException if the property is unknown or cannot be cast to an integer value
	 */
	public int getIntegerProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a string property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a string object
	 * @exception ConfigurationException if the property is unknown
	 */
	public String getStringProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a boolean property for which a default value is available, if the property is not defined
	 * or cannot be cast to a boolean value.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a boolean value
	 */
	public boolean getBooleanProperty(String propertyName, boolean defaultValue);

	/**
	 * Get a class property for which a default value is available, if the property is not defined
	 * or cannot be cast to a class object.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a class object
	 */
	public Class getClassProperty(String propertyName, Class defaultValue);

	/**
	 * Get a file property for which a default value is available, if the property is not defined
	 * or cannot be cast to a file object.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a file object
	 */
	public File getFileProperty(String propertyName, File defaultValue);

	/**
	 * Get an integer property for which a default value is available, if the property is not defined
	 * or cannot be cast to an integer value.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return an integer value
	 */
	public int getIntegerProperty(String propertyName, int defaultValue);

	/**
	 * Get a string property for which a default value is available, if the property is not defined
	 * or cannot be cast to a string object.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a string object
	 */
	public String getStringProperty(String propertyName, String defaultValue);

	/**
	 * Get a class list property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a list of class objects
	 * @exception ConfigurationException if the property is unknown or cannot be cast to a class object
	 */
	public Class[] getClassListProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a file list property.
	 *
	 * @param propertyName			the name of the property to retrieve
	 * @return a list of file objects
	 * @exception ConfigurationException if the property is unknown or cannot be cast to a file object
	 */
	public File[] getFileListProperty(String propertyName) throws ConfigurationException;

	/**
	 * Get a class list property for which a default value is available, if the property is not defined
	 * or cannot be cast to a list of class objects.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a list of class objects
	 */
	public Class[] getClassListProperty(String propertyName, Class[] defaultValue);

	/**
	 * Get a file list property for which a default value is available, if the property is not defined
	 * or cannot be cast to a list of file objects.
	 *
	 * @param propertyName	the name of the property to retrieve
	 * @param defaultValue  the default value in case the property cannot be retrieved
	 * @return a list of file objects
	 */
	public File[] getFileListProperty(String propertyName, File[] defaultValue);

}
