/*
 * Two shared SerialKind subclass instances, GROUP_A and GROUP_B, created once with the same
 * position argument.
 */
package constants;


/**
 * 数字常量
 */
public final class
NumericConstantG extends SerialKind
{
	public static final NumericConstantG GROUP_A = new NumericConstantG(9);
	public static final NumericConstantG GROUP_B = new NumericConstantG(9);

	public NumericConstantG(int position)
	{
		super(position);
	}
}
