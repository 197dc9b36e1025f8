/*
 * Abstract DeviceHelper layer that passes the position argument unchanged to its parent.
 */
package constants;

import app.device.DeviceHelper;

public abstract class NumericConstantBase extends DeviceHelper
{
	public NumericConstantBase(int position)
	{
		super(position);
	}
}
