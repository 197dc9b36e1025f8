/*
 * Abstract DeviceHelper layer that passes the position argument straight to its parent
 * constructor.
 */
package constants;

import app.device.DeviceHelper;

public abstract class NumericConstantHBase extends DeviceHelper
{
	public NumericConstantHBase(int position)
	{
		super(position);
	}
}
