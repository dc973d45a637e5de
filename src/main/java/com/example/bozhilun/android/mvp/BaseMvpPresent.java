/*
 * Presenter base that keeps its view from attachView until deachView clears it; attachView ignores
 * a null view and leaves any earlier one in place.
 */
package com.example.bozhilun.android.mvp;

import java.lang.ref.WeakReference;

public class BaseMvpPresent<V extends IBaseView> {
    private WeakReference<V> weakReference;
    protected V view;

    private V getView() {
        if (view == null) {
            throw new IllegalStateException("view is not attach");
        }
        return view;
    }

    public void attachView(V view) {
        if (view != null) {
            weakReference = new WeakReference<V>(view);
            this.view = weakReference.get();
        }
    }

    /**
     * Precondition: a non-null view was attached first, because weakReference is dereferenced here
     * without a null check.
     */
    public void deachView() {
        weakReference.clear();
        weakReference = null;
        view = null;
    }

}
