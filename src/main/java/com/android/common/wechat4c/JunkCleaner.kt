/*
 * Finds junk files under wechatDir and androidDataDir and deletes chosen paths, doing file work on
 * the RxJava io scheduler and delivering results on the Android main thread. A scan pushes
 * JunkProfile items through one emitter: the files of a type, then a profile whose filePath is
 * "finish", which ScanObserver turns into onTypeFinished. scanAllJunk runs type 0, then 8, 7, 6,
 * then 5 down to 1, in one stream. Cleaning runs through FileDeleteSource and CleanObserver. Both
 * observers add their subscriptions to one CompositeDisposable, which cancel clears while also
 * setting a volatile flag that is read between scan types.
 */
package com.android.common.wechat4c

import android.os.Environment
import android.os.SystemClock
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileFilter

class JunkCleaner : WeChatCleaner() {

    /**
     * Root of every chat, saved-file and log path built below; isDataDirExists checks only this
     * path.
     */
    private val wechatDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "tencent/MicroMsg"

    /**
     * Used only as the base for tbsLogPaths in scanCacheDirs.
     */
    private val androidDataDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.tencent.mm"

    /**
     * Consulted only through isCacheDirName, so that getTargetFilePath skips these children of
     * wechatDir when it looks one level down for subfolders; these directories are not scanned
     * from this list.
     */
    private val cacheDirNames = arrayOf(
        "xlog", "recover", "sns_ad_landingpages", "WeiXin",
        "Game", "Download", "Cache", "fts", "CheckResUpdate",
        "wxacache", "crash", "SQLTrace", "wxafiles", "wxamewfiles",
        "Handler", "card", "wallet", "diskcache", "WebNetFile",
        "FileMsgFileCache", "MixAudio", "wagamefiles", "vproxy", "vusericon",
        "wepkg", "browser", "WebviewCache", "newyear", "CDNTemp"
    )

    /**
     * Each name becomes wechatDir/name, and every file below it is reported as type 0.
     */
    private val logDirNames = arrayOf(
        "xlog", "sns_ad_landingpages", "crash", "locallog",
        "SQLTrace"
    )

    /**
     * Relative to androidDataDir, so "files/log" becomes androidDataDir/files/log.
     */
    private val tbsLogPaths = arrayOf(
        "files/tbslog",
        "files/log"
    )

    /**
     * Subfolder names that scanCacheDirs looks for inside each non-cache child of wechatDir.
     */
    private val chatDirNames = arrayOf(
        "sns",
        "openapi"
    )

    /**
     * Created on first use; ScanObserver and CleanObserver add to it, so a single clear reaches
     * every running scan and clean.
     */
    private val disposablesLazy by lazy { CompositeDisposable() }

    private val disposables: CompositeDisposable
        get() = disposablesLazy

    /**
     * Written by cancel on the caller's thread and read on the io thread inside runScanAllJunk;
     * volatile makes the write visible there.
     */
    @Volatile
    private var cancelled = false

    companion object {
        fun create(): JunkCleaner {
            return JunkCleaner()
        }
    }

