/*
 * Builds expression nodes: EConst holds a string, EBinop holds an operator and two operands, and
 * ECustom holds a name, values and a function name. getTag indexes __hx_constructs with the node
 * index, so the array order must match indices 0 to 2.
 */
package backend.modules;

import haxe.lang.ParamEnum;

public class Expr extends ParamEnum {
  public Expr(int index, java.lang.Object[] params) {
    super(index, params);
  }

  public final static Expr EConst(java.lang.String c)
   {
    return new Expr(0, new java.lang.Object[] { c});
  }

  public final static Expr EBinop(Binop op, java.lang.Object e1, java.lang.Object e2)
   {
    return new Expr(1, new java.lang.Object[] { op, e1, e2});
  }

  public final static Expr ECustom(java.lang.String name, java.lang.Object values, java.lang.Object functionName)
   {
    return new Expr(2, new java.lang.Object[] { name, values, functionName});
  }

  @Override
  public java.lang.String getTag() {
    return __hx_constructs[index];
  }
  
  public static final java.lang.String[] __hx_constructs = new java.lang.String[] { "EConst", "EBinop", "ECustom" };
}
