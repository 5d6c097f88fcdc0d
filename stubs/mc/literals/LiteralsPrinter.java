// Stand-in for the generator framework; the README lists the stand-ins.
package mc.literals;

import mc.literals._ast.ASTLiteral;

/**
 * Stand-in for the generator framework's literal printer: an integer prints as its digits, a string
 * quoted.
 */
public class LiteralsPrinter {
  
  public static String printLiteral(ASTLiteral literal) {
    Object value = literal.getValue();
    if (value instanceof String) {
      return "\"" + value + "\"";
    }
    return String.valueOf(value);
  }
}
