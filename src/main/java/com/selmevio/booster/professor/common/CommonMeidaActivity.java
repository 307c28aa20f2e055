/*
 * Base screen for a storage scan-and-clean flow that swaps fragments in R.id.content_frame as the
 * shared MediaViewModel moves along. onCreate sets the view model's mode from the subclass's
 * getMediaType, then asks PermissionHelper for storage access. Only a grant reaches
 * initAfterPermission, which shows the scan page, starts the scan and begins observing. The scan
 * result picks the empty page or the list page. The list's delete button calls
 * showDeletingFragment, and the view model's delete message then brings in the transition page. A
 * denial shows a toast and finishes the activity.
 */
package com.selmevio.booster.professor.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.common.scan.ScanAction;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.sdk.clean.model.CleanItem;
import com.sdk.clean.model.VideoInfo;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public abstract class CommonMeidaActivity extends BaseTransitionActivity implements MediaPageListener {
    private MediaViewModel viewModel;
    /**
     * Created once per activity instance; showScanFragment checks isAdded on this same object so
     * it is not added twice.
     */
    private ScanMediaFragment scanFragment=ScanMediaFragment.newInstance();
    /**
     * Null until the empty page is first shown; after that onNativeAdRendered can hand a late ad
     * to it.
     */
    private EmptyFragment emptyFragment=null;

    /**
     * Called on the main thread when the picture scan publishes mediaList; a null or empty list
     * chooses the empty page, anything else the selectable list.
     */
    private void onAllMediaLoaded(List<CleanItem> pictureItems){
        if(pictureItems==null || pictureItems.size()==0){
            showEmptyFragment();
        }else{
            showMediaListFragment();
        }
    }

    /**
     * Same choice as onAllMediaLoaded, for the VideoInfo list of the other mode.
     */
    private void onScannedItemsLoaded(List<VideoInfo> scannedItems){
        if(scannedItems==null || scannedItems.size()==0){
            showEmptyFragment();
        }else{
            showMediaListFragment();
        }
    }

    /**
     * The message text, success or failure with its count, is not read here; any delete message
     * leads to the transition page for this activity's getPageId.
     */
    private void onDeleteMessage(String message){
        showResultFragment2();
    }

    private void showResultFragment2(){
        // commitAllowingStateLoss lets the swap go ahead even if it arrives after the activity
        // state was saved, where commit would throw; such a swap can be lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, GeneralTransitionFragment.newInstance(getPageId()))
                .commitAllowingStateLoss();
    }

    private void showEmptyFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fresh instance each time; attachAd runs before the fragment is added, so it only
        // stores the ad, and onActivityCreated adds its view later.
        emptyFragment=EmptyFragment.newInstance();
        emptyFragment.attachAd(adLoader);
        // Tagged with ScanMediaFragment.TAG, so showScanFragment's tag lookup also matches this
        // page.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, emptyFragment, ScanMediaFragment.TAG)
                .commitAllowingStateLoss();
    }

    private void showMediaListFragment(){
        FragmentManager fragmentManager=getSupportFragmentManager();
        MediaListFragment fragment=MediaListFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame,fragment,MediaListFragment.TAG)
                .commitAllowingStateLoss();
    }

    private void showScanFragment(){
        FragmentManager fragmentManager=getSupportFragmentManager();
        // isAdded covers this instance, while the tag lookup catches any fragment already
        // registered under that tag, such as one the FragmentManager restored after recreation.
        // Plain commit throws if the state has already been saved.
        if (!scanFragment.isAdded() &&
                fragmentManager.findFragmentByTag(ScanMediaFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, scanFragment,
                            ScanMediaFragment.TAG).commit();
        }
    }

    private void observeViewModel(){
        // Mode type 1 is the picture path, since startScan runs startPictureScan for it, so only
        // the LiveData that path fills is observed. Observers follow this activity's lifecycle,
        // and a value already published is delivered on subscribe.
        if(viewModel.getMode().getType()== 1){
            viewModel.getMediaLiveData().observe(this,items -> onAllMediaLoaded(items));
        }else{
            viewModel.getScanGroupsLiveData().observe(this,groupItems -> onScannedItemsLoaded(groupItems));
        }
        viewModel.getMessage().observe(this,message -> onDeleteMessage(message));
    }

    @Override
    protected void onNativeAdRendered(View nativeAdView){
        super.onNativeAdRendered(nativeAdView);
        // If the ad renders after the empty page is up, it is handed over here; attachAd adds it
        // straight away when the fragment is already added.
        if(emptyFragment!=null){
            emptyFragment.attachAd(adLoader);
        }
    }

    /**
     * Becomes the ScanAction type: 1 selects the picture scan and any other value the video query.
     */
    protected abstract int getMediaType();

    /**
     * Both permission failures end the screen, as there is nothing to scan without storage access.
     */
    void onStorageDenied(){
        es.dmoral.toasty.Toasty.error(this, R.string.permission_need_storage).show();
        finish();
    }

    void onStorageNeverAskAgain(){
        es.dmoral.toasty.Toasty.warning(this, R.string.permission_storage_never_ask).show();
        finish();
    }

    /**
     * Reached from PermissionHelper once storage access is held. The scan page goes in first so
     * progress has somewhere to show. Observing after startScan still works because results are
     * set later on the main thread and LiveData keeps the last value.
     */
    void initAfterPermission(){
        showScanFragment();
        viewModel.startScan();
        observeViewModel();
        loadNativeAd();
    }

    @Override
    public void showDeletingFragment(){
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame,DeletingFragment.newInstance(),DeletingFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Not cancellable, so the user must pick. Allow asks the system again; Deny finishes the
     * activity through onStorageDenied.
     */
    void showRationaleDialog(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permission_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(R.string.permission_storage_rationale)
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so every fragment here gets the same instance from
        // ViewModelProviders.of(getActivity()).
        viewModel= ViewModelProviders.of(this).get(MediaViewModel.class);
        // The mode must be set before the permission request, since a grant calls
        // initAfterPermission, which reads getMode().getType(), possibly within this very call.
        viewModel.setMode(new ScanAction(getMediaType(),getString(R.string.scan)));
        PermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system's answer to initAfterPermission or to one of the two finishing paths.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }
}
