/*
 * Runs the delete step for the selected clipboard entries while a Lottie animation plays, then
 * asks the host activity to show the clipboard content. The selected ids arrive as a serialized
 * ArrayList in the arguments, are copied in onCreate and used in onActivityCreated, where the
 * toolbar is retitled, the animation starts and the deletion is queued on TaskExecutor. The host
 * is notified when the animation ends, not when the deletion finishes, so the two run
 * independently.
 */
package com.selmevio.booster.professor.clipboard.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import base.common.core.Logger;
import base.common.core.task.TaskExecutor;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractLottieBinding2;
import com.selmevio.booster.professor.clipboard.ClipboardActionListener;
import com.selmevio.booster.professor.clipboard.ClipboardManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipboardProgressFragment extends BaseFragment {

    private AbstractLottieBinding2 binding;

    private ClipboardActionListener host;

    /**
     * Filled in onCreate, which runs before onActivityCreated queues the background task that
     * reads it.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    private void deleteSelectedEntries() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The system clip is cleared on every run, whatever ids are chosen; loadData saves
                // the current clip whenever its text is non-empty and differs from the first
                // stored entry.
                ClipboardManagerUtils.clearPrimaryClip();
                Logger.debug("dev","delete: " + ClipboardManagerUtils.deleteClipboardItems(selectedIds));
            }
        });
    }

    public static ClipboardProgressFragment newInstance(ArrayList<Integer> selectedIds) {

        Bundle args = new Bundle();
        // onCreate reads the list back under the same key; ArrayList is Serializable, which
        // putSerializable needs.
        args.putSerializable("com.bat.clean.args_selected_id_list", selectedIds);
        ClipboardProgressFragment fragment = new ClipboardProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playAnimationThenNotify() {
        binding.animationView.playAnimation();
        // The listener is added right after playback starts, so the host call fires when this
        // animation ends.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (host != null) {
                    host.showClipboardContent();
                }
            }
        });
    }

    private void setupToolbar() {
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(R.string.delete);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            setupToolbar();
            playAnimationThenNotify();
            deleteSelectedEntries();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ClipboardActionListener.
        host = (ClipboardActionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedIds.clear();
            selectedIds.addAll((ArrayList<Integer>) getArguments().getSerializable("com.bat.clean.args_selected_id_list"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AbstractLottieBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected String getPageName() {
        return "ClipboardProgressFragment";
    }
}
