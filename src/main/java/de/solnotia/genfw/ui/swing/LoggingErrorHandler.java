/*
 * Decorator that logs each error at ERR and then forwards it to the wrapped handler, which alone
 * decides failure.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.AbstractGeneratorUI;

/**
 * Logs each error at ERR, then passes it on.
 */
public class LoggingErrorHandler implements AbstractGeneratorUI.ErrorHandler
{
  public LoggingErrorHandler(AbstractGeneratorUI.Logger logger, AbstractGeneratorUI.ErrorHandler errorHandler)
  {
    this.logger = logger;
    this.errorHandler = errorHandler;
  }

  public void addError(String message, Object detail, Throwable exceptions)
  {
    // A detail is appended in parentheses, so "Design d.xml not readable" with detail d.xml logs
    // "Design d.xml not readable (d.xml)".
    logger.log(MetaEnvironment.ERR, (detail!=null) ? (message + " (" + detail + ")") : message, exceptions);
    errorHandler.addError(message, detail, exceptions);
  }

  public boolean isFailure()
  {
    return errorHandler.isFailure();
  }

  private AbstractGeneratorUI.Logger logger;
  private AbstractGeneratorUI.ErrorHandler errorHandler;
}
