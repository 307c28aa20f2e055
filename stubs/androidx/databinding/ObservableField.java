// Stand-in for androidx.databinding:databinding-runtime ObservableField (the runtime is not served).
package androidx.databinding;

/** An object reference that notifies its listeners when set to a different value. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
