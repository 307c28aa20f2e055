/*
 * Reads per-UID traffic counters, either through android.net.TrafficStats or by reading kernel
 * files under /proc directly. It also decides whether this device's qtaguid stats can be used. The
 * process-wide singleton runs that support check in its constructor on API 23 and later, and
 * stores the result in preferences under key_support_traffic, so a stored 0 or 1 is reused later;
 * isSupported exposes the outcome. parseQtaguidStats turns each matching line of the stats file
 * into a TrafficStatsInfo and skips loopback, peer-to-peer, Bluetooth and tunnel interfaces.
 * getRxBytes and getTxBytes return one UID's received or sent byte count.
 */
package com.selmevio.booster.professor.networkmonitor.event;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;

import androidx.annotation.NonNull;

import common.core.base.prefs.PreferenceManager2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用{@link android.net.TrafficStats} 类获取流量数据
 */
public class TrafficStatsHelper {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile TrafficStatsHelper instance;
    private Context context;
    /**
     * Stays false unless the constructor ran the check on API 23 or later and it yielded 1.
     */
    private boolean supported;

    /**
     * Interfaces whose lines are skipped when parsing the qtaguid stats
     */
    public final static List<String> IGNORED_INTERFACES = Arrays.asList(
            "lo", "p2p", "bluetooth", "tun"
    );

    /**
     * Reads the whole file into memory in 1000-byte chunks. Any IOException, including a missing
     * or unreadable file, yields null rather than a partial buffer.
     */
    private byte[] readFileBytes(final String filename) {
        byte[] buffer = null;
        try {
            File file = new File(filename);
            try (FileInputStream fis = new FileInputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                bos.close();
                buffer = bos.toByteArray();
            }
        } catch (IOException e) {
            return null;
        }
        return buffer;
    }

