/*
 * Shows the saved list of quick contacts, lets the user edit, reorder or swipe them, and sends
 * them to the connected device over YakBleOperateManager. The list is read once from SpHelper as
 * JSON into mDataList. The adapter, the drag and swipe listeners, the editor result handler and
 * the transfer runnable all share that list. Editing goes through AddContactActivity, started with
 * request code 1008 after a READ_CONTACTS check, and onActivityResult rebuilds mDataList from its
 * JSON reply. Sending clears the device's contacts, then posts tranContactRun on saveText's
 * handler, which pushes one phone or name per tick and finally stores the list back to SpHelper.
 */
package com.example.bozhilun.android.yak;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.widget.progressBar.SimpleProgressBar;
import com.example.bozhilun.android.yak.adapter.QuickContactAdapter;
import com.example.bozhilun.android.yak.bean.ContactUIBean;
import com.example.bozhilun.android.yak.bean.QuickContactBean;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.shape.view.ShapeButton;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class YakContactActivity extends WatchBaseActivity {
    private final String TAG = YakContactActivity.class.getSimpleName();
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.save_text)
    TextView saveText;
    @BindView(R.id.spb_bar)
    SimpleProgressBar spbBar;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.btn_set)
    ShapeButton btnSet;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.line_iv_add)
    View lineIvAdd;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_add_comm)
    ShapeButton btnAddComm;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private QuickContactAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private final List<QuickContactBean> mDataList = new ArrayList<>();
    /**
     * Position of the row last tapped for editing; it is -1 until a row is tapped, and
     * onActivityResult replaces a single entry only when it is set.
     */
    private int curChooseIndex = -1;
    /**
     * Only fed into the title tip text; the add icons use their own limit of 8.
     */
    private final int maxCount = 5;

    /**
     * True from the moment the send button starts a transfer until tranContactRun finishes; while
     * set, the back key, the back icon and the update-all link do nothing.
     */
    private boolean isTran = false;
    /**
     * Step counter of the transfer: an even value sends the phone of contact value/2, an odd value
     * sends that contact's name.
     */
    private int curTranIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_comm);
        ButterKnife.bind(this);
        // initView loads mDataList through initRecyclerView before initData attaches the listeners
        // that read it.
        initView();
        initData();
    }

    private void initView() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_contacts));
        saveText.setText(getString(R.string.fast_update_all));
        TextView tvTip = findViewById(R.id.tv_title_tip);
        tvTip.setText(getString(R.string.fast_comm_title_tip, maxCount));


        saveText.setVisibility(View.INVISIBLE);
        // Loads the stored contacts into mDataList first, so the size checks below see the saved
        // list rather than an empty one.
        initRecyclerView();
        // With saved contacts the send button is shown but disabled, since nothing has changed
        // yet, and the empty-state views are hidden; the add icons stay while fewer than 8
        // contacts are stored.
        if (mDataList.size() > 0) {
            btnSet.setText(getString(R.string.fast_trans_contact_tip));
            btnSet.setEnabled(false);
            btnSet.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(mDataList.size() < 8 ? View.VISIBLE : View.GONE);
            lineIvAdd.setVisibility(mDataList.size() < 8 ? View.VISIBLE : View.GONE);
            ivEmpty.setVisibility(View.GONE);
            btnAddComm.setVisibility(View.GONE);
            saveText.setVisibility(View.VISIBLE);
        } else {
            saveText.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        commentB30BackImg.setOnClickListener(view -> {
            if (!isTran) {
                finish();
            }
        });
        // Update-all opens the editor with the full current list as mode 2; the two add buttons
        // below use mode 1.
        saveText.setOnClickListener(view -> {
            if (!isTran) {
                checkPerAndGo(getExtraIntent(mDataList, 2));
            }
        });
        btnAddComm.setOnClickListener(view -> checkPerAndGo(getExtraIntent(mDataList, 1)));
        ivAdd.setOnClickListener(view -> checkPerAndGo(getExtraIntent(mDataList, 1)));
        btnSet.setOnClickListener(view -> {
            // A null device name is treated as no connection, so nothing is sent and a toast is
            // shown.
            if (MyCommandManager.DEVICENAME != null) {
                Log.e(TAG, "设置数据--" + mDataList);

                // Clears contacts on the device first, then locks dragging and starts the step
                // runnable after 500 ms; dragging is re-enabled only when the runnable finishes.
                YakBleOperateManager.getInstance().clearContact();
                mAdapter.disableDragItem();
                isTran = true;
                curTranIndex = 0;
                flProgress.setVisibility(View.VISIBLE);
                btnSet.setVisibility(View.GONE);
                spbBar.setPercent(0f);
                saveText.postDelayed(tranContactRun, 500);
            } else {
                Toast.makeText(YakContactActivity.this, getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /*
        发送联系人给设备
    */
    private final Runnable tranContactRun = new Runnable() {
        // Runs one transfer step per call and reposts itself every 200 ms. For 3 contacts, steps 0
        // to 5 send phone 0, name 0, phone 1, name 1, phone 2 and name 2, and the call with
        // counter 6 ends the transfer.
        @Override
        public void run() {
            // Ends once every phone and name has been sent or the counter passes 10; with an empty
            // list the first call ends at once and stores an empty list.
            if (curTranIndex > 10 || curTranIndex >= mDataList.size() * 2) {
                // The isTran check limits saving and the completion UI to a transfer started by
                // the send button; dragging is restored either way.
                if (isTran) {
                    SpHelper.putContacts(GsonFactory.getSingletonGson().toJson(mDataList));
                    flProgress.setVisibility(View.GONE);
                    btnSet.setText(getString(R.string.fast_trans_complete));
                    btnSet.setEnabled(false);
                    btnSet.setVisibility(View.VISIBLE);
                    isTran = false;
                }
                mAdapter.enableDragItem(mItemTouchHelper);
                mAdapter.setOnItemDragListener(mDragListener);
                return;
            }
            if (curTranIndex % 2 == 0) {
                YakBleOperateManager.getInstance().setContactPhone(curTranIndex / 2, mDataList.get(curTranIndex / 2).getPhoneNum());
            } else {
                YakBleOperateManager.getInstance().setContactName(curTranIndex / 2, mDataList.get(curTranIndex / 2).getName());
            }
            // Progress is computed before the increment, so it counts steps already started: with
            // 3 contacts the last step shows 5/6, and the bar is hidden on completion rather than
            // reaching 1.
            spbBar.setPercent(1.0f * curTranIndex / (mDataList.size() * 2));
            curTranIndex += 1;
            saveText.postDelayed(this, 200);
        }
    };

    /**
     * Shared paint for the swipe hint text, set up in initRecyclerView as red, anti-aliased, 15sp
     * text.
     */
    private final Paint paint = new Paint();
    //  长按拖动
    private void initRecyclerView() {
        // A null parse result leaves mDataList empty.
        List<QuickContactBean> dataList = GsonFactory.getSingletonGson().fromJson(SpHelper.getContacts(), new TypeToken<List<QuickContactBean>>() {
        }.getType());
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // The adapter gets mDataList itself, so later changes to that list need only a notify
        // call.
        mAdapter = new QuickContactAdapter(mDataList);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Drag and swipe are both active from the start, and swipes may move left or right.
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(mDragListener);
        callback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.sp2px(15));
        paint.setColor(Color.RED);
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(recyclerView);
        // Tapping a row opens the editor in mode 3 with that single contact, plus all other
        // contacts under otherList. List.remove(Object) drops the first entry equal to the tapped
        // one. The position is remembered so the reply replaces that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<QuickContactBean> dataList1 = new ArrayList<>();
            dataList1.add(mDataList.get(position));
            Intent intent = new Intent(YakContactActivity.this, AddContactActivity.class);
            intent.putExtra("contacts", GsonFactory.getSingletonGson().toJson(dataList1));
            intent.putExtra("type", 3);
            List<QuickContactBean> dataL = new ArrayList<>(mDataList);
            dataL.remove(mDataList.get(position));
            intent.putExtra("otherList", GsonFactory.getSingletonGson().toJson(dataL));
            checkPerAndGo(intent);
            curChooseIndex = position;
        });

    }

    /**
     * Pixel offsets of the swipe hint text inside the row canvas.
     */
    private final int marginSize = SizeUtils.dp2px(14);
    private final int textHeight = SizeUtils.dp2px(40);
    OnItemDragListener mDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "drag start");
            BaseViewHolder holder = (BaseViewHolder) viewHolder;

            // 开始时，item背景色变化，使用动画渐变，使得自然
            int startColor = Color.WHITE;
            int endColor = Color.rgb(245, 245, 245);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((int) animation.getAnimatedValue()));
                v.setDuration(300);
                v.start();
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {
            Log.d(TAG, "move from: " + from + " to: " + to);
            // Stamps the entries at the from and to positions with those positions as order ids,
            // and offers the send button again because the order now differs from the device.
            mDataList.get(from).setOrderId(from);
            mDataList.get(to).setOrderId(to);
            btnSet.setText(getString(R.string.fast_complete));
            btnSet.setEnabled(true);
            btnSet.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "drag end");
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            // 结束时，item背景色变化，使用动画渐变，使得自然
            int startColor = Color.rgb(245, 245, 245);
            int endColor = Color.WHITE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((int) animation.getAnimatedValue()));
                v.setDuration(300);
                v.start();
            }

        }
    };
    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "view swiped start: " + pos);
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "View reset: " + pos);
            // Only a reset reported with position -1 re-enables the send button; other resets
            // leave it as it is.
            if (pos == -1) {
                btnSet.setText(getString(R.string.fast_complete));
                btnSet.setEnabled(true);
                btnSet.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "View Swiped: " + pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            // While a row is swiped, fills the canvas with the accent colour and draws the hint
            // text at the fixed offsets using the shared paint.
            canvas.drawColor(ContextCompat.getColor(YakContactActivity.this, R.color.colorAccent));
            canvas.drawText("滑动删除", marginSize, textHeight, paint);
        }
    };

    /**
     * Packs the list as JSON under contacts, with the editor mode under type.
     */
    private Intent getExtraIntent(List<QuickContactBean> list, int type) {
        Intent intent = new Intent(YakContactActivity.this, AddContactActivity.class);
        intent.putExtra("contacts", GsonFactory.getSingletonGson().toJson(list));
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Shows the system dialog for READ_CONTACTS when it is missing, then starts the editor only if
     * AndPermission reports it granted. Otherwise it builds an AndPermission request whose grant
     * callback starts the editor and whose denial shows a toast. Code 1008 serves both the
     * permission request and the editor result.
     */
    private void checkPerAndGo(Intent intent) {
        if (ContextCompat.checkSelfPermission(YakContactActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(YakContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1008);
        }
        if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.READ_CONTACTS})) {
            startActivityForResult(intent, 1008);
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.READ_CONTACTS)
                    .onGranted(permissions -> startActivityForResult(intent, 1008))
                    .onDenied(permissions -> Toast.makeText(YakContactActivity.this, getString(R.string.fast_permission_tip), Toast.LENGTH_LONG).show());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only editor replies with RESULT_OK are handled; a cancel leaves the list and buttons
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1008) {
            if (data != null) {
                final String resultStrList = data.getStringExtra("resultList");
                int type = data.getIntExtra("type", 1);
                List<ContactUIBean> resultList = GsonFactory.getSingletonGson().fromJson(resultStrList, new TypeToken<List<ContactUIBean>>() {
                }.getType());
                if (resultList != null && resultList.size() > 0) {
                    // The stored MAC is attached to every rebuilt entry.
                    String mLanMac = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
                    // Mode 3 with a tapped row replaces only that row with the first returned
                    // contact. Any other reply replaces the whole list, numbering order ids from
                    // 0.
                    if (type == 3 && curChooseIndex != -1) {
                        mDataList.set(curChooseIndex, new QuickContactBean(curChooseIndex, resultList.get(0).getPhotoUri(), resultList.get(0).getName(), resultList.get(0).getPhoneNum(), mLanMac));
                        mAdapter.notifyItemChanged(curChooseIndex);
                    } else {
                        mDataList.clear();
                        for (int i = 0; i < resultList.size(); i++) {
                            mDataList.add(new QuickContactBean(i, resultList.get(i).getPhotoUri(), resultList.get(i).getName(), resultList.get(i).getPhoneNum(), mLanMac));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty list or a null reply clears all contacts.
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // After any accepted reply the send button is enabled and the empty-state views
                // are hidden, even when the list is now empty.
                btnSet.setText(getString(R.string.fast_complete));
                btnSet.setEnabled(true);
                btnSet.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(mDataList.size() < 8 ? View.VISIBLE : View.GONE);
                lineIvAdd.setVisibility(mDataList.size() < 8 ? View.VISIBLE : View.GONE);
                ivEmpty.setVisibility(View.GONE);
                btnAddComm.setVisibility(View.GONE);
                flProgress.setVisibility(View.GONE);
                saveText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending tranContactRun posts so the runnable does not touch views after the
        // activity is destroyed.
        saveText.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored during a transfer, as the back icon is.
        if (!isTran) {
            super.onBackPressed();
        }
    }
}
