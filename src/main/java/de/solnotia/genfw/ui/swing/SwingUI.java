/*
 * Drives the generator through a SwingView: run builds and shows the window, then loads the design
 * and the templates. The view calls back into reload, reloadDesign, reloadTemplateMgr, generate
 * and shutdown; all but shutdown clear the view's errors and bracket their work with the view's
 * start and finished calls. One LogWriter feeds both the view's log panel and the logger. Errors
 * pass through a LoggingErrorHandler that forwards them to the view's error tree. generate uses
 * the metaEnv and templateMgr left by the last load, so a load has to run first.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.AbstractGeneratorUI;
import de.solnotia.genfw.xpand.TemplateManagerInterface;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class SwingUI extends AbstractGeneratorUI implements SwingView.BackendInterface
{
  public void run()
  {
    init();
    load();
  }
  
  protected void load()
  {
    view.clearErrors();
    view.loadDesignStart();
    metaEnv = new DefaultMetaEnvironment(getPropertyProvider(), getLogger(), getErrorHandler());
    ElementSet elementSet = loadDesign(metaEnv); 
    templateMgr = loadTemplates();
    view.loadDesignFinished(metaEnv, elementSet);
  }

  public void reload()
  {
    load();
  }

  public void reloadTemplateMgr()
  {
    view.clearErrors();
    // Template reloading is bracketed by the generate start and finish calls, not the
    // design-loading pair.
    view.generateStart();
    templateMgr = loadTemplates();
    view.generateFinished();
  }

  public void reloadDesign()
  {
    view.clearErrors();
    view.loadDesignStart();
    metaEnv = new DefaultMetaEnvironment(getPropertyProvider(), getLogger(), getErrorHandler());
    ElementSet elementSet = loadDesign(metaEnv);
    view.loadDesignFinished(metaEnv, elementSet);
  }
  
  public void generate(ElementSet elementSet, String path)
  {
    view.clearErrors();
    view.generateStart();
    runGenerator(elementSet, path, templateMgr, metaEnv, loadProtectedRegions());
    view.generateFinished();
  }
  
  public void shutdown()
  {
    exit();
  }

  protected LogWriter getLogWriter()
  {
    if (logWriter==null)
      logWriter = new LogWriter();
    return logWriter;
  }

  protected void init()
  {
    // The view is given the shared LogWriter, which getLogWriter creates once and reuses.
    view = new SwingView(getLogWriter(), this, propertyProvider);
    
    view.addWindowListener( new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Closing the window goes through shutdown, which calls exit.
        SwingUI.this.shutdown();
      }
    });
    
    view.show();
  }
  
  protected Logger getLogger()
  {
    if (logger == null)
    {
      List writer = new ArrayList();
      // The autoflush PrintWriter flushes on each println, and that flush is what moves buffered
      // text into the log area.
      writer.add(new PrintWriter(getLogWriter(), true));
      logger = new DefaultLogger(getPropertyProvider(), writer);
    }
    
    return logger;
  }
  
  protected ErrorHandler getErrorHandler()
  {
    if (errorHandler == null)
    {
      // The inner handler reads SwingUI.this.view on every call, so errors reach whichever view
      // init created.
      errorHandler = new LoggingErrorHandler(getLogger(), new ErrorHandler()
        {
          public void addError(String message, Object detail, Throwable exceptions)
          {
            SwingUI.this.view.addError(message, detail, exceptions);
          }
          public boolean isFailure()
          {
            return SwingUI.this.view.isFailure();
          }
        });
    }

    return errorHandler;
  }
  
  protected SwingView view;
  protected MetaEnvironment metaEnv;
  protected TemplateManagerInterface templateMgr;
  private LogWriter logWriter;
  private Logger logger;
  private ErrorHandler errorHandler;
}
