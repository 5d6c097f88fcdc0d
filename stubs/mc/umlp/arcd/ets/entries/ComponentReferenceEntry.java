// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.entries;

/**
 * Stand-in for the generator framework's reference to a component type.
 */
public class ComponentReferenceEntry extends ArcdTypeReferenceEntry {
  
  public ComponentReferenceEntry(ComponentEntry type, ArcdTypeReferenceEntry... typeParameters) {
    super(type, typeParameters);
  }
  
  public ComponentEntry getComponentType() {
    return (ComponentEntry) getType();
  }
}
