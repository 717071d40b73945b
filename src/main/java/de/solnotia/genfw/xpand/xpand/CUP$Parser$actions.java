/*
 * Builds the syntax tree of a template language while an LR parser reduces its grammar rules. The
 * parser calls the action switch once per reduction with a rule number; that case reads the values
 * of the rule's right-hand symbols from the parse stack and returns a new Symbol that carries the
 * built node under the rule's left-hand symbol number. Values flow bottom-up: text lists,
 * statement lists, sequences, conditions and expressions made by earlier reductions are picked off
 * the stack and folded into statements, definitions and finally one Template. The one shared state
 * is the Parser given to the constructor, which supplies source URL and line, newline handling,
 * ForEach creation and error reporting. Most malformed constructs are reported through that Parser
 * and yield a null node, so parsing continues instead of stopping.
 */
package de.solnotia.genfw.xpand.xpand;

import de.solnotia.genfw.xpand.syntax.And;
import de.solnotia.genfw.xpand.syntax.Complement;
import de.solnotia.genfw.xpand.syntax.Concatenation;
import de.solnotia.genfw.xpand.syntax.Condition;
import de.solnotia.genfw.xpand.syntax.Definition;
import de.solnotia.genfw.xpand.syntax.Equals;
import de.solnotia.genfw.xpand.syntax.Expand;
import de.solnotia.genfw.xpand.syntax.Expression;
import de.solnotia.genfw.xpand.syntax.File;
import de.solnotia.genfw.xpand.syntax.Filter;
import de.solnotia.genfw.xpand.syntax.ForEach;
import de.solnotia.genfw.xpand.syntax.HasDynamicType;
import de.solnotia.genfw.xpand.syntax.Identifier;
import de.solnotia.genfw.xpand.syntax.If;
import de.solnotia.genfw.xpand.syntax.InstanceOf;
import de.solnotia.genfw.xpand.syntax.Intersection;
import de.solnotia.genfw.xpand.syntax.Invocation;
import de.solnotia.genfw.xpand.syntax.IsElement;
import de.solnotia.genfw.xpand.syntax.IsEmpty;
import de.solnotia.genfw.xpand.syntax.IsNull;
import de.solnotia.genfw.xpand.syntax.Let;
import de.solnotia.genfw.xpand.syntax.Not;
import de.solnotia.genfw.xpand.syntax.Or;
import de.solnotia.genfw.xpand.syntax.Predicate;
import de.solnotia.genfw.xpand.syntax.Protect;
import de.solnotia.genfw.xpand.syntax.SString;
import de.solnotia.genfw.xpand.syntax.Sequence;
import de.solnotia.genfw.xpand.syntax.Statement;
import de.solnotia.genfw.xpand.syntax.Template;
import de.solnotia.genfw.xpand.syntax.Text;
import de.solnotia.genfw.xpand.syntax.TopInvocation;
import de.solnotia.genfw.xpand.syntax.Union;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the reduce actions for one Parser. Each call handles exactly one reduction, and the class
 * keeps no state of its own besides the parser reference, so the order of calls is set entirely by
 * the LR driver.
 */
class CUP$Parser$actions {

  /**
   * Read on almost every reduction for getURL and getLine, so a node's location is whatever the
   * parser reports at the moment its rule is reduced, after all of the rule's symbols have been
   * read.
   */
  private final Parser parser;

  /**
   * Binds the actions to the parser whose state and helpers they use; the reference is final and
   * is never replaced.
   */
  CUP$Parser$actions(Parser parser) {
    this.parser = parser;
  }

