/*
 * Calls onFragmentVisibleChange when the visibility hint changes while the fragment is resumed,
 * and on every resume while visible. It also keeps one reusable loading dialog that is closed when
 * the view is destroyed.
 */
package com.example.bozhilun.android.h8;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Fragment that tells its subclass when it becomes visible to the user or leaves the screen.
 */
public class LazyFragment extends Fragment {

    private ProgressDialog loadingDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the hint is only stored; onResume reports it later, so
        // the callback comes once the view exists.
        if (isResumed()) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // Each return to the foreground counts as becoming visible again, so a subclass
            // reloads then as well.
            onFragmentVisibleChange(true);
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void showLoadingDialog(String msg) {
        // Does nothing without a live activity, since the dialog is built on it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is made once and reused; later calls only change its message and show it if
        // hidden.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes, so it isn't left showing over a fragment that
        // no longer has a view.
        closeLoadingDialog();
        super.onDestroyView();
    }
}
