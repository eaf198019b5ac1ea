/*
 * Gives subclasses a main-thread handler whose pending work is dropped when the fragment is
 * destroyed. It also offers a guarded way to close the host activity, and a helper that swaps a
 * no-network view for the content view inside the fragment's own layout.
 */
package com.common.android.library_common.util_ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;

/**
 * Root of the library's fragments.
 */
public class FG_Base extends Fragment {

    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroy clears it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message of this handler, so nothing a
        // subclass posted runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Closes the activity hosting this fragment.
     */
    public void finishActivity() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, and the isFinishing check keeps
        // finish from being called twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Hides the no-network view of the page layout and shows its content.
     */
    protected void hideNoNetworkUI() {
        View root = getView();
        // getView is null before onCreateView has returned a view and after the view is destroyed.
        if (root == null) {
            return;
        }
        View noNetwork = root.findViewById(R.id.ll_no_network);
        View content = root.findViewById(R.id.ll_content);
        // Either id may be absent from a layout, so each view is changed only if it was found.
        if (noNetwork != null) {
            noNetwork.setVisibility(View.GONE);
        }
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }
}
