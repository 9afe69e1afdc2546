/*
 * Lists the user's addresses from AddressListApi in a RecyclerView over the `list` field, which
 * the click handlers index with adapter positions. initView registers this screen with EventBus
 * and wires three taps: the row's edit button opens EditAddressActivity with that row's id, a row
 * tap hands the row back when type is 1, and tv_add opens AddAddressActivity. initData posts the
 * list request and refills `list` in place. An AddressWrap event with code 200 reruns initData, so
 * changes saved on other screens show when the user comes back.
 */
package com.home.use.module.ui.activity.user;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.AddressAdapter;
import com.home.use.module.ui.activity.user.api.AddressListApi;
import com.home.use.module.ui.activity.user.resp.AddressResp;
import com.home.use.module.wrap.AddressWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理: the user's addresses. With "type" 1 a tapped address goes back to the caller as the
 * extra "address"; with type 0 the list is only managed. The list reloads on AddressWrap.
 */
public final class AddressActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Refilled in place by initData and read by the click lambdas, so a position from the adapter
     * must match an index here.
     */
    private final List<AddressResp> list = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it onAddressWrap is never delivered.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemEditAddressListener(position -> {
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        });
        adapter.setOnItemClickListener(position -> {
            // Any type other than 1 leaves a row tap with no effect, which is the manage-only
            // mode.
            if (getInt("type") == 1) {
                // AddressResp is Serializable, so the whole row travels back in the result Intent.
                setResult(RESULT_OK, new Intent().putExtra("address", list.get(position)));
                finish();
            }
        });
        tvAdd.setOnClickListener(v -> startActivity(AddAddressActivity.class));
    }

    @Override
    protected void initData() {
        EasyHttp.post(this)
                .api(new AddressListApi())
                .request(new HttpCallback<HttpData<List<AddressResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AddressResp>> data) {
                        // Cleared before the code is checked, so an answer with any code other
                        // than 200 leaves an empty list rather than the old rows.
                        list.clear();
                        if (data.getCode() == 200) {
                            list.addAll(data.getData());
                        }
                        // Runs for both outcomes, so the screen always matches the cleared or
                        // refilled list.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Delivered on the main thread because initData ends up touching the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressWrap(AddressWrap wrap) {
        // Events with any other code are ignored and the list stays as it is.
        if (wrap.code == 200) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
