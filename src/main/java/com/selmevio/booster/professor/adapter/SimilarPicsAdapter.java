/*
 * Shows groups of similar photos in a RecyclerView, one row per group: each row sets the group's
 * time label and fills a GridLayout with one child view per photo. Photo views are kept in a
 * two-level map, first by group and then by photo, so binding a group again reuses its views. A
 * reused view is detached from whatever parent it still has before it is added to the grid. Each
 * photo view shows its file name, a check icon, a mark icon and a Glide thumbnail. Tapping the
 * check icon flips the photo's checked flag and reports it to the listener from setSelectListener;
 * tapping the picture opens it.
 */
package com.selmevio.booster.professor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.common.app.DensityUtils;
import com.selmevio.booster.professor.util.AppUtils;
import com.sdk.clean.picture.ImageUtils;
import com.sdk.clean.picture.SimilarPhotoCallback;
import com.sdk.clean.picture.SimilarPics;
import com.selmevio.booster.professor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarPicsAdapter extends RecyclerView.Adapter<SimilarPicsAdapter.SimilarGroupViewHolder> {

    private List<SimilarPics> groups;
    private LayoutInflater inflater;
    /**
     * Group to (photo to inflated view); entries are only ever added here, so a group's views
     * outlive the row that first showed them.
     */
    private HashMap<SimilarPics, HashMap<SimilarPhotoCallback, View>> viewCache = new HashMap<>();
    private OnPicSelectListener selectListener;

    public SimilarPicsAdapter(Context context, List<SimilarPics> similarPics) {
        groups = similarPics;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SimilarGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.similar_pics_group_item, parent, false);
        return new SimilarGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SimilarGroupViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    public void setSelectListener(OnPicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index it.
        return groups == null ? 0 : groups.size();
    }

    class SimilarGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private GridLayout picGrid;

        public SimilarGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            picGrid = itemView.findViewById(R.id.pic_grid);
        }

        /**
         * Returns one view per photo, in the order of group.getSamePics(), which bind relies on to
         * pair views with photos by index. A cached view may still sit in another holder's grid if
         * the group was bound there before; it must be detached first, because addView throws for
         * a view that already has a parent.
         */
        private List<View> getGroupViews(final SimilarPics group) {
            List<View> viewList = new ArrayList<>();
            final List<SimilarPhotoCallback> photoList = group.getSamePics();
            if (viewCache.containsKey(group)) { //view cache
                HashMap<SimilarPhotoCallback, View> cache = viewCache.get(group);
                for (SimilarPhotoCallback photo : photoList) {
                    View picView;
                    if (cache.containsKey(photo)) { //determine if is cached
                        picView = cache.get(photo); //find from map
                        Log.d("picgroup", "get cache");
                    } else{
                        // A photo missing from an existing cache gets a fresh view that is not
                        // stored, so it is inflated again on every bind.
                        picView = inflater.inflate(R.layout.similar_pic_item, picGrid, false);
                        Log.d("picgroup", "not get cache");
                    }
                    if (picView != null && picView.getParent() != null) {
                        if (picView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) picView.getParent()).removeView(picView);
                        }
                    }
                    viewList.add(picView);
                }
            } else { //no cache, create a new HashMap, use it to cache views
                HashMap<SimilarPhotoCallback, View> cache = new HashMap<>();
                for (SimilarPhotoCallback photo : photoList) {
                    Log.d("picgroup", "no cache");
                    // Inflating against picGrid without attaching gives the view GridLayout layout
                    // params; bind attaches it later.
                    View picView = inflater.inflate(R.layout.similar_pic_item, picGrid, false);
                    viewList.add(picView);
                    cache.put(photo, picView);
                }
                viewCache.put(group, cache);
            }
            return viewList;
        }

        /**
         * Checked photos get the checkbox_all drawable, unchecked ones checkbox_none.
         */
        private void updateCheckIcon(SimilarPhotoCallback photo, ImageView checkView) {
            int resId = photo.isChecked() ? R.drawable.checkbox_all
                    : R.drawable.checkbox_none;
            checkView.setImageResource(resId);
        }

        private void bindPic(final SimilarPhotoCallback pic, View view) {
            ImageView picIcon = view.findViewById(R.id.icon);
            final ImageView checkView = view.findViewById(R.id.check);
            CardView picContainer = view.findViewById(R.id.pic_container);
            TextView nameView = view.findViewById(R.id.file_name);
            // Shows only the last path segment, e.g. "/sdcard/DCIM/a.jpg" shows "a.jpg".
            String name = (new File(pic.getPath())).getName();
            nameView.setText(name);
            updateCheckIcon(pic, checkView);
            // Toggles the photo's own checked flag, redraws the icon, then tells the listener,
            // which sees the new state.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pic.setChecked(!pic.isChecked());
                    updateCheckIcon(pic, checkView); //update check icon
                    if (selectListener != null) {
                        selectListener.onPicSelected(pic);
                    }
                }
            });
            // Opens the full image from the photo's path; the click does not change the checked
            // state.
            picContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtils.openImage(view.getContext(), pic.getPath());
                }
            });
            ImageView mark = view.findViewById(R.id.mark); //get mark icon
            // Three equal columns from the screen width minus 28dp; if dp2px(28) yields 84 px, a
            // 1080 px screen gives (1080 - 84) / 3 = 332 px per thumbnail.
            int width = (int) ((AppUtils.getScreenWidth() - DensityUtils.dp2px(28)) / 3f);
            // The cast requires the icon's parent in similar_pic_item to be a ConstraintLayout, or
            // it throws ClassCastException.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) picIcon.getLayoutParams();
            param.width = width;
            picIcon.setLayoutParams(param); //set same width for all pic icons
            // INVISIBLE keeps the mark's space, so marked and unmarked items stay the same size.
            mark.setVisibility(pic.isMarked() ? View.VISIBLE : View.INVISIBLE); //set mark visibility
            // The placeholder shows until the file loads; centerInside scales the image to fit
            // without cropping.
            Glide.with(itemView.getContext()).load(pic.getPath()).placeholder(R.drawable.media_placeholder).centerInside().into(picIcon);
        }

        public void bind(SimilarPics group) {
            this.timeView.setText(group.getTimeName());
            List<SimilarPhotoCallback> data = group.getSamePics();
            // Clears views of the group this holder showed before, so only the new group's views
            // end up in the grid.
            picGrid.removeAllViews();
            List<View> picViews = getGroupViews(group);
            for (int r = 0; r < data.size(); r++) {
                View childView = picViews.get(r);
                SimilarPhotoCallback pic = data.get(r);
                bindPic(pic, childView); //bind data for each item view
                // A failing addView is logged and that photo is skipped, so the remaining photos
                // still appear.
                try{
                    picGrid.addView(childView);
                }catch(Exception e){
                    Log.e("picgroup", "bind child item: " + e);
                }
            }
        }
    }

    //pic select listener, callback when been selected
    public interface OnPicSelectListener {
        /**
         * Called after the photo's checked flag has already been flipped, so isChecked() gives the
         * new state.
         */
        void onPicSelected(SimilarPhotoCallback pic);
    }
}
