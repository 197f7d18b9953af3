package haxe.macro;

/**
 * Stand-in for Haxe's macro EFieldKind: a plain field access (a.b) or a safe one (a?.b).
 */
public enum EFieldKind
{
	Normal,
	Safe
}
