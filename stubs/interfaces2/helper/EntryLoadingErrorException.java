// Stand-in for the generator framework; the README lists the stand-ins.
package interfaces2.helper;

/**
 * Stand-in for the generator framework's error when an entry's model cannot be loaded.
 */
public class EntryLoadingErrorException extends Exception {
  
  private static final long serialVersionUID = 1L;
  
  public EntryLoadingErrorException(String message) {
    super(message);
  }
}
