/*
 * Fetches the user's withdrawable cash combination from the mall/v1/cash_allowed_comb_new endpoint
 * and hands it to an ICashAllowedCombView. The SimpleMode returned by bindModel carries the
 * request and calls back onSuccess or onError here. An empty body, a code other than 1, an empty
 * obj field or a transport error all end in onComb(null).
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 可提现现金组合
 */
public class CashAllowedCombPresenter extends BasePresenter {

	private ICashAllowedCombView iCashAllowedCombView;
	public CashAllowedCombPresenter(ICashAllowedCombView iCashAllowedCombView) {
		super(iCashAllowedCombView);
		this.iCashAllowedCombView = iCashAllowedCombView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("mall/v1/cash_allowed_comb_new", this);
	}
	
	@Override
	public void onSuccess(String resposeResult) {
		if(TextUtils.isEmpty(resposeResult)){
			iCashAllowedCombView.onComb(null);
		}else{
			try {
				JSONObject json = new JSONObject(resposeResult);
				// The obj field is parsed with Gson only when code is 1 and obj is non-empty, so a
				// reply such as {"code":0,"obj":{...}} still yields onComb(null).
				int code = json.getInt("code");
				String dataJsonString = json.getString("obj");
				if(TextUtils.isEmpty(dataJsonString)){
					iCashAllowedCombView.onComb(null);
				}else{
					if(code == 1){
						iCashAllowedCombView.onComb(new Gson().fromJson(dataJsonString, WalletCashCombination.class));
					}else{
						iCashAllowedCombView.onComb(null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable ex,boolean isOnCallback){
		// The base class handles the error first, and then the view is told null, the same as for
		// an empty reply.
		super.onError(ex, isOnCallback);
		iCashAllowedCombView.onComb(null);}
}
