// Stand-in for androidx.databinding:databinding-runtime ObservableInt (the runtime is not served).
package androidx.databinding;

/** A int that notifies its listeners when set to a different value. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
