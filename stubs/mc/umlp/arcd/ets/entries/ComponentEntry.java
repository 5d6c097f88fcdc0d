// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.entries;

import com.google.common.base.Optional;

import interfaces2.ModelLoader;
import interfaces2.STEntryState;
import interfaces2.helper.EntryLoadingErrorException;

import java.util.List;

/**
 * Stand-in for the generator framework's component entry. The symbol table first knows a component
 * by name only; {@link #loadFullVersion} takes its type parameters, ports and super component from
 * the model that the loader holds.
 */
public class ComponentEntry extends ArcdTypeEntry {
  
  private STEntryState entryState = STEntryState.QUALIFIED;
  
  private List<String> typeParameters = List.of();
  
  private List<PortEntry> incomingPorts = List.of();
  
  private List<PortEntry> outgoingPorts = List.of();
  
  private ArcdTypeReferenceEntry superComponent;
  
  public ComponentEntry(String name) {
    super(name);
  }
  
  /**
   * A full model, as the loader holds it.
   */
  public ComponentEntry(String name, List<String> typeParameters, List<PortEntry> incomingPorts,
      List<PortEntry> outgoingPorts, ArcdTypeReferenceEntry superComponent) {
    super(name);
    this.entryState = STEntryState.FULL;
    this.typeParameters = typeParameters;
    this.incomingPorts = incomingPorts;
    this.outgoingPorts = outgoingPorts;
    this.superComponent = superComponent;
  }
  
  public void loadFullVersion(ModelLoader loader, List<Object> deserializers)
      throws EntryLoadingErrorException {
    ComponentEntry model = loader.get(getName());
    if (model == null) {
      throw new EntryLoadingErrorException("No model of component " + getName());
    }
    typeParameters = model.typeParameters;
    incomingPorts = model.incomingPorts;
    outgoingPorts = model.outgoingPorts;
    superComponent = model.superComponent;
    entryState = STEntryState.FULL;
  }
  
  public STEntryState getEntryState() {
    return entryState;
  }
  
  /**
   * The names of the component's type parameters.
   */
  public List<String> getTypeParameters() {
    return typeParameters;
  }
  
  public List<PortEntry> getIncomingPorts() {
    return incomingPorts;
  }
  
  public List<PortEntry> getOutgoingPorts() {
    return outgoingPorts;
  }
  
  public Optional<ArcdTypeReferenceEntry> getSuperComponent() {
    return Optional.fromNullable(superComponent);
  }
}
