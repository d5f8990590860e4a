/*
 * Starts or stops LockscreenService through the fragment's context, according to the checkbox
 * state.
 */
package app.touchui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.quanedor.jesus.lockScreen.utils.LockscreenService;

/**
 * The lock-screen checkbox: checking it starts LockscreenService, unchecking it stops the service.
 */
public class LockscreenCheckListener implements View.OnClickListener {

	public final LockscreenFragment fragment;

	public LockscreenCheckListener(LockscreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent service = new Intent(fragment.context, LockscreenService.class);
		// A CheckBox toggles its state before calling its click listener, so isChecked gives the
		// state the user just chose.
		if (((CheckBox) v).isChecked())
			fragment.context.startService(service);
		else
			fragment.context.stopService(service);
	}
}
