// Stand-in for androidx.databinding:databinding-runtime ViewDataBinding (the runtime is not served).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** Base of every generated binding: maps the views of a layout and reruns bindings on change. */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final int BINDING_NUMBER_START = BINDING_TAG_PREFIX.length();

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final WeakPropertyListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Runs even when the root view is not attached to a window; the library instead waits
            // for the root to be reattached before rebinding.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new WeakPropertyListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs the pending bindings now (on the calling thread). */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        // No OnRebindCallback is told before or after this step, unlike in the library, where such
        // callbacks can observe or halt a rebind.
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Schedules executeBindings on the main thread, once per batch of changes. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Always posts to a handler on the main looper, while the library on API 16 and later
        // waits for the next Choreographer frame; under Robolectric, the rebind therefore runs
        // when the main looper runs its posted tasks.
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(R_ID_DATA_BINDING, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(R_ID_DATA_BINDING, this);
        }
    }

    static ViewDataBinding getBinding(View v) {
        if (v != null) {
            Object tag = v.getTag(R_ID_DATA_BINDING);
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    /** Key of the view tag that holds the binding of a root view (the library's R.id.dataBinding). */
    static final int R_ID_DATA_BINDING = 0x7f0affff;

    /**
     * Listens on observable {@code localFieldId}; a change reaches onFieldChange and rebinds when
     * it returns true. Returns whether the registration changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        WeakPropertyListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.getTarget() == observable) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new WeakPropertyListener(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setTarget(observable);
        return true;
    }

    private void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
        if (onFieldChange(mLocalFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private static class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        private Observable mTarget;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<ViewDataBinding>(binding);
            mLocalFieldId = localFieldId;
        }

        void setTarget(Observable target) {
            mTarget = target;
            target.addOnPropertyChangedCallback(this);
        }

        Observable getTarget() {
            return mTarget;
        }

        void unregister() {
            if (mTarget != null) {
                mTarget.removeOnPropertyChangedCallback(this);
                mTarget = null;
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
                return;
            }
            if (mTarget != sender) {
                return;
            }
            binding.handleFieldChange(mLocalFieldId, sender, propertyId);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the view tree from {@code root}: slot 0 is the root, views tagged {@code binding_N} go
     * to slot N, and views whose id is in {@code viewsWithIds} go to the slot it gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt(tag, BINDING_NUMBER_START);
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                boolean isInclude = false;
                if (includes != null && isBound && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout")) {
                        int index = includes.indexOf(tag, childTag);
                        if (index >= 0) {
                            isInclude = true;
                            int includeIndex = includes.indexes[tagIndex(tag)][index];
                            int layoutId = includes.layoutIds[tagIndex(tag)][index];
                            if (bindings[includeIndex] == null) {
                                // Binds the include from this one child view only; the library
                                // also gathers the sibling root views of a multi-root include into
                                // a single View[] binding.
                                bindings[includeIndex] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                            }
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static int tagIndex(String tag) {
        if (tag.startsWith(BINDING_TAG_PREFIX)) {
            return parseTagInt(tag, BINDING_NUMBER_START);
        }
        return 0;
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        int val = 0;
        for (int i = startIndex; i < str.length(); i++) {
            val = val * 10 + (str.charAt(i) - '0');
        }
        return val;
    }

    /** Layouts included (with {@code <include>}) under the bound views, per binding slot. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        int indexOf(String parentTag, String childTag) {
            String[] names = layouts[tagIndex(parentTag)];
            if (names == null) {
                return -1;
            }
            String name = childTag.substring(0, childTag.length() - 2).substring("layout/".length());
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(name)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
