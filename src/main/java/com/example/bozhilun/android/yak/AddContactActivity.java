/*
 * Lets the user pick phone contacts from the device address book: up to five, or one for type 3.
 * The choice is returned as JSON. Preselected entries arrive as JSON in the "contacts" extra and
 * fill mChooseList before the contact query's result is handled on the main thread. Loaded rows
 * are then matched against those entries, and for type 3 rows with numbers from "otherList" are
 * stripped. The rows are grouped by first letter through convertSortList and shown by the adapter
 * over mDataList. mTotalDataList keeps the full grouped list so the name filter can rebuild
 * mDataList from it. The index bar and a floating letter label follow mDataList.
 */
package com.example.bozhilun.android.yak;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.PinYinHelper;
import com.example.bozhilun.android.widget.IndexBar;
import com.example.bozhilun.android.yak.adapter.AddContactAdapter;
import com.example.bozhilun.android.yak.bean.ContactUIBean;
import com.example.bozhilun.android.yak.bean.QuickContactBean;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.PhoneNumber;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.gson.factory.GsonFactory;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddContactActivity extends WatchBaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Every loaded row, group header rows included, as produced by getContact; filterContact only
     * reads from it.
     */
    private final List<ContactUIBean> mTotalDataList = new ArrayList<>();
    /**
     * The rows the adapter shows. It is always cleared and refilled in place because the adapter
     * holds this same list object.
     */
    private final List<ContactUIBean> mDataList = new ArrayList<>();
    /**
     * Chosen rows in the order they were chosen. Its size is capped by maxChooseNum and shown in
     * the title bar's right text.
     */
    private final List<ContactUIBean> mChooseList = new ArrayList<>();
    /**
     * 1 by default. Type 3 limits the choice to one contact and hides numbers listed in
     * "otherList". The type is echoed back with the result.
     */
    private int mType = 1;
    private LinearLayoutManager mLayoutManager;
    private AddContactAdapter mAdapter;
    private TextView mTvIndex;//悬浮显示当前分组字母的标签
    private int maxChooseNum = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        // getContact runs at once when the permission is already held, otherwise only after the
        // user grants it. On refusal the list stays empty and a toast is shown.
        if (AndPermission.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            getContact();
        } else {
            AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS).onGranted(permissions -> {
                getContact();
            }).onDenied(permissions -> {
                Toast.makeText(this, getString(R.string.fast_permission_tip), Toast.LENGTH_LONG).show();
            }).start();
        }
        // This runs on the main thread before getContact's result is delivered there, so the
        // preselected entries are already in mChooseList when loaded rows are matched against
        // them.
        String current = getIntent().getStringExtra("contacts");
        if (!TextUtils.isEmpty(current)) {
            List<QuickContactBean> currentList = GsonFactory.getSingletonGson().fromJson(current, new TypeToken<List<QuickContactBean>>() {
            }.getType());
            if (currentList != null && currentList.size() > 0) {
                for (int i = 0; i < currentList.size(); i++) {
                    ContactUIBean bean = new ContactUIBean();
                    QuickContactBean bean1 = currentList.get(i);
                    bean.setPhotoUri(bean1.getPhotoUri());
                    bean.setPhoneNum(bean1.getPhoneNum());
                    bean.setName(bean1.getName());
                    mChooseList.add(bean);
                }
            }
        }
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 3) {
            maxChooseNum = 1;
        }
        titleBar.setRightTitle(getString(R.string.choose_contact_confirm, mChooseList.size()));
        initIndexBar();
        // mAdapter is created here, before the contact result can arrive; onSuccess relies on it
        // to call notifyDataSetChanged.
        initRecyclerView();
        initFlowIndex();
    }

    protected void initData() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent();
                // Preselected entries that matched no loaded row are returned as they were parsed,
                // alongside the rows tapped here.
                intent.putExtra("resultList", GsonFactory.getSingletonGson().toJson(mChooseList));
                intent.putExtra("type", mType);
                setResult(RESULT_OK, intent);
                AddContactActivity.this.finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-runs the filter. The delete icon shows only while the field has
                // focus and holds text, and INVISIBLE keeps its space in the layout.
                filterContact(editable.toString());
                ivDelete.setVisibility(etName.hasFocus() && editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text fires afterTextChanged with an empty string, which restores the full
        // list.
        ivDelete.setOnClickListener(view -> etName.setText(""));
    }

    /**
     * Rebuilds mDataList in place from mTotalDataList. Empty input copies the whole grouped list
     * back. Otherwise rows whose name contains the input, case-sensitively, are kept and
     * regrouped. A multi-number contact's title row and number rows share one name, so they pass
     * or fail together; input "an" keeps "Dan" and "Hannah" under D and H headers.
     */
    private void filterContact(String input) {
        mDataList.clear();
        if (TextUtils.isEmpty(input)) {
            mDataList.addAll(mTotalDataList);
        } else {
            for (int i = 0; i < mTotalDataList.size(); i++) {
                if (mTotalDataList.get(i).getName().contains(input)) {
                    mDataList.add(mTotalDataList.get(i));
                }
            }
            Map<String, Object> resultMap = convertSortList(mDataList);
            mDataList.clear();
            mDataList.addAll((List<ContactUIBean>) resultMap.get("sortList"));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Queries contacts that have a phone number on an IO thread; onSuccess then runs on the main
     * thread. Each contact with a display name becomes rows: type 1 for a single number, or a type
     * 2 title row followed by one row per number. The last of those is typed 3 and the rest 4, so
     * two numbers yield 2, 4, 3.
     */
    private void getContact() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<Contact>>() {
            @Override
            public List<Contact> doInBackground() {
                return Contacts.getQuery().hasPhoneNumber().find();
            }

            @Override
            public void onSuccess(List<Contact> contacts) {
                Log.e("zdw", "contacts loaded: " + (contacts == null ? 0 : contacts.size()));
                if (contacts != null && contacts.size() > 0) {
                    List<ContactUIBean> tempList = new ArrayList<>();
                    for (Contact contact : contacts) {
                        List<PhoneNumber> phoneNumberList = contact.getPhoneNumbers();
                        // Skipping empty names also keeps getUIBean's first-character substring
                        // from failing.
                        if (!TextUtils.isEmpty(contact.getDisplayName())) {
                            if (phoneNumberList.size() > 0) {
                                if (phoneNumberList.size() > 1) {
                                    tempList.add(getUIBean(contact, "", 2));
                                    for (int i = 0; i < phoneNumberList.size(); i++) {
                                        tempList.add(getUIBean(contact, phoneNumberList.get(i).getNumber(), i == phoneNumberList.size() - 1 ? 3 : 4));
                                    }
                                } else {
                                    tempList.add(getUIBean(contact, phoneNumberList.get(0).getNumber(), 1));
                                }
                            }
                        }
                    }
                    // Matching against preselected entries runs when something was preselected,
                    // and always for type 3 so its exclusions are applied.
                    if (tempList.size() > 0 && (mChooseList.size() > 0 || mType == 3)) {
                        // Rows whose number appears in "otherList" are gathered here and removed
                        // after the loop, so the index-based walk over tempList is not disturbed.
                        List<ContactUIBean> duplicateRemoveList = new ArrayList<>();
                        List<QuickContactBean> duplicateRemoveList_soss = null;
                        if (mType == 3) {
                            String other = getIntent().getStringExtra("otherList");
                            duplicateRemoveList_soss = GsonFactory.getSingletonGson().fromJson(other, new TypeToken<List<QuickContactBean>>() {
                            }.getType());
                        }
                        // A row's hasChoose ends true only if its number equals a chosen entry's
                        // number. A match also replaces that entry with this row object, so a
                        // later tap removes the very object held in mChooseList. Title rows have
                        // an empty number and never match.
                        for (int i = 0; i < tempList.size(); i++) {
                            ContactUIBean uiBean = tempList.get(i);
                            for (int j = 0; j < mChooseList.size(); j++) {
                                if (!TextUtils.isEmpty(uiBean.getPhoneNum()) && uiBean.getPhoneNum().equals(mChooseList.get(j).getPhoneNum())) {
                                    uiBean.setHasChoose(true);
                                    mChooseList.set(j, uiBean);
                                    break;
                                } else {
                                    uiBean.setHasChoose(false);
                                }
                            }
                            // For type 3, a row whose number is listed in "otherList" is dropped,
                            // so those numbers cannot be picked here.
                            if (mType == 3) {
                                if (duplicateRemoveList_soss != null) {
                                    for (int k = 0; k < duplicateRemoveList_soss.size(); k++) {
                                        if (!TextUtils.isEmpty(uiBean.getPhoneNum()) && uiBean.getPhoneNum().equals(duplicateRemoveList_soss.get(k).getPhoneNum())) {
                                            duplicateRemoveList.add(uiBean);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (duplicateRemoveList.size() > 0) {
                            tempList.removeAll(duplicateRemoveList);
                        }
                    }
                    Map<String, Object> resultMap = convertSortList(tempList);
                    mDataList.clear();
                    mDataList.addAll((List<ContactUIBean>) resultMap.get("sortList"));
                    // mTotalDataList gets the same grouped rows, headers included, so an empty
                    // filter restores exactly this list.
                    mTotalDataList.addAll(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds one row. The number loses surrounding whitespace, dashes and spaces, so "12-34 56"
     * becomes "123456", the form compared against preselected and excluded numbers. The first word
     * starts as the name's first character; convertSortList later replaces it with a group key.
     */
    private ContactUIBean getUIBean(Contact contact, String number, int type) {
        ContactUIBean bean = new ContactUIBean(contact.getId(), contact.getPhotoUri(), contact.getDisplayName());
        bean.setFirstWord(contact.getDisplayName().substring(0, 1));
        bean.setPhoneNum(number.trim().replace("-", "").replace(" ", ""));
        bean.setType(type);
        return bean;
    }

    //初始化索引条
    private void initIndexBar() {
        //给IndexBar 设置显示首字母的TextView
        indexBar.setSelectedIndexTextView(tvToast);
        // Scrolls so the first row in mDataList whose first word equals the tag sits at the top.
        // If no row carries that tag, nothing moves.
        indexBar.setOnIndexChangedListener(tag -> {
            //根据字母来跳转集合显示的item位置
            for (int i = 0; i < mDataList.size(); i++) {
                if (tag.equals(mDataList.get(i).getFirstWord())) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }

    //初始化滚动流动选择标签
    private void initFlowIndex() {
        // The label text is set here only if rows already exist; otherwise the scroll listener
        // sets it later.
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        recyclerView.addOnScrollListener(new mScrollListener());
        if (mDataList.size() > 0) {
            mTvIndex.setText(mDataList.get(0).getFirstWord());
            mTvIndex.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drives the floating group label. It shows the first visible row's letter and pushes the
     * label up as the next group's header row arrives, giving a sticky-header effect.
     */
    private class mScrollListener extends RecyclerView.OnScrollListener {
        private int mCurrentPosition = -1;
        /**
         * Measured on each scroll state change, so it is 0 until the first one and the label is
         * not pushed before then.
         */
        private int mFlowHeight;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            mFlowHeight = mTvIndex.getMeasuredHeight();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //获取第一个可见的positon
            int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
            //获取下个item的view
            View underView = mLayoutManager.findViewByPosition(currentPosition + 1);

            if (null != underView) {
                // 5 为分组字母索引项
                if (underView.getTop() <= mFlowHeight && recyclerView.getChildViewHolder(underView).getItemViewType() == 5) {
                    mTvIndex.setY(underView.getTop() - mFlowHeight);
                } else {
                    mTvIndex.setY(0);
                }
            }

            // The text changes only when the first visible position changes. Positions of 0 or
            // below, or past the list's end, leave it as it is.
            if (mCurrentPosition != currentPosition) {
                mCurrentPosition = currentPosition;
                if (currentPosition < mDataList.size() && mCurrentPosition > 0) {
                    mTvIndex.setText(mDataList.get(mCurrentPosition).getFirstWord());
                }
            }
        }
    }

    /**
     * The adapter receives mDataList itself, which is why every update edits that list in place
     * and then calls notifyDataSetChanged.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AddContactAdapter(mDataList);
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = recyclerView.getChildViewHolder(view).getItemViewType();
                // 字母索引项和多号码联系人的标题项不可选
                if (viewType == 5 || viewType == 2)
                    return;
                ContactUIBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    // Tapping a chosen row removes it; tapping an unchosen one adds it unless the
                    // cap is reached. At the cap a toast names the limit and nothing changes. With
                    // type 3 and one contact chosen, every other row shows the toast until the
                    // first is tapped off.
                    if (bean.isHasChoose()) {
                        mChooseList.remove(bean);
                    } else {
                        if (mChooseList.size() >= maxChooseNum) {
                            Toast.makeText(AddContactActivity.this, getString(R.string.choose_contact_max_choose, maxChooseNum), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mChooseList.add(bean);
                    }
                    // The flag flips after the list is updated. Only the tapped row's check icon
                    // is refreshed, rather than rebinding the list.
                    bean.setHasChoose(!bean.isHasChoose());
                    view.findViewById(R.id.iv_choose).setVisibility(bean.isHasChoose() ? View.VISIBLE : View.INVISIBLE);
                }
                titleBar.setRightTitle(getString(R.string.choose_contact_confirm, mChooseList.size()));
            }
        });
    }

    /**
     * 将原来的集合转化成新的集合
     */
    public Map<String, Object> convertSortList(List<ContactUIBean> list) {
        // Key order in this map is arbitrary; the sort below fixes the output order.
        Map<String, List<ContactUIBean>> linkedHashMap = new HashMap<>();
        List<ContactUIBean> sortList = new ArrayList<>();
        //第一次，拿到所有的A-Z分组
        Pattern chinesePattern = Pattern.compile("^[\u0391-\uFFE5]+$");
        Pattern letterPattern = Pattern.compile("^[a-zA-Z]+$");
        PinYinHelper pinyin4j = new PinYinHelper();
        //无法分组的，比如出现中文","
        for (ContactUIBean entry : list) {
            String firstWord = "#";
            Matcher matcher = chinesePattern.matcher(entry.getFirstWord());
            if (matcher.find()) {
                //为汉字
                String py = pinyin4j.toPinYin(entry.getName());
                if (!TextUtils.isEmpty(py)) {
                    firstWord = py.substring(0, 1);
                    if (letterPattern.matcher(firstWord).find()) {
                        firstWord = firstWord.toUpperCase();
                    } else {
                        firstWord = "#";
                    }
                }
            } else {
                //为字母
                matcher = letterPattern.matcher(entry.getFirstWord());
                if (matcher.find()) {
                    firstWord = entry.getFirstWord().toUpperCase();
                } else {
                    firstWord = "#";
                }
            }
            //根据上面获得的字母分组
            entry.setFirstWord(firstWord);
            if (linkedHashMap.containsKey(firstWord)) {
                linkedHashMap.get(firstWord).add(entry);
            } else {
                List<ContactUIBean> tempList = new ArrayList<ContactUIBean>();
                tempList.add(entry);
                linkedHashMap.put(firstWord, tempList);
            }
        }
        //现在得到了MAP集合，key是26个字母的一个String类型数据，value是原来集合中所有的以该字母开头
        //获取key
        Object[] keys = linkedHashMap.keySet().toArray();
        //key排序
        Arrays.sort(keys);
        for (Object key : keys) {
            //现在得到的key就是 A-Z,然后依次 拿到相应的数据
            sortList.add(new ContactUIBean(key.toString(), 5));
            sortList.addAll(linkedHashMap.get(key.toString()));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("sortList", sortList);
        map.put("keys", keys);
        return map;
    }
}
