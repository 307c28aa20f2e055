/*
 * Shows a mixed list in which each item's getType picks the row kind. Type 2 rows host a prebuilt
 * ad view next to a looping loading animation. Type 1 rows show a feature card built from title,
 * description and icon resources. Tapping a card starts the activity named by the item's class
 * name, records the tap time on a background executor and finishes the host. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on these two codes. The context must be an
 * Activity, because the tap handler casts it.
 */
package com.selmevio.booster.professor.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bat.analytics.AnalyticsUtils;
import base.common.core.Logger;
import base.common.core.task.TaskExecutor;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.CardItemBinding;
import com.selmevio.booster.professor.bean.GeneralResultInfo;
import com.selmevio.booster.professor.db.GeneralResultRepository;

import java.util.List;

public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Null until setItems runs; getItemCount returns zero then, so getItemViewType never reads it
     * while it is null.
     */
    private List<GeneralResultInfo> items;

    private Context context;
    private LayoutInflater inflater;

    public MixedContentAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setItems(List<GeneralResultInfo> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The row type comes straight from the item; a type other than 1 or 2 goes on to
        // onCreateViewHolder and throws there.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        int type = getItemViewType(position);
        // Each view type maps to exactly one holder class, so these casts hold only while
        // onCreateViewHolder keeps the same mapping.
        if (type == 2)
        {
            ((AdViewHolder)holder).bindAd(items.get(position));
        }
        else if (type == 1)
        {
            ((ShortcutViewHolder)holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == 2)
        {
            View view = inflater.inflate(R.layout.custom_ad_card_item, parent, false);
            return new AdViewHolder(view);
        }
        if (viewType == 1)
        {
            CardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_content_list_function_recycler_item, parent, false);
            return new ShortcutViewHolder(binding);
        }

        // Failing here keeps onBindViewHolder from ever receiving a holder it has no branch for.
        throw new IllegalArgumentException("unknown viewType!");
    }

    class AdViewHolder extends RecyclerView.ViewHolder
    {

        LottieAnimationView animationView;
        LinearLayout container;

        AdViewHolder(@NonNull View itemView)
        {
            super(itemView);

            container = itemView.findViewById(R.id.content_container);
            animationView = itemView.findViewById(R.id.ad_loading_animation);
        }

        void bindAd(GeneralResultInfo item)
        {
            try
            {
                // Nothing is bound when the item has no ad view to show.
                if (item.getAdView() == null)
                {
                    return;
                }
                // Drop any ad left from an earlier binding of this recycled row
                container.removeAllViews();
                // Detach the ad view from a previous parent before adding it here
                if (item.getAdView().getParent() != null)
                {
                    ((ViewGroup)item.getAdView().getParent()).removeAllViews();
                }
                // The animation repeats without end while the ad view sits in the container.
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.playAnimation();
                container.addView(item.getAdView());
            }
            catch (Exception e)
            {
                // A failure while moving the ad view is only printed, so one bad ad cannot crash
                // the whole list.
                e.printStackTrace();
            }
        }
    }

    class ShortcutViewHolder extends RecyclerView.ViewHolder
    {

        private final CardItemBinding binding;

        ShortcutViewHolder(CardItemBinding binding)
        {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void onAppClick(GeneralResultInfo data, View view)
        {
            try
            {
                // The activity class is resolved from its stored name. If no such class exists,
                // the catch below only logs it, and nothing is started, recorded or finished.
                Intent intent = new Intent(context,
                        Class.forName(data.getClassName()));
                // This extra passes the item's source to the started activity. ShortcutAdapter
                // uses the same key.
                intent.putExtra("com.bat.clean.from", data.getSource());
                context.startActivity(intent);
                // The tap time moves this feature to the end of the recommendation order.
                TaskExecutor.secondary().execute(() -> GeneralResultRepository.getInstance(context.getApplicationContext())
                        .updateClickedTimestamp(data.getClassName(), System.currentTimeMillis()));
                ((Activity)context).finish();
            }
            catch (ClassNotFoundException e)
            {
                Logger.log("e: " + e);
            }
        }

        void bind(GeneralResultInfo data)
        {
            try
            {

                // Title, description and icon are resource ids, not text. A bad id throws before
                // the click listener is set, and the error is reported to analytics.
                binding.title.setText(data.getTitleRes());
                binding.subtitle.setText(data.getDescriptionRes());
                binding.icon.setImageResource(data.getIconRes());
                itemView.setOnClickListener((v) -> onAppClick(data, v));
            }
            catch (Exception ex)
            {
                AnalyticsUtils.reportError(ex);
            }


        }
    }
}
