/*
 * Shows one saved clipboard entry in a dialog-style layout, with its text as the title and its
 * formatted creation time as the message. newInstance stores the bean in the arguments.
 * onCreateView inflates the binding, and onActivityCreated then reads the bean back and binds it
 * and the confirm button, so the view exists before data is bound. Confirm wraps the entry id in a
 * one-item list and passes it to the host, which onAttach casts to ClipboardActionListener.
 */
package com.selmevio.booster.professor.clipboard.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.util.DateUtils;

import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.binding.DialogActionBinding;
import com.selmevio.booster.professor.clipboard.ClipboardActionListener;

import java.util.ArrayList;

public class ClipboardContentFragment extends BaseFragment {
    public static final String TAG = ClipboardContentFragment.class.getSimpleName();

    private DialogActionBinding binding;

    private ClipboardContentBean contentBean;

    private ClipboardActionListener listener;

    public static ClipboardContentFragment newInstance(ClipboardContentBean contentBean) {

        Bundle args = new Bundle();
        // Keeping the bean in the arguments lets it survive fragment recreation; it is read back
        // under the same key in onActivityCreated.
        args.putSerializable("com.bat.clean.args_clipboard_content", contentBean);

        ClipboardContentFragment fragment = new ClipboardContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops before touching the binding if the fragment is no longer attached.
        if (!isAdded()){
            return;
        }
        if (getArguments() != null) {
            contentBean = (ClipboardContentBean) getArguments().getSerializable("com.bat.clean.args_clipboard_content");
        }
        bindData();
        setupClickListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ClipboardActionListener.
        listener = (ClipboardActionListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DialogActionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    private void bindData() {
        binding.messageText.setText(DateUtils.formatDateTime(contentBean.getCreatedTimestamp()));
        binding.titleText.setText(contentBean.getText());
    }

    private void setupClickListener() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single-entry list reuses the same multi-id callback that batch selection goes
                // through.
                ArrayList<Integer> selectedIds = new ArrayList<>();
                selectedIds.add(contentBean.getId());
                if (listener != null) {
                    listener.onItemsSelected(selectedIds);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "ClipboardContentFragment";
    }
}
