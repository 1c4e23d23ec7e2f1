/*
 * Loads pages of a product list and the user's points account for one screen. The list request
 * always uses topic "1", and a reply with no body is turned into a failure with an empty message.
 * The account request runs only for a logged-in user with a login bean; it stores the balance
 * under "bearbi" and then hands the account to the view.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.TopicProductListBean;
import com.drabero.artaiclass.mvp.view.ITopicProductListView;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.MMKVUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class TopicProductListPresenter {
    private ITopicProductListView mView;

    public TopicProductListPresenter(ITopicProductListView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void requestNetwork(int page) {
        // The raw HashMap holds strings only; the page number goes in as text, e.g. 3 becomes "3".
        HashMap map = new HashMap();
        map.put("topicId", "1");
        map.put("page", page +"");
        RxNet.getInstance().get("p/v1/product/getTopicProductList", map, TopicProductListBean.class, new DefaultCallBack<TopicProductListBean>() {
            @Override
            public void success(TopicProductListBean jsonObject) {
                if(jsonObject != null)
                {
                    mView.requestNetworkSuccess(jsonObject);
                }else {
                    mView.requestNetworkFaild("");
                }
            }

            @Override
            public void failed(String s , String s1) {
                mView.requestNetworkFaild(s1);
            }
        });

    }


    @MVP_Itr
    public void getAccount() {
        // Both checks are needed because the login bean supplies the userId; if either fails, no
        // request is made and the view is never called.
        if (UserManager.getInstance().isLogin()){
            if (UserManager.getInstance().getLoginBean() != null){
                HashMap<String,String> map = new HashMap<>();
                map.put("userId",UserManager.getInstance().getLoginBean().getId());
                map.put("accountType","POINTS");
                RxNet.getInstance().get("a/v1/account/getAccount", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean jsonObject) {
                        if (jsonObject != null){
                            MMKVUtil.getInstance().putInt("bearbi",jsonObject.getBalance());
                            mView.getAccountSuccess(jsonObject);
                        }
                    }

                    // An account failure is swallowed: the view gets no callback and the stored
                    // balance is left unchanged.
                    @Override
                    public void failed(String code , String errMsg) {

                    }
                });
            }
        }
    }
}
