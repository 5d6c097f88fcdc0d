// Stand-in for the generator framework; the README lists the stand-ins.
package mc.types._ast;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the generator framework's type node: a type's name as written, and its type
 * arguments.
 */
public class ASTType {
  
  private final String name;
  
  private final List<ASTType> typeArguments;
  
  public ASTType(String name, ASTType... typeArguments) {
    this.name = name;
    this.typeArguments = Arrays.asList(typeArguments);
  }
  
  public String getName() {
    return name;
  }
  
  public List<ASTType> getTypeArguments() {
    return typeArguments;
  }
}
