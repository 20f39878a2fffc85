/*
 * Shows the signed-in user's enterprises and groups, reloaded from the server on each resume into
 * the one list that backs the adapter. A row's state picks the manage screen: state 1 passes the
 * whole row as a serializable extra, and any other state passes only its id. Of the three header
 * entries, one opens the create-enterprise explanation, and the other two open the company
 * selector with an action string that tells it whether the next step is a group chat or adding
 * staff. Load failures show a toast only when errorType is 4099.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookData;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录 tab: the user's enterprises and groups, and the entries to create an enterprise, create a group chat
 * and add staff.
 */
public class AddressBookActivity extends BaseWithTitleActivity {

    private ListView listView;
    /**
     * books is the adapter's own data; it is cleared and refilled in place, so the adapter keeps
     * the same list reference.
     */
    private final List<AddressBookHomeMyBookEntity> books = new ArrayList<>();
    private CommonAdapter<AddressBookHomeMyBookEntity> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_book);
        listView = (ListView) findViewById(R.id.lv_address_book_list);
    }

    @Override
    protected void initData() {
        setText("", getString(R.string.str_address_book_title), "");
        adapter = new CommonAdapter<AddressBookHomeMyBookEntity>(mActivity, R.layout.item_activity_company_select_list, books) {
            @Override
            protected void convert(ViewHolder viewHolder, AddressBookHomeMyBookEntity item, int position) {
                viewHolder.setText(R.id.tv_company_select_name, item.getName());
                // The certification badge shows only for state 1, the same test that sends a tap
                // to the certified manage screen.
                viewHolder.setVisible(R.id.iv_head_authentication_icon, 1 == item.getState());
                ImageView logo = viewHolder.getView(R.id.tv_company_select_img);
                // The logo is loaded from the row's head value into the row's image view each time
                // the row is bound.
                ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mActivity, item.getHead(), logo);
            }
        };
        listView.setAdapter(adapter);
        // With no rows, the list view shows this text view in place of the list.
        listView.setEmptyView(findViewById(R.id.tv_address_book_empty));
    }

    @Override
    protected void setListener() {
        // These three views send their clicks to this activity's onClick; the list rows use the
        // item listener below.
        findViewById(R.id.tv_address_book_create_company).setOnClickListener(this);
        findViewById(R.id.tv_address_book_create_chat).setOnClickListener(this);
        findViewById(R.id.tv_address_book_add_staff).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressBookHomeMyBookEntity book = books.get(position);
                Bundle bundle = new Bundle();
                // A certified enterprise is managed with its admins and recommendation; an uncertified one
                // with its certification and dissolving.
                if (1 == book.getState()) {
                    bundle.putSerializable("book", book);
                    startActivity(EmccCompanyManageActivity.class, bundle);
                } else {
                    bundle.putString(EmccCompanyManage1Activity.GROUP_ID, book.getId());
                    startActivity(EmccCompanyManage1Activity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids handled here; other ids fall through the
        // switch untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_address_book_create_company:
                startActivity(CreateEnterpriseExplainActivity.class);
                break;
            case R.id.tv_address_book_create_chat:
                selectCompany("create_chat");
                break;
            case R.id.tv_address_book_add_staff:
                selectCompany("add_staff");
                break;
        }
    }

    private void selectCompany(String action) {
        Bundle bundle = new Bundle();
        // The action string tells the company selector which step follows the pick: create_chat or
        // add_staff.
        bundle.putString("action", action);
        startActivity(CompanySelectActivit.class, bundle);
    }

    /**
     * Nothing loads here; the list loads in onResume instead.
     */
    @Override
    protected void setMoreAction() {
    }

    /**
     * Loads the list each time the tab shows, so that enterprises created, changed or dissolved meanwhile show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows the first creation, so this covers the first show as well as every
        // return to the tab.
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-server.example/ucenter/exgroup/getAllGroupsByUser", map,
                new CallBack<AddressBookHomeMyBookData>() {
                    @Override
                    public void onSuccess(AddressBookHomeMyBookData data) {
                        // Clearing before adding replaces the old rows, so repeated resumes do not
                        // pile up duplicates; a null list leaves the screen showing its empty
                        // view.
                        books.clear();
                        if (data.getGroupBaseList() != null) {
                            books.addAll(data.getGroupBaseList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure, the rows from the last successful load stay on screen.
                        if (errorType == 4099) {
                            showShortToast(message);
                        }
                    }
                });
    }
}
