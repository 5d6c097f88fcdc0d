package de.melbero.lang.common._ast;

/**
 * A value given by a name; the wildcard {@code _} stands for any message.
 */
public class ASTVariableValue extends ASTValue {
  
  private final String name;
  
  public ASTVariableValue(String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
}
