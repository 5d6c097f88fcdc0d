// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.check.coco;

import interfaces2.ModelLoader;

import java.util.List;

import mc.umlp.arcd.ets.entries.ArcdTypeReferenceEntry;
import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;
import mc.umlp.arcd.ets.entries.PortEntry;

/**
 * Stand-in for the generator framework's port compatibility checker; the components it is given
 * are loaded already, so it needs neither loader nor deserializers.
 */
public class PortCompatibilityChecker implements IPortCompatibilityChecker {
  
  public PortCompatibilityChecker(ModelLoader loader, List<Object> deserializers) {
  }
  
  @Override
  public PortEntry replaceGenericByUsedTypes(PortEntry port, ComponentReferenceEntry reference) {
    List<String> parameters = reference.getComponentType().getTypeParameters();
    return new PortEntry(port.getName(), replace(port.getTypeReference(), parameters,
        reference.getTypeParameters()));
  }
  
  private ArcdTypeReferenceEntry replace(ArcdTypeReferenceEntry type, List<String> parameters,
      List<ArcdTypeReferenceEntry> arguments) {
    int position = parameters.indexOf(type.getType().getName());
    if (position >= 0) {
      return arguments.get(position);
    }
    return new ArcdTypeReferenceEntry(type.getType(), type.getTypeParameters().stream()
        .map(t -> replace(t, parameters, arguments)).toArray(ArcdTypeReferenceEntry[]::new));
  }
}
