/*
 * Shows the introductory screen with a single start button. Tapping it plays a button sound and
 * then reports the tag "introductoryFragment" to the listener given through setOnBackButtonClick,
 * which has to be set beforehand.
 */
package com.quamelio.peak.games.wiz.dashboard.view.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamelio.peak.app.ui.gameloop.advtraining.IChildrenFragmentsListener;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.games.wiz.R;

public class WIZIntroViewFragment extends Fragment implements View.OnClickListener {

    private IChildrenFragmentsListener listener;
    /**
     * Created in onViewCreated with the host activity, so it exists only once the view is built.
     */
    private SHRSoundManager soundManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wiz_intro_view_activity, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soundManager = new SHRSoundManager(requireActivity());
        Button startAdventureButton = view.findViewById(R.id.start_adventure_button);
        startAdventureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        final int id = view.getId();
        if (id == R.id.start_adventure_button) {
            soundManager.initialiseMediaPlayer(getContext(), R.raw.wiz_button_touch);
            soundManager.playAppSound();
            listener.onBackPressed("introductoryFragment");
        }
    }

    public void setOnBackButtonClick(IChildrenFragmentsListener listener){
        this.listener = listener;
    }
}
