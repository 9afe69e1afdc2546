/*
 * Shows one service's details for the "id" extra: prices, a rich-text description in a
 * BrowserView, and a booking button. initView reads the id and title before initData calls
 * getDetails. When the user books, SubscribeDialog returns the chosen attribute id, which starts
 * MallPlaceOrderActivity, and this screen then closes.
 */
package com.home.use.module.ui.activity.mall;

import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.widget.BrowserView;
import com.home.use.module.dialog.SubscribeDialog;
import com.home.use.module.ui.activity.mall.api.RefrigeratorCleaningApi;
import com.home.use.module.ui.activity.mall.resp.ServiceDetailsResp;

import java.io.UnsupportedEncodingException;

public class RefrigeratorCleaningActivity extends MyActivity {


    @BindView(R.id.webView)
    BrowserView webView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_guidance)
    TextView tvGuidance;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;

    private int id;
    private String title;

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent.
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        webView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        // The home image simply closes this screen.
        imgHome.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refrigerator_cleaning;
    }

    @Override
    protected void initData() {
        getDetails();
    }

    private void getDetails() {
        EasyHttp.post(this)
                .api(new RefrigeratorCleaningApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<ServiceDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceDetailsResp> data) {
                        // Only code 200 fills the screen; other replies leave it blank with no
                        // message.
                        if (data.getCode() == 200){
                            ServiceDetailsResp.DetailBean detail = data.getData().getDetail();
                            tvMoney.setText("预约金额：¥"+detail.getPrice());
                            tvGuidance.setText("指导价格：¥"+detail.getGuide_price()+"起");

                            try {
                                // detail_url is used as HTML body text, not fetched. Each pair of
                                // backslash characters is removed, the body is wrapped by
                                // getHtmlData, and the result is base64-encoded as UTF-8 so
                                // loadData shows non-ASCII text and characters such as '#' as they
                                // are. UTF-8 is a charset every Java platform must support.
                                String text = Base64.encodeToString(getHtmlData(detail.getDetail_url().replace("\\\\","")).getBytes("UTF-8"), Base64.DEFAULT);
                                webView.loadData(text, "text/html; charset=utf-8", "base64");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // The listener is set only after a successful reply, so the dialog
                            // always receives the loaded detail and attribute list.
                            tvYuyue.setOnClickListener(v -> {
                                new SubscribeDialog(RefrigeratorCleaningActivity.this, detail.getUrl(),detail.getName(),detail.getPrice(),data.getData().getAttr(),attrId -> {
                                    //跳转到支付页
                                    Intent intent = new Intent(RefrigeratorCleaningActivity.this, MallPlaceOrderActivity.class);
                                    // The attribute picked in the dialog goes out as "attrId", the
                                    // key MallPlaceOrderActivity reads.
                                    intent.putExtra("attrId", attrId);
                                    startActivity(intent);
                                    finish();
                                }).show();
                            });

                        }
                    }
                });
    }

    // 获取HTML数据
    private String getHtmlData(String bodyHTML) {
        // The viewport fits the page to device width and disables zoom; the CSS sets 13px text
        // with no margins and caps images at 100% width so wide pictures fit.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style> body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
