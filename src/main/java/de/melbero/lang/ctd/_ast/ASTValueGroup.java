package de.melbero.lang.ctd._ast;

import de.melbero.lang.common._ast.ASTValue;

/**
 * A group of stream elements that stands as one value.
 */
public class ASTValueGroup extends ASTValue {
  
  private final ASTMultipliedStreamElementList elements;
  
  public ASTValueGroup(ASTMultipliedStreamElementList elements) {
    this.elements = elements;
  }
  
  public ASTMultipliedStreamElementList getElements() {
    return elements;
  }
}
