/*
 * Replaces Activity's managed-dialog calls under Robolectric. showDialog(int, Bundle) builds each
 * dialog through onCreateDialog(int, Bundle) by reflection, caches it by id in a public map that
 * tests read, and shows it. dismissDialog dismisses the cached dialog for that id.
 */
package com.veltafen.sklr;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/** Robolectric's showDialog(int, Bundle) asks onCreateDialog(int) only; a device asks onCreateDialog(int, Bundle). */
@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {
	@RealObject
	private Activity activity;
	public final Map<Integer, Dialog> dialogs = new HashMap<>();

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		// Only the first call for an id creates the dialog, so a test holding a map entry sees the
		// same Dialog across repeated shows and dismissals.
		Dialog dialog = dialogs.computeIfAbsent(id, key -> ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
				ClassParameter.from(int.class, key), ClassParameter.from(Bundle.class, args)));
		dialog.show();
		return true;
	}

	@Implementation
	protected void dismissDialog(int id) {
		dialogs.get(id).dismiss();
	}
}
