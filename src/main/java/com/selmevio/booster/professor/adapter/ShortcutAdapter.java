/*
 * Shows feature shortcuts, each with an icon and a title. A click starts the entry's activity and
 * logs a user behaviour event. The ActivityEntry getters feed fixed roles: getType supplies the
 * icon drawable id, getCount supplies the title string id, and getText is both the source tag
 * passed to the activity and the analytics label. The entry tagged main_grid_game_list also gets
 * an icon that spins without end.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.ActivityEntry;
import com.selmevio.booster.professor.game.RotationAnimation;

import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder>
{

    private List<ActivityEntry> items;

    private Context context;
    private LayoutInflater inflater;

    public ShortcutAdapter(Context context, List<ActivityEntry> items)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ShortcutViewHolder holder, int position)
    {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ShortcutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        View view = inflater.inflate(R.layout.main_content_grid_function_recycler_item, parent, false);
        return new ShortcutViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }


    class ShortcutViewHolder extends RecyclerView.ViewHolder
    {

        private ImageView icon;
        private TextView title;

        ShortcutViewHolder(@NonNull View itemView)
        {
            super(itemView);

            icon = itemView.findViewById(R.id.shortcut_icon);
            title = itemView.findViewById(R.id.shortcut_title);
        }

        public void bind(ActivityEntry entry)
        {

            // getType is passed as a drawable resource id here, so it must hold one.
            this.icon.setImageResource(entry.getType());
            // setText(int) treats getCount as a string resource id, not a number to display.
            title.setText(entry.getCount());
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, entry.getActivityClass());
                    // The key matches the one MixedContentAdapter's cards use, and the value is
                    // the entry's text tag.
                    intent.putExtra("com.bat.clean.from", entry.getText());
                    context.startActivity(intent);
                    AnalyticsUtils.onEventWithParam("user_behavior", "main_event", entry.getText());
                }
            });

            // equals is called on getText, so every entry must have non-null text.
            if (entry.getText().equals("main_grid_game_list"))
            {
                Animation rotation = new RotationAnimation();
                // A repeat count of -1 equals Animation.INFINITE, so the rotation repeats without
                // end.
                rotation.setRepeatCount(-1);
                icon.startAnimation(rotation);
            }
        }
    }
}