  /** Method with the actual generated action code. */
  public final java_cup.runtime.Symbol CUP$Parser$do_action(int actionNumber, java_cup.runtime.lr_parser lrParser, java.util.Stack stack,
      int top) throws Exception {

    /* local variable used by rules */
    java_cup.runtime.Symbol cur_token;

    /* select the action based on the action number */
    switch (actionNumber) {
    // Reads nothing from the stack and starts a fresh, empty Template that case 3 later fills one
    // definition at a time. The int given to each new Symbol is the left-hand symbol number the
    // parse tables expect, so cases that pass the same number build the same kind of value.
    case 0:
    {
      Template RESULT = null;

      RESULT = new Template();
      cur_token = new java_cup.runtime.Symbol(1, RESULT);
      return cur_token;
    }

    // Start rule. The finished Template is one slot below the top of the stack, and the symbol on
    // top is not read.
    case 1:
    {
      Object RESULT = null;
      // stack.elementAt(top - k) is the k-th symbol counted back from the end of the rule, so top
      // - 0 is the last symbol matched and top - 1 the one before it.
      Template system = (Template) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = system;
      cur_token = new java_cup.runtime.Symbol(0, RESULT);
      // done_parsing tells the LR driver to stop once this Symbol is returned, so no reduction can
      // follow this one.
      lrParser.done_parsing();
      return cur_token;
    }

    // Passes on the Template one slot below the top without changes; the top symbol is ignored.
    case 2:
    {
      Template RESULT = null;
      Template t = (Template) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = t;
      cur_token = new java_cup.runtime.Symbol(1, RESULT);
      return cur_token;
    }

    // Grows the Template by left recursion: the Template at top-1 and the Definition at top-0 were
    // built by earlier reductions.
    case 3:
    {
      Template RESULT = null;
      Template t = (Template) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Definition d = (Definition) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = t;
      // The same Template object is changed in place and then pushed again, so a file with three
      // definitions reduces here three times onto a single Template. A definition from the error
      // rule of case 8 arrives here as null and is still passed to addNode.
      t.addNode(d);
      cur_token = new java_cup.runtime.Symbol(1, RESULT);
      return cur_token;
    }

    // A definition whose values sit from top-9 down to top-2. The values at the skipped offsets
    // (top-7, top-3, top-1 and top-0) are not read. The two optional expressions w and i can be
    // null when their rules produce null.
    case 4:
    {
      Definition RESULT = null;
      Identifier name = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Identifier className = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression w = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression i = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      // The last constructor argument selects the text mode. This rule and case 5 use NORMALIZE,
      // and cases 6 and 7 differ only in this string.
      RESULT = new Definition(name, para, className, body, w, i, "NORMALIZE");
      // The location comes from the parser's current line, so for a multi-line definition it
      // reflects where reading stood when the whole rule had been matched.
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(2, RESULT);
      return cur_token;
    }

    // Same definition with one more symbol between the parameter list and the class name, so name
    // and parameters move to top-10 and top-9 while the body stays at top-2. The mode is still
    // NORMALIZE.
    case 5:
    {
      Definition RESULT = null;
      Identifier name = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier className = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression w = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression i = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Definition(name, para, className, body, w, i, "NORMALIZE");
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(2, RESULT);
      return cur_token;
    }

    // Same eleven-symbol layout as case 5. The only difference is the mode string NONL passed to
    // Definition.
    case 6:
    {
      Definition RESULT = null;
      Identifier name = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier className = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression w = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression i = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Definition(name, para, className, body, w, i, "NONL");
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(2, RESULT);
      return cur_token;
    }

    // Same eleven-symbol layout again, with mode VERBATIM, so every form of DEFINE ends in the
    // same Definition constructor and differs only in that string.
    case 7:
    {
      Definition RESULT = null;
      Identifier name = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier className = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression w = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression i = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Definition(name, para, className, body, w, i, "VERBATIM");
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(2, RESULT);
      return cur_token;
    }

    // Error alternative for a definition. recoverError records the message, and the null
    // Definition returned here still reaches case 3 as a node.
    case 8:
    {
      Definition RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed DEFINE");
      cur_token = new java_cup.runtime.Symbol(2, RESULT);
      return cur_token;
    }

    // Empty alternative of an optional expression. Null marks that it is absent; no placeholder
    // node is built.
    case 9:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(54, RESULT);
      return cur_token;
    }

    // Present alternative: the expression is the last symbol of the rule and is passed on
    // unchanged, and the symbol before it is not read.
    case 10:
    {
      Expression RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(54, RESULT);
      return cur_token;
    }

    // A second optional expression with the same two alternatives under another symbol number.
    // Absence again gives null.
    case 11:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(55, RESULT);
      return cur_token;
    }

    // Passes on the expression at top-0 unchanged.
    case 12:
    {
      Expression RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(55, RESULT);
      return cur_token;
    }

    // Builds a Sequence from two statement lists with one unread symbol between them. list1
    // (top-2) is handed to addStatements before list2 (top-0), so the statements before that
    // symbol come first in the call order.
    case 13:
    {
      Sequence RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Sequence();
      RESULT.addStatements(list1);
      RESULT.addStatements(list2);
      // The location is set after both lists are added, using the parser's line at the moment the
      // rule is reduced.
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(3, RESULT);
      return cur_token;
    }

    // The same construction as case 13 under a different left-hand symbol number, so the three
    // sequence symbols can be told apart while the tree they build looks the same.
    case 14:
    {
      Sequence RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Sequence();
      RESULT.addStatements(list1);
      RESULT.addStatements(list2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(4, RESULT);
      return cur_token;
    }

    // Third copy of the two-list Sequence rule, again differing only in the symbol number it
    // returns.
    case 15:
    {
      Sequence RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Sequence();
      RESULT.addStatements(list1);
      RESULT.addStatements(list2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(5, RESULT);
      return cur_token;
    }

    // Empty start of a text list. A new ArrayList is made on each reduction, so separate lists
    // never share one backing object.
    case 16:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(33, RESULT);
      return cur_token;
    }

    // Left-recursive append: the Text at top-0 is added to the list found at top-1, and that same
    // list object is returned. Three texts in a row therefore reduce once in case 16 and three
    // times here, giving one list of size three.
    case 17:
    {
      List RESULT = null;
      List list = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Text t = (Text) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = list;
      RESULT.add(t);
      cur_token = new java_cup.runtime.Symbol(33, RESULT);
      return cur_token;
    }

    // Empty start of the second kind of text list, again with its own new ArrayList.
    case 18:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(34, RESULT);
      return cur_token;
    }

    // Appends in place to the second kind of text list, exactly as case 17 does for the first.
    case 19:
    {
      List RESULT = null;
      List list = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Text t = (Text) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = list;
      RESULT.add(t);
      cur_token = new java_cup.runtime.Symbol(34, RESULT);
      return cur_token;
    }

