/*
 * Holds per-app network traffic figures together with uid, package and type, and gives them value
 * semantics: equals and hashCode cover all ten fields, so two beans match only when every counter,
 * flag and string agrees. Because every field has a setter, changing one after the bean is placed
 * in a hash-based collection changes its hash and the collection can no longer find it.
 */
package com.selmevio.booster.professor.bean;

public class NetworkAppBean {
    private String name;
    private long rx; //收包
    private long tx;//发包
    private long upload;//上传
    private long download;//下载
    private int uid; //UID
    private int appType; //应用类型
    private boolean enable;
    /**
     * Stored separately from the other counters; no setter derives it from them.
     */
    private long all;
    private String packageName;

    public String getName() {
        return name == null ? "" : name;
    }

    public long getRx() {
        return rx;
    }

    public long getTx() {
        return tx;
    }

    public long getUpload() {
        return upload;
    }

    public long getDownload() {
        return download;
    }

    public int getUid() {
        return uid;
    }

    public int getAppType() {
        return appType;
    }

    public long getAll() {
        return all;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public void setAll(long all) {
        this.all = all;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRx(long rx) {
        this.rx = rx;
    }

    public void setTx(long tx) {
        this.tx = tx;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "NetworkAppBean{" +
                "name='" + name + '\'' +
                ", rx=" + rx +
                ", tx=" + tx +
                ", upload=" + upload +
                ", download=" + download +
                ", uid=" + uid +
                ", appType=" + appType +
                ", enable=" + enable +
                ", all=" + all +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Compares raw fields rather than getter results, so a null name and an empty name are not
     * equal even though getName returns an empty string for both.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        NetworkAppBean that = (NetworkAppBean) object;

        // Primitive fields are checked before the strings, returning false at the first mismatch.
        if (rx != that.rx) {
            return false;
        }
        if (tx != that.tx) {
            return false;
        }
        if (upload != that.upload) {
            return false;
        }
        if (download != that.download) {
            return false;
        }
        if (uid != that.uid) {
            return false;
        }
        if (appType != that.appType) {
            return false;
        }
        if (enable != that.enable) {
            return false;
        }
        if (all != that.all) {
            return false;
        }

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        // A null package name on both sides counts as equal.
        return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;
    }

    @Override
    public int hashCode() {
        // Combines fields in the same order as equals with the usual multiply-by-31 scheme; a null
        // string contributes zero.
        int result = (name != null ? name.hashCode() : 0);
        // Each long is folded into an int by XOR of its high and low halves; for example rx =
        // 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rx ^ (rx >>> 32));
        result = 31 * result + (int) (tx ^ (tx >>> 32));
        result = 31 * result + (int) (upload ^ (upload >>> 32));
        result = 31 * result + (int) (download ^ (download >>> 32));
        result = 31 * result + uid;
        result = 31 * result + appType;
        result = 31 * result + (enable ? 1 : 0);
        result = 31 * result + (int) (all ^ (all >>> 32));
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }
}
