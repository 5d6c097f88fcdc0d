package de.melbero.lang.ctd._ast;

/**
 * The common type of a test suite's fields, setups and tests.
 */
public abstract class ASTArcTestSuiteElement {
}
