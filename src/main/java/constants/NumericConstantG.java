/*
 * Two shared DeviceHelper subclass instances, GROUP_A and GROUP_B, created once with the same
 * position argument.
 */
package constants;

import app.device.DeviceHelper;

/**
 * 数字常量
 */
public final class
NumericConstantG extends DeviceHelper
{
	public static final NumericConstantG GROUP_A = new NumericConstantG(9);
	public static final NumericConstantG GROUP_B = new NumericConstantG(9);

	public NumericConstantG(int position)
	{
		super(position);
	}
}
