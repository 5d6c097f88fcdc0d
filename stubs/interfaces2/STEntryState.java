// Stand-in for the generator framework; the README lists the stand-ins.
package interfaces2;

/**
 * Stand-in for the generator framework's entry states: an entry is FULL once its model is loaded.
 */
public enum STEntryState {
  QUALIFIED, FULL
}
