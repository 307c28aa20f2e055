/*
 * Draws a grouped file list. Header rows (type 0) go through the shared convertCommon, and file
 * rows (type 1) show a type icon, a select mark, a size and a name. Every row spans the full grid
 * width, so the grid acts as a single column. A tap on the select mark sends the row's position,
 * key and current selected flag to the listener, and a tap elsewhere on the row asks it to open
 * the file's path. The adapter never flips selected itself.
 */
package com.selmevio.booster.professor.wechat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.FileSizeFormatter;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;

import java.util.List;

public class ChatCleanGridAdapter extends ChatCleanMultiAdapter {

    public ChatCleanGridAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.wechat_clean_header_item);
        addItemType(1, R.layout.wechat_clean_grid_item);
    }

    private void onSelectClick(BaseViewHolder helper, ChatCleanFileItem entity, View v) {
        if (listener != null) {
            // The position is read at click time, so it reflects rows that expand and collapse
            // added or removed since binding. It can be NO_POSITION while the row is being
            // removed.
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
        // Returning the full span count for each position puts one row on each line.
        return gridLayoutManager.getSpanCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                convertCommon(helper, item);
                break;
            case 1:
                ImageView thumbView = helper.itemView.findViewById(R.id.file_icon);
                ImageView selectView = helper.itemView.findViewById(R.id.file_select);
                final ChatCleanFileItem entity = (ChatCleanFileItem) item;
                // Only fileType 3, voice, gets the audio icon. Every other value, unknown ones
                // included, gets the document icon.
                if (entity.fileType == 3) {
                    thumbView.setImageResource(R.drawable.ic_file_type_audio);
                } else {
                    thumbView.setImageResource(R.drawable.ic_file_type_doc);
                }
                selectView.setImageResource(entity.selected ? R.drawable.ic_selected : R.drawable.ic_unselected);
                helper.setText(R.id.file_size, FileSizeFormatter.formatSize(entity.size));
                helper.setText(R.id.file_title, entity.name);
                selectView.setOnClickListener(v -> {
                    onSelectClick(helper, entity, v);
                });
                helper.itemView.setOnClickListener(v -> {
                    onItemClick(entity, v);
                });
                break;
            default:
                break;
        }
    }
}
