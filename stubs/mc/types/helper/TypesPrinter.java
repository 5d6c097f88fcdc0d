// Stand-in for the generator framework; the README lists the stand-ins.
package mc.types.helper;

import java.util.stream.Collectors;

import mc.types._ast.ASTType;

/**
 * Stand-in for the generator framework's type printer: prints a type as written, such as
 * {@code List<String>}.
 */
public class TypesPrinter {
  
  public static String printType(ASTType type) {
    if (type.getTypeArguments().isEmpty()) {
      return type.getName();
    }
    return type.getName() + type.getTypeArguments().stream().map(TypesPrinter::printType)
        .collect(Collectors.joining(", ", "<", ">"));
  }
}
