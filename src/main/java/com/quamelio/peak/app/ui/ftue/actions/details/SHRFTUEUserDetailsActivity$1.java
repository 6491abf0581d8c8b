/*
 * Gender spinner selection listener kept as its own class, holding the activity and its gender
 * adapter. Once the user has interacted, it marks only the chosen position as selected, redraws
 * the list and asks the activity to re-check Next.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import android.view.View;
import android.widget.AdapterView;

import com.quamelio.peak.app.ui.ftue.actions.details.adapter.GenderAdapter;
import com.quamelio.peak.app.ui.ftue.actions.details.adapter.GenderItem;

final class SHRFTUEUserDetailsActivity$1
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final SHRFTUEUserDetailsActivity activity;
    final GenderAdapter genderAdapter;

    SHRFTUEUserDetailsActivity$1(SHRFTUEUserDetailsActivity activity, GenderAdapter genderAdapter)
    {
        this.activity = activity;
        this.genderAdapter = genderAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(activity.userInteracted)
        {
            // Walks every adapter position so the old choice is cleared as well; for example,
            // choosing position 1 of 3 leaves only item 1 selected.
            for(int j = 0; j < genderAdapter.getCount(); j++)
            {
                GenderItem genderitem = genderAdapter.getGenderItem(j);
                if(genderitem != null)
                    genderitem.selected = j == i;
            }

            genderAdapter.notifyDataSetChanged();
            activity.updateNextButtonState();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
