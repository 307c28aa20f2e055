/*
 * Measures traffic per app and publishes it over EventBus as NetworkRefreshEvent.
 * setMonitoring(true) starts a worker thread. On the instance's first run, the worker builds the
 * list of apps that request internet access and posts it. Then, while running stays true, it
 * repeats about every four seconds: it reads device totals and per-uid counters from
 * TrafficStatsHelper, turns them into per-interval download and upload figures, rebuilds and sorts
 * resultList, and posts a copy. The lists, the uid maps and the counter baselines are instance
 * state that every loop reuses. getInstance keeps a single instance bound to the application
 * context.
 */
package com.selmevio.booster.professor.networkmonitor.event;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import com.selmevio.booster.professor.bean.NetworkAppBean;
import com.selmevio.booster.professor.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrafficMonitor {
    /**
     * True only above API 22 when TrafficStatsHelper reports support; it is passed to every
     * per-uid byte query.
     */
    private boolean compatMode;

    private static volatile TrafficMonitor INSTANCE;

    private Context appContext;

    /**
     * Loop condition for the worker; it is volatile so that setMonitoring(false) from another
     * thread ends the loop after its current cycle.
     */
    private volatile boolean running;

    /**
     * The initial list build and post happen once per instance, not on every restart.
     */
    private boolean firstRun = true;

    /**
     * Device-wide counters from the previous read, so each read yields the bytes transferred since
     * then.
     */
    private long lastRxBytes;

    private long lastTxBytes;

    private Thread worker;

    /**
     * Below API 26, the number of running services plus processes at the last full rebuild; a
     * different number triggers another rebuild.
     */
    private int installedCount = 0;

    /**
     * Maps uid to whether an entry was already built for it in this rebuild. loadInstalledApps
     * only considers uids present as keys, and setting true marks a uid as used.
     */
    private HashMap<Integer, Boolean> reportedUids = new HashMap<Integer, Boolean>();

    //save all previous applications for counting
    private ArrayList<NetworkAppBean> allEntries = new ArrayList<NetworkAppBean>();

    //save previous applications according to per package for output
    private HashMap<String, NetworkAppBean> entriesByPkg = new HashMap<String, NetworkAppBean>();

    /**
     * Device-wide bytes received and sent during the latest cycle.
     */
    private long rxDelta = 0;
    private long txDelta = 0;

    /**
     * Current output, one entry per package after a rebuild and re-sorted each cycle; it is copied
     * into snapshotList before posting.
     */
    private  List<NetworkAppBean> resultList = new ArrayList<>();
    /**
     * The list handed to each event; the same instance is cleared and refilled every cycle.
     */
    private List<NetworkAppBean> snapshotList = new ArrayList<>();
    /**
     * When true, the first post inside the loop after a start waits one extra second;
     * setMonitoring(false) sets it back to true.
     */
    private boolean delayFirst = true;

    /**
     * Scratch lists that split resultList by whether an entry has traffic; they are emptied after
     * each use.
     */
    private List<NetworkAppBean> withTraffic = new ArrayList<>();
    private List<NetworkAppBean> withoutTraffic = new ArrayList<>();

    /**
     * Latest per-interval bytes per uid; entries created by a rebuild read their download and
     * upload from these maps.
     */
    private Map<Integer, Long> rxByUid = new HashMap<>();
    private Map<Integer, Long> txByUid = new HashMap<>();

    private TrafficMonitor(Context context) {
        compatMode = false;
        appContext = context;
        // Above API 22 the helper decides compatMode; on older versions per-uid reads use false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            compatMode = TrafficStatsHelper.getInstance(context).isSupported();
        }
    }

    /**
     * On API 24 and later, returns true when isHiddenPackage is false, meaning the package is
     * found and not in the stopped state. On older versions, returns true when no running process
     * lists the package.
     */
    public static boolean isNotActive(String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !isHiddenPackage(packageName);
        } else {
            Set<String> packageList = getRunningPackages();
            if (!packageList.contains(packageName)) {
                return true;
            }
            return false;
        }
    }

    public static boolean isHiddenPackage(String packageName) {
        try {
            ApplicationInfo appInfo = AppUtils.getContext().getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // FLAG_STOPPED is a single bit, so the masked value is either 0 (not stopped, returns
            // false) or positive (stopped, returns true).
            if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_STOPPED) <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
        }
        // A failed lookup, such as a package that is not found, counts as hidden.
        return true;
    }

    private void startMonitorThread(Context context) {
        // A new thread is created only when none exists or the previous one has ended, so at most
        // one worker is started per call.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Baselines are taken before the first cycle, so its deltas cover only the
                    // time since the start.
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                    lastTxBytes = TrafficStats.getTotalTxBytes();

                    // On the first run, the list is built and, if it has any apps, posted after a
                    // 500 ms pause as an event created with true and without totals.
                    if (firstRun) {
                        firstRun = false;
                        refreshRunningProcesses(context);
                        if(resultList!=null&&resultList.size()>0) {
                            NetworkRefreshEvent ev = new NetworkRefreshEvent(true);
                            snapshotList.clear();
                            snapshotList.addAll(resultList);
                            ev.setNetworkAppBeanList(snapshotList);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post(ev);
                        }
                    }

                    while (running) {
                        long startTime = System.currentTimeMillis();
                        // Device deltas are read before computeTrafficDelta, which also uses them
                        // to assign traffic that no entry accounts for.
                        rxDelta = readRxDelta();
                        txDelta = readTxDelta();

                        computeTrafficDelta(rxDelta, txDelta, context);
                        NetworkRefreshEvent ev = new NetworkRefreshEvent(false);

                        snapshotList.clear();
                        snapshotList.addAll(resultList);

                        ev.setTotalDown(rxDelta);
                        ev.setTotalUp(txDelta);
                        ev.setNetworkAppBeanList(snapshotList);

                        if (delayFirst&&!firstRun) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            delayFirst=false;
                        }
                        EventBus.getDefault().post(ev);
                        // refresh roughly every 4 seconds
                        long remaining = 4000L - (System.currentTimeMillis() - startTime);
                        // A cycle that took 4 s or longer starts the next one at once; for
                        // example, 1.2 s of work leaves 2.8 s of sleep.
                        if (remaining > 0) {
                            try {
                                Thread.sleep(remaining);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            worker.start();
        }
    }

    /**
     * Sorts by total interval bytes in descending order, so the app with the most traffic comes
     * first.
     */
    class TrafficComparator implements Comparator<NetworkAppBean> {
        public int compare(NetworkAppBean arg1, NetworkAppBean arg2) {
            return Long.compare(arg2.getAll(), arg1.getAll());
        }
    }

    /**
     * Sorts by app type in descending order, so user apps (type 1) come before system apps (type
     * 0).
     */
    class CountComparator implements Comparator<NetworkAppBean> {
        public int compare(NetworkAppBean arg1, NetworkAppBean arg2) {
            return Integer.compare(arg2.getAppType(), arg1.getAppType());
        }
    }

    /**
     * When pkg already has an entry, adds that entry's cumulative rx and tx counters into the new
     * one; it is called just before the new entry replaces the old one under the same key.
     */
    private void mergeIntoExisting(HashMap<String, NetworkAppBean> dict, String pkg, NetworkAppBean entry) {
        if (dict.keySet().contains(pkg)) {
            NetworkAppBean e2 = entriesByPkg.get(pkg);
            entry.setRx(entry.getRx() + e2.getRx());
            entry.setTx(e2.getTx() + entry.getTx());
        }
    }

    /**
     * Replaces the list contents with the map values in the map's iteration order; the caller
     * sorts afterwards when order matters.
     */
    private void copyValuesToList(HashMap<String, NetworkAppBean> dict, List<NetworkAppBean> list) {
        list.clear();
        Iterator<String> it = dict.keySet().iterator();
        while (it.hasNext()) {
            String pkg = it.next();
            NetworkAppBean entry = dict.get(pkg);
            list.add(entry);
        }
    }

    ;

    /**
     * One refresh step. For each entry it reads the cumulative per-uid counters and stores the
     * growth since the last step as download and upload; for example, 5,000 then 7,500 received
     * bytes gives 2,500. It then lets refreshRunningProcesses rebuild or regroup resultList, puts
     * apps with traffic ahead of idle ones, and adds device traffic that no entry accounts for to
     * the first entry.
     */
    private void computeTrafficDelta(long Total_rx, long Total_tx, Context context) {
        for (int i = 0; i < allEntries.size(); i++) {
            int uid1 = allEntries.get(i).getUid();
            long totalRx = TrafficStatsHelper.getInstance(context).getRxBytes(uid1, compatMode);
            long totalTx = TrafficStatsHelper.getInstance(context).getTxBytes(uid1, compatMode);
            long rx = totalRx - allEntries.get(i).getRx();
            long tx = totalTx - allEntries.get(i).getTx();

            // A negative reading, or a counter that went backwards, gives zero for this interval
            // instead of a negative value.
            if (totalRx < 0 || totalTx < 0 || rx < 0 || tx < 0) {
                rx = 0;
                tx = 0;
            }

            allEntries.get(i).setDownload(rx);
            allEntries.get(i).setUpload(tx);

            // Stored by uid so that entries recreated by loadInstalledApps during the call below
            // still carry this interval's figures.
            rxByUid.put(allEntries.get(i).getUid(), rx);
            txByUid.put(allEntries.get(i).getUid(), tx);

            allEntries.get(i).setRx(totalRx);
            allEntries.get(i).setTx(totalTx);
            allEntries.get(i).setAll(allEntries.get(i).getDownload() + allEntries.get(i).getUpload());
        }

        // Must run after the loop above, because the regrouping path sums the per-entry values
        // just computed.
        refreshRunningProcesses(context);
        Iterator<NetworkAppBean> it = resultList.iterator();
        while (it.hasNext()) {
            NetworkAppBean entry = it.next();
            if (entry.getAll() != 0) {
                withTraffic.add(entry);
            } else {
                withoutTraffic.add(entry);
            }
        }
        // Apps with traffic go first, largest first, followed by idle apps, user apps before
        // system apps.
        Collections.sort(withTraffic, new TrafficComparator());
        Collections.sort(withoutTraffic, new CountComparator());
        resultList.clear();
        resultList.addAll(withTraffic);
        resultList.addAll(withoutTraffic);
        withTraffic.clear();
        withoutTraffic.clear();

        //give traffic not attributed to any app to the first entry
        if(resultList!=null&&resultList.size()>0) {
            Iterator<NetworkAppBean> it4 = resultList.iterator();
            while (it4.hasNext()) {
                NetworkAppBean entry4 = it4.next();
                // For example, if the device received 10,000 bytes and the entries add up to
                // 8,000, the top entry's download grows by 2,000; a remainder of zero or less is
                // ignored.
                Total_rx -= entry4.getDownload();
                Total_tx -= entry4.getUpload();
            }
            if (Total_tx > 0) {
                resultList.get(0).setUpload(resultList.get(0).getUpload() + Total_tx);
            }
            if (Total_rx > 0) {
                resultList.get(0).setDownload(resultList.get(0).getDownload() + Total_rx);
            }
        }
    }

    ;

    /**
     * Returns the bytes since the previous read and moves the baseline forward, so each call uses
     * up its interval.
     */
    private long readRxDelta() {
        long rxBytesValue = TrafficStats.getTotalRxBytes();
        long diff = rxBytesValue - lastRxBytes;
        lastRxBytes = rxBytesValue;
        return diff;
    }

    private long readTxDelta() {
        long txBytesValue = TrafficStats.getTotalTxBytes();
        long diff = txBytesValue - lastTxBytes;
        lastTxBytes = txBytesValue;
        return diff;
    }

    /**
     * Resets the state of each rebuild; the uid traffic maps and the device baselines are kept.
     */
    private void clearAll() {
        if (resultList.size() > 0) {
            resultList.clear();
        }
        if (allEntries.size() > 0) {
            allEntries.clear();
        }
        entriesByPkg.clear();
        reportedUids.clear();
    }

    /**
     * Collects package names from every running process; a null process list gives an empty set.
     */
    public static Set<String> getRunningPackages() {
        ActivityManager am = (ActivityManager) AppUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        Set<String> pkgList = new HashSet<String>();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                Collections.addAll(pkgList, appProcess.pkgList);
            }
        }
        return pkgList;
    }

    /**
     * 使用双重校验锁保证只有一个实例
     */
    public static TrafficMonitor getInstance(Context context) {
        // Only the application context is stored, so passing an activity does not tie the instance
        // to it.
        if (INSTANCE == null) {
            synchronized (TrafficMonitor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TrafficMonitor(context.getApplicationContext());
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Chooses between a full rebuild and a regroup. On API 26 and later it always rebuilds from
     * installed packages. On older versions it rebuilds when the number of running services plus
     * processes has changed or resultList is empty, first marking each running uid as eligible.
     * Otherwise it merges allEntries by package into resultList. Any exception leaves the lists as
     * they stood at that moment.
     */
    private void refreshRunningProcesses(Context context) {
        List<ActivityManager.RunningServiceInfo> srvs;
        List<ActivityManager.RunningAppProcessInfo> procs;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clearAll();
                loadInstalledApps(context);
            } else {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE requests every running service, with no cap.
                srvs = activityManager.getRunningServices(Integer.MAX_VALUE);
                procs = activityManager.getRunningAppProcesses();
                // For example, 12 services and 30 processes give 42; the rebuild repeats only when
                // this sum changes.
                int n = srvs.size() + procs.size();
                if (n != installedCount || resultList.size() == 0) {
                    clearAll();
                    installedCount = n;
                    Iterator<ActivityManager.RunningAppProcessInfo> it1 = procs.iterator();
                    while (it1.hasNext()) {
                        ActivityManager.RunningAppProcessInfo v = it1.next();
                        if (!reportedUids.containsKey(v.uid)) {
                            reportedUids.put(v.uid, false);
                        }
                    }
                    Iterator<ActivityManager.RunningServiceInfo> it2 = srvs.iterator();
                    while (it2.hasNext()) {
                        ActivityManager.RunningServiceInfo v = it2.next();
                        if (!reportedUids.containsKey(v.uid)) {
                            reportedUids.put(v.uid, false);
                        }
                    }
                    loadInstalledApps(context);

                } else {
                    // The first entry object seen for a package is the accumulator itself; later
                    // entries with the same package add their download, upload and total to it.
                    HashMap<String, NetworkAppBean> dict = new HashMap<String, NetworkAppBean>();
                    Iterator<NetworkAppBean> it3 = allEntries.iterator();
                    while (it3.hasNext()) {
                        NetworkAppBean e = it3.next();
                        if (!dict.keySet().contains(e.getPackageName())) {
                            dict.put(e.getPackageName(), e);
                            continue;
                        }
                        NetworkAppBean e2 = dict.get(e.getPackageName());
                        e2.setDownload(e2.getDownload() + e.getDownload());
                        e2.setUpload(e2.getUpload() + e.getUpload());
                        e2.setAll(e2.getAll() + e.getAll());
                        dict.put(e.getPackageName(), e2);
                    }
                    copyValuesToList(dict, resultList);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Builds one entry per eligible app that requests the INTERNET permission, skipping this app
     * itself. Cumulative counters go into rx and tx, and interval figures come from the uid maps.
     * System and updated system apps get type 0 and are disabled; all other apps get type 1 and
     * are enabled. Each entry goes into allEntries and, keyed by package, into entriesByPkg, whose
     * values become resultList.
     */
    private void loadInstalledApps(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        List<PackageInfo> packages = pkgManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
        for (PackageInfo packageInfo : packages) {
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length > 0 && Arrays.asList(permissions).contains("android.permission.INTERNET")) {
                int uid = packageInfo.applicationInfo.uid;

                long rx = TrafficStatsHelper.getInstance(context).getRxBytes(uid, compatMode);
                long tx = TrafficStatsHelper.getInstance(context).getTxBytes(uid, compatMode);
                boolean validRx = false;
                boolean validTx = false;
                if (rx >= 0) {
                    validRx = true;
                }
                if (tx >= 0) {
                    validTx = true;
                }
                // If either counter read is negative, both are set to zero, so an app starts at 0
                // and 0 instead of a mixed pair.
                if (!validRx || !validTx) {
                    rx = 0;
                    tx = 0;
                }
                // On API 26 and later, eligibility comes from isNotActive instead of the scan of
                // running processes.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (isNotActive(packageInfo.packageName)) {
                        reportedUids.put(uid, false);
                    }
                }
                if (!TextUtils.equals(packageInfo.packageName, context.getPackageName())) {
                    // Skips uids that were never marked eligible and uids already used in this
                    // rebuild, so apps that share a uid produce a single entry.
                    if (!reportedUids.containsKey(uid) || reportedUids.get(uid)) {
                        continue;
                    }

                    reportedUids.put(uid, true);
                    String pkg = packageInfo.packageName;
                    NetworkAppBean entry = new NetworkAppBean();
                    entry.setUid(uid);
                    entry.setPackageName(pkg);
                    entry.setName(packageInfo.applicationInfo.loadLabel(pkgManager).toString());

                    Long download;
                    if (rxByUid.get(uid) != null) {
                        download = rxByUid.get(uid);
                    } else {
                        download = 0L;
                    }

                    Long upload;
                    if (txByUid.get(uid) != null) {
                        upload = txByUid.get(uid);
                    } else {
                        upload = 0L;
                    }

                    entry.setDownload(download);
                    entry.setUpload(upload);
                    entry.setRx(rx);
                    entry.setTx(tx);
                    entry.setAll(download + upload);

                    if ((packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                        entry.setAppType(0);
                        entry.setEnable(false);
                    } else {
                        entry.setAppType(1);
                        entry.setEnable(true);
                    }


                    allEntries.add(entry);
                    mergeIntoExisting(entriesByPkg, pkg, entry);
                    entriesByPkg.put(pkg, entry);
                } else {
                    continue;
                }
            }
        }
        copyValuesToList(entriesByPkg, resultList);
    }

    /**
     * Turning monitoring on starts the worker if none is alive. Turning it off lets the loop end
     * after its current cycle and resets the one-second delay for the next start.
     */
    public void setMonitoring(boolean value) {
        running = value;
        if (value) {
            startMonitorThread(appContext);
        } else {
            delayFirst = true;
        }
    }
}
