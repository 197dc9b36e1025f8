/*
 * Dialog cancel listener whose subclasses supply the Activity it works with.
 */
package app.client;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class ActivityDialogListener implements DialogInterface.OnCancelListener
{
    public abstract Activity getActivity();
}
