// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.entries;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the generator framework's type reference: a type used with its type arguments.
 */
public class ArcdTypeReferenceEntry {
  
  private final ArcdTypeEntry type;
  
  private final List<ArcdTypeReferenceEntry> typeParameters;
  
  public ArcdTypeReferenceEntry(ArcdTypeEntry type, ArcdTypeReferenceEntry... typeParameters) {
    this.type = type;
    this.typeParameters = Arrays.asList(typeParameters);
  }
  
  public ArcdTypeEntry getType() {
    return type;
  }
  
  /**
   * The type arguments of this reference, as in {@code Buffer<Integer>}.
   */
  public List<ArcdTypeReferenceEntry> getTypeParameters() {
    return typeParameters;
  }
  
  /**
   * Prints the qualified type name with its type arguments.
   */
  public String print() {
    if (typeParameters.isEmpty()) {
      return type.getName();
    }
    return type.getName() + typeParameters.stream().map(ArcdTypeReferenceEntry::print)
        .collect(Collectors.joining(", ", "<", ">"));
  }
}
