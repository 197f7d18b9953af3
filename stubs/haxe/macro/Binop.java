package haxe.macro;

/**
 * Stand-in for Haxe's macro Binop: the binary operators an EBinop node carries.
 */
public enum Binop
{
	OpAdd,
	OpSub,
	OpMult,
	OpDiv
}
