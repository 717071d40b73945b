/*
 * Logger that writes to a list of PrintWriters, filtered by a level read once from the properties
 * when it is built.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.AbstractGeneratorUI;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * Writes each message at or above the level of de.solnotia.genfw.logger.level (default INF) as one
 * line with its level, followed by the throwable's trace, to every writer.
 */
public class DefaultLogger implements AbstractGeneratorUI.Logger
{
  private static final String[] LEVEL_NAMES = { "CRI", "ERR", "WAR", "INF", "DEB" };

  public DefaultLogger(PropertyProviderInterface propertyProvider, List writers)
  {
    this.writers = writers;
    level = propertyProvider.getIntegerProperty("de.solnotia.genfw.logger.level", MetaEnvironment.INF);
  }

  public boolean shouldLog(int logLevel)
  {
    // Lower numbers pass more readily: a message is logged when its level is at most the
    // configured one, so a higher setting lets more through.
    return logLevel <= level;
  }

  public void log(int logLevel, String message, Throwable t)
  {
    if (shouldLog(logLevel))
    {
      // Levels outside the name table print as their number, so level 7 gives "7: message".
      String levelName = logLevel >= 0 && logLevel < LEVEL_NAMES.length ? LEVEL_NAMES[logLevel] : String.valueOf(logLevel);
      for (Iterator iter = writers.iterator(); iter.hasNext(); )
      {
        PrintWriter writer = (PrintWriter)iter.next();
        writer.println(levelName + ": " + message);
        if (t!=null)
          t.printStackTrace(writer);
        // Flushed after every message so that each line appears at once.
        writer.flush();
      }
    }
  }

  private List writers;
  private int level;
}
