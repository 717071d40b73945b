/*
 * Lets objects expose the MetaEnvironment they belong to; Element and MetaEnvironment both
 * implement it.
 */
package de.solnotia.genfw.meta;

public interface MetaEnvironmentSource {
    MetaEnvironment getMetaEnvironment();
}
