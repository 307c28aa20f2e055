/*
 * Shows a grouped picture list. Headers (type 0) use the shared convertCommon, and each picture
 * (type 1) is a grid cell with a Glide-loaded thumbnail, a select mark and its size. Select and
 * open taps reach the listener as in ChatCleanGridAdapter, but only the thumbnail opens the file.
 */
package com.selmevio.booster.professor.wechat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevio.booster.professor.GlideApp;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.FileSizeFormatter;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;

import java.util.List;

public class ChatCleanPicAdapter extends ChatCleanMultiAdapter {

    public ChatCleanPicAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.wechat_clean_header_item);
        addItemType(1, R.layout.wechat_clean_file_grid_item);
    }

    private void onSelectClick(BaseViewHolder helper, ChatCleanFileItem entity, View v) {
        if (listener != null) {
            listener.onFileSelect(helper.getAdapterPosition(), entity.key, entity.selected);
        }
    }

    private void onItemClick(ChatCleanFileItem entity, View v) {
        if (listener != null) {
            listener.onOpenFile(entity.path);
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // With a span count of 4, a header gets 4 and fills its line, while each picture gets 1,
        // so pictures sit four to a line.
        return getItemViewType(position) == 1 ? 1 : gridLayoutManager.getSpanCount();
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                convertCommon(helper, item);
                break;
            case 1:
                final ChatCleanFileItem entity = (ChatCleanFileItem) item;
                ImageView thumbView = helper.itemView.findViewById(R.id.file_image);
                AppCompatImageView selectView = helper.itemView.findViewById(R.id.file_select);
                selectView.setImageResource(entity.selected ? R.drawable.ic_selected : R.drawable.ic_unselected);
                // Listeners are set on every bind because holders are recycled between rows.
                // helper is captured so the position is read at click time.
                selectView.setOnClickListener(v -> {
                    onSelectClick(helper, entity, v);
                });
                // Loads the file at entity.path. The same drawable shows while loading and when
                // the load fails, such as for an unreadable file.
                GlideApp.with(helper.itemView.getContext()).load(entity.path).placeholder(R.drawable.file_header_icon)
                        .error(R.drawable.file_header_icon).into(thumbView);
                helper.setText(R.id.file_size, FileSizeFormatter.formatSize(entity.size));
                thumbView.setOnClickListener(v -> {
                    onItemClick(entity, v);
                });
                break;
            default:
                break;
        }
    }
}
