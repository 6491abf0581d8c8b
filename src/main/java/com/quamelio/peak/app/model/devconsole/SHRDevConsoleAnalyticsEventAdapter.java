/*
 * Shows logged analytics events as rows in a RecyclerView list for a developer console. setEvents
 * stores a reversed view of the given list, and getItemCount and getItem read it with null and
 * range guards. onBindViewHolder gives each row a numbered title. For Snowplow events whose
 * properties map is not null, it adds the event time and then one "key: value" line per property.
 * ViewHolder looks up the row's two text views once, so binding only has to set text.
 */
package com.quamelio.peak.app.model.devconsole;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.domain.analytics.provider.AnalyticsEventTime;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public class SHRDevConsoleAnalyticsEventAdapter extends RecyclerView.Adapter<SHRDevConsoleAnalyticsEventAdapter.ViewHolder>
{
    /**
     * Null until setEvents is first called; every reader treats null as an empty list.
     */
    private List<AnalyticsEventTime> events;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View bitmapMaskRow = inflater.inflate(R.layout.dev_analytics_debugger_event_row, parent, false);

        return new ViewHolder(bitmapMaskRow);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        AnalyticsEventTime analyticsEventTime = getItem(position);

        if (analyticsEventTime != null)
        {
            // Numbering is 1-based on the displayed order, so with events [A, B, C] set, C sits at
            // position 0 and is titled "[1] " plus its name.
            String eventTitle = String.format("[%d] %s", position + 1, analyticsEventTime.getBody().getName());
            holder.eventTitleTextView.setText(eventTitle);
            // Clears text left over from a recycled row; it stays empty unless the event is a
            // Snowplow event with a non-null properties map.
            holder.dataTextView.setText("");

            StringBuilder stringBuilder = new StringBuilder();

            if(analyticsEventTime.getBody() instanceof ISnowplowAnalyticsEvent)
            {
                ISnowplowAnalyticsEvent snowplowAnalyticsEvent = (ISnowplowAnalyticsEvent) analyticsEventTime.getBody();
                stringBuilder.append(analyticsEventTime.getTime()).append("\n");

                if (snowplowAnalyticsEvent.getSnowplowProperties() != null)
                {
                    for (Map.Entry<String, Object> entry : snowplowAnalyticsEvent.getSnowplowProperties().entrySet())
                    {
                        stringBuilder.append(entry.getKey()).append(": ");

                        if (entry.getValue() != null)
                        {
                            stringBuilder.append(entry.getValue().toString());
                        }
                        else
                        {
                            stringBuilder.append("null");
                        }

                        stringBuilder.append("\n");
                    }

                    holder.dataTextView.setText(stringBuilder.toString());
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        if (events == null)
        {
            return 0;
        }

        return events.size();
    }

    public void setEvents(List<AnalyticsEventTime> eventsList)
    {
        // Lists.reverse returns a reversed view rather than a copy, so the list's last element
        // becomes position 0 and later changes to eventsList show through.
        this.events = Lists.reverse(eventsList);
    }

    private AnalyticsEventTime getItem(int position)
    {
        if (events != null && position < events.size())
        {
            return events.get(position);
        }

        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView eventTitleTextView;
        public TextView dataTextView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Looked up once per holder, so repeated binds do not search the view tree.
            eventTitleTextView = itemView.findViewById(R.id.dev_analytics_debugger_event_row_title_textview);
            dataTextView = itemView.findViewById(R.id.dev_analytics_debugger_event_row_data_textview);

        }
    }
}
