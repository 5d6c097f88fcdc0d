// Stand-in for the generator framework; the README lists the stand-ins.
package mc.literals._ast;

/**
 * Stand-in for the generator framework's literal node: an integer or a string.
 */
public class ASTLiteral {
  
  private final Object value;
  
  public ASTLiteral(Object value) {
    this.value = value;
  }
  
  public Object getValue() {
    return value;
  }
}
