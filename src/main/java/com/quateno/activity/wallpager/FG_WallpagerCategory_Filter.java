/*
 * Shows a top-anchored, full-width dialog listing wallpaper categories of one kind, dynamic or
 * static, in a draggable grid, with the current tag marked selected. onCreateDialog reads the tag
 * and kind from the arguments built by createBundle, builds the grid and its adapter, and then
 * requests the category list. initCatelog marks the matching category and hands the list to the
 * adapter. Tapping a cell posts a tag-selection event with its position, value and kind over
 * EventBus and closes the dialog. Ending a drag sends the grid's new order of values to the server
 * and, once saved, posts a refresh event for the same kind.
 */
package com.quateno.activity.wallpager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.quateno.activity.wallpager.adapter.DragWallpagerAdapter;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.bean.wallpager.hm.HM_SaveCatelog;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FG_WallpagerCategory_Filter extends DialogFragment implements View.OnClickListener {

    protected ImageView iv_close;

    /**
     * Created in initGiftDialogUI and filled by initCatelog. Its list is what the click and drag
     * handlers read, so it always reflects the grid's current order.
     */
    protected DragWallpagerAdapter adapter;

    /**
     * Value of the category to mark selected. It stays null when no arguments are set, and then no
     * item matches.
     */
    protected String tagId;

    /**
     * True for dynamic categories, false for static. It picks the list endpoint, the save type and
     * the kind sent in events.
     */
    protected boolean dymaic;

    /**
     * These keys must match the ones onCreateDialog reads back.
     */
    public static Bundle createBundle(String tagId,boolean dymaic){
        Bundle bundle = new Bundle();
        bundle.putString("tagId",tagId);
        bundle.putBoolean("dymaic",dymaic);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read first because initData, called below, branches on dymaic. Without
        // arguments the dialog falls back to the static list.
        Bundle bundle = getArguments();
        if(bundle != null){
            tagId = bundle.getString("tagId");
            dymaic = bundle.getBoolean("dymaic",false);
        }

        Dialog gift_dialog = new Dialog(getActivity(), R.style.TransparentDialog);
        gift_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title bar

        gift_dialog.setContentView(R.layout.fg_category_filter);
        gift_dialog.setCanceledOnTouchOutside(true);

        // The adapter must exist before initData runs, because the response handler passes the
        // list straight to it.
        initGiftDialogUI(gift_dialog);

        initData();
        Window dialogWindow = gift_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the top edge and stretches it to the screen width.
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        dialogWindow.setAttributes(lp);

        return gift_dialog;
    }

    /**
     * Both branches use the same handlers; only the endpoint differs. An error is shown as a toast
     * and leaves the grid empty.
     */
    protected void initData(){
        if(dymaic){
            API_ServiceHome.listDynamicCategory(getActivity(), new ProgressSubscriber<List<BN_Wallpager_Category>>(getActivity()) {
                @Override
                protected void _onNext(List<BN_Wallpager_Category> cataorgies) {
                    initCatelog(cataorgies);
                }

                @Override
                protected void _onError(BN_Exception beanError) {
                    ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                }
            },false,null);
        } else {
            API_ServiceHome.listStaticCategory(getActivity(), new ProgressSubscriber<List<BN_Wallpager_Category>>(getActivity()) {
                @Override
                protected void _onNext(List<BN_Wallpager_Category> cataorgies) {
                    initCatelog(cataorgies);
                }

                @Override
                protected void _onError(BN_Exception beanError) {
                    ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                }
            },false,null);
        }
    }

    /**
     * Marks at most one category, the first whose value equals tagId, then hands the whole list to
     * the adapter. A null or empty response leaves the grid untouched. For example, with tagId "b"
     * and values [a, b, c], only b is marked.
     */
    private void initCatelog(List<BN_Wallpager_Category> cataorgies){
        if (cataorgies!= null && cataorgies.size() > 0) {
            for (BN_Wallpager_Category item : cataorgies){
                if(item.getValue().equals(tagId)){
                    item.setSelected(true);
                    break;
                }
            }
            adapter.setListDate(cataorgies);
        }
    }

    protected void initGiftDialogUI(Dialog view){
        iv_close = view.findViewById(R.id.iv_close);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.wallpager_category_hint));

        DragGrid gv_catelogy = view.findViewById(R.id.gv_catelogy);
        adapter = new DragWallpagerAdapter(getActivity());
        gv_catelogy.setAdapter(adapter);

        iv_close.setOnClickListener(this);
        gv_catelogy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter's list rather than the response, so after a drag
                // the position maps to the reordered entry.
                BN_Wallpager_Category valueItem = (BN_Wallpager_Category)adapter.getChannnelLst().get(position);
                // FG_WallpagerHomePage uses pos directly as a pager index for pages of the same
                // kind.
                ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_SELECT_TAG_ID);
                et.pos = position;
                et.tagValue = valueItem.getValue();
                et.dymaic = dymaic;
                EventBus.getDefault().post(et);
                dismiss();
            }
        });
        gv_catelogy.setDragEndListener(new DragGrid.DragEndListener() {
            @Override
            public void dragEnd() {
                // Collects every category value, in the grid's current order, into a single save
                // record. For example, after c is dragged to the front of [a, b, c], the values
                // sent are [c, a, b], with type image_static_category when dymaic is false.
                List<HM_SaveCatelog> saveCatelogs = new ArrayList<HM_SaveCatelog>();
                List<BN_Wallpager_Category> categories = adapter.getChannnelLst();
                List<String> values = new ArrayList<>();
                for(BN_Wallpager_Category category: categories){
                    values.add(category.getValue());
                }
                HM_SaveCatelog saveCatelog = new HM_SaveCatelog();
                saveCatelog.setType(dymaic?"image_dynamic_category":"image_static_category");
                saveCatelog.setValues(values);
                saveCatelogs.add(saveCatelog);

                API_ServiceHome.saveCategory(getActivity(), saveCatelogs, new ProgressSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object baseBean) {
                        // Pages of the same kind are told to reload only after a successful save;
                        // a failure just shows a toast.
                        ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_REFRESH_WALL_CATELOG);
                        et.dymaic = dymaic;
                        EventBus.getDefault().post(et);
                    }

                    @Override
                    protected void _onError(BN_Exception beanError) {
                        ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                    }
                },false,null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so any other id is ignored.
        int id = view.getId();
        if(id == R.id.iv_close){
            dismiss();
        }
    }
}