    /**
     * time is the sleep in milliseconds after each path. Deletion blocks an io thread, and
     * CleanObserver receives the sizes on the main thread.
     */
    override fun cleanWithDelay(files: MutableSet<String>, time: Long, cleanCallback: CleanCallback) {
        Observable.create(FileDeleteSource(files, cleanCallback, time))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CleanObserver(disposables, cleanCallback))
    }

    override fun clean(files: MutableSet<String>, cleanCallback: CleanCallback) {
        // A delay of 0 makes each SystemClock.sleep after a path return without a pause.
        cleanWithDelay(files, 0, cleanCallback)
    }

    override fun isDataDirExists(): Boolean {
        return File(wechatDir).exists()
    }

    /**
     * The flag stops scanAllJunk at its next type step; clearing stops delivery to the observers
     * of every scan and clean running on this instance, and later ones still run.
     */
    override fun cancel() {
        cancelled = true
        disposables.clear()
    }

    /**
     * Walks the tree depth first. Directories are always entered and are never passed to the
     * filter. Each file the filter accepts is added to the list and, when an emitter is given,
     * emitted at once with its byte length and lastModified time. The returned list holds every
     * accepted file of the whole subtree.
     */
    private fun findFilesRecursive(
        type: Int,
        path: String,
        filter: FileFilter, //过滤器
        emitter: ObservableEmitter<JunkProfile>?
    ): List<File> {
        val resultFiles = mutableListOf<File>()
        val rootFile = File(path)
        // A missing path also fails isDirectory, so a target that does not exist adds nothing and
        // is not an error.
        if (!rootFile.isDirectory) {
            log("findByRecursive this path ($path) is not directory")
            return resultFiles
        }
        // listFiles returns null when the directory cannot be read; that case is treated like an
        // empty directory.
        val files = rootFile.listFiles()
        if (files == null || files.isEmpty()) {
            log("findByRecursive files (${rootFile.absolutePath}) is empty")
            return resultFiles
        }
        for (file in files) {
            if (file.isDirectory) {
                // 递归
                resultFiles += findFilesRecursive(type, file.absolutePath, filter, emitter)
            } else {
                // 回调单个文件信息
                if (filter.accept(file)) {
                    resultFiles.add(file)
                    emitter?.onNext(
                        JunkProfile(
                            type,
                            file.length(),
                            file.lastModified(),
                            file.absolutePath,
                            file.name
                        )
                    )
                }
            }
        }
        return resultFiles
    }

    private fun findAllFilesRecursive(type: Int, path: String, emitter: ObservableEmitter<JunkProfile>?) {
        // The collected list is dropped here; results reach the caller only through the emitter.
        findFilesRecursive(type, path, AnyFileFilter, emitter)
    }

    /**
     * Looks exactly two levels down. For example, if rootPath has a child directory X that holds
     * "video", then wechatDir/X/video is returned for names ["video"]. Children named in
     * cacheDirNames, and children that are plain files, are skipped. An unreadable or missing root
     * gives an empty list.
     */
    private fun getTargetFilePath(rootPath: String, names: Array<String>): MutableList<String> {
        log("getTargetFilePath filePath = $rootPath")
        val rootFile = File(rootPath)
        val resultList = mutableListOf<String>()
        if (!rootFile.isDirectory) {
            log("scanChatEmoji root path is not directory")
            return resultList
        }
        rootFile.listFiles()?.forEach {
            val dirName = it.name
            if (isCacheDirName(dirName)) {
                return@forEach
            }
            if (!it.isDirectory) {
                return@forEach
            }
            // Matches on the exact name, so an entry is returned whether it is a file or a
            // directory; findFilesRecursive later drops an entry that is not a directory.
            it.listFiles(NameFileFilter(names))?.let { targetFiles ->
                if (targetFiles.isNotEmpty()) {
                    //查找到了
                    for (target in targetFiles) {
                        resultList.add(target.absolutePath)
                    }
                }
            }

        }

        return resultList
    }


    /**
     * Linear, case-sensitive search through cacheDirNames.
     */
    private fun isCacheDirName(name: String): Boolean = cacheDirNames.contains(name)

    /**
     * The body is empty, so every log message is discarded.
     */
    private fun log(msg: String) {
    }

    override fun scanAllJunk(scanCallback: ScanCallback) {
        runScanAllJunk(scanCallback)
    }

    private fun runScanAllJunk(callback: ScanCallback) {
        // Resets the flag at the start of each run, so a cancel from an earlier scan does not stop
        // this one.
        cancelled = false
        // 收藏、表情、语音、视频、图片
        val chatFileTypes = intArrayOf(5, 4, 3, 2, 1)
        // 保存的视频、保存的图片、临时下载文件
        val savedFileTypes = intArrayOf(8, 7, 6)
        Observable.create(object : ObservableOnSubscribe<JunkProfile> {
            override fun subscribe(emitter: ObservableEmitter<JunkProfile>) {
                // Runs before the first flag check, so a cancel during the cache pass takes effect
                // only at the first saved type. false keeps the emitter open for the later types.
                scanCacheDirs(emitter, false)
                for (savedType in savedFileTypes) {
                    // When cancel has cleared the disposables, the emitter is already disposed, so
                    // onComplete is skipped and the callback hears nothing more.
                    if (cancelled) {
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                        return
                    }
                    scanSavedFiles(savedType, emitter, callback, false)
                    log("scanAllJunk saved file type = $savedType")
                    // Blocks the io thread for 500 ms after each type, so a full run spends at
                    // least 4 seconds in these pauses across the eight types.
                    SystemClock.sleep(500)
                }
                for (chatType in chatFileTypes) {
                    if (cancelled) {
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                        return
                    }
                    scanChatFiles(chatType, emitter, callback, false)
                    log("scanAllJunk chat file type = $chatType")
                    SystemClock.sleep(500)
                }
                emitter.onComplete()
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScanObserver(disposables, callback))
    }

    /**
     * 只查找缓存目录
     */
    private fun runScanCacheOnly(callback: ScanCallback) {
        // This path never reads or resets the cancelled flag; only cancel's disposables.clear
        // stops delivery here.
        Observable.create(object : ObservableOnSubscribe<JunkProfile> {
            override fun subscribe(emitter: ObservableEmitter<JunkProfile>) {
                scanCacheDirs(emitter, true)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScanObserver(disposables, callback))
    }

    /**
     * For example, the targets become each found wechatDir/X/sns and wechatDir/X/openapi, then
     * androidDataDir/files/tbslog and androidDataDir/files/log, then wechatDir/xlog and the other
     * logDirNames. Every file below them is emitted as type 0.
     */
    private fun scanCacheDirs(emitter: ObservableEmitter<JunkProfile>, needComplete: Boolean) {
        val targetPaths = getTargetFilePath(wechatDir, chatDirNames)
        for (tbsLogPath in tbsLogPaths) {
            val logFile = androidDataDir + File.separator + tbsLogPath
            targetPaths.add(logFile)
        }
        for (logDirName in logDirNames) {
            val logDir = wechatDir + File.separator + logDirName
            targetPaths.add(logDir)
        }
        // 缓存目录类型为 0
        for (path in targetPaths) {
            findAllFilesRecursive(0, path, emitter)
        }
        // The marker has size 0 and filePath "finish", which ScanObserver maps to
        // onTypeFinished(0).
        emitter.onNext(JunkProfile(0, 0, 0, "finish", "finish"))
        if (needComplete) {
            emitter.onComplete()
        }
    }

    /**
     * Types 7 and 8 both walk wechatDir/WeiXin and differ only in filter. Any other type throws;
     * Observable.create passes the throw to onError, and ScanObserver then reports completion.
     */
    private fun scanSavedFiles(type: Int, emitter: ObservableEmitter<JunkProfile>, callback: ScanCallback, needComplete: Boolean) {
        val savedPath: String
        val filter: FileFilter //过滤器
        when (type) {
            // 保存的图片
            7 -> {
                savedPath = wechatDir + File.separator + "WeiXin"
                filter = ImageFileFilter
            }

            // 临时下载文件
            6 -> {
                savedPath = wechatDir + File.separator + "Download"
                filter = TempDownloadFileFilter
            }

            // 保存的视频
            8 -> {
                savedPath = wechatDir + File.separator + "WeiXin"
                filter = WeiXinMp4FileFilter
            }

            else -> {
                throw IllegalStateException("scanSavedFile type is unknown")
            }
        }
        val file = File(savedPath)
        // Reported to callback on the main thread, as the other callbacks are; no finish marker is
        // sent for this type and scanAllJunk moves on to the next one.
        if (!file.isDirectory) {
            AndroidSchedulers.mainThread().scheduleDirect { callback.onError(ErrnoException(ErrnoException.ERROR_NO_PATH, "not find path")) }
            return
        }
        // Only one root is walked here, unlike scanChatFiles, which goes through
        // getTargetFilePath.
        findFilesRecursive(type, file.absolutePath, filter, emitter)
        // Sent only after the walk, so onTypeFinished(type) arrives after every file of that type.
        emitter.onNext(JunkProfile(type, 0, 0, "finish", "finish"))
        if (needComplete) {
            emitter.onComplete()
        }
    }

    /**
     * Unlike the saved types, chat folders are found one level below wechatDir through
     * getTargetFilePath; type 1, for example, gathers every X/image and X/image2. Every found
     * folder is walked with the same filter and the same type.
     */
    private fun scanChatFiles(type: Int, emitter: ObservableEmitter<JunkProfile>, callback: ScanCallback, needComplete: Boolean) {
        val chatDirs: Array<String>
        val filter: FileFilter //过滤器
        when (type) {
            // 聊天图片
            1 -> {
                chatDirs = arrayOf("image", "image2")
                filter = JpgFileFilter
            }

            // 聊天视频
            2 -> {
                chatDirs = arrayOf("video")
                filter = Mp4FileFilter
            }

            // 聊天语音
            3 -> {
                chatDirs = arrayOf("voice2")
                filter = AmrFileFilter
            }

            // 聊天表情
            4 -> {
                chatDirs = arrayOf("emoji")
                filter = EmojiFileFilter
            }

            // 收藏
            5 -> {
                chatDirs = arrayOf("favorite")
                filter = FavoriteFileFilter
            }

            else -> {
                throw IllegalStateException("scanChatFile type is unknown")
            }
        }
        val targetPaths = getTargetFilePath(wechatDir, chatDirs)
        // As in scanSavedFiles: the error goes out on the main thread, no finish marker is sent,
        // and the next type still runs.
        if (targetPaths.isEmpty()) {
            AndroidSchedulers.mainThread().scheduleDirect { callback.onError(ErrnoException(ErrnoException.ERROR_NO_PATH, "not find path")) }
            return
        }
        for (path in targetPaths) {
            findFilesRecursive(type, path, filter, emitter)
        }
        // A single marker for the type, however many folders were walked.
        emitter.onNext(JunkProfile(type, 0, 0, "finish", "finish"))
        if (needComplete) {
            emitter.onComplete()
        }
    }

    override fun scanCacheOnly(scanCallback: ScanCallback) {
        runScanCacheOnly(scanCallback)
    }

    /**
     * 逐个删除文件并发出被删除文件的大小
     */
    private class FileDeleteSource(
        private val files: MutableSet<String>,
        private val cleanCallback: CleanCallback,
        private val delay: Long
    ) : ObservableOnSubscribe<Long> {
        /**
         * Paths are handled in the set's iteration order, one at a time on the io thread.
         */
        override fun subscribe(emitter: ObservableEmitter<Long>) {
            // An empty set completes at once with no sleep, so the callback gets onComplete and no
            // sizes.
            if (files.isEmpty()) {
                emitter.onComplete()
                return
            }
            for (path in files) {
                val file = File(path)
                // A missing path or a directory fails isFile. The error goes straight to
                // cleanCallback on the io thread, not through the emitter, and the loop continues
                // with the next path.
                if (file.isFile) {
                    // The size is read before delete and emitted only when delete succeeds.
                    val length = file.length()
                    // A failed delete emits nothing and reports no error, so the path just drops
                    // out of the results.
                    if (file.delete()) {
                        emitter.onNext(length)
                    }
                } else {
                    cleanCallback.onError(ErrnoException(ErrnoException.ERROR_NOT_FILE, "this path ($path) is not a file"))
                }
                // Runs for every path, including ones that failed; three paths with a delay of 200
                // add about 600 ms.
                SystemClock.sleep(delay)
            }
            emitter.onComplete()
        }
    }

    /**
     * 清理结果的观察者
     */
    class CleanObserver(
        private val disposables: CompositeDisposable,
        private val cleanCallback: CleanCallback
    ) : Observer<Long> {

        override fun onNext(t: Long) {
            // Called once per deleted file with the byte length read before the delete.
            cleanCallback.onFileCleaned(t)
        }

        override fun onComplete() {
            cleanCallback.onComplete()
        }

        /**
         * Errors other than ErrnoException are printed and the clean is reported as complete.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            if (e is ErrnoException) {
                cleanCallback.onError(e)
            } else {
                cleanCallback.onComplete()
            }
        }

        override fun onSubscribe(d: Disposable) {
            // Registering here lets cancel's disposables.clear stop delivery to this observer.
            disposables.add(d)
        }
    }

    /**
     * 扫描结果的观察者
     */
    class ScanObserver(
        private val disposables: CompositeDisposable,
        private val scanCallback: ScanCallback
    ) : Observer<JunkProfile> {

        override fun onNext(t: JunkProfile) {
            // The literal "finish" is the only marker check; any other path is reported as found
            // junk.
            if (t.filePath == "finish") {
                scanCallback.onTypeFinished(t.type)
            } else {
                scanCallback.onJunkFound(t)
            }
        }

        override fun onComplete() {
            scanCallback.onComplete()
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // Any other error is printed and the scan is reported as complete.
            if (e is ErrnoException) {
                scanCallback.onError(e)
            } else {
                scanCallback.onComplete()
            }
        }

        override fun onSubscribe(d: Disposable) {
            // Same registration as in CleanObserver, so cancel also reaches scans.
            disposables.add(d)
        }
    }

    /**
     * 匹配名称的过滤器
     */
    private class NameFileFilter(private val names: Array<String>) : FileFilter {
        override fun accept(file: File): Boolean {
            // Exact, case-sensitive comparison against the whole name.
            return names.contains(file.name)
        }
    }

    /**
     * 匹配任意文件
     */
    private object AnyFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Used for cache and log folders, where every file counts.
            return true
        }
    }

    /**
     * 匹配后缀名的过滤器
     */
    private object JpgFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Suffix check without a dot, so "a.jpg" and "xjpg" both match, but "a.JPG" does not.
            return file.name.endsWith("jpg")
        }
    }

    /**
     * 匹配后缀名的过滤器
     */
    private object Mp4FileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Same suffix rule as JpgFileFilter: "a.mp4" matches and "a.MP4" does not.
            return file.name.endsWith("mp4")
        }
    }

    /**
     * 匹配表情文件
     */
    private object EmojiFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Accepts every file inside the emoji folders.
            return true
        }
    }

    /**
     * 匹配声音文件
     */
    private object AmrFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Suffix rule as above, applied to voice2 folders.
            return file.name.endsWith("amr")
        }
    }

    /**
     * 匹配收藏的文件
     */
    private object FavoriteFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Accepts every file inside the favorite folders.
            return true
        }
    }

    private object ImageFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Suffix check only: "a.png" and "a.jpeg" match, "a.gif" does not.
            return file.name.endsWith("jpg") ||
                    file.name.endsWith("jpeg") ||
                    file.name.endsWith("png")
        }
    }

    /**
     * 匹配保存的微信视频
     */
    private object WeiXinMp4FileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Applied only to wechatDir/WeiXin for type 8.
            return file.name.endsWith("mp4")
        }
    }

    /**
     * 匹配临时下载文件
     */
    private object TempDownloadFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Rejects only names that end in "temp" and contain no dot. "abctemp" is rejected,
            // while "a.temp" and "report.pdf" are accepted.
            return !(file.name.endsWith("temp") && file.name.indexOf(".") < 0)
        }
    }

}
