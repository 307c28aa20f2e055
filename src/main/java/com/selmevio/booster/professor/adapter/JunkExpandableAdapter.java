/*
 * Backs an ExpandableListView whose groups are CacheItem junk categories and whose children are
 * the CleanFile entries in each group's file list. A group row shows a title and icon chosen by
 * the group's type string. It shows a progress bar until the group is scanned, then the total size
 * of its checked files and a three-state check icon worked out from those files. A child row shows
 * an icon for its type and, for "apk" files, a description. A child click flips that file's flag
 * and redraws only its own icon. A group click sets only the group's stored state. In both cases
 * the callback is told and must apply the change and refresh the list, and canSelect can block
 * every toggle.
 */
package com.selmevio.booster.professor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmevio.booster.professor.R;
import com.library.common.app.AppIconLoader;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;
import com.sdk.clean.util.SizeFormatter;

import java.util.List;

public class JunkExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced only through setGroups, which also redraws the list.
     */
    private List<CacheItem> groups;
    private ExpandableSelectionCallback callback;

    public JunkExpandableAdapter(List<CacheItem> groups) {
        this.groups = groups;
    }

    /**
     * Adds the sizes of checked files only. For files of 10, 20 and 30 bytes with the first and
     * third checked, the sum is 40. The group's file list must not be null, which getGroupView
     * checks before it calls this.
     */
    private long sumSelectedSize(CacheItem group) {
        long sum = 0;
        for (CleanFile file : group.getFileList()) {
            if (file.isChecked()) {
                sum += file.getSize();
            }
        }
        return sum;
    }

    public interface ExpandableSelectionCallback {
        /**
         * Returning false makes both click handlers return before any state changes. With no
         * callback set, toggling is always allowed.
         */
        boolean canSelect();

        void onGroupToggled(CacheItem group);

        void onChildToggled(CleanFile child);
    }

    public List<CacheItem> getGroups() {
        return groups;
    }

    @Override
    public CacheItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Only this child's icon is redrawn. The group row's size and check icon are refreshed only
     * when onChildToggled causes the list to redraw.
     */
    private void onChildClick(CleanFile file, ImageView checkIcon, View v) {
        if (callback != null && !callback.canSelect()) {
            return;
        }
        // 更新数据
        file.setChecked(!file.isChecked());
        // 更新UI
        updateCheckIcon(file.isChecked(), checkIcon);
        if (callback != null) {
            callback.onChildToggled(file);
        }
    }

    private void onGroupClick(ImageView checkIcon, CacheItem group, View v) {
        if (callback != null && !callback.canSelect()) {
            return;
        }
        // The check icon is hidden while the group is still scanning, so a group click does
        // nothing until the scan is done.
        if (checkIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        // 2: 未选中 -> 0: 全选, 否则 -> 未选中
        if (group.getCheckState() == 2) {
            group.setCheckState(0);
        } else {
            // A partly selected group (state 1) also goes to 2, so a click on it clears it rather
            // than selecting all. Child flags are not touched here. getGroupView draws from the
            // children, not from this stored state, so onGroupToggled must update the files for
            // the change to show.
            group.setCheckState(2);
        }
        if (callback != null) {
            callback.onGroupToggled(group);
        }
    }

    private void updateCheckIcon(boolean checked, ImageView checkIcon) {
        if (checked) {
            checkIcon.setImageResource(R.drawable.circle_checked);
        } else {
            checkIcon.setImageResource(R.drawable.circle_unchecked);
        }
    }

    // 0: 全选, 1: 部分选中, 2: 未选中
    public int getGroupCheckState(List<CleanFile> list) {
        // Counts the checked files and compares the count with the list size. Of 3 files, 3
        // checked gives 0, 1 checked gives 1 and none gives 2. An empty list gives 0, because a
        // count of 0 equals a size of 0.
        int count = 0;
        for (CleanFile file : list) {
            if (file.isChecked()) {
                count++;
            }
        }
        if (count == list.size()) {
            return 0;
        } else if (count > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Counts each group as one row plus each of its files. Groups with 3 files and 0 files give 1
     * + 3 + 1 = 5, and a group with a null list counts only itself.
     */
    public int getFlatCount() {
        int count = 0;
        List<CacheItem> groups = getGroups();
        for (CacheItem group : groups) {
            count++;
            List<CleanFile> children = group.getFileList();
            if (children != null && !children.isEmpty()) {
                count += children.size();
            }
        }
        return count;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view is reused, but its subviews are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_junk_app_detail, parent, false);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
        TextView size = (TextView) convertView.findViewById(R.id.tv_file_size);
        ImageView checkIcon = (ImageView) convertView.findViewById(R.id.iv_file_check);
        LinearLayout rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail);

        CacheItem group = getGroup(groupPosition);
        List<CleanFile> children = group.getFileList();
        // With no files the view is returned without being filled in.
        if (children == null || children.isEmpty()) {
            return convertView;
        }
        final CleanFile file = children.get(childPosition);

        title.setText(file.getName());
        desc.setVisibility(View.GONE);
        // Each group type has its own icon, and an unknown type throws. For "apk", subtypes 0, 1
        // and 2 choose the label placed in the description, and any other subtype throws.
        switch (group.getType()) {
            case "app_cache":
                icon.setImageDrawable(AppIconLoader.getAppIcon(file.getPackageName()));
                break;
            case "apk":
                String type;
                switch (file.getSubType()) {
                    case 0:
                        type = parent.getContext().getResources().getString(R.string.file_type_installed);
                        break;
                    case 1:
                        type = parent.getContext().getResources().getString(R.string.file_type_uninstall);
                        break;
                    case 2:
                        type = parent.getContext().getResources().getString(R.string.file_type_app_cache);
                        break;
                    default:
                        throw new IllegalArgumentException("illegal type");
                }
                desc.setText(parent.getContext().getResources().getString(R.string.junk_apk_desc, type, file.getDetail()));
                desc.setVisibility(View.VISIBLE);
                // The file's own icon is used when it has one, with the generic apk drawable as
                // the fallback.
                icon.setImageDrawable(file.getIcon() != null ? file.getIcon() : parent.getContext().getResources().getDrawable(R.drawable.junk_apk_d));
                break;
            case "big_file":
                icon.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_big_d));
                break;
            case "ad":
                icon.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_ad_d));
                break;
            case "redisual":
                icon.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_residue_d));
                break;
            default:
                throw new IllegalArgumentException("unknown type.");
        }

        size.setText(SizeFormatter.formatSize(file.getSize()));
        checkIcon.setImageResource(file.isChecked() ? R.drawable.circle_checked : R.drawable.circle_unchecked);
        // The click listener is set on each call, so a recycled view toggles the file it now shows
        // and updates that view's check icon.
        rootLayout.setOnClickListener(v -> onChildClick(file, checkIcon, v));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null file list counts as zero children.
        return groups.get(groupPosition).getFileList() == null ? 0 : groups.get(groupPosition).getFileList().size();
    }

    @Override
    public int getGroupCount() {
        // A null group list is treated as empty.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_junk_category_detail, parent, false);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_category_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_category_title);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
        ImageView expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
        ImageView checkIcon = (ImageView) convertView.findViewById(R.id.iv_category_check);
        TextView sizeText = (TextView) convertView.findViewById(R.id.tv_category_size);
        LinearLayout rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_category);

        final CacheItem group = getGroup(groupPosition);
        rootLayout.setOnClickListener(v -> onGroupClick(checkIcon, group, v));

        String titleText = "";
        int iconResId = 0;
        // Unlike getChildView, an unknown type does not throw here: the title stays empty and the
        // icon resource stays 0.
        switch (group.getType()) {
            case "app_cache":
                titleText = parent.getContext().getString(R.string.app_cache);
                iconResId = R.drawable.junk_cache;
                break;
            case "apk":
                titleText = parent.getContext().getString(R.string.apk);
                iconResId = R.drawable.junk_apk;
                break;
            case "big_file":
                titleText = parent.getContext().getString(R.string.big_file);
                iconResId = R.drawable.junk_big;
                break;
            case "ad":
                titleText = parent.getContext().getString(R.string.advertise);
                iconResId = R.drawable.junk_ad;
                break;
            case "redisual":
                titleText = parent.getContext().getString(R.string.redisual);
                iconResId = R.drawable.junk_residue;
                break;
        }

        // A collapsed group shows the open arrow, and an expanded one shows the close arrow.
        if (isExpanded) {
            expandIcon.setBackgroundResource(R.drawable.expand_close);
        } else {
            expandIcon.setBackgroundResource(R.drawable.expand_open);
        }
        switch (group.getType()) {
            case "app_cache":
            case "apk":
            case "big_file":
            case "ad":
            case "redisual":
                // Until the group is scanned, the progress bar replaces the size and the check
                // icon. Hiding the icon is also what makes onGroupClick ignore clicks.
                if (group.isScanned()) {
                    progressBar.setVisibility(View.GONE);
                    checkIcon.setVisibility(View.VISIBLE);
                    sizeText.setVisibility(View.VISIBLE);
                    // When the file list is null, the size text and check icon are drawn as for
                    // an empty list.
                    if (group.getFileList() != null) {
                        // The size shown counts only checked files, so it falls to 0 when the
                        // group is fully unchecked.
                        sizeText.setText(SizeFormatter.formatSize(sumSelectedSize(group)));
                        int checked = getGroupCheckState(group.getFileList());
                        if (checked == 0) {
                            checkIcon.setImageResource(R.drawable.circle_checked);
                        } else if (checked == 1) {
                            checkIcon.setImageResource(R.drawable.circle_half_checked);
                        } else if (checked == 2) {
                            checkIcon.setImageResource(R.drawable.circle_unchecked);
                        }
                    } else {
                        sizeText.setText(SizeFormatter.formatSize(0));
                        checkIcon.setImageResource(R.drawable.circle_checked);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    checkIcon.setVisibility(View.GONE);
                    sizeText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        title.setText(titleText);
        icon.setImageResource(iconResId);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroups(List<CacheItem> groups) {
        this.groups = groups;
        // The list is redrawn at once, so the groups and children are read again from the new
        // list.
        notifyDataSetChanged();
    }

    public void setOnSelectionListener(ExpandableSelectionCallback listener) {
        this.callback = listener;
    }

}
