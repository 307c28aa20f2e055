// Stand-in for androidx.databinding:databinding-runtime ObservableBoolean (the runtime is not served).
package androidx.databinding;

/** A boolean that notifies its listeners when set to a different value. */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
