package de.melbero.lang.ctd.ets.entries;

import mc.umlp.arcd.ets.entries.ArcdTypeReferenceEntry;

/**
 * The symbol table entry of a stream or variable field, resolved under the kind "IOField".
 */
public class IOFieldEntry {
  
  private final ArcdTypeReferenceEntry typeReference;
  
  public IOFieldEntry(ArcdTypeReferenceEntry typeReference) {
    this.typeReference = typeReference;
  }
  
  public ArcdTypeReferenceEntry getTypeReference() {
    return typeReference;
  }
}
