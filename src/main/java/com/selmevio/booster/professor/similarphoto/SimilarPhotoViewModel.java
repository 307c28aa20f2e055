/*
 * Holds the state of a similar-photo screen. startScan drives the SimilarPicsScanner singleton and
 * republishes its groups, progress, current path and completion through LiveData, with the newest
 * group first. Selection lives in the checked flags of the photos inside similarPicsList.
 * applySelectionMode rewrites those flags wholesale and updateSelectedSize adjusts the total one
 * photo at a time, and both feed selectedSizeLiveData. deleteSelected deletes the checked photos
 * on an IO thread with a media rescan per file and signals deleteCompleted on the main thread,
 * while onCleared disposes pending deletions and releases the scanner.
 */
package com.selmevio.booster.professor.similarphoto;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import base.common.core.Logger;
import com.android.common.filegadget.util.file.FileUtils;

import com.selmevio.booster.professor.App;
import com.sdk.clean.picture.SimilarPics;
import com.sdk.clean.picture.SimilarPhotoCallback;
import com.sdk.clean.picture.SimilarPicsScanner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimilarPhotoViewModel extends AndroidViewModel {

    /**
     * Scan progress bounds, filled from the scanner's publishMax and publishProgress callbacks.
     */
    public MutableLiveData<Integer> maxProgressLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();

    /**
     * Total bytes of checked photos. updateSelectedSize unboxes the old value, so this must
     * already hold a number (set when a scan group arrives or by applySelectionMode) before that
     * method is called.
     */
    public MutableLiveData<Long> selectedSizeLiveData = new MutableLiveData<>();

    /**
     * Signals observers that a bulk selection change was applied; deleteCompleted is set once a
     * deletion run completes.
     */
    public MutableLiveData<Boolean> selectionUpdated = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteCompleted = new MutableLiveData<>();

    private static final String TAG = "m";

    /**
     * Holds the deletion subscription; clearing it in onCleared disposes a deletion still running
     * when the ViewModel goes away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private MutableLiveData<List<SimilarPics>> similarPicsLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> scanningLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> similarPicsDetected = new MutableLiveData<>();

    private MutableLiveData<String> filePathLiveData = new MutableLiveData<>();

    /**
     * The same list instance is re-set on similarPicsLiveData after every change, so observers
     * receive the mutated reference rather than a new list.
     */
    private List<SimilarPics> similarPicsList = new ArrayList<>();

    private MutableLiveData<Boolean> detectedFlag = new MutableLiveData<>();

    public SimilarPhotoViewModel(@NonNull Application application) {
        super(application);
        // Publishes the empty backing list up front, so observers see a non-null list before any
        // scan.
        similarPicsLiveData.setValue(similarPicsList);
    }

    public MutableLiveData<Boolean> getSimilarPicsDetected() {
        return similarPicsDetected;
    }

    public MutableLiveData<String> getCurrentFilePath() {
        return filePathLiveData;
    }

    public MutableLiveData<Boolean> getScanning() {
        return scanningLiveData;
    }

    /**
     * Collects the checked photos of every group, in group order and then photo order; the result
     * is empty when nothing is checked.
     */
    public List<SimilarPhotoCallback> getSelectedPics() {
        List<SimilarPhotoCallback> list = new ArrayList<>();

        for (SimilarPics similarPics : similarPicsList) {
            List<SimilarPhotoCallback> samePics = similarPics.getSamePics();
            for (SimilarPhotoCallback similarPicsCallback : samePics) {
                if (similarPicsCallback.isChecked()) {
                    list.add(similarPicsCallback);
                }
            }
        }

        return list;
    }

    public MutableLiveData<List<SimilarPics>> getSimilarPicsLiveData() {
        return similarPicsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        SimilarPicsScanner.getInstance().release();
    }

    /**
     * With invert true, every photo except each group's best one ends up checked; with false, all
     * are unchecked. Example: a group of three with one best photo leaves two checked. The size is
     * then recomputed from scratch rather than adjusted.
     */
    public void applySelectionMode(boolean invert) {
        if (invert) {
            invertSelection();
        } else {
            deselectAll();
        }

        selectionUpdated.setValue(true);

        selectedSizeLiveData.setValue(getSelectedSize());
    }

    /**
     * Adjusts the total by one photo after its flag was toggled. With the total at 5000 and a
     * 1200-byte photo just checked, the total becomes 6200, and unchecking it returns it to 5000.
     * The flag must already hold the new state, and each toggle must be reported exactly once or
     * the total drifts from getSelectedSize.
     */
    public void updateSelectedSize(SimilarPhotoCallback file) {
        Long selectedSizeOld = selectedSizeLiveData.getValue();

        Long selectedSizeNew;
        if (file.isChecked()) {
            selectedSizeNew = selectedSizeOld + file.getSize();
        } else {
            selectedSizeNew = selectedSizeOld - file.getSize();
        }

        selectedSizeLiveData.setValue(selectedSizeNew);
    }

    public void deleteSelected() {
        // The list is captured now, but deletePictures re-checks each flag at delete time, so a
        // photo unchecked in between is skipped.
        final List<SimilarPhotoCallback> pictures = getSelectedPics();

        // subscribeOn runs the deleting loop on the IO scheduler, and results are delivered on the
        // main thread, where LiveData.setValue is allowed. Per-file results are ignored, and an
        // error ends the stream without setting deleteCompleted.
        Observable.create((ObservableEmitter<SimilarPhotoCallback> emitter) -> deletePictures(pictures, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SimilarPhotoCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SimilarPhotoCallback file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        deleteCompleted.setValue(true);

                    }
                });
    }

    private void deselectAll() {
        for (SimilarPics similarPics : similarPicsList) {
            List<SimilarPhotoCallback> samePics = similarPics.getSamePics();
            for (SimilarPhotoCallback similarPicsCallback : samePics) {
                similarPicsCallback.setChecked(false);
            }
        }
    }

    /**
     * On KitKat and later the path is handed to MediaScannerConnection, and once it has been
     * scanned a scan-file broadcast is sent with the returned URI. Earlier versions broadcast a
     * media-mounted intent for the file instead.
     */
    private void refreshMediaStore(String filePath){
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(App.getInstance(), new String[]{file.getAbsolutePath()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            App.getInstance().sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            Intent mountIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file.getAbsoluteFile()));
            App.getInstance().sendBroadcast(mountIntent);
        }
    }

    /**
     * Runs on the IO thread. For each still-checked file it deletes the file, requests a media
     * rescan of its path, pauses 200 ms and then emits the file; completion is emitted after the
     * loop. An exception from any step leaves the emitter lambda and ends the stream as an error.
     */
    private void deletePictures(List<SimilarPhotoCallback> pictures, ObservableEmitter<SimilarPhotoCallback> emitter) throws Exception {
        for (SimilarPhotoCallback file : pictures) {
            if (file.isChecked()) {
                FileUtils.deleteFile(file.getPath());
                refreshMediaStore(file.getPath());
                SystemClock.sleep(200);
                emitter.onNext(file);
            }
        }
        emitter.onComplete();
    }

    /**
     * Sums the sizes of all checked photos across groups; the sum is 0 when nothing is checked or
     * no group has arrived yet.
     */
    private long getSelectedSize() {
        long size = 0;

        for (SimilarPics similarPics : similarPicsList) {
            List<SimilarPhotoCallback> samePics = similarPics.getSamePics();
            for (SimilarPhotoCallback similarPicsCallback : samePics) {
                if (similarPicsCallback.isChecked()) {
                    size += similarPicsCallback.getSize();
                }
            }
        }

        return size;
    }

    /**
     * Overwrites every flag, so any manual selection is lost: best photos end unchecked and all
     * others checked.
     */
    private void invertSelection() {
        for (SimilarPics similarPics : similarPicsList) {
            List<SimilarPhotoCallback> samePics = similarPics.getSamePics();
            for (SimilarPhotoCallback similarPicsCallback : samePics) {
                if (similarPicsCallback.isBest()) {
                    similarPicsCallback.setChecked(false);
                } else {
                    similarPicsCallback.setChecked(true);
                }
            }
        }
    }

    public void startScan() {
        // Callbacks below use setValue, so the scanner must deliver them on the main thread.
        scanningLiveData.setValue(true);
        // Not detected while scanning, so the fragment shows the scan header until onCompleted.
        similarPicsDetected.setValue(false);

        SimilarPicsScanner.getInstance().scan(new SimilarPicsScanner.ScanListener() {
            @Override
            public void onNext(SimilarPics similarPicsCallback) {
                Logger.debug(TAG, "onNext: similarPics = " + similarPicsCallback.getSamePics().size());
                // Each new group is inserted at index 0, so the newest group comes first. The size
                // total is recomputed so it includes any photos already checked in the new group.
                similarPicsList.add(0, similarPicsCallback);
                similarPicsLiveData.setValue(similarPicsList);

                selectedSizeLiveData.setValue(getSelectedSize());
            }

            @Override
            public void publishMax(int max) {
                Logger.debug(TAG, "publishMax: max = " + max);
                maxProgressLiveData.setValue(max);
            }

            @Override
            public void publishFilePath(String supportedFilePath) {
                Logger.debug(TAG, "publishFilePath: filePath = " + supportedFilePath);
                filePathLiveData.setValue(supportedFilePath);
            }

            @Override
            public void publishProgress(int progress) {
                Logger.debug(TAG, "publishProgress: progress = " + progress);
                progressLiveData.setValue(progress);
            }

            @Override
            public void onCompleted(boolean result) {
                Logger.debug(TAG, "onCompleted: hasSimilarPicsDetected = " + result);
                detectedFlag.setValue(result);
                // scanning is cleared before similarPicsDetected is set, so an observer of the
                // latter sees the scan already finished.
                scanningLiveData.setValue(false);
                similarPicsDetected.setValue(result);
            }
        });
    }
}