    // Empty start of the third kind of text list.
    case 20:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(35, RESULT);
      return cur_token;
    }

    // Appends in place to the third kind of text list; the list object that case 20 created is the
    // one that keeps growing.
    case 21:
    {
      List RESULT = null;
      List list = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Text t = (Text) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = list;
      RESULT.add(t);
      cur_token = new java_cup.runtime.Symbol(35, RESULT);
      return cur_token;
    }

    // Text with normalized newlines. The second constructor argument is true here and in cases 23
    // and 165, and false in the other text rules.
    case 22:
    {
      Text RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Text(parser.normalizeNL(s), true);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(27, RESULT);
      return cur_token;
    }

    // Variant with a URL symbol before the text. The URL is a value like the one case 167
    // produces.
    case 23:
    {
      Text RESULT = null;
      URL url = (URL) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      // removeFirstNL runs first, with the URL, and normalizeNL is applied to its result, so the
      // first newline is handled before the remaining newlines are normalized.
      RESULT = new Text(parser.normalizeNL(parser.removeFirstNL(s, url)), true);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(27, RESULT);
      return cur_token;
    }

    // Text with newlines handled by removeNL and flagged false, built under a different symbol
    // number than the normalized texts of cases 22 and 23.
    case 24:
    {
      Text RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Text(parser.removeNL(s), false);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(28, RESULT);
      return cur_token;
    }

    // Same result as case 24. The text at top-0 goes through removeNL alone.
    case 25:
    {
      Text RESULT = null;
      URL url = (URL) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Text(parser.removeNL(s), false);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(28, RESULT);
      return cur_token;
    }

    // Text kept exactly as read, with no newline helper applied, and flagged false.
    case 26:
    {
      Text RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Text(s, false);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(29, RESULT);
      return cur_token;
    }

    // Only removeFirstNL is applied, using the URL at top-1. No further newline processing
    // follows, unlike case 23.
    case 27:
    {
      Text RESULT = null;
      URL url = (URL) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Text(parser.removeFirstNL(s, url), false);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(29, RESULT);
      return cur_token;
    }

    // Empty start of a statement list, extended in place by case 29.
    case 28:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(30, RESULT);
      return cur_token;
    }

    // Extends the list at top-3 in place with the statement at top-2 and then every entry of the
    // list at top-1. The top symbol is not read.
    case 29:
    {
      List RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Statement stat = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      // Order matters: with list1 = [a], stat = s and list2 = [x, y], the result is [a, s, x, y],
      // so each statement sits before the items that followed it in the source.
      RESULT = list1;
      RESULT.add(stat);
      RESULT.addAll(list2);
      cur_token = new java_cup.runtime.Symbol(30, RESULT);
      return cur_token;
    }

    // Empty start of the second kind of statement list.
    case 30:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(31, RESULT);
      return cur_token;
    }

    // Same in-place extension as case 29: first the statement, then all entries of the following
    // list, appended to the list at top-3.
    case 31:
    {
      List RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Statement stat = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = list1;
      RESULT.add(stat);
      RESULT.addAll(list2);
      cur_token = new java_cup.runtime.Symbol(31, RESULT);
      return cur_token;
    }

    // Empty start of the third kind of statement list.
    case 32:
    {
      List RESULT = null;

      RESULT = new ArrayList();
      cur_token = new java_cup.runtime.Symbol(32, RESULT);
      return cur_token;
    }

    // Same extension for the third list kind. The list returned is the object first created in
    // case 32.
    case 33:
    {
      List RESULT = null;
      List list1 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Statement stat = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      List list2 = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = list1;
      RESULT.add(stat);
      RESULT.addAll(list2);
      cur_token = new java_cup.runtime.Symbol(32, RESULT);
      return cur_token;
    }

    // The cases from here to case 39 lift one statement kind each (a general Statement, File,
    // ForEach, If, Let, Protect) to one shared statement symbol. The node is not wrapped or
    // copied.
    case 34:
    {
      Statement RESULT = null;
      Statement e = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // A File node becomes a statement as it is.
    case 35:
    {
      Statement RESULT = null;
      File e = (File) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // A ForEach node becomes a statement as it is.
    case 36:
    {
      Statement RESULT = null;
      ForEach e = (ForEach) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // An If node becomes a statement as it is; its condition and branches were already set by the
    // IF rules.
    case 37:
    {
      Statement RESULT = null;
      If e = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // A Let node becomes a statement as it is.
    case 38:
    {
      Statement RESULT = null;
      Let e = (Let) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // A Protect node becomes a statement as it is.
    case 39:
    {
      Statement RESULT = null;
      Protect e = (Protect) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(6, RESULT);
      return cur_token;
    }

    // The same six statement kinds, cases 40 to 45, lifted under the second statement symbol
    // number.
    case 40:
    {
      Statement RESULT = null;
      Statement e = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    // Lifts a File under the second statement symbol.
    case 41:
    {
      Statement RESULT = null;
      File e = (File) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    case 42:
    {
      Statement RESULT = null;
      ForEach e = (ForEach) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    case 43:
    {
      Statement RESULT = null;
      If e = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    case 44:
    {
      Statement RESULT = null;
      Let e = (Let) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    case 45:
    {
      Statement RESULT = null;
      Protect e = (Protect) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(7, RESULT);
      return cur_token;
    }

    // The same six statement kinds, cases 46 to 51, lifted under the third statement symbol
    // number.
    case 46:
    {
      Statement RESULT = null;
      Statement e = (Statement) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    // Lifts a File under the third statement symbol.
    case 47:
    {
      Statement RESULT = null;
      File e = (File) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    case 48:
    {
      Statement RESULT = null;
      ForEach e = (ForEach) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    case 49:
    {
      Statement RESULT = null;
      If e = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    case 50:
    {
      Statement RESULT = null;
      Let e = (Let) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    case 51:
    {
      Statement RESULT = null;
      Protect e = (Protect) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(8, RESULT);
      return cur_token;
    }

    // File statement. The name expression is at top-5, the Boolean at top-4 is passed as File's
    // append argument, and the body Sequence is at top-2. The symbols at top-3, top-1 and top-0
    // are not read.
    case 52:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(9, RESULT);
      return cur_token;
    }

    // One more unread symbol lies between the flag and the body, so name and flag move to top-6
    // and top-5 while the body stays at top-2.
    case 53:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(9, RESULT);
      return cur_token;
    }

    // Same seven-symbol layout as case 53.
    case 54:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(9, RESULT);
      return cur_token;
    }

    // Same seven-symbol layout again. The alternatives differ only in symbols whose values are not
    // read.
    case 55:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(9, RESULT);
      return cur_token;
    }

    // Error alternative for a file statement. recoverError records Malformed FILE and a null File
    // is pushed in place of the node.
    case 56:
    {
      File RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FILE");
      cur_token = new java_cup.runtime.Symbol(9, RESULT);
      return cur_token;
    }

    // The same file statement under the second File symbol number, with the five-slot layout of
    // case 52.
    case 57:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(10, RESULT);
      return cur_token;
    }

    // Seven-symbol layout with the extra symbol before the body, as in case 53.
    case 58:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(10, RESULT);
      return cur_token;
    }

    // Same layout as case 58.
    case 59:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(10, RESULT);
      return cur_token;
    }

    // Same layout as case 58.
    case 60:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(10, RESULT);
      return cur_token;
    }

    // Error alternative for this File symbol, reporting the same message as case 56.
    case 61:
    {
      File RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FILE");
      cur_token = new java_cup.runtime.Symbol(10, RESULT);
      return cur_token;
    }

    // The same file statement under the third File symbol number, laid out as in case 52.
    case 62:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(11, RESULT);
      return cur_token;
    }

    // Extra unread symbol before the body, as in case 53.
    case 63:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(11, RESULT);
      return cur_token;
    }

    // Same layout as case 63.
    case 64:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(11, RESULT);
      return cur_token;
    }

    // Same layout as case 63.
    case 65:
    {
      File RESULT = null;
      Expression name = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Boolean append = (Boolean) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence body = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new File(name, body, append);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(11, RESULT);
      return cur_token;
    }

    // Error alternative for the third File symbol.
    case 66:
    {
      File RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FILE");
      cur_token = new java_cup.runtime.Symbol(11, RESULT);
      return cur_token;
    }

    // FOREACH with optional extra expressions. e (top-9) is iterated, id (top-8) names the loop
    // variable, and c, pre and post are at top-6, top-5 and top-4, with the body at top-2.
    case 67:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      // Construction goes to parser.createForEach rather than a constructor. The body is passed
      // third, before c, pre and post, which can be null when their rules produce null.
      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // One more unread symbol sits between c and pre: e, id and c move down by one, while pre and
    // post stay at top-5 and top-4.
    case 68:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // Same layout as case 68.
    case 69:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // Same layout as case 68.
    case 70:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // Short form with no pre and post. e is at top-8 and id at top-7, two unread symbols lie
    // before c at top-4, and the four-argument createForEach is used.
    case 71:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // Error alternative for FOREACH. A null ForEach is pushed after recoverError.
    case 72:
    {
      ForEach RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FOREACH");
      cur_token = new java_cup.runtime.Symbol(12, RESULT);
      return cur_token;
    }

    // The same FOREACH forms under the second ForEach symbol number, starting with the layout of
    // case 67.
    case 73:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // Layout of case 68, with the extra symbol between c and pre.
    case 74:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // Same layout as case 74.
    case 75:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // Same layout as case 74.
    case 76:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // Short form, as in case 71, using the four-argument createForEach.
    case 77:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // Error alternative for the second ForEach symbol.
    case 78:
    {
      ForEach RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FOREACH");
      cur_token = new java_cup.runtime.Symbol(13, RESULT);
      return cur_token;
    }

    // The same FOREACH forms under the third ForEach symbol number, layout of case 67.
    case 79:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Layout of case 68.
    case 80:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Same layout as case 80.
    case 81:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Same layout as case 80.
    case 82:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Short form without pre and post, as in case 71.
    case 83:
    {
      ForEach RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = parser.createForEach(e, id, s, c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Error alternative for the third ForEach symbol.
    case 84:
    {
      ForEach RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed FOREACH");
      cur_token = new java_cup.runtime.Symbol(14, RESULT);
      return cur_token;
    }

    // Completes an IF. body is an If that already holds the then-part and any else chain; only now
    // does it receive the leading condition from top-4. The same object is returned and given a
    // location.
    case 85:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(15, RESULT);
      return cur_token;
    }

    // One more unread symbol after the condition moves it to top-5, while the body stays at top-2.
    case 86:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(15, RESULT);
      return cur_token;
    }

    // Same layout as case 86.
    case 87:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(15, RESULT);
      return cur_token;
    }

    // Same layout as case 86.
    case 88:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(15, RESULT);
      return cur_token;
    }

    // Error alternative for IF. It pushes a null If after recoverError.
    case 89:
    {
      If RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed IF");
      cur_token = new java_cup.runtime.Symbol(15, RESULT);
      return cur_token;
    }

    // The same IF forms under the second If symbol number, condition at top-4.
    case 90:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(16, RESULT);
      return cur_token;
    }

    // Condition at top-5, as in case 86.
    case 91:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(16, RESULT);
      return cur_token;
    }

    // Same layout as case 91.
    case 92:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(16, RESULT);
      return cur_token;
    }

    // Same layout as case 91.
    case 93:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(16, RESULT);
      return cur_token;
    }

    // Error alternative for the second If symbol.
    case 94:
    {
      If RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed IF");
      cur_token = new java_cup.runtime.Symbol(16, RESULT);
      return cur_token;
    }

    // The same IF forms under the third If symbol number, condition at top-4.
    case 95:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(17, RESULT);
      return cur_token;
    }

    // Condition at top-5, as in case 86.
    case 96:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(17, RESULT);
      return cur_token;
    }

    // Same layout as case 96.
    case 97:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(17, RESULT);
      return cur_token;
    }

    // Same layout as case 96.
    case 98:
    {
      If RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = body;
      RESULT.setCondition(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(17, RESULT);
      return cur_token;
    }

    // Error alternative for the third If symbol.
    case 99:
    {
      If RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed IF");
      cur_token = new java_cup.runtime.Symbol(17, RESULT);
      return cur_token;
    }

    // Then-part with no ELSE or ELSEIF. The Sequence is wrapped in an If whose condition is filled
    // in later by the enclosing IF rule.
    case 100:
    {
      If RESULT = null;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Then-part followed by an else part. seq1 (top-3) becomes the then branch, and seq2 (top-0)
    // is wrapped in its own If that serves as the else branch. This rule sets no condition on that
    // inner If.
    case 101:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // ELSEIF link. The tail If at top-0 first receives the condition c, then becomes the else
    // branch of a new If around seq1. For s1 ELSEIF b s2 ELSE s3, case 101 builds If(s2, If(s3));
    // this case sets b on it and returns If(s1, that); the enclosing IF rule then sets the leading
    // condition on the outer node.
    case 102:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      // setCondition must run on body before it is wrapped, because after wrapping only the outer
      // If is returned and can be reached by later rules.
      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Else form with one more unread symbol between seq1 (now at top-4) and seq2.
    case 103:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // ELSEIF form with one more unread symbol after the condition: seq1 is at top-5 and c at
    // top-3, while the tail If stays at top-0.
    case 104:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Same layout as case 103.
    case 105:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Same layout as case 104.
    case 106:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Same layout as case 103.
    case 107:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Same layout as case 104.
    case 108:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(18, RESULT);
      return cur_token;
    }

    // Start of the second family of IF bodies: a then-part alone, wrapped without a condition.
    case 109:
    {
      If RESULT = null;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Else form of the second family, as in case 101.
    case 110:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // ELSEIF link of the second family. It sets the condition on the tail before wrapping, as case
    // 102 does.
    case 111:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Else form with seq1 at top-4.
    case 112:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // ELSEIF form with the condition at top-3.
    case 113:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Same layout as case 112.
    case 114:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Same layout as case 113.
    case 115:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Same layout as case 112.
    case 116:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Same layout as case 113.
    case 117:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(19, RESULT);
      return cur_token;
    }

    // Start of the third family of IF bodies: a then-part alone.
    case 118:
    {
      If RESULT = null;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Else form of the third family, seq1 at top-3.
    case 119:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // ELSEIF link of the third family, laid out as in case 102.
    case 120:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Else form with seq1 at top-4.
    case 121:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // ELSEIF form with seq1 at top-5 and the condition at top-3.
    case 122:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Same layout as case 121.
    case 123:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Same layout as case 122.
    case 124:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Same layout as case 121.
    case 125:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence seq2 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new If(seq1, new If(seq2));
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // Same layout as case 122.
    case 126:
    {
      If RESULT = null;
      Sequence seq1 = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      If body = (If) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      body.setCondition(c);
      RESULT = new If(seq1, body);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(20, RESULT);
      return cur_token;
    }

    // LET binds the expression at top-6 to the identifier at top-4 for the body at top-2. The
    // symbols at top-5, top-3, top-1 and top-0 are not read.
    case 127:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      // Let receives the expression first and the identifier second, the reverse of their roles in
      // a typical assignment, so swapping them changes which value is bound.
      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(21, RESULT);
      return cur_token;
    }

    // One more unread symbol follows the identifier, so e and id move down to top-7 and top-5
    // while the body stays at top-2.
    case 128:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(21, RESULT);
      return cur_token;
    }

    // Same layout as case 128.
    case 129:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(21, RESULT);
      return cur_token;
    }

    // Same layout as case 128.
    case 130:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(21, RESULT);
      return cur_token;
    }

    // Error alternative for LET. A null Let is pushed after recoverError.
    case 131:
    {
      Let RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed LET");
      cur_token = new java_cup.runtime.Symbol(21, RESULT);
      return cur_token;
    }

    // The same LET forms under the second Let symbol number, laid out as in case 127.
    case 132:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(22, RESULT);
      return cur_token;
    }

    // Extra symbol after the identifier, as in case 128.
    case 133:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(22, RESULT);
      return cur_token;
    }

    // Same layout as case 133.
    case 134:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(22, RESULT);
      return cur_token;
    }

    // Same layout as case 133.
    case 135:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(22, RESULT);
      return cur_token;
    }

    // Error alternative for the second Let symbol.
    case 136:
    {
      Let RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed LET");
      cur_token = new java_cup.runtime.Symbol(22, RESULT);
      return cur_token;
    }

    // The same LET forms under the third Let symbol number, laid out as in case 127.
    case 137:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(23, RESULT);
      return cur_token;
    }

    // Extra symbol after the identifier, as in case 128.
    case 138:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(23, RESULT);
      return cur_token;
    }

    // Same layout as case 138.
    case 139:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(23, RESULT);
      return cur_token;
    }

    // Same layout as case 138.
    case 140:
    {
      Let RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Let(e, id, s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(23, RESULT);
      return cur_token;
    }

    // Error alternative for the third Let symbol.
    case 141:
    {
      Let RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed LET");
      cur_token = new java_cup.runtime.Symbol(23, RESULT);
      return cur_token;
    }

    // PROTECT reads three expressions at top-9, top-7 and top-5 with one unread symbol between
    // each pair, then the String at top-4 and the body at top-2.
    case 142:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      // The body is passed fourth and the String last, so the constructor order (c1, c2, c3, s, t)
      // differs from the order in which the values appear on the stack.
      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(24, RESULT);
      return cur_token;
    }

    // One more unread symbol lies between the String and the body, so c1, c2, c3 and t each move
    // down one slot while the body stays at top-2.
    case 143:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(24, RESULT);
      return cur_token;
    }

    // Same layout as case 143.
    case 144:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(24, RESULT);
      return cur_token;
    }

    // Same layout as case 143.
    case 145:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(24, RESULT);
      return cur_token;
    }

    // Error alternative for PROTECT. A null Protect is pushed after recoverError.
    case 146:
    {
      Protect RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed PROTECT");
      cur_token = new java_cup.runtime.Symbol(24, RESULT);
      return cur_token;
    }

    // The same PROTECT forms under the second Protect symbol number, laid out as in case 142.
    case 147:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(25, RESULT);
      return cur_token;
    }

    // Extra symbol before the body, as in case 143.
    case 148:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(25, RESULT);
      return cur_token;
    }

    // Same layout as case 148.
    case 149:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(25, RESULT);
      return cur_token;
    }

    // Same layout as case 148.
    case 150:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(25, RESULT);
      return cur_token;
    }

    // Error alternative for the second Protect symbol.
    case 151:
    {
      Protect RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed PROTECT");
      cur_token = new java_cup.runtime.Symbol(25, RESULT);
      return cur_token;
    }

    // The same PROTECT forms under the third Protect symbol number, laid out as in case 142.
    case 152:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 9)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(26, RESULT);
      return cur_token;
    }

    // Extra symbol before the body, as in case 143.
    case 153:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(26, RESULT);
      return cur_token;
    }

    // Same layout as case 153.
    case 154:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(26, RESULT);
      return cur_token;
    }

    // Same layout as case 153.
    case 155:
    {
      Protect RESULT = null;
      Expression c1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 10)).value;
      Expression c2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 8)).value;
      Expression c3 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      String t = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Sequence s = (Sequence) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;

      RESULT = new Protect(c1, c2, c3, s, t);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(26, RESULT);
      return cur_token;
    }

    // Error alternative for the third Protect symbol.
    case 156:
    {
      Protect RESULT = null;

      RESULT = null;
      parser.recoverError("Malformed PROTECT");
      cur_token = new java_cup.runtime.Symbol(26, RESULT);
      return cur_token;
    }

    // The next three rules lift an Error node, an Expand or a Text into one shared symbol
    // unchanged. The Error type is written fully qualified so it does not clash with
    // java.lang.Error.
    case 157:
    {
      Statement RESULT = null;
      de.solnotia.genfw.xpand.syntax.Error e = (de.solnotia.genfw.xpand.syntax.Error) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(36, RESULT);
      return cur_token;
    }

    // An Expand passes into the shared symbol as it is.
    case 158:
    {
      Statement RESULT = null;
      Expand e = (Expand) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(36, RESULT);
      return cur_token;
    }

    // A Text passes into the shared symbol as it is.
    case 159:
    {
      Statement RESULT = null;
      Text e = (Text) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(36, RESULT);
      return cur_token;
    }

    // Builds an Error node from the expression one slot below the top. The top symbol is not read.
    case 160:
    {
      de.solnotia.genfw.xpand.syntax.Error RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new de.solnotia.genfw.xpand.syntax.Error(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(37, RESULT);
      return cur_token;
    }

    // Full expansion. It reads the name at top-7, the argument list at top-6, the target
    // expression at top-4, and then the expressions at top-3, top-2 and top-1 as separator, prefix
    // and suffix; top-5 and top-0 are not read. Any of the last three may be null when their rules
    // produce null.
    case 161:
    {
      Expand RESULT = null;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 7)).value;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 4)).value;
      Expression sep = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Expression pre = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression post = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new Expand(id, p, e, sep, pre, post);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(38, RESULT);
      return cur_token;
    }

    // Short expansion with only name, argument list and target. It uses the three-argument Expand
    // constructor.
    case 162:
    {
      Expand RESULT = null;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new Expand(id, p, e);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(38, RESULT);
      return cur_token;
    }

    // An invocation expression one slot below the top becomes an Expand through the
    // single-argument constructor.
    case 163:
    {
      Expand RESULT = null;
      Invocation inv = (Invocation) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new Expand(inv);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(38, RESULT);
      return cur_token;
    }

    // Expansion with one extra expression c at top-1.
    case 164:
    {
      Expand RESULT = null;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 6)).value;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      // c is passed as both the fourth and the sixth argument, with null as the fifth. Measured
      // against case 161's order (sep, pre, post), it fills the separator and suffix slots and
      // leaves the prefix empty.
      RESULT = new Expand(id, p, e, c, null, c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(38, RESULT);
      return cur_token;
    }

    // Produces a fixed single-newline Text, flagged true like the normalized texts.
    case 165:
    {
      Text RESULT = null;

      RESULT = new Text("\n", true);
      cur_token = new java_cup.runtime.Symbol(39, RESULT);
      return cur_token;
    }

    // The token one slot below the top goes through resolveCharacterReference, and the resulting
    // Text is flagged false.
    case 166:
    {
      Text RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new Text(parser.resolveCharacterReference(s), false);
      cur_token = new java_cup.runtime.Symbol(39, RESULT);
      return cur_token;
    }

    // Captures the parser's current line URL as a value, so text rules such as cases 23 and 27 can
    // hand it to removeFirstNL.
    case 167:
    {
      URL RESULT = null;

      RESULT = parser.getLineURL();
      cur_token = new java_cup.runtime.Symbol(62, RESULT);
      return cur_token;
    }

    // Append flag off. The shared Boolean constant is pushed, so no new object is made per
    // reduction.
    case 168:
    {
      Boolean RESULT = null;

      RESULT = Boolean.FALSE;
      cur_token = new java_cup.runtime.Symbol(61, RESULT);
      return cur_token;
    }

    // Append flag on, again as the shared constant.
    case 169:
    {
      Boolean RESULT = null;

      RESULT = Boolean.TRUE;
      cur_token = new java_cup.runtime.Symbol(61, RESULT);
      return cur_token;
    }

    // Optional identifier absent, so null is pushed.
    case 170:
    {
      Identifier RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(59, RESULT);
      return cur_token;
    }

    // Optional identifier present; it is passed on unchanged.
    case 171:
    {
      Identifier RESULT = null;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = id;
      cur_token = new java_cup.runtime.Symbol(59, RESULT);
      return cur_token;
    }

    // Optional expression absent, so null is pushed. This and the following optional pairs behave
    // like cases 9 and 10 under other symbol numbers.
    case 172:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(56, RESULT);
      return cur_token;
    }

    // Optional expression present and passed on.
    case 173:
    {
      Expression RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(56, RESULT);
      return cur_token;
    }

    // Another optional expression slot. Absent gives null.
    case 174:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(57, RESULT);
      return cur_token;
    }

    // Present and passed on unchanged.
    case 175:
    {
      Expression RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(57, RESULT);
      return cur_token;
    }

    // Another optional expression slot. Absent gives null.
    case 176:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(58, RESULT);
      return cur_token;
    }

    // Present and passed on unchanged.
    case 177:
    {
      Expression RESULT = null;
      Expression c = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(58, RESULT);
      return cur_token;
    }

    // Another optional expression slot. Absent gives null.
    case 178:
    {
      Expression RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(53, RESULT);
      return cur_token;
    }

    // Present and passed on unchanged.
    case 179:
    {
      Expression RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(53, RESULT);
      return cur_token;
    }

    // This symbol has three alternatives that each yield a fixed string: this one yields an empty
    // string, and the next two yield DISABLED and ENABLED.
    case 180:
    {
      String RESULT = null;

      RESULT = "";
      cur_token = new java_cup.runtime.Symbol(60, RESULT);
      return cur_token;
    }

    // Second alternative, the fixed string DISABLED.
    case 181:
    {
      String RESULT = null;

      RESULT = "DISABLED";
      cur_token = new java_cup.runtime.Symbol(60, RESULT);
      return cur_token;
    }

    // Third alternative, the fixed string ENABLED.
    case 182:
    {
      String RESULT = null;

      RESULT = "ENABLED";
      cur_token = new java_cup.runtime.Symbol(60, RESULT);
      return cur_token;
    }

    // A bare expression used as a condition is wrapped in a Predicate, so every condition slot
    // holds a Condition node.
    case 183:
    {
      Condition RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Predicate(e);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(40, RESULT);
      return cur_token;
    }

    // A condition of the other symbol kind passes through unchanged.
    case 184:
    {
      Condition RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(40, RESULT);
      return cur_token;
    }

    // Negation wraps the condition at top-0 in Not. The symbol before it is not read.
    case 185:
    {
      Condition RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Not(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Conjunction of the conditions at top-3 and top-0. The two symbols between them are not read.
    case 186:
    {
      Condition RESULT = null;
      Condition c1 = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Condition c2 = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new And(c1, c2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Disjunction with the same layout as case 186: conditions at top-3 and top-0.
    case 187:
    {
      Condition RESULT = null;
      Condition c1 = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Condition c2 = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Or(c1, c2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Type test: the expression at top-2 and the type identifier at top-0, with one unread symbol
    // between them.
    case 188:
    {
      Condition RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new InstanceOf(e, id);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Same layout as case 188, building HasDynamicType instead of InstanceOf.
    case 189:
    {
      Condition RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new HasDynamicType(e, id);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Emptiness test on the expression at top-0.
    case 190:
    {
      Condition RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new IsEmpty(e);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Null test on the expression at top-0.
    case 191:
    {
      Condition RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new IsNull(e);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Equality of the expressions at top-3 and top-0, with two unread symbols between them.
    case 192:
    {
      Condition RESULT = null;
      Expression e1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Expression e2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Equals(e1, e2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Inequality is written as Not(Equals(e1, e2)) rather than as a node of its own.
    case 193:
    {
      Condition RESULT = null;
      Expression e1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Expression e2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Not(new Equals(e1, e2));
      // Only the outer Not receives a location.
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Membership test. e1 (top-2) is passed first and e2 (top-0) second, so the operands keep
    // their source order.
    case 194:
    {
      Condition RESULT = null;
      Expression e1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression e2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new IsElement(e1, e2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // A condition one slot below the top, between two unread symbols, is returned unchanged with
    // its original location.
    case 195:
    {
      Condition RESULT = null;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = c;
      cur_token = new java_cup.runtime.Symbol(41, RESULT);
      return cur_token;
    }

    // Lifts a plain expression to the enclosing expression symbol without wrapping it.
    case 196:
    {
      Expression RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(43, RESULT);
      return cur_token;
    }

    // Lifts a Concatenation to the same symbol, so it can appear wherever a plain expression can.
    case 197:
    {
      Expression RESULT = null;
      Concatenation e = (Concatenation) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(43, RESULT);
      return cur_token;
    }

    // Lifts an operand to the set-expression symbol unchanged.
    case 198:
    {
      Expression RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // Union of the expressions at top-2 and top-0. The operator symbol between them is not read.
    case 199:
    {
      Expression RESULT = null;
      Expression left = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression right = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Union(left, right);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // Complement takes left and right in source order. Swapping them would change the result
    // whenever the operation is not symmetric.
    case 200:
    {
      Expression RESULT = null;
      Expression left = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression right = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Complement(left, right);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // Intersection of left and right, laid out as in case 199.
    case 201:
    {
      Expression RESULT = null;
      Expression left = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression right = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Intersection(left, right);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // Filter reads the source expression at top-5, the element identifier at top-3 and the
    // condition at top-1. The symbols at top-4, top-2 and top-0 are not read.
    case 202:
    {
      Expression RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 5)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Condition c = (Condition) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = new Filter(e, id, c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // An expression one slot below the top, between two unread symbols, is returned as is, without
    // a new node or location.
    case 203:
    {
      Expression RESULT = null;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(42, RESULT);
      return cur_token;
    }

    // Two adjacent expressions with nothing read between them start a Concatenation. The location
    // is set once, here; case 205 does not set it again.
    case 204:
    {
      Concatenation RESULT = null;
      Expression e1 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Expression e2 = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Concatenation();
      RESULT.add(e1);
      RESULT.add(e2);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(45, RESULT);
      return cur_token;
    }

    // Extends the Concatenation at top-1 in place with the next expression. For "a" b "c", case
    // 204 builds [a, b] and this case adds c to give [a, b, c], one Concatenation object in all.
    case 205:
    {
      Concatenation RESULT = null;
      Concatenation c = (Concatenation) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      Expression e = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = c;
      RESULT.add(e);
      cur_token = new java_cup.runtime.Symbol(45, RESULT);
      return cur_token;
    }

    // A string literal passes through as an expression operand.
    case 206:
    {
      Expression RESULT = null;
      SString e = (SString) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(44, RESULT);
      return cur_token;
    }

    // An invocation passes through as an expression operand.
    case 207:
    {
      Expression RESULT = null;
      Invocation e = (Invocation) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = e;
      cur_token = new java_cup.runtime.Symbol(44, RESULT);
      return cur_token;
    }

    // Wraps the token text of a string literal in an SString at the current location.
    case 208:
    {
      SString RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new SString(s);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(47, RESULT);
      return cur_token;
    }

    // Malformed string literal. The node is still built, but from the token text with a double
    // quote appended.
    case 209:
    {
      SString RESULT = null;
      String s = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new SString(s + "\"");
      // addError records the problem without calling recoverError, and a non-null SString is
      // returned, so this error does not produce a null node the way the statement-level error
      // rules do.
      parser.addError("Malformed String constant: " + s);
      cur_token = new java_cup.runtime.Symbol(47, RESULT);
      return cur_token;
    }

    // Call without a target. TopInvocation receives the name at top-1 and the argument list at
    // top-0; the list can be null when its rule yields null.
    case 210:
    {
      Invocation RESULT = null;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new TopInvocation(id, para);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(46, RESULT);
      return cur_token;
    }

    // Call on a target: the target at top-3, the name at top-1 and the arguments at top-0.
    // Invocation takes them as (id, para, target), with the target last.
    case 211:
    {
      Invocation RESULT = null;
      Expression target = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 3)).value;
      Identifier id = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;
      List para = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Invocation(id, para, target);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(46, RESULT);
      return cur_token;
    }

    // An absent parameter list yields null, not an empty list, so whatever receives it must handle
    // null.
    case 212:
    {
      List RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(51, RESULT);
      return cur_token;
    }

    // The parameter list one slot below the top is passed on; the symbols around it are not read.
    case 213:
    {
      List RESULT = null;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = p;
      cur_token = new java_cup.runtime.Symbol(51, RESULT);
      return cur_token;
    }

    // The first identifier starts a new ArrayList, and case 215 appends further ones in place. So
    // a, b, c reduces once here and twice there, giving [a, b, c].
    case 214:
    {
      List RESULT = null;
      Identifier para = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new ArrayList();
      RESULT.add(para);
      cur_token = new java_cup.runtime.Symbol(49, RESULT);
      return cur_token;
    }

    // Appends the identifier at top-0 to the list at top-2. The separating symbol at top-1 is not
    // read.
    case 215:
    {
      List RESULT = null;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Identifier para = (Identifier) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = p;
      RESULT.add(para);
      cur_token = new java_cup.runtime.Symbol(49, RESULT);
      return cur_token;
    }

    // An absent argument list also yields null, as in case 212.
    case 216:
    {
      List RESULT = null;

      RESULT = null;
      cur_token = new java_cup.runtime.Symbol(52, RESULT);
      return cur_token;
    }

    // Passes on the argument list one slot below the top.
    case 217:
    {
      List RESULT = null;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 1)).value;

      RESULT = p;
      cur_token = new java_cup.runtime.Symbol(52, RESULT);
      return cur_token;
    }

    // The first argument expression starts a new ArrayList.
    case 218:
    {
      List RESULT = null;
      Expression para = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new ArrayList();
      RESULT.add(para);
      cur_token = new java_cup.runtime.Symbol(50, RESULT);
      return cur_token;
    }

    // Appends the expression at top-0 to the list at top-2 in place, keeping the arguments in
    // source order.
    case 219:
    {
      List RESULT = null;
      List p = (List) ((java_cup.runtime.Symbol) stack.elementAt(top - 2)).value;
      Expression para = (Expression) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = p;
      RESULT.add(para);
      cur_token = new java_cup.runtime.Symbol(50, RESULT);
      return cur_token;
    }

    // Turns identifier token text into an Identifier node located at the parser's current line.
    case 220:
    {
      Identifier RESULT = null;
      String c = (String) ((java_cup.runtime.Symbol) stack.elementAt(top - 0)).value;

      RESULT = new Identifier(c);
      RESULT.setLocation(parser.getURL(), parser.getLine());
      cur_token = new java_cup.runtime.Symbol(48, RESULT);
      return cur_token;
    }

    // Only action numbers 0 to 220 have a case. Any other number means the parse tables and this
    // switch do not match, and it is reported as a checked Exception.
    default:
      throw new Exception("Invalid action number found in internal parse table");

    }
  }
}
