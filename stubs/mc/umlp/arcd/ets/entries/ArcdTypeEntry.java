// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.entries;

/**
 * Stand-in for the generator framework's type entry: a type by its fully qualified name.
 */
public class ArcdTypeEntry {
  
  private final String name;
  
  public ArcdTypeEntry(String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
}
