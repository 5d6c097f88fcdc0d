/*
 * Marks a stream field concrete; StreamVariableDeclarationCalculator reports it with isConcrete
 * true.
 */
package de.melbero.lang.ctd._ast;

import mc.types._ast.ASTType;

/**
 * A concrete stream field.
 */
public class ASTArcStreamField extends ASTArcStreamFieldDeclaration {
  
  public ASTArcStreamField(String name, ASTType type) {
    super(name, type);
  }
}
