/*
 * Main Swing window. The constructor lays out the meta browser, the error tree, the log panel, the
 * output field, the buttons and a status line, and actionPerformed routes every button and
 * checkbox to the backend. The window also serves as the error sink: errors go into
 * ErrorTreeModel, whose isFailure chooses the status texts. After loading or generating, the
 * status reflects every error added since the last clearErrors. loadDesignFinished refills the
 * browser from the new root set.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.model.ElementNode;
import de.solnotia.genfw.ui.model.RoleNode;
import de.solnotia.genfw.ui.model.RootNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The generator window: the meta-model browser on the left, the error tree and the log on the
 * right, the output path, the buttons and a status line below.
 */
public class SwingView extends JFrame implements ActionListener
{
  /**
   * What the buttons of the window start.
   */
  public interface BackendInterface
  {
    void reload();
    void reloadTemplateMgr();
    void reloadDesign();
    /**
     * Receives the elements under the current tree selection and the output field's raw text,
     * which may be empty.
     */
    void generate(ElementSet elementSet, String path);
    void shutdown();
  }

  public SwingView(LogWriter logWriter, BackendInterface backend, PropertyProviderInterface propertyProvider)
  {
    super("genfw");

    this.backend = backend;
    this.propertyProvider = propertyProvider;
    metaTreeModel = new MetaTreeModel(propertyProvider);
    errorTreeModel = new ErrorTreeModel(propertyProvider);
    metaTree = new JTree(metaTreeModel);
    metaTree.setCellRenderer(new MetaTreeCellRenderer());
    // The checkboxes start from the model's own settings, so both agree from the start.
    sortStereotypeBox = new JCheckBox("Sort by stereotype", metaTreeModel.isSortStereotype());
    recursionFilterBox = new JCheckBox("Filter recursion", metaTreeModel.isRecursionFilter());
    File output = propertyProvider.getFileProperty("de.solnotia.genfw.output", null);
    // An unset output property leaves the field empty.
    outputField = new JTextField((output!=null) ? output.getPath() : "", 30);
    // A single space rather than an empty string keeps the label's height, so the south panel does
    // not collapse before the first status.
    statusLabel = new JLabel(" ");

    JPanel browserPanel = new JPanel(new BorderLayout());
    browserPanel.add(new JScrollPane(metaTree), BorderLayout.CENTER);
    JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    optionPanel.add(addListener(sortStereotypeBox));
    optionPanel.add(addListener(recursionFilterBox));
    browserPanel.add(optionPanel, BorderLayout.SOUTH);

    // The error tree sits above the log panel taken from the LogWriter. A resize weight of 0.5
    // shares extra height equally, and 0.4 below gives the browser 40% of extra width.
    JSplitPane messagePane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(new JTree(errorTreeModel)), logWriter.getLogPanel());
    messagePane.setResizeWeight(0.5);
    JSplitPane mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, browserPanel, messagePane);
    mainPane.setResizeWeight(0.4);

    JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    controlPanel.add(new JLabel("Output"));
    controlPanel.add(outputField);
    // A JButton's action command defaults to its text, so these labels are also the commands
    // matched in actionPerformed; renaming one changes both.
    String[] buttons = { GENERATE, RELOAD, RELOAD_TEMPLATES, RELOAD_DESIGN, EXIT };
    for (int i=0; i<buttons.length; i++)
      controlPanel.add(addListener(new JButton(buttons[i])));
    JPanel southPanel = new JPanel(new BorderLayout());
    southPanel.add(controlPanel, BorderLayout.CENTER);
    southPanel.add(statusLabel, BorderLayout.SOUTH);

    getContentPane().add(mainPane, BorderLayout.CENTER);
    getContentPane().add(southPanel, BorderLayout.SOUTH);
    // The frame is sized but not shown here.
    setSize(1000, 650);
  }

  /**
   * Returns the button so it can be added in the same expression.
   */
  private Component addListener(AbstractButton button)
  {
    button.addActionListener(this);
    return button;
  }

  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    // Checkboxes are matched by source, because their commands are just their labels; they are
    // tested before any button command.
    if (e.getSource()==sortStereotypeBox)
      metaTreeModel.setSortStereotype(sortStereotypeBox.isSelected());
    else if (e.getSource()==recursionFilterBox)
      metaTreeModel.setRecursionFilter(recursionFilterBox.isSelected());
    else if (GENERATE.equals(command))
      backend.generate(metaTreeModel.getElements(metaTree.getSelectionPaths()), outputField.getText());
    else if (RELOAD.equals(command))
      backend.reload();
    else if (RELOAD_TEMPLATES.equals(command))
      backend.reloadTemplateMgr();
    else if (RELOAD_DESIGN.equals(command))
      backend.reloadDesign();
    else if (EXIT.equals(command))
      backend.shutdown();
  }

  public void clearErrors()
  {
    errorTreeModel.clear();
  }

  public void addError(String message, Object detail, Throwable exceptions)
  {
    errorTreeModel.addError(message, detail, exceptions);
  }

  public boolean isFailure()
  {
    return errorTreeModel.isFailure();
  }

  public void loadDesignStart()
  {
    statusLabel.setText("Loading design ...");
  }

  /**
   * The browser shows the design file's name and the design's root elements.
   */
  public void loadDesignFinished(MetaEnvironment metaEnv, ElementSet elementSet)
  {
    File design = propertyProvider.getFileProperty("de.solnotia.genfw.design", null);
    // The root shows the design file's name, or "No design" when the property is unset.
    metaTreeModel.init((design!=null) ? design.getName() : "No design", elementSet.toList());
    statusLabel.setText(isFailure() ? "Loaded with errors" : "Loaded");
  }

  public void generateStart()
  {
    statusLabel.setText("Working ...");
  }

  public void generateFinished()
  {
    statusLabel.setText(isFailure() ? "Finished with errors" : "Finished");
  }

  /**
   * Labels element nodes by their element, role nodes by their role and the root by its
   * description. A recursive element node gets the recursion icon over its element icon.
   */
  public static class MetaTreeCellRenderer extends DefaultTreeCellRenderer
  {
    /**
     * The super call sets the selection colours and the default label and icon. Only the three
     * node types are changed; any other value keeps the default rendering.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      if (value instanceof ElementNode)
      {
        ElementNode node = (ElementNode)value;
        setText(String.valueOf(node.getElement()));
        setIcon(node.isRecursive() ? new LayeredIcon(ELEMENT_ICON, 0, 0, RECURSIVE_ICON, 0, 0) : ELEMENT_ICON);
      }
      else if (value instanceof RoleNode)
      {
        setText(((RoleNode)value).getRoleName());
        setIcon(ROLE_ICON);
      }
      else if (value instanceof RootNode)
      {
        setText(((RootNode)value).getDescription());
        setIcon(ROOT_ICON);
      }
      return this;
    }

    /**
     * Each icon is fetched once, when the class loads, and then shared by every renderer.
     */
    private static final Icon ROOT_ICON = IconManager.getIcon("root");
    private static final Icon ROLE_ICON = IconManager.getIcon("role");
    private static final Icon ELEMENT_ICON = IconManager.getIcon("element");
    private static final Icon RECURSIVE_ICON = IconManager.getIcon("recursive");
  }

  private static final String GENERATE = "Generate";
  private static final String RELOAD = "Reload";
  private static final String RELOAD_TEMPLATES = "Reload Templates";
  private static final String RELOAD_DESIGN = "Reload Design";
  private static final String EXIT = "Exit";

  protected BackendInterface backend;
  protected PropertyProviderInterface propertyProvider;
  protected MetaTreeModel metaTreeModel;
  protected ErrorTreeModel errorTreeModel;
  protected JTree metaTree;
  protected JCheckBox sortStereotypeBox;
  protected JCheckBox recursionFilterBox;
  protected JTextField outputField;
  protected JLabel statusLabel;
}
