package de.melbero.lang.ctd._ast;

import de.melbero.lang.common._ast.ASTValue;

/**
 * A tick: the end of a time slice in a stream.
 */
public class ASTTick extends ASTValue {
}
