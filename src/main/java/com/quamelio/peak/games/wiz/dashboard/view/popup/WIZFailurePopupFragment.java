/*
 * Shows a popup that resizes its host activity's window, then offers restart and quit buttons.
 * Either button ends the activity with RESULT_OK and a game-end status extra.
 */
package com.quamelio.peak.games.wiz.dashboard.view.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZGameEndStatus;

public class WIZFailurePopupFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        // This changes the whole activity window, not just the fragment's view. For example, a
        // 2000 by 1080 display gives a height of 1100 and a width of 1026.
        WindowManager.LayoutParams params = requireActivity().getWindow().getAttributes();
        params.x = 0;
        params.height = (int) (display.getHeight() * 0.55);
        params.width = (int) (display.getWidth() * 0.95);
        params.y = 0;
        requireActivity().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.wiz_failure_popup_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button restart = view.findViewById(R.id.restart_button);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        restart.setOnClickListener(this);
        Button quit = view.findViewById(R.id.quit_button);
        quit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity's own launching intent is reused, so any extras it already carries go back
        // in the result along with the new ones.
        Intent intent = requireActivity().getIntent();
        intent.putExtra("key", 10002);
        if (view.getId() == R.id.restart_button) {
            intent.putExtra("gameEndStatus", WIZGameEndStatus.WIZGameEndStatusRestart.value);
        }
        else if (view.getId() == R.id.quit_button) {
            intent.putExtra("gameEndStatus", WIZGameEndStatus.WIZGameEndStatusQuit.value);
        }

        // The result must be set before finish, or the caller will not receive it.
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();

    }
}
