package de.melbero.lang.ctd._ast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The elements of a stream or of a value group, in source order.
 */
public class ASTMultipliedStreamElementList extends ArrayList<ASTMultipliedStreamElement> {
  
  private static final long serialVersionUID = 1L;
  
  public ASTMultipliedStreamElementList(ASTMultipliedStreamElement... elements) {
    super(Arrays.asList(elements));
  }
}
