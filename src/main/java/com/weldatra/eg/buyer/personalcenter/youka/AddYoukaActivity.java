/*
 * Collects a fuel card to bind: the user picks an issuing company from a radio group, types the
 * card number twice and ticks the agreement box, which makes the confirm button clickable. A
 * confirm click checks the two numbers against the chosen company's length rule. When they pass,
 * it sends user id, company and number through AddYoukaPresenter, whose callback onGetMyYoukaList
 * closes the screen with RESULT_OK on success. oilCompany and oilIdCount are the state the radio
 * listener writes and the click handler reads.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.ClearEditText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class AddYoukaActivity extends BaseActivity implements IMyYoukaView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @ViewInject(R.id.nnsale_shop_rb_root)
    private RadioGroup rg_company;
    @ViewInject(R.id.rb_zsh)
    private RadioButton rb_zsh;
    @ViewInject(R.id.rb_zsy)
    private RadioButton rb_zsy;
    @ViewInject(R.id.rb_zhy)
    private RadioButton rb_zhy;
    @ViewInject(R.id.tv_youkabinding_determine)
    private TextView tv_determine;
    @ViewInject(R.id.et_youkabinding_tel1)
    private ClearEditText tv_number1;
    @ViewInject(R.id.et_youkabinding_tel2)
    private ClearEditText tv_number2;
    @ViewInject(R.id.tv_xieyi)
    private TextView tv_xieyi;
    @ViewInject(R.id.check_box)
    private CheckBox check_box;
    /**
     * Holds the label of the selected radio button; it is submitted as oilCompany and compared
     * with fixed strings in onClick, so editing a button's label changes which company is refused.
     */
    private String oilCompany = "中石化";
    /**
     * Exact length the card number must have: 19 for the first and third buttons, 16 for the
     * second.
     */
    private int oilIdCount=19;
    @Override
    public int successViewLayoutId() {
        return R.layout.buy_add_newyouka;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_add_youka));
        initEvent();

    }

    private void initEvent() {
        rg_company.setOnCheckedChangeListener(this);
        tv_determine.setOnClickListener(this);
        check_box.setOnCheckedChangeListener(this);
        tv_xieyi.setOnClickListener(this);
    }

    /**
     * Called for both success and failure (null data); only an added card returns RESULT_OK with
     * the launching intent and closes the screen.
     */
    @Override
    public void onGetMyYoukaList(String data) {
        BaseBean baseVo = new Gson().fromJson(data, BaseBean.class);
        // a failed request or a refusal (code 0) keeps the screen open
        if (baseVo == null || TextUtils.equals("0", String.valueOf(baseVo.getCode()))) {
            ShowInfo(baseVo == null ? "添加失败" : baseVo.getResult());
            return;
        }
        // The launching intent goes back unchanged as result data, so any extras it carried reach
        // the caller again.
        Intent intent=getIntent();
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the first field's hint, copies the button's own text into oilCompany and
        // sets the required length; an id not listed leaves the previous choice in place.
        switch (checkedId) {
            case R.id.rb_zsh:
                tv_number1.setHint("中石化加油卡100011开头非副号");
                oilCompany=rb_zsh.getText().toString();
                oilIdCount=19;
                break;
            case R.id.rb_zsy:
                ShowInfo("中石油暂时不代充");
                tv_number1.setHint("中石油加油卡9030或9000开头非BP卡、副卡");
                oilCompany=rb_zsy.getText().toString();
                oilIdCount=16;
                break;
            case R.id.rb_zhy:
                tv_number1.setHint("请输入中海油油卡号");
                oilCompany=rb_zhy.getText().toString();
                oilIdCount=19;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_youkabinding_determine:
                if(oilCompany.equals("中石油")){
                    ShowInfo("中石油暂时不代充");
                    return;
                }
                String number1=tv_number1.getText().toString();
                String number2=tv_number2.getText().toString();
                // Both fields must be non-empty and equal, so a number and its repeat that differ
                // in one digit fall to the message in the else branch.
                if (!(TextUtils.isEmpty(number1))&&!(TextUtils.isEmpty(number2))&&number1.equals(number2)){
                    // With the default 19-character rule, an 18-digit number is refused here
                    // before any request is built.
                    if(number1.length()!=oilIdCount){
                        ShowInfo("油卡号不符合规范！");
                        return;
                    }else if((oilCompany.equals("中石油"))&&!(number1.substring(0,2).equals("90"))){
                        ShowInfo("中石油卡号以90开头");
                        return;
                    }
                    Map<String,Object> map=new HashMap<>();
                    // userId is the long stored under user_id in SPUtils.
                    map.put("userId", SPUtils.getLong(AddYoukaActivity.this,"user_id"));
                    map.put("oilCompany",oilCompany);
                    map.put("oilCard",number1);
                    // A fresh presenter per submit; its callback finishes this activity once the
                    // card is added.
                    new AddYoukaPresenter(this).load(map,null,true);
                }else {
                    ShowInfo("请确认输入号码是否无误！");
                }
                break;
            case R.id.tv_xieyi:
                // The agreement link opens AgreementActivity without waiting for a result.
                UIUtils.openActivity(this,AgreementActivity.class);
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The agreement check box gates the confirm button: checking it restores the selector
        // background and clickability, and unchecking it greys the button and stops clicks.
        if (isChecked){
            tv_determine.setBackground(getResources().getDrawable(R.drawable.btn_dark_yellow_selector));
            tv_determine.setClickable(true);
        }else {
            tv_determine.setBackgroundColor(getResources().getColor(R.color.text_huise_color));
            tv_determine.setClickable(false);
        }
    }

}
