/*
 * Four shared instances, KIND_A through KIND_D, of a NumericConstantHBase subclass; all are built
 * with the same position argument when the class loads.
 */
package constants;

/**
 * 数字常量
 */
public final class
NumericConstantH extends NumericConstantHBase
{
	public static final NumericConstantH KIND_A = new NumericConstantH(9);
	public static final NumericConstantH KIND_B = new NumericConstantH(9);
	public static final NumericConstantH KIND_C = new NumericConstantH(9);
	public static final NumericConstantH KIND_D = new NumericConstantH(9);

	public NumericConstantH(int position)
	{
		super(position);
	}
}
