package de.melbero.lang.ctd.helper;

import de.melbero.lang.common._ast.ASTLiteralValue;
import de.melbero.lang.common._ast.ASTValue;
import de.melbero.lang.common._ast.ASTVariableValue;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElementList;
import de.melbero.lang.ctd._ast.ASTTick;
import de.melbero.lang.ctd._ast.ASTValueGroup;

import mc.literals.LiteralsPrinter;

/**
 * Prints stream values in the test language's own text.
 */
public class ComponentIOTestDSLPrinter {
  
  public static final String TICK = "tick";
  
  /**
   * Prints a literal as written, a variable as its name, a tick as {@link #TICK} and a value group
   * as its elements' values in parentheses.
   */
  public static String printStreamElement(ASTValue value) {
    if (value instanceof ASTLiteralValue) {
      return LiteralsPrinter.printLiteral(((ASTLiteralValue) value).getLiteral());
    }
    if (value instanceof ASTVariableValue) {
      return ((ASTVariableValue) value).getName();
    }
    if (value instanceof ASTTick) {
      return TICK;
    }
    ASTMultipliedStreamElementList elements = ((ASTValueGroup) value).getElements();
    StringBuilder sb = new StringBuilder("(");
    String sep = "";
    for (int i = 0; i < elements.size(); i++) {
      sb.append(sep);
      sep = ", ";
      sb.append(printStreamElement(elements.get(i).getValue()));
    }
    return sb.append(")").toString();
  }
}
