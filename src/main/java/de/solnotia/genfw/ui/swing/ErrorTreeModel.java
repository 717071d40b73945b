/*
 * Holds the errors reported during a run as a tree: a fixed root string, one ErrorDescription per
 * addError call, and under each its optional detail object followed by one ExceptionDescription
 * per exception in its cause chain. Each ExceptionDescription has that exception's stack-frame
 * lines as string children. Every add or clear fires a structure change from the root, so
 * listening trees rebuild the whole view. Tree labels come from the descriptions' toString, which
 * returns their message.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.GeneratorError;
import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.PropertyProviderInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ErrorTreeModel extends AbstractTreeModel
{
  public ErrorTreeModel(PropertyProviderInterface propertyProvider)
  {
    super();
    
    this.propertyProvider = propertyProvider;
    rootNode = "Errors";
    errorList = new ArrayList();
  }

  public void addError(String message, Object detail, Throwable exceptions)
  {
    errorList.add(new ErrorDescription(message, detail, exceptions));
    fireTreeStructureChanged(getRootPath());
  }
  
  public boolean isFailure()
  {
    return ! errorList.isEmpty();
  }
  
  public void clear()
  {
    errorList.clear();
    fireTreeStructureChanged(getRootPath());
  }
  
  public Object getRoot()
  {
    return rootNode;
  }

  /**
   * Builds a new list on every call; detail objects, stack-frame strings and any other object get
   * an empty list and so show as leaves.
   */
  protected List getChildren(Object nodeObject)
  {
    List children = new ArrayList();
    
    if ((nodeObject!=null) && (nodeObject instanceof ErrorDescription))   
    {
      ErrorDescription errorDescription = (ErrorDescription)nodeObject;
      
      if (errorDescription.detail!=null)
        children.add(errorDescription.detail);
      children.addAll(errorDescription.exceptionStack);
    }
    else if ((nodeObject!=null) && (nodeObject instanceof ExceptionDescription))   
    {
      ExceptionDescription exceptionDescription = (ExceptionDescription)nodeObject;
      
      children.addAll(exceptionDescription.stackFrames);
    }
    else if ((nodeObject!=null) && (nodeObject==rootNode))   
    {
      // The root is matched by identity, so another string with the same text gets no children.
      children.addAll(errorList);
    }
    
    return children;
  }

  public static class ErrorDescription
  {
    public ErrorDescription(String message, Object detail, Throwable exception)
    {
      this.message = message;
      this.detail = detail;
      this.exceptionStack = new ArrayList();
      
      // Follows getRootCause only for GeneratorException and GeneratorError; any other throwable
      // ends the chain. A GeneratorException wrapping an IOException gives two entries, the outer
      // one first.
      while (exception!=null)
      {
        exceptionStack.add(new ExceptionDescription(exception));
        if (exception instanceof GeneratorException)
          exception = ((GeneratorException)exception).getRootCause();
        else if (exception instanceof GeneratorError)
          exception = ((GeneratorError)exception).getRootCause();
        else
          exception = null;
      }
    }

    public String toString()
    {
      return message;
    } 
    
    public String message;
    public Object detail;
    public List exceptionStack;
  }  

  public static class ExceptionDescription
  {
    public ExceptionDescription(Throwable exception)
    {
      message = exception.toString();
      stackFrames = getStackFrames(exception);
    }
    
    public String toString()
    {
      return message;
    }
    
    /**
     * Renders printStackTrace into a string and splits it on the platform line separator. The
     * first loop skips the header lines and stops at the first line that starts with whitespace,
     * where the indented frame lines begin. The second loop collects consecutive indented lines,
     * trimmed, and stops at the first line that is not indented, so a following "Caused by"
     * section is left out. For "E: x", "\tat A.b", "\tat C.d" it returns ["at A.b", "at C.d"].
     */
    public static List getStackFrames(Throwable exception)
    {
      List stackFrames = new ArrayList();
      
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      exception.printStackTrace(printWriter);
      printWriter.flush();
      
      String trace = stringWriter.toString();
      int traceLen = trace.length();
      String separator = System.getProperty("line.separator");
      int sepLen = separator.length();
      int eol = trace.indexOf(separator);
      
      boolean found = false;
      // The bound eol+sepLen<traceLen keeps charAt inside the string when the trace ends with a
      // separator.
      while ((eol>=0 && eol+sepLen<traceLen) && !found)
      {
        found = Character.isWhitespace(trace.charAt(eol+sepLen));
        if (!found)
          eol = trace.indexOf(separator, eol+sepLen);
      }
      
      while (found)
      {
        int nextEOL = trace.indexOf(separator, eol+sepLen);
        if (nextEOL>=0)
        {
          stackFrames.add(trace.substring(eol+sepLen, nextEOL).trim());
          found = (nextEOL+sepLen < traceLen && Character.isWhitespace(trace.charAt(nextEOL+sepLen)));
        }
        else
        {
          // The last line has no separator after it; substring(eol) still starts with the
          // separator, and trim removes it.
          stackFrames.add(trace.substring(eol).trim());
          found = false;
        }
        
        eol = nextEOL;
      }
      
      return stackFrames;
    }
    
    public String message;
    public List stackFrames;
  }

  private PropertyProviderInterface propertyProvider;
  private Object rootNode;
  private List errorList;
}
