/*
 * Lists the five binary operators an EBinop expression node carries.
 */
package backend.modules;

public enum Binop {
  Add,
  Sub,
  Mul,
  Div,
  Pow
}
