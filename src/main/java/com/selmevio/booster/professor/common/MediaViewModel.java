/*
 * Holds the scan, selection and delete state that the media activity and its fragments share, in
 * two modes chosen by the ScanAction type. Type 1 scans pictures, builds thumbnails and keeps
 * similar pairs in mediaList, while any other type queries videos into scanGroups. Scans run on a
 * new thread and publish their list on the main thread through the matching LiveData. Selection
 * lives in each item's checked flag, with the count in stats. Deletion walks the checked items on
 * an io thread and posts one result message. setMode must come before startScan, selectAll or
 * deleteSelected.
 */
package com.selmevio.booster.professor.common;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.common.scan.ScanAction;
import com.selmevio.booster.professor.common.scan.ScanSummary;
import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.sdk.clean.model.CleanItem;
import com.sdk.clean.model.VideoInfo;
import com.sdk.clean.picture.ImageUtils;
import com.sdk.clean.picture.PictureScanner;
import com.sdk.clean.picture.ThumbnailHelper;
import com.sdk.clean.video.VideoQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaViewModel extends AndroidViewModel {
    private ScanAction mode;
    /**
     * Replaced by each scan with a summary of its results; the list page binds whichever object is
     * current when it is created.
     */
    private ScanSummary stats = new ScanSummary();
    private MutableLiveData<List<VideoInfo>> scanGroupsLiveData = new MutableLiveData<>();
    /**
     * Filled by addAll and handed to the adapters as is, so the check flags set in the UI are the
     * ones read during deletion.
     */
    private List<VideoInfo> scanGroups = new ArrayList<>();
    private MutableLiveData<List<CleanItem>> mediaLiveData= new MutableLiveData<>();
    private List<CleanItem> mediaList=new ArrayList<>();
    /**
     * Delivers each delete result message once to the activity.
     */
    private final SingleLiveEvent<String> messageLiveData = new SingleLiveEvent<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    /**
     * Progress labels for the picture scan; scanPicturesInBackground reads indexes 0 to 3, so the
     * array needs at least four entries.
     */
    private String []stringResources;

    public MediaViewModel(@NonNull Application application) {
        super(application);
        context = application;
        stringResources=application.getResources().getStringArray(R.array.scan_commom_string);
    }

    /**
     * Runs on the scan thread. Sizes are summed in a long, and the summary text takes the video
     * count: 12 videos of 100 MB each give a total of 1,200 MB and a count of 12. The two-second
     * sleep keeps the scan page up at least that long.
     */
    private List scanMediaItems() throws Exception {
        List<VideoInfo> scanResult = VideoQuery.queryVideos();
        long totalSize = 0;
        for (VideoInfo child : scanResult) {
            totalSize += child.getSize();
        }

        stats = new ScanSummary(totalSize, context.getString(
                R.string.scan_success_video, scanResult.size()));
        SystemClock.sleep(2000);
        return scanResult;
    }

    /**
     * Runs on the main thread, as setValue requires. A null result still publishes the list,
     * possibly empty, so the activity leaves the scan page and shows the empty page.
     */
    private void onScanFinished(List scanResult) throws Exception {
        if (scanResult != null) {
            scanGroups.addAll(scanResult);
        }
        scanGroupsLiveData.setValue(scanGroups);
    }

    private void startPictureScan(){
        // Work runs on a new thread and every callback on the main thread, where setValue must be
        // called and where the mode's progress text is read.
        Observable.<String>create(e -> scanPicturesInBackground(e))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<String>(){

                    @Override
                    public void onNext(String progressString) {
                        mode.setScanProgress(progressString);
                    }

                    @Override
                    public void onComplete() {
                        mediaLiveData.setValue(mediaList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed scan still publishes whatever mediaList holds, so the screen
                        // moves on from scanning.
                        throwable.printStackTrace();
                        mediaLiveData.setValue(mediaList);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void startMediaScan(){
        // The disposable is kept so onCleared can stop delivery. An error publishes the current
        // scanGroups, which is empty unless an earlier scan added items.
        disposables.add(Observable.fromCallable(() -> scanMediaItems())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        scanResult -> onScanFinished(scanResult),
                        throwable -> {
                            throwable.printStackTrace();
                            scanGroupsLiveData.setValue(scanGroups);
                        }
                ));
    }

    private void notifyMediaScanner(final String path) {
        File file = new File(path);
        // From KitKat on, the file is rescanned and the resulting uri is then broadcast with
        // ACTION_MEDIA_SCANNER_SCAN_FILE; older releases get a media-mounted broadcast for the
        // file instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    private void deletePictures(){
        // Deletion runs on an io thread and onNext only counts, on the main thread: three checked
        // items that all delete give the message delete success:3. If the loop throws,
        // Observable.create routes the exception to onError, and the message carries the count
        // delivered so far.
        Observable.<CleanItem>create(e->emitDeletedPictures(e))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CleanItem>(){
                    int count=0;
                    @Override
                    public void onNext(CleanItem deletedItem) {
                        count++;
                    }

                    @Override
                    public void onComplete() {
                        messageLiveData.postValue("delete success:"+count);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        messageLiveData.postValue("delete failed:"+count);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void deleteMedia(){
        // Same flow as deletePictures, over the VideoInfo list.
        Observable.<VideoInfo>create(e->emitDeletedMedia(e))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VideoInfo>(){
                    int count=0;
                    @Override
                    public void onNext(VideoInfo result) {
                        ++count;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        messageLiveData.postValue("delete failed:"+count);
                    }

                    @Override
                    public void onComplete() {
                        messageLiveData.postValue("delete success:"+count);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Visits mediaList in order and handles only checked items: delete the file, ask the media
     * scanner to refresh the path, wait 200 ms, then emit. With n checked items this takes at
     * least n × 200 ms. Items stay in mediaList afterwards.
     */
    private void emitDeletedPictures(ObservableEmitter<CleanItem> emitter)throws Exception{
        for(CleanItem item:mediaList){
            if(item.isChecked()){
                com.android.common.filegadget.util.file.FileUtils.deleteFile(item.getPath());
                notifyMediaScanner(item.getPath());
                SystemClock.sleep(200);
                emitter.onNext(item);
            }
        }
        emitter.onComplete();
    }

    private void emitDeletedMedia(ObservableEmitter<VideoInfo> emitter)throws Exception{
        for(VideoInfo item:scanGroups){
            if(item.isChecked()){
                com.android.common.filegadget.util.file.FileUtils.deleteFile(item.getPath());
                notifyMediaScanner(item.getPath());
                SystemClock.sleep(200);
                emitter.onNext(item);
            }
        }
        emitter.onComplete();
    }

    /**
     * Progress goes out as plain strings: label 0, then label 1 with an ellipsis, then label 1
     * with a counter per picture, such as 1/40 through 40/40 for 40 pictures. Label 2 comes before
     * matching and label 3 at the end. Each picture gets a thumbnail path before similar pairs are
     * searched.
     */
    private void scanPicturesInBackground(ObservableEmitter<String> emitter) throws Exception{
        emitter.onNext(stringResources[0]);
        List<CleanItem> items=PictureScanner.scanPictures();
        emitter.onNext(stringResources[1]+"...");
        int total=items.size();
        int index=0;
        for(CleanItem pictureItem:items){
            ++index;
            emitter.onNext(stringResources[1]+": "+index+"/"+total);
            pictureItem.setThumbPath(ThumbnailHelper.createThumbnail(pictureItem.getPath()));
        }

        emitter.onNext(stringResources[2]);
        List<CleanItem> duplicateItems=ImageUtils.findSimilarPairs(items);
        // With no result, mediaList stays empty and stats keeps its old value, so the activity
        // shows the empty page. Otherwise the size total covers the returned items, and the count
        // in the text is mediaList's size.
        if(duplicateItems!=null){
            mediaList.addAll(duplicateItems);
            long totalSize = 0;
            for (CleanItem child : duplicateItems) {
                totalSize += child.getSize();
            }

            stats = new ScanSummary(totalSize, context.getString(
                    R.string.scan_success_duplicate, mediaList.size()));
        }
        emitter.onNext(stringResources[3]);
        emitter.onComplete();
    }

    /**
     * Sets every item's flag in the current mode's list, and sets the count to the list size or to
     * 0; with 5 items, checking gives a count of 5.
     */
    public void selectAll(boolean checked){
        if(mode.getType()==1){
            for (CleanItem child : mediaList) {
                child.setChecked(checked);
            }

            if (checked) {
                stats.setCount(mediaList.size());
            } else {
                stats.setCount(0);
            }
        }else{
            for (VideoInfo videoInfo : scanGroups) {
                videoInfo.setChecked(checked);
            }
            if (checked) {
                stats.setCount(scanGroups.size());
            } else {
                stats.setCount(0);
            }
        }
    }

    /**
     * Called on each single-item toggle; the item's new state goes to stats.adjustCount.
     */
    public void setSelectAllChecked(boolean checked) {
        stats.adjustCount(checked);
    }

    /**
     * Requires setMode first; a second call adds the new results to the lists already held.
     */
    public void startScan() {
        if(mode.getType()==1){
            startPictureScan();
        }else{
            startMediaScan();
        }
    }

    public void setMode(ScanAction mode) {
        this.mode = mode;
    }

    public void deleteSelected() {
        if(mode.getType()==1){
            deletePictures();
        }else{
            deleteMedia();
        }
    }


    public ScanAction getMode() {
        return mode;
    }

    public SingleLiveEvent<String> getMessage(){
        return messageLiveData;
    }

    public LiveData<List<CleanItem>> getMediaLiveData(){
        return mediaLiveData;
    }

    public List<CleanItem> getMediaList(){
        return mediaList;
    }

    public List<VideoInfo> getScanGroups() {
        return scanGroups;
    }

    public LiveData<List<VideoInfo>> getScanGroupsLiveData() {
        return scanGroupsLiveData;
    }

    public ScanSummary getStats() {
        return stats;
    }

    @Override
    protected void onCleared() {
        // Disposes any scan or delete subscription still open, so its callbacks no longer reach
        // this object's LiveData.
        disposables.clear();
        super.onCleared();
    }
}
