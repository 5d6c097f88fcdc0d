// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.entries;

/**
 * Stand-in for the generator framework's port entry.
 */
public class PortEntry {
  
  private final String name;
  
  private final ArcdTypeReferenceEntry typeReference;
  
  public PortEntry(String name, ArcdTypeReferenceEntry typeReference) {
    this.name = name;
    this.typeReference = typeReference;
  }
  
  public String getName() {
    return name;
  }
  
  public ArcdTypeReferenceEntry getTypeReference() {
    return typeReference;
  }
}