    /**
     * Only the first call's context is kept; contexts passed in later calls are ignored.
     */
    public static TrafficStatsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TrafficStatsHelper.class) {
                if (instance == null) {
                    instance = new TrafficStatsHelper(context);
                }
            }
        }
        return instance;
    }

    private TrafficStatsHelper(Context context) {
        this.context = context;
        // Runs only above LOLLIPOP_MR1, that is on API 23 and later; on older releases supported
        // stays false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            supported = loadTrafficSupport(context);
        }
    }

    /**
     * Returns 1 when every parsed row belongs to uid 0 or to this app's own uid. It returns 0 as
     * soon as a row belongs to any other uid, or if anything throws. For example, rows with uids 0
     * and the app's own uid give 1, and one more row from another app gives 0. With no rows the
     * loop never runs, so the preference value read first is returned unchanged.
     */
    private int queryTrafficSupport(Context context) {
        int supportTraffic = PreferenceManager2.getInstance().getInt("key_support_traffic", -1);

        try {
            int uid = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_ACTIVITIES).uid;

            final String QTAGUID_PATH = "/proc/net/xt_qtaguid/stats";
            List<TrafficStatsInfo> tsis = parseQtaguidStats(QTAGUID_PATH);

            for (TrafficStatsInfo tsi : tsis) {
                if (tsi.uidTagInt != 0 && tsi.uidTagInt != uid) {
                    supportTraffic = 0;
                    break;
                }
                supportTraffic = 1;
            }
        } catch (Exception e) {
            supportTraffic = 0;
        }
        return supportTraffic;

    }

    /**
     * A stored -1 means the answer is not yet known, so the check runs and its result is saved; a
     * stored 0 or 1 is reused without reading /proc.
     */
    private boolean loadTrafficSupport(Context context) {
        int supportTraffic = PreferenceManager2.getInstance().getInt("key_support_traffic", -1);

        if (-1 == supportTraffic) {
            supportTraffic = queryTrafficSupport(context);
            PreferenceManager2.getInstance().putInt("key_support_traffic", supportTraffic);
        }

        return (1 == supportTraffic);
    }


    /**
     * 直接解析/proc/net文件数据
     */
    private List<TrafficStatsInfo> parseQtaguidStats(String filename) {
        List<TrafficStatsInfo> rets = new ArrayList<>();

        String stats = new String(readFileBytes(filename));
        Scanner scan = new Scanner(stats);
        try {
            // Matches an index, an interface name and a hex tag that is not captured, followed by
            // 18 decimal fields: the uid, the counter set and 16 byte and packet counters, which
            // fill groups 3 to 20. Lines that do not fit this shape, such as a text header, are
            // passed over.
            String pattStr = "([\\d]+) ([\\w]+) 0x[\\da-fA-F]+ ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+)";
            Pattern patt = Pattern.compile(pattStr);
            while (scan.hasNextLine()) {
                String ln = scan.nextLine();
                Matcher m = patt.matcher(ln);
                // find() accepts a match anywhere in the line, not only one spanning the whole
                // line.
                if (m.find()) {
                    TrafficStatsInfo qahti = new TrafficStatsInfo();

                    // The hex tag between the interface and the uid is not captured, so acctTagHex
                    // keeps its default of 0.
                    qahti.idx = Long.parseLong(m.group(1));
                    qahti.iface = m.group(2);

                    boolean ignored = false;
                    // Uses a substring match, so "p2p0", "tun0" or "bluetooth-pan" all count as
                    // ignored, while "wlan0" does not.
                    for (String iface : IGNORED_INTERFACES) {
                        if (qahti.iface.contains(iface)) {
                            ignored = true;
                            break;
                        }
                    }
                    if (ignored) {
                        continue;
                    }

                    qahti.uidTagInt = Integer.parseInt(m.group(3));
                    qahti.cntSet = Long.parseLong(m.group(4));

                    qahti.rxBytes = Long.parseLong(m.group(5));
                    qahti.rxPackets = Long.parseLong(m.group(6));
                    qahti.txBytes = Long.parseLong(m.group(7));
                    qahti.txPackets = Long.parseLong(m.group(8));

                    qahti.rxTcpBytes = Long.parseLong(m.group(9));
                    qahti.rxTcpPackets = Long.parseLong(m.group(10));
                    qahti.rxUdpBytes = Long.parseLong(m.group(11));
                    qahti.rxUdpPackets = Long.parseLong(m.group(12));
                    qahti.rxOtherBytes = Long.parseLong(m.group(13));
                    qahti.rxOtherPackets = Long.parseLong(m.group(14));

                    qahti.txTcpBytes = Long.parseLong(m.group(15));
                    qahti.txTcpPackets = Long.parseLong(m.group(16));
                    qahti.txUdpBytes = Long.parseLong(m.group(17));
                    qahti.txUdpPackets = Long.parseLong(m.group(18));
                    qahti.txOtherBytes = Long.parseLong(m.group(19));
                    qahti.txOtherPackets = Long.parseLong(m.group(20));

                    rets.add(qahti);
                }
            }
            scan.close();
        } catch (Exception e) {
        } catch (Throwable e) {
            scan.close();
        }

        // Rows parsed before an exception are still returned.
        return rets;
    }

    /**
     * With useRoot false this returns the platform's TrafficStats count for the uid. With true it
     * reads the first line of /proc/uid_stat/<uid>/tcp_rcv, and returns 0 when that uid has no
     * directory, the file is empty or reading throws. useRoot must not be null, because it is
     * unboxed.
     */
    public long getRxBytes(int uid, Boolean useRoot) {
        if (!useRoot) {
            return TrafficStats.getUidRxBytes(uid);
        }
        String v = null;
        try {
            if (!Arrays.asList(new File("/proc/uid_stat/").list()).contains(
                    String.valueOf(uid))) {
                return 0;
            }
            final BufferedReader reader = new BufferedReader(new FileReader(
                    new File(new File("/proc/uid_stat/", String.valueOf(uid)),
                            "tcp_rcv")));
            try {
                v = reader.readLine();
            } finally {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
            if (v == null) {
                v = "0";
            }
        } catch (Exception ignore) {
            v = "0";
        }
        // Parsing happens outside the try block, so a line that is not a number throws
        // NumberFormatException to the caller.
        long tcpRcv = Long.valueOf(v) + Long.valueOf("0");
        return tcpRcv;
    }

    /**
     * Send-side counterpart of getRxBytes that reads tcp_snd; here a null directory listing, as
     * when /proc/uid_stat is absent, also returns 0.
     */
    public long getTxBytes(int uid, Boolean useRoot) {
        if (!useRoot) {
            return TrafficStats.getUidTxBytes(uid);
        }
        String v = null;
        try {
            String[] uidList = new File("/proc/uid_stat/").list();
            if (uidList == null || !Arrays.asList(uidList).contains(
                    String.valueOf(uid))) {
                return 0;
            }
            final BufferedReader reader = new BufferedReader(new FileReader(
                    new File(new File("/proc/uid_stat/", String.valueOf(uid)),
                            "tcp_snd")));
            try {
                v = reader.readLine();
            } finally {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
            if (v == null) {
                v = "0";
            }

        } catch (Exception ignore) {
            v = "0";
        }
        long tcpSnd = Long.valueOf(v) + Long.valueOf("0");
        return tcpSnd;
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * One parsed row of the qtaguid stats file. rx fields count received data and tx fields sent
     * data, in bytes or packets, as totals and split into TCP, UDP and other protocols.
     */
    public static class TrafficStatsInfo {
        public long idx = 0;
        public String iface;
        public long acctTagHex = 0;
        /**
         * Defaults to -1 until it is set from a parsed line.
         */
        public int uidTagInt = -1;
        public long cntSet = 0;

        public long rxBytes = 0;
        public long rxPackets = 0;
        public long txBytes = 0;
        public long txPackets = 0;

        public long rxTcpBytes = 0;
        public long rxTcpPackets = 0;
        public long rxUdpBytes = 0;
        public long rxUdpPackets = 0;
        public long rxOtherBytes = 0;
        public long rxOtherPackets = 0;

        public long txTcpBytes = 0;
        public long txTcpPackets = 0;
        public long txUdpBytes = 0;
        public long txUdpPackets = 0;
        public long txOtherBytes = 0;
        public long txOtherPackets = 0;

        public TrafficStatsInfo() {
        }

        /**
         * Two rows are equal when interface, uid, counter set and the rx and tx byte totals all
         * match; idx, packet counts and per-protocol counts are ignored. iface must be non-null,
         * as it is on every row parseQtaguidStats returns.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || TrafficStatsInfo.class != o.getClass()) {
                return false;
            }

            TrafficStatsInfo that = (TrafficStatsInfo) o;

            return uidTagInt == that.uidTagInt
                    && cntSet == that.cntSet
                    && rxBytes == that.rxBytes
                    && txBytes == that.txBytes
                    && iface.equals(that.iface);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, folding each long into an int by
            // XOR-ing its high and low halves, so equal rows always hash alike.
            int result = iface.hashCode();
            result = 31 * result + uidTagInt;
            result = 31 * result + (int) (cntSet ^ (cntSet >>> 32));
            result = 31 * result + (int) (rxBytes ^ (rxBytes >>> 32));
            result = 31 * result + (int) (txBytes ^ (txBytes >>> 32));
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "TrafficStatsInfo{" +
                    "idx=" + idx +
                    ", iface='" + iface + '\'' +
                    ", acct_tag_hex='" + acctTagHex + '\'' +
                    ", uid_tag_int=" + uidTagInt +
                    ", cnt_set=" + cntSet +
                    ", rx_bytes=" + rxBytes +
                    ", rx_packets=" + rxPackets +
                    ", tx_bytes=" + txBytes +
                    ", tx_packets=" + txPackets +
                    ", rx_tcp_bytes=" + rxTcpBytes +
                    ", rx_tcp_packets=" + rxTcpPackets +
                    ", rx_udp_bytes=" + rxUdpBytes +
                    ", rx_udp_packets=" + rxUdpPackets +
                    ", rx_other_bytes=" + rxOtherBytes +
                    ", rx_other_packets=" + rxOtherPackets +
                    ", tx_tcp_bytes=" + txTcpBytes +
                    ", tx_tcp_packets=" + txTcpPackets +
                    ", tx_udp_bytes=" + txUdpBytes +
                    ", tx_udp_packets=" + txUdpPackets +
                    ", tx_other_bytes=" + txOtherBytes +
                    ", tx_other_packets=" + txOtherPackets +
                    '}';
        }
    }
}
