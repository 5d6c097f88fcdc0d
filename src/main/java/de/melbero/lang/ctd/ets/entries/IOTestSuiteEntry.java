package de.melbero.lang.ctd.ets.entries;

import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;

/**
 * The symbol table entry of a test suite, resolved under the kind "TestSuiteEntry".
 */
public class IOTestSuiteEntry {
  
  private final ComponentReferenceEntry testee;
  
  public IOTestSuiteEntry(ComponentReferenceEntry testee) {
    this.testee = testee;
  }
  
  /**
   * The reference to the component under test.
   */
  public ComponentReferenceEntry getTestee() {
    return testee;
  }
}
