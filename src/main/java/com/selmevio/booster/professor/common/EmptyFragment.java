/*
 * Page shown when a scan finds nothing. Its text and image depend on the shared view model's mode
 * type, and it can host a native ad view. The ad may arrive before or after the fragment is added,
 * so attachAd either stores it for onActivityCreated or adds its view right away.
 */
package com.selmevio.booster.professor.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.ImageTextBinding3;
import com.calledex.openad.scene.NativeAdLoader;

public class EmptyFragment extends BaseFragment {
    private ImageTextBinding3 binding;
    private MediaViewModel viewModel;
    private NativeAdLoader adId;

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    /**
     * Ignores a null loader or one with no rendered view yet. isAdded decides whether binding
     * exists; before that point the loader is only stored.
     */
    public void attachAd(NativeAdLoader adLoader){
        if(adLoader==null || adLoader.getNativeView()==null){
            return;
        }
        adId=adLoader;
        if(this.isAdded()){
            binding.linearLayout.addView(adId.getNativeView());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(MediaViewModel.class);
        // Type 1 is the picture scan path; every other type gets the second text and image.
        if(viewModel.getMode().getType()==1){
            binding.textView.setText(R.string.clean_no_duplicate);
            binding.imageView.setImageResource(R.drawable.ic_resultpage_deep_clean);
        }else{
            binding.textView.setText(R.string.clean_no_junks);
            binding.imageView.setImageResource(R.drawable.ic_resultpage_speed_up);
        }
        // Adds an ad that attachAd stored before the view existed.
        if(adId!=null && adId.getNativeView()!=null){
            binding.linearLayout.addView(adId.getNativeView());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ImageTextBinding3.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected String getPageName() {
        return "EmptyFragment";
    }
}
