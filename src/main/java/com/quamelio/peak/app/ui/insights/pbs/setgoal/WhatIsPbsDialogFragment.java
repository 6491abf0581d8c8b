/*
 * Shows a dialog explaining PBS with two buttons. OK only closes it; the second button opens a
 * fixed help URL through Util.openUrl and then closes the dialog.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.Util;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

public class WhatIsPbsDialogFragment extends SHRBaseDialogFragment
{
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Inflated with a null parent because the view is handed to the AlertDialog builder rather
		// than attached to a container.
		View view = LayoutInflater.from(getContext())
				.inflate(R.layout.dialog_what_is_pbs, null);
		Button ok = view.findViewById(R.id.dialog_what_is_pbs_ok_button);
		ok.setOnClickListener(v -> dismiss());
		Button more = view.findViewById(R.id.dialog_what_is_pbs_more_button);
		more.setOnClickListener(v -> {
			// The URL is opened before dismiss is called, while the fragment is still showing.
			showMoreInfo();
			dismiss();
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.ErrorDialogTheme);
		builder.setView(view);

		return builder.create();
	}

	public void showMoreInfo()
	{
		// Returns quietly when the fragment has no activity, since openUrl is given the activity.
		if (getActivity() == null)
		{
			return;
		}
		Util.openUrl(getActivity(), "https://support.example/hc/en-us/search?utf8=%E2%9C%93&query=brain+score");
	}
}
