/*
 * Holds a stream's elements, such as the expected stream AutomatonHelper turns into states.
 */
package de.melbero.lang.ctd._ast;

/**
 * A stream of messages.
 */
public class ASTArcStream {
  
  private final ASTMultipliedStreamElementList elements;
  
  public ASTArcStream(ASTMultipliedStreamElementList elements) {
    this.elements = elements;
  }
  
  public ASTMultipliedStreamElementList getElements() {
    return elements;
  }
}
