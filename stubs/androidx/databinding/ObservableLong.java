// Stand-in for androidx.databinding:databinding-runtime ObservableLong (the runtime is not served).
package androidx.databinding;

/** A long that notifies its listeners when set to a different value. */
public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
