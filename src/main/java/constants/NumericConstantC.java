/*
 * Nine shared instances of a NumericConstantBase subclass, each created once when the class loads.
 */
package constants;

/**
 * 数字常量
 */
public final class
NumericConstantC extends NumericConstantBase
{
	/**
	 * Every constant here is built with the same position argument; they remain separate objects.
	 */
	public static final NumericConstantC SMALL = new NumericConstantC(9);
	public static final NumericConstantC MEDIUM = new NumericConstantC(9);
	public static final NumericConstantC LARGE = new NumericConstantC(9);

	public static final NumericConstantC XLARGE = new NumericConstantC(9);
	public static final NumericConstantC XXLARGE = new NumericConstantC(9);

	public static final NumericConstantC TINY = new NumericConstantC(9);
	public static final NumericConstantC HUGE = new NumericConstantC(9);
	public static final NumericConstantC MINI = new NumericConstantC(9);
	public static final NumericConstantC MAXI = new NumericConstantC(9);

	/**
	 * Public, so instances beyond the named constants can also be made.
	 */
	public NumericConstantC(int position)
	{
		super(position);
	}
}
