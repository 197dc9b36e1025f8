/*
 * Holds one shared SerialKind subclass instance, NUMBER_ONE, built once through the position
 * constructor.
 */
package constants;


/**
 * 数字常量
 */
public final class
NumericConstantB extends SerialKind
{
	public static final NumericConstantB NUMBER_ONE = new NumericConstantB(0x9);

	public NumericConstantB(int position)
	{
		super(position);
	}
}
