package com.common.android.library_common.util_ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;

/**
 * Generic host: shows the fragment named in the intent full-screen, with the intent's bundle as
 * its arguments, and hands key, touch and activity-result events to the listeners set on it.
 */
public class AC_ContainFGBase extends AC_Base {

    public static final String FRAGMENT_NAME = "fragmentName";
    public static final String TITLE = "title";
    public static final String BUNDLE = "bundle";
    private static final String CONTAINER_ID = "containerId";

    /**
     * Zoom transition on open and close; subclasses clear it before super.onCreate.
     */
    protected boolean enterAnim = true;

    protected Fragment mFragment;

    /**
     * Generated ids can differ after recreation. The id is saved in the instance state, so the
     * fragment the manager restores finds its container again.
     */
    private int mContainerId;

    private OnActivityForResultListener mOnActivityForResultListener;
    private OnKeyDownListener mOnKeyDownListener;
    private DispatchTouchEventListener mDispatchTouchEventListener;

    public static Intent createIntent(Context context, String fragmentClassName, String title) {
        return createIntent(context, fragmentClassName, title, null);
    }

    public static Intent createIntent(Context context, String fragmentClassName, String title, Bundle bundle) {
        return createIntent(context, fragmentClassName, title, bundle, AC_ContainFGBase.class);
    }

    public static Intent createIntent(Context context, String fragmentClassName, String title, Bundle bundle,
                                      Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(FRAGMENT_NAME, fragmentClassName);
        intent.putExtra(TITLE, title);
        if (bundle != null) {
            // With no bundle, onCreate later builds an empty one.
            intent.putExtra(BUNDLE, bundle);
        }
        // Started from a non-activity context the intent needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enterAnim) {
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
        FrameLayout container = new FrameLayout(this);
        mContainerId = savedInstanceState != null
                ? savedInstanceState.getInt(CONTAINER_ID, View.generateViewId()) : View.generateViewId();
        container.setId(mContainerId);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Intent intent = getIntent();
        String fragmentName = intent.getStringExtra(FRAGMENT_NAME);
        // Without a fragment name there is nothing to show. finish() also plays the close
        // animation when enterAnim is set.
        if (TextUtils.isEmpty(fragmentName)) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // After recreation, the fragment manager has already restored the fragment. Creating
            // another one would stack two. Only when none was restored does setup fall through.
            mFragment = getSupportFragmentManager().findFragmentById(container.getId());
            if (mFragment != null) {
                return;
            }
        }
        Bundle bundle = intent.getBundleExtra(BUNDLE);
        if (bundle == null) {
            bundle = new Bundle();
        }
        String title = intent.getStringExtra(TITLE);
        // A TITLE the caller put in the bundle wins over the intent's title.
        if (title != null && !bundle.containsKey(TITLE)) {
            bundle.putString(TITLE, title);
        }
        // The name must be the full class name of a Fragment with a public no-argument
        // constructor, or instantiate throws.
        mFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        mFragment.setArguments(bundle);
        // replace, so the container only ever holds this one fragment.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID, mContainerId);
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation must be set after finish() for it to take effect.
        if (enterAnim) {
            overridePendingTransition(R.anim.backin, R.anim.backout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener hears every key. Keys other than back still go on to the default handling.
        if (mOnKeyDownListener != null) {
            mOnKeyDownListener.onKeyDown(keyCode, event);
            // The listener decides what back does (close, web history, an ad first).
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDispatchTouchEventListener != null) {
            // The listener only observes: its result is ignored, and the event is always
            // dispatched on.
            mDispatchTouchEventListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityForResultListener != null) {
            mOnActivityForResultListener.activityForResultHandler(requestCode, resultCode, data);
        }
    }

    @Override
    public void setOnActivityForResultListener(OnActivityForResultListener onActivityForResultListener) {
        mOnActivityForResultListener = onActivityForResultListener;
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        mOnKeyDownListener = onKeyDownListener;
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        mDispatchTouchEventListener = dispatchTouchEventListener;
    }
}
