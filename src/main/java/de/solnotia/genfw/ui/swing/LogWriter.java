/*
 * Collects written characters in a buffer and appends them to a read-only text area inside a
 * scroll pane only on flush or close. The buffer's monitor guards the buffer, appending and reset
 * alike.
 */
package de.solnotia.genfw.ui.swing;

import java.io.Writer;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LogWriter extends Writer
{
  public LogWriter()
  {
    super();
    
    logArea = new JTextArea();
    logArea.setEditable(false);
    logPanel = new JScrollPane();
    logPanel.setViewportView(logArea);

    buffer = new StringBuffer();
  }

  public JScrollPane getLogPanel()
  {
    return logPanel;
  }
  
  public void reset()
  {
    synchronized(buffer)
    {
      logArea.setText("");
      buffer.setLength(0);
    }
  }
  
  public void close() 
  {
    flush();
  }
  
  public void flush()
  {
    synchronized(buffer)
    {
      logArea.append(buffer.toString());
      buffer.setLength(0);
      
      // Puts the caret at length-1, clamped to 0 for an empty document, so the pane scrolls to the
      // newest output.
      logArea.setCaretPosition(Math.max(0, logArea.getDocument().getLength()-1));
    }
  }

  public void write(char[] string, int start, int length)
  {
    synchronized(buffer)
    {
      buffer.append(string, start, length);
    }
  }

  protected JTextArea logArea;
  protected JScrollPane logPanel;
  protected StringBuffer buffer;
}
