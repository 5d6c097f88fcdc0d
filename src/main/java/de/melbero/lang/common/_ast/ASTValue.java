package de.melbero.lang.common._ast;

/**
 * The base of every stream value.
 */
public abstract class ASTValue {
}
